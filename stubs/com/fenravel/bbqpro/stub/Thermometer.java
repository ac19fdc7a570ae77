package com.fenravel.bbqpro.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

/**
 * Stand-in for the thermometer, a Bluetooth LE device that is not rebuilt here: a plain simulation
 * that plays the device's part through Robolectric's Bluetooth shadows, computed from the probe
 * temperatures, running times and battery a run gives it.
 * <p>
 * Advertising: a device named "xBBQ" whose scan record carries a manufacturer block (type 0xFF):
 * [len = 11 + 2n][0xFF][kind][2 bytes][flag: 0x08 = confirm pairing][MAC, 6 bytes][n LE16 values];
 * kind 0x01 carries temperatures x10 (-1 = no probe), 0x02 running times in 3 s units (0xFFFF = none),
 * and 0x11 / 0x12 the same for a device of type 1. Each record goes to every LeScanCallback
 * registered with the BluetoothAdapter.
 */
public class Thermometer {
    public static final String NAME = "xBBQ";

    public final String mac;
    public final int deviceType;
    /** Per probe, in °C; -1 when no probe is plugged in. */
    public final float[] temps;
    /** Per probe, seconds since the probe started; -1 when it is not running. */
    public final int[] runningSeconds;
    public int rssi = -60;

    public Thermometer(String mac, int probes, int deviceType) {
        this.mac = mac;
        this.deviceType = deviceType;
        temps = new float[probes];
        runningSeconds = new int[probes];
        for (int i = 0; i < probes; i++) {
            temps[i] = -1;
            runningSeconds[i] = -1;
        }
    }

    public BluetoothDevice device() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(NAME);
        return device;
    }

    /** Advertises the temperatures; with confirm, the record also confirms pairing. */
    public void advertise(boolean confirm) {
        int[] values = new int[temps.length];
        for (int i = 0; i < temps.length; i++) {
            values[i] = temps[i] == -1 ? -1 : Math.round(temps[i] * 10);
        }
        send(record(deviceType == 1 ? 0x11 : 0x01, confirm, values));
    }

    /** Advertises the running times in 3 s units. */
    public void advertiseRunningTimes() {
        int[] values = new int[runningSeconds.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = runningSeconds[i] < 0 ? 0xFFFF : runningSeconds[i] / 3;
        }
        send(record(deviceType == 1 ? 0x12 : 0x02, false, values));
    }

    /** A record with only the flags block, as other devices of this name might send. */
    public void advertiseWithoutBlock() {
        send(new byte[]{2, 0x01, 0x06});
    }

    private byte[] record(int kind, boolean confirm, int[] values) {
        byte[] record = new byte[3 + 12 + values.length * 2];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        int i = 3;
        record[i] = (byte) (11 + values.length * 2);
        record[i + 1] = (byte) 0xFF;
        record[i + 2] = (byte) kind;
        record[i + 5] = (byte) (confirm ? 0x08 : 0);
        String[] parts = mac.split(":");
        for (int k = 0; k < 6; k++) {
            record[i + 6 + k] = (byte) Integer.parseInt(parts[k], 16);
        }
        for (int k = 0; k < values.length; k++) {
            record[i + 12 + 2 * k] = (byte) values[k];
            record[i + 13 + 2 * k] = (byte) (values[k] >> 8);
        }
        return record;
    }

    private void send(byte[] record) {
        BluetoothDevice device = device();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, rssi, record);
        }
    }
}
