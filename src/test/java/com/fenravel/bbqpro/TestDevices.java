package com.fenravel.bbqpro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.pair.PairActivity;
import com.fenravel.bbqpro.stub.Thermometer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Test helper: pairs the thermometer stand-in through PairActivity, as a user does.
 */
public final class TestDevices {
    public static final String MAC = "C0:11:22:33:44:55";

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until it stays idle, letting the service's writer thread and the
     * stand-in's replies play out.
     */
    public static void settle() {
        long busy = System.nanoTime();
        // Quiet for 200 ms of real time: the writer thread may be slow on a loaded machine.
        while (System.nanoTime() - busy < 200_000_000L) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = System.nanoTime();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Plays Android's part for the service the screen asked to start, and waits for the service's
     * scan timer (real time) to start scanning.
     */
    public static ServiceController<BLEService> startService(Activity activity) {
        ServiceController<BLEService> service = Robolectric.buildService(BLEService.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        awaitScan();
        return service;
    }

    /**
     * The timer thread adds the callback to an unsynchronized set, so its size may show before its
     * element does: this waits until a copy, as the stand-in's advertising takes, holds the callback.
     */
    public static void awaitScan() {
        long end = System.currentTimeMillis() + 10_000;
        while (new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()).isEmpty()
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen's rvDevice list (probe rows, or found devices), laid out so its rows exist. */
    public static RecyclerView rows(Activity activity) {
        RecyclerView rvDevice = activity.findViewById(R.id.rvDevice);
        rvDevice.measure(0, 0);
        rvDevice.layout(0, 0, 1080, 2000);
        return rvDevice;
    }

    public static Thermometer pair(int probes, int deviceType) {
        grantPermissions();
        Thermometer thermometer = new Thermometer(MAC, probes, deviceType);
        Robolectric.buildActivity(CurrentActivity.class).setup();
        Robolectric.buildActivity(PairActivity.class).setup();
        idle(Duration.ofSeconds(2).toMillis());
        thermometer.advertise(true);
        idle(0);
        return thermometer;
    }
}
