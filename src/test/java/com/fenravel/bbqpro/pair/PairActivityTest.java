/*
 * Drives the pairing screen under Robolectric, starting each test from a fresh scan that scan()
 * sets up. Thermometer objects advertise, and the test checks which fragment the container shows,
 * what MyApp stores as the device, and whether the Bluetooth LE scan callback is still registered.
 * shown() runs queued work before it reads the fragment, so each assertion sees the result of the
 * advertisement before it. One test follows pairing all the way to the main screen's probe rows.
 * Others cover choosing among discovered devices, cancelling, teardown by the system, and records
 * that lack the manufacturer block.
 */
package com.fenravel.bbqpro.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.channel.view.ProbeLabelView;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.stub.Thermometer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PairActivityTest {
    private ActivityController<PairActivity> controller;
    private PairActivity activity;

    @Before
    public void scan() {
        // Permissions are granted before any activity is built, so the pairing screen's setup()
        // runs with them in place.
        TestDevices.grantPermissions();
        Robolectric.buildActivity(CurrentActivity.class).setup();
        controller = Robolectric.buildActivity(PairActivity.class).setup();
        activity = controller.get();
        // Idling 2000 ms gives the screen time to start its scan. Exactly one LE scan callback
        // must then be registered, and the cancel, teardown and pairing tests later check that it
        // is gone.
        TestDevices.idle(2000);
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());
    }

    private Fragment shown() {
        // Idling with 0 runs the main-looper tasks already queued, so a fragment change caused by
        // an advertisement is committed before the lookup.
        TestDevices.idle(0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void confirmationPairsAndTheMainScreenListsTheProbes() {
        Thermometer thermometer = new Thermometer(TestDevices.MAC, 4, 0);
        assertTrue(shown() instanceof ScanningFragment);
        // An advertisement with false moves to PairingFragment but stores no device; the later one
        // with true finishes pairing.
        thermometer.advertise(false);
        assertTrue(shown() instanceof PairingFragment);
        assertNull(MyApp.getInstance().getDevice());

        thermometer.advertise(true);
        assertTrue(shown() instanceof PairFinishedFragment);
        // Finishing pairing also ends the scan, leaving no LE scan callback registered.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        Device device = MyApp.getInstance().getDevice();
        assertEquals(TestDevices.MAC, device.getDeviceMac());
        assertEquals(4, device.getProbeNumber());

        activity.findViewById(R.id.vFinished).performClick();
        // Robolectric only records the launch, so the test builds CurrentActivity itself from the
        // captured intent, which must carry the boolean extra "extra_name_is_from_pair" set to
        // true.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("extra_name_is_from_pair", false));
        CurrentActivity current = Robolectric.buildActivity(CurrentActivity.class, intent).setup().get();
        RecyclerView rvDevice = TestDevices.rows(current);
        assertEquals(4, rvDevice.getAdapter().getItemCount());
        List<Channel> channels = MyApp.getInstance().getChannelList();
        // Each of the 4 rows must show "Probe 1" to "Probe 4", an empty temperature, a channel
        // colour equal to the colour list entry at the same index, and a label background filled
        // with that channel colour.
        for (int i = 0; i < 4; i++) {
            ProbeLabelView label = rvDevice.getChildAt(i).findViewById(R.id.vProbeLabel);
            assertEquals("Probe " + (i + 1), label.getText().toString());
            assertEquals("", ((TextView) rvDevice.getChildAt(i).findViewById(R.id.tvTemp)).getText().toString());
            assertEquals(MyApp.getInstance().getColorList().get(i).getColorValue(), channels.get(i).getChannelColor());
            assertEquals(channels.get(i).getChannelColor(), ((GradientDrawable) label.getBackground()).getColor().getDefaultColor());
        }
    }

    @Test
    public void discoverListsTheDevicesFoundAndATapPairsTheChosenOne() {
        // The first device, with 2 probes, advertises before the Discover tap; the second, with 6
        // probes and type 1, advertises after it. The discover list therefore holds both, in order
        // of arrival.
        new Thermometer("C0:11:22:33:44:55", 2, 0).advertise(false);
        shown();
        activity.findViewById(R.id.tvDiscover).performClick();
        shown();
        new Thermometer("C0:AA:BB:CC:DD:02", 6, 1).advertise(true);
        assertTrue(shown() instanceof PairingDiscoverFragment);
        assertNull(MyApp.getInstance().getDevice());

        RecyclerView rvDevice = TestDevices.rows(activity);
        // Row index 1 is the second device, named "xBBQ " followed by its MAC. Tapping it pairs
        // that device, so MyApp then reports 6 probes and device type 1.
        assertEquals(2, rvDevice.getChildCount());
        assertEquals("xBBQ C0:AA:BB:CC:DD:02", ((TextView) rvDevice.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        rvDevice.getChildAt(1).performClick();
        assertTrue(shown() instanceof PairFinishedFragment);
        assertEquals(6, MyApp.getInstance().getDevice().getProbeNumber());
        assertEquals(1, MyApp.getInstance().getDeviceType());
    }

    @Test
    public void cancelStopsTheScanAndCloses() {
        // The right-hand title button cancels: it removes the scan callback and finishes the
        // activity.
        activity.findViewById(R.id.tvRight).performClick();
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenClosedByTheSystemStopsTheScan() {
        // Taking the lifecycle down to destroy, with no cancel tap, must still remove the scan
        // callback.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void aRecordWithoutTheManufacturerBlockIsIgnored() {
        // A record without the manufacturer block must leave the screen on ScanningFragment and
        // add nothing to getFoundDeviceList.
        new Thermometer(TestDevices.MAC, 2, 0).advertiseWithoutBlock();
        assertTrue(shown() instanceof ScanningFragment);
        assertTrue(activity.getFoundDeviceList().isEmpty());
    }
}
