/*
 * Runs the main screen and BLEService against a paired four-probe Thermometer and checks what the
 * user sees in each connection state. start sets probe 1 to 62.5° with an hour of running time and
 * probe 2 to 20°. It then builds CurrentActivity, starts the service the screen asks for and
 * settles, and stop destroys the service after each test. Each test makes the thermometer
 * advertise, with or without accepting connections. It then checks the status text, probe rows,
 * signal strength, the writes the thermometer received or the foreground notification. One test
 * rebuilds the screen through a language change, and the last checks the delayed Disconnected
 * status and the restarted scan.
 */
package com.fenravel.bbqpro.current;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.TestDevices;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.settings.SettingActivityTest;
import com.fenravel.bbqpro.stub.Thermometer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveMonitoringTest {
    private Thermometer thermometer;
    private CurrentActivity activity;
    private ServiceController<BLEService> service;

    @Before
    public void start() throws Exception {
        MyApp.getInstance().setUnitCelsius(true);
        thermometer = TestDevices.pair(4, 0);
        thermometer.temps[0] = 62.5f;
        thermometer.temps[1] = 20f;
        // 3600 s shows as "01:00", so running time reads as hours and minutes.
        thermometer.runningSeconds[0] = 3600;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(CurrentActivity.class).setup().get();
        // Android starts the service the screen asked for.
        service = TestDevices.startService(activity);
        TestDevices.settle();
    }

    @After
    public void stop() {
        service.destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View row(int i) {
        return TestDevices.rows(activity).getChildAt(i);
    }

    @Test
    public void oneWayShowsTheAdvertisedTemperatures() {
        // Too weak a signal to connect: the app only listens to the advertising.
        thermometer.rssi = -95;
        thermometer.advertise(false);
        thermometer.advertiseRunningTimes();
        TestDevices.settle();
        assertTrue(MyApp.getInstance().isBroadcast());
        assertEquals("One-way connected", text(R.id.tvConnectionStatus));
        // Probe 1's reading and running time show from advertising alone, while probe 3, with no
        // reading set, shows an empty label.
        assertEquals("625°", ((TextView) row(0).findViewById(R.id.tvTemp)).getText().toString());
        assertEquals("01:00", ((TextView) row(0).findViewById(R.id.tvRunningTime)).getText().toString());
        assertEquals("", ((TextView) row(2).findViewById(R.id.tvTemp)).getText().toString());
        assertEquals("-95 dBm", text(R.id.textView));
        // A probe that stops running hides its running time.
        thermometer.runningSeconds[0] = -1;
        thermometer.advertiseRunningTimes();
        TestDevices.settle();
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.vRunningTime).getVisibility());

        // Settings are not sent while only one-way connected.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_SET_TEMP_UNIT"));
        TestDevices.settle();
        // The unit broadcast makes the service write nothing to the thermometer and show a toast
        // that mentions one-way.
        assertTrue(thermometer.writes.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("one-way"));
    }

    @Test
    public void connectedReadsTheDeviceAndPushesTheSettings() throws Exception {
        thermometer.acceptConnections();
        thermometer.advertise(false);
        TestDevices.settle();
        assertTrue(MyApp.getInstance().isConnect());
        assertEquals("Connected", text(R.id.tvConnectionStatus));
        // Each acknowledged write lets the next queued command go out, in order.
        assertArrayEquals(new byte[]{0x08, 0x23, 0, 0, 0, 0}, thermometer.writes.get(0));
        assertArrayEquals(new byte[]{0x08, 0x24, 0, 0, 0, 0}, thermometer.writes.get(1));
        assertArrayEquals(new byte[]{0x0B, 0x01, 0, 0, 0, 0}, thermometer.writes.get(2));
        assertArrayEquals(new byte[]{0x08, 0x25, 0, 0, 0, 0}, thermometer.writes.get(3));
        assertArrayEquals(new byte[]{0x02, 0x00, 0, 0, 0, 0}, thermometer.writes.get(4));
        assertArrayEquals(new byte[]{0x0F, 0x01}, thermometer.writes.get(5));
        assertArrayEquals(new byte[]{0x03, (byte) 0xFF, 0x2C, 0x01}, thermometer.writes.get(6));
        // Seven writes are checked byte for byte and four more follow, eleven in all; probe 4
        // holds -1 as highest, the value for no preset.
        assertEquals(7 + 4, thermometer.writes.size());
        assertEquals(-1f, thermometer.presetHighest[3], 0);

        // Version and battery come from what the service read back after connecting.
        assertEquals(2, MyApp.getInstance().getDevice().getSecondaryVersion());
        assertEquals(50, MyApp.getInstance().getBatteryPercent());
        assertEquals("625°", ((TextView) row(0).findViewById(R.id.tvTemp)).getText().toString());
        assertEquals("01:00", ((TextView) row(0).findViewById(R.id.tvRunningTime)).getText().toString());
        // The connected signal strength appears only after 2 s of looper time.
        TestDevices.idle(2000);
        assertEquals("-60 dBm", text(R.id.textView));

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The expanded notification view is inflated into a throwaway parent so its labels can be
        // read like normal views. Probe 3, with no reading, shows ---, and rows exist for four
        // probes but not a fifth.
        View widget = notification.bigContentView.apply(activity, new FrameLayout(activity));
        assertEquals("Probe 1", ((TextView) widget.findViewById(R.id.tvProbe1)).getText().toString());
        assertEquals("62.5°", ((TextView) widget.findViewById(R.id.tvTemp1)).getText().toString());
        assertEquals("---", ((TextView) widget.findViewById(R.id.tvTemp3)).getText().toString());
        assertEquals("01:00", ((TextView) widget.findViewById(R.id.tvRunningTime1)).getText().toString());
        // Probe 2 is plugged in but not running.
        assertEquals("---", ((TextView) widget.findViewById(R.id.tvRunningTime2)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.vProbe4).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.vProbe5).getVisibility());
    }

    @Test
    public void theMainScreenRebuiltByALanguageChangeShowsTheConnection() {
        thermometer.acceptConnections();
        thermometer.advertise(false);
        TestDevices.settle();
        // choose(8) switches the language through the settings screen and returns the main screen
        // rebuilt afterwards, which must show the current connection in German.
        activity = SettingActivityTest.choose(8);
        assertEquals("Verbunden", text(R.id.tvConnectionStatus));
    }

    @Test
    public void aLostConnectionShowsDisconnectedAfterTheDelayAndScansAgain() throws Exception {
        thermometer.acceptConnections();
        thermometer.advertise(false);
        TestDevices.settle();
        // After the link drops the app is no longer connected, but the label keeps Connected until
        // 30 s of looper time pass.
        thermometer.disconnect();
        TestDevices.settle();
        assertFalse(MyApp.getInstance().isConnect());
        assertEquals("Connected", text(R.id.tvConnectionStatus));
        TestDevices.idle(30 * 1000);
        assertEquals("Disconnected", text(R.id.tvConnectionStatus));
        // Once the scan restarts, an LE scan callback is registered with the adapter.
        TestDevices.awaitScan();
        assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }
}
