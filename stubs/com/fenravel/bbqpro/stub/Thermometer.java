package com.fenravel.bbqpro.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;


import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
 * <p>
 * GATT, once {@link #acceptConnections()} is called: service FFF0 with FFF1, FFF3 and FFF4 (notify)
 * and FFF5 (write), and service 180A with 2A26 (firmware revision "major.minor"). Each command the
 * app writes to FFF5 is recorded in {@link #writes} and answered like the device: write
 * acknowledgements and notifications reach the app's callback through the main looper, as a
 * radio's would arrive later. 08 23 / 08 24 / 08 25 answer on FFF1 with the version, the battery
 * and the running times, 0B 01 on FFF4 with the temperatures; unit, buzzer, preset, countdown,
 * cooling time, LCD, running-time and alarm resets (04 ch) change its state and are not answered;
 * {@link #pressButton()} clears its alarms by itself and tells the app on FFF1. The log:
 * 09 01 ch answers on FFF3 with [1, ch, record count LE16], one record a minute since the probe
 * started; 09 07 ch idxLo idxHi len with [7, ch, idxLo, idxHi, len, len x LE16 temperature x10],
 * taken from {@link #log}.
 */
public class Thermometer {
    public static final String NAME = "xBBQ";

    public final String mac;
    public final int deviceType;
    /** Per probe, in °C; -1 when no probe is plugged in. */
    public final float[] temps;
    /** Per probe, seconds since the probe started; -1 when it is not running. */
    public final int[] runningSeconds;
    /** Per probe, the logged temperatures in °C from the probe's start; later minutes log {@link #temps}. */
    public final List<List<Float>> log = new ArrayList<>();
    public int rssi = -60;
    public int major = 1, minor = 2;
    /** Battery voltage and full voltage in mV. */
    public int voltage = 2750, fullVoltage = 3000;

    /** State the app's commands set. */
    public boolean unitCelsius = true, buzzer = true;
    public final float[] presetLowest, presetHighest;
    public final int[] countdownSeconds;
    public int coolingSeconds = -1, lcdSeconds = -1;
    /** The device's own alarm (its beeper), set by a run; an alarm reset from the app or its button clears it. */
    public boolean alarming;
    /** Every command written to FFF5, in order. */
    public final List<byte[]> writes = new ArrayList<>();

    static final UUID FFF0 = uuid(0xFFF0), FFF1 = uuid(0xFFF1), FFF3 = uuid(0xFFF3), FFF4 = uuid(0xFFF4),
            FFF5 = uuid(0xFFF5), INFORMATION = uuid(0x180A), REVISION = uuid(0x2A26), CONFIG = uuid(0x2902);

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattService fff0;

    public Thermometer(String mac, int probes, int deviceType) {
        this.mac = mac;
        this.deviceType = deviceType;
        temps = new float[probes];
        runningSeconds = new int[probes];
        for (int i = 0; i < probes; i++) {
            temps[i] = -1;
            runningSeconds[i] = -1;
            log.add(new ArrayList<>());
        }
        presetLowest = new float[probes];
        presetHighest = new float[probes];
        countdownSeconds = new int[probes];
    }

    private static UUID uuid(int shortUuid) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    /** From now on a connection the app opens to this device is accepted. */
    public void acceptConnections() {
        shadowOf(device()).setGattConnectionInterceptor(this::connected);
    }

    private void connected(BluetoothGatt newGatt) {
        gatt = newGatt;
        fff0 = new BluetoothGattService(FFF0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{FFF1, FFF3, FFF4}) {
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            fff0.addCharacteristic(notify);
        }
        fff0.addCharacteristic(new BluetoothGattCharacteristic(FFF5,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService information = new BluetoothGattService(INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic revision = new BluetoothGattCharacteristic(REVISION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        revision.setValue((major + "." + minor).getBytes(StandardCharsets.UTF_8));
        information.addCharacteristic(revision);
        shadowOf(gatt).addDiscoverableService(fff0);
        shadowOf(gatt).addDiscoverableService(information);
        shadowOf(gatt).setRssi(rssi);

        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicRead(g, characteristic, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssiRead, int status) {
                app.onReadRemoteRssi(g, rssiRead, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] command = characteristic.getValue().clone();
                main.post(() -> {
                    app.onCharacteristicWrite(g, characteristic, status);
                    if (characteristic.getUuid().equals(FFF5)) {
                        command(command);
                    }
                });
            }
        });
        main.post(() -> shadowOf(gatt).notifyConnection(mac));
    }

    /** The device goes out of range: the connection drops. */
    public void disconnect() {
        main.post(() -> shadowOf(gatt).notifyDisconnection(mac));
    }

    private void command(byte[] c) {
        writes.add(c);
        int ch = c.length > 1 ? c[1] & 0xFF : 0;
        switch (c[0]) {
            case 0x08:
                if (c[1] == 0x23) {
                    notify(FFF1, new byte[]{0x23, (byte) major, (byte) minor});
                } else if (c[1] == 0x24) {
                    notify(FFF1, new byte[]{0x24, (byte) voltage, (byte) (voltage >> 8), (byte) fullVoltage, (byte) (fullVoltage >> 8)});
                } else if (c[1] == 0x25) {
                    notify(FFF1, concat(new byte[]{0x25}, le16(runningUnits())));
                }
                break;
            case 0x0B:
                notify(FFF4, le16(tenths()));
                break;
            case 0x04:
                alarming = false;
                break;
            case 0x01:
                presetLowest[ch] = le16(c, 2) == -1 ? -1 : le16(c, 2) / 10f;
                presetHighest[ch] = le16(c, 4) == -1 ? -1 : le16(c, 4) / 10f;
                break;
            case 0x02:
                unitCelsius = c[1] == 0;
                break;
            case 0x0F:
                buzzer = c[1] == 1;
                break;
            case 0x11:
                countdownSeconds[ch] = le16(c, 2) & 0xFFFF;
                break;
            case 0x03:
                coolingSeconds = le16(c, 2) & 0xFFFF;
                break;
            case 0x12:
                lcdSeconds = c[1] & 0xFF;
                break;
            case 0x10:
                runningSeconds[ch] = 0;
                break;
            case 0x09:
                int probe = c[2] & 0xFF;
                if (c[1] == 0x01) {
                    int count = runningSeconds[probe] < 0 ? 0 : runningSeconds[probe] / 60;
                    notify(FFF3, new byte[]{1, c[2], (byte) count, (byte) (count >> 8)});
                } else if (c[1] == 0x07) {
                    int index = (c[3] & 0xFF) | (c[4] & 0xFF) << 8;
                    int[] page = new int[c[5] & 0xFF];
                    for (int i = 0; i < page.length; i++) {
                        List<Float> logged = log.get(probe);
                        page[i] = Math.round((index + i < logged.size() ? logged.get(index + i) : temps[probe]) * 10);
                    }
                    notify(FFF3, concat(new byte[]{7, c[2], c[3], c[4], c[5]}, le16(page)));
                }
                break;
        }
    }

    /** The thermometer's button: it clears all its alarms and reports [0x04, 0xFF] on FFF1. */
    public void pressButton() {
        alarming = false;
        notify(FFF1, new byte[]{0x04, (byte) 0xFF});
    }

    /** Sends a notification on one of FFF1, FFF3, FFF4 to the app. */
    public void notify(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = fff0.getCharacteristic(uuid);
        main.post(() -> {
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic);
        });
    }

    private static short le16(byte[] b, int i) {
        return (short) ((b[i] & 0xFF) | (b[i + 1] << 8));
    }

    private static byte[] le16(int[] values) {
        byte[] b = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            b[2 * i] = (byte) values[i];
            b[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return b;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public BluetoothDevice device() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(NAME);
        return device;
    }

    /** Advertises the temperatures; with confirm, the record also confirms pairing. */
    public void advertise(boolean confirm) {
        send(record(deviceType == 1 ? 0x11 : 0x01, confirm, tenths()));
    }

    /** Advertises the running times in 3 s units. */
    public void advertiseRunningTimes() {
        send(record(deviceType == 1 ? 0x12 : 0x02, false, runningUnits()));
    }

    /** Temperatures x10, -1 for no probe. */
    private int[] tenths() {
        int[] values = new int[temps.length];
        for (int i = 0; i < temps.length; i++) {
            values[i] = temps[i] == -1 ? -1 : Math.round(temps[i] * 10);
        }
        return values;
    }

    /** Running times in 3 s units, 0xFFFF for a probe that is not running. */
    private int[] runningUnits() {
        int[] values = new int[runningSeconds.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = runningSeconds[i] < 0 ? 0xFFFF : runningSeconds[i] / 3;
        }
        return values;
    }

    /** A record with only the flags block, as other devices of this name might send. */
    public void advertiseWithoutBlock() {
        send(new byte[]{2, 0x01, 0x06});
    }

    private byte[] record(int kind, boolean confirm, int[] values) {
        // flags block, then the manufacturer block from its length byte
        byte[] block = new byte[15];
        block[0] = 2;
        block[1] = 0x01;
        block[2] = 0x06;
        block[3] = (byte) (11 + values.length * 2);
        block[4] = (byte) 0xFF;
        block[5] = (byte) kind;
        block[8] = (byte) (confirm ? 0x08 : 0);
        String[] parts = mac.split(":");
        for (int k = 0; k < 6; k++) {
            block[9 + k] = (byte) Integer.parseInt(parts[k], 16);
        }
        return concat(block, le16(values));
    }

    private void send(byte[] record) {
        BluetoothDevice device = device();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, rssi, record);
        }
    }
}
