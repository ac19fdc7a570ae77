/*
 * Keeps a foreground Android service linked to the one BLE thermometer whose MAC address MyApp
 * holds. A timer-driven scan decodes matching advertisements into temperature and running-time
 * broadcasts and, once the signal is strong enough, opens a GATT connection. After discovery,
 * notifications are enabled on ff1, ff3 and ff4 in turn. Commands are then written to ff5 one at a
 * time through a shared queue that GATT callbacks advance. Notified replies become local
 * broadcasts, app components request commands by local broadcasts to BleServiceReceiver, and the
 * ongoing notification is rebuilt from MyApp's channel list.
 */
package com.fenravel.bbqpro.ble;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.alarm.AlarmManager;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.current.NotificationItemIDs;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.utils.Const;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.fenravel.bbqpro.utils.Utils.byte2HexStr;
import static com.fenravel.bbqpro.utils.Utils.cookTypeToString;
import static com.fenravel.bbqpro.utils.Utils.getDevicePresetValueStr;
import static com.fenravel.bbqpro.utils.Utils.littleEndianDataParse;
import static com.fenravel.bbqpro.utils.Utils.littleEndianDataParseHaveSign;
import static com.fenravel.bbqpro.utils.Utils.presetNameTrans;
import static com.fenravel.bbqpro.utils.Utils.showTempFloatStayOne;
import static com.fenravel.bbqpro.utils.Utils.time2HMFloor;

public class BLEService extends Service {

    /**
     * Delay after a link loss before BROADCAST_DEVICE_DISCONNECTED is sent; a matching
     * advertisement or a new connection inside this window cancels the report.
     */
    private static final int DISCONNECT_DELAYED = 30*1000;

    /**
     * Gates the extra log lines in the running-time parsing and the scan code.
     */
    private static final boolean DEBUG = true;

    private String TAG = getClass().getSimpleName();

    /**
     * Main-looper handler set in onCreate; service discovery, connect, the RSSI and battery loops
     * and the delayed disconnect report all run through it.
     */
    private Handler handler;

    /**
     * Six sets of widget IDs, one per probe row of notification_widget_probe_6; startForeground
     * fills the row at index N-1 for channel number N.
     */
    private List<NotificationItemIDs> itemIDs;

    public BLEService() {

    }

    /**
     * Read requests start with 0x08; their second byte equals the opcode that
     * onCharacteristicChanged matches on ff1 for the reply: 0x23 for version, 0x24 for battery and
     * 0x25 for running times.
     */
    private final byte[] READ_VERSION = {0x8, 0x23, 0x00, 0x00, 0x00, 0x00};
    private final byte[] READ_BATTERY = {0x08, 0x24, 0x00, 0x00, 0x00, 0x00};
    private final byte[] READ_TIME = {0x08, 0x25, 0x00, 0x00, 0x00, 0x00};
    private final byte[] SET_UNIT_F = {0x02, 0x01, 0x00, 0x00, 0x00, 0x00};
    private final byte[] SET_UNIT_C = {0x02, 0x00, 0x00, 0x00, 0x00, 0x00};
    private final byte[] DEVICE_ALARM_ON = {0x0F, 0x01};
    private final byte[] DEVICE_ALARM_OFF = {0x0F, 0x00};

    private final byte[] GET_CURRENT_TEMP = {0x0B, 0x01, 0x00, 0x00, 0x00, 0x00};

    /**
     * 0xFF sits where per-channel commands such as reset carry channelNo - 1.
     */
    private final byte[] RESET_ALL = {0x04, (byte) 0xFF};

    /**
     * Cleared in onDestroy and when Bluetooth is turning off, and set again on STATE_ON. While it
     * is false the scan task, the RSSI and battery loops and most ff5 commands do nothing.
     */
    private boolean canConn = true;
    /**
     * Counts successful descriptor writes since the last connection; onDescriptorWrite uses it to
     * pick the next notification to enable.
     */
    private int notifyCount = 0;
    // handle bluetooth
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;
    private BluetoothGatt mBluetoothGatt;

    /**
     * Pending GATT operations, head first. The head is the operation in flight: it is removed only
     * by a successful write or read callback, which then submits the new head. Commands therefore
     * reach the device strictly one at a time, and an entry that produces no callback holds back
     * those behind it. Capacity is 30, and add throws IllegalStateException when full.
     */
    private final Queue<Runnable> queue = new ArrayBlockingQueue<>(30);

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Single worker thread for queued commands submitted from GATT callbacks, so each one starts
     * after the callback returns and no two run at once.
     */
    private final ExecutorService threadPool = Executors.newSingleThreadScheduledExecutor();

    // 状态改变广播和提供数据的广播的特征
    private BluetoothGattCharacteristic ff1, ff3, ff4, ff5, informationCharacteristic;

    /**
     * Holds up to five RSSI samples, oldest first, for the averaged value that updateRssi
     * broadcasts.
     */
    private final List<Integer> listRssi = new ArrayList<>();
    /**
     * Set by onServicesDiscovered; the check posted 5 s after connecting repeats discovery only
     * while this is still false.
     */
    boolean isServicesDiscovered = false;

    /**
     * Slides a five-sample window: when full, the oldest sample is dropped before the new one is
     * added, then the integer mean is broadcast. Integer division truncates toward zero, so
     * samples -60 and -61 sum to -121 and broadcast -60. The list always holds at least the sample
     * just added, so the divisor is never zero.
     */
    private void updateRssi(int rssi) {
        Log.d(TAG, "updateRssi: " + rssi);
        //expect list size to be 5, when update, first insert into list, remove first one in the meantime
        if (listRssi.size() == 5) {
            listRssi.remove(0);
            listRssi.add(rssi);
        } else if (listRssi.size() < 5) {
            listRssi.add(rssi);
        }

        int sum = 0;
        for (int i = 0; i < listRssi.size(); i++) {
            sum += listRssi.get(i);
        }
        int average = sum / listRssi.size();
        // notify the rssi changed
        Intent sendIntent = new Intent("com.fenravel.bbqpro.BROADCAST_RSSI");
        sendIntent.putExtra("EXTRA_NAME_RSSI", average);
        localBroadcastManager.sendBroadcast(sendIntent);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Any state other than a successful connect, including a failed connect, takes the
        // disconnect path. Either way connecting is cleared first so the scan callback may start
        // another attempt. The notification is rebuilt at the end to show the new state.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            connecting = false;
            Log.i(TAG, "onConnectionStateChange: status:" + status + ",new status: " + newState);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e(TAG, "onConnectionStateChange: CONNECTED");
                MyApp.getInstance().setConnect(true);
                // Entries from an earlier link would be stale; clearing the queue and resetting
                // notifyCount lets the notification chain and initQueue start from empty.
                queue.clear();
                notifyCount = 0;
                // --------run on UI thread----
                handler.post(() -> {
                    Log.d(TAG, "run: ");
                    isServicesDiscovered = false;
                    gatt.discoverServices();
                });

                // If no discovery result has arrived 5 s later and MyApp still reports a
                // connection, discovery is requested once more; there is no further retry after
                // this one.
                handler.postDelayed(() -> {
                    if (!isServicesDiscovered) {
                        if (MyApp.getInstance().isConnect()) {
                            gatt.discoverServices();
                        }

                    }
                }, 5 * 1000);

                localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_DEVICE_CONNECTED"));

                // Withdraws a report queued by an earlier link loss, so the UI never hears
                // "disconnected" for a link that came back within 30 s.
                handler.removeCallbacks(disconnectRunable);
            } else {
                Log.e(TAG, "onConnectionStateChange: DISCONNECTED STATUS == " + status);
                MyApp.getInstance().setConnect(false);
                // The battery loop would end by itself once isConnect is false; removing it here
                // also drops a run that is already pending.
                handler.removeCallbacks(runnableBatteryInfo);
                queue.clear();
                // Closing releases this client; the next connect obtains a fresh BluetoothGatt
                // from connectGatt.
                gatt.close();

                // recall the scan
                if (mBluetoothAdapter.isEnabled()) {
                    // With Bluetooth still on, scanning restarts so the device can be found again,
                    // and the disconnected report is armed for 30 s. If the adapter is off,
                    // neither happens, and the state receiver restarts scanning on STATE_ON.
                    startTimeScan();

                    handler.postDelayed(disconnectRunable, DISCONNECT_DELAYED);

                }
                Log.i(TAG, "onConnectionStateChange: delayed 30s send connect fail");
            }
            if (MyApp.getInstance() != null) {
                startForeground();
            }
        }

        // Fetches the FFF service and the information service and keeps their characteristics in
        // fields for all later commands. It then starts the notification chain with ff1, which
        // onDescriptorWrite continues. Without the FFF service nothing is enabled and the link
        // stays idle.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onServicesDiscovered: status:" + status);
            if (gatt == null || mBluetoothGatt == null) {
                Log.i(TAG, "gatt or bluetoothGatt is null");
                return;
            }
            // Set before the status check, so a failed discovery also counts as a result and
            // suppresses the 5 s retry.
            isServicesDiscovered = true;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // first find the servers' uuid
                BluetoothGattService mGattService = gatt.getService(Const.FFF_SERVICE);
                if (mGattService == null) {
                    Log.i(TAG, "not found this uuid: " + Const.FFF_SERVICE);
                    return;
                }

                BluetoothGattService informationService = gatt.getService(Const.INFORMATION_SERVICE);

                informationCharacteristic = informationService.getCharacteristic(Const.INFORMATION_CHARACTERISTIC);

                ff1 = mGattService.getCharacteristic(Const.FFF_1);
                // ff3 read history temp --read/notify
                ff3 = mGattService.getCharacteristic(Const.FFF_3);
                // ff4 read current temp --read/notify
                ff4 = mGattService.getCharacteristic(Const.FFF_4);
                // ff5 write device -- write
                ff5 = mGattService.getCharacteristic(Const.FFF_5);

                // Only ff1 is enabled here. Android accepts one outstanding GATT operation per
                // client, so ff3 and ff4 each wait for the previous descriptor write's callback.
                setCharacteristicNotification(ff1, true);
            }
        }

        // Each success advances notifyCount and enables the next characteristic; a failure leaves
        // the count unchanged, so the same characteristic is enabled again. Trace: ff1 succeeds
        // giving 1 and enables ff3, ff3 succeeds giving 2 and enables ff4, ff4 succeeds giving 3
        // and starts data. Counts above 3 do nothing.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            //这里手动去触发 ff3\ff4 ff1的监听
            Log.i(TAG, "onDescriptorWrite: " + status + ", UUID: " + descriptor.getUuid());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyCount++;
            }
            Log.i(TAG, "notifyCount: " + notifyCount);
            switch (notifyCount) {
                case 0:
                    setCharacteristicNotification(ff1, true);
                    break;
                case 1:
                    setCharacteristicNotification(ff3, true);
                    break;
                case 2:
                    setCharacteristicNotification(ff4, true);
                    break;
                case 3:
                    // The queue is filled before the version read whose callback removes its head.
                    handler.post(() -> {
                        openData();
                        readVersions();
                    });
                    break;
            }
        }

        // write callback
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // For ff5 the head is removed only on success, then any remaining head is submitted. A
            // failed command is therefore resent, and a successful one hands over to the next.
            // Other characteristics remove the head on success and resubmit it on failure, but
            // start no next entry on success.
            Log.i(TAG, "characteristic:status: " + status + " >>>UUID: " + characteristic.getUuid());
            if (characteristic.getUuid().equals(ff5.getUuid())) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    queue.remove();
                }
                Log.i(TAG, "ff5 queue size: " + queue.size());
                if (queue.size() > 0) {
                    threadPool.submit(queue.element());
                }
            } else {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    queue.remove();
                    Log.i(TAG, "!ff5 queue size: " + queue.size());
                } else {
                    threadPool.submit(queue.element());
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // ff1 carries replies and events keyed by the opcode in byte 0; ff3 and ff4 carry the
            // data streams handled further down.
            byte[] value = characteristic.getValue();
            if (characteristic.getUuid().equals(ff1.getUuid())) {
                switch (value[0]) {
                    case 0x23:
                        // version	1 byte 0
                        // major	1 byte 0
                        // minor	1 byte 0
                        int major = value[1];
                        int minor = value[2];
                        Log.i(TAG, "onCharacteristicChanged:固件版本号 " + major + "." + minor);
                        // Without a saved device the version is only logged.
                        Device device = MyApp.getInstance().getDevice();
                        if (device != null) {
                            device.setPrimaryVersion(major);
                            device.setSecondaryVersion(minor);
                            MyApp.getInstance().updateDevice(device);
                        }
                        break;
                    case 0x24:
                        // 电量	2byte	0
                        // 满电量	2byte	0

                        int battery = littleEndianDataParse(value, 1, 2);
                        // Both readings are 2-byte little-endian fields at bytes 1 and 3,
                        // broadcast as they are.
                        int fullBattery = littleEndianDataParse(value, 3, 2);
                        Intent batteryDataIntent = new Intent("com.fenravel.bbqpro.BROADCAST_UPDATE_BATTERY");
                        batteryDataIntent.putExtra("EXTRA_NAME_BATTERY", battery);
                        batteryDataIntent.putExtra("EXTRA_NAME_FULL_BATTERY", fullBattery);
                        localBroadcastManager.sendBroadcast(batteryDataIntent);
                        Log.i(TAG, "onCharacteristicChanged:电量 " + battery + ", 满电量: " + fullBattery);
                        break;
                    case 0x26:
                        for (int i = 1; i < value.length; i += 4) {
                            littleEndianDataParse(value, i, 2);
                            littleEndianDataParse(value, i + 2, 2);
                        }
                        Log.i(TAG, "onCharacteristicChanged:倒计时时间 ");
                        break;
                    case 0x27:
                        // 0 close alarm
                        // 1 open alarm
                        boolean isBuzzOpen = value[1] == 0x01;
                        // An "off" report cancels all alarms held by the app's AlarmManager; an
                        // "on" report changes nothing here.
                        if (!isBuzzOpen) {
                            mAlarmManager.cancelAllAlarm();
                        }
                        Log.i(TAG, "onCharacteristicChanged:告警状态 ");
                        break;
                    // Probe p's 2-byte little-endian field starts at byte 2p+1. 0xFFFF is passed
                    // through as a marker, and any other value is multiplied by 3. For example,
                    // with two probes and bytes 0A 00 FF FF after the opcode, the array holds 30
                    // and 65535. The array is half the packet length, so slots past the probe
                    // count stay 0.
                    case 0x25:
                        int[] time = new int[value.length/2];
                        for (int i = 0; i < MyApp.getInstance().getDevice().getProbeNumber() * 2; i += 2) {
                            int min = littleEndianDataParse(value, i+1, 2);
                            if (min != 0xFFFF) {
                                min *= 3;
                                if (DEBUG) {
                                    Log.d(TAG, "onLeScan: " + i + ", " + min);
                                }
                            }
                            time[i/2] = min;
                        }
                        Intent timeIntent = new Intent("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME");
                        timeIntent.putExtra("com.fenravel.bbqpro.CHANNEL_RUNNING_TIME", time);
                        localBroadcastManager.sendBroadcast(timeIntent);
                        break;
                    case 0x04:
                        // 1	Channel
                        // Channe=0xff 全复位
                        byte channelNo = value[1];
                        // Every 0x04 event, whatever its channel byte, becomes
                        // BROADCAST_RESET_ALL. This service's own receiver listens for that action
                        // too, so while connected it also queues a RESET_ALL write to the device.
                        localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_RESET_ALL"));
                        Log.i(TAG, "onCharacteristicChanged:告警清除 " + channelNo);

                        break;
                }
            } else if (characteristic.getUuid().equals(ff3.getUuid())) {
                // 历史温度，拆分发送
                Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE");
                // History packets are forwarded unparsed, one broadcast per notification.
                intent.putExtra("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE", value);
                localBroadcastManager.sendBroadcast(intent);
            } else if (characteristic.getUuid().equals(ff4.getUuid())) {
                // 当前温度
                float[] temp = new float[value.length / 2];
                // Each 2-byte field is one channel. -1 is kept as the offline marker that
                // startForeground checks, and other values are divided by 10, so a parsed 225
                // becomes 22.5.
                int k = 0;
                for (int i = 0; i < value.length; i += 2) {
                    float currentTemp = littleEndianDataParseHaveSign(value, i, 2);
                    if (currentTemp != -1.0f) {
                        currentTemp /= 10.0f;
                    }
                    Log.d(TAG, "onCharacteristicChanged: 【" + k + "通道温度】：" + currentTemp);
                    temp[k++] = currentTemp;
                }
                Intent currentTempIntent = new Intent("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE");
                currentTempIntent.putExtra("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE", temp);
                localBroadcastManager.sendBroadcast(currentTempIntent);
            }
        }

        // RSSI from the 2 s poll started in openData feeds the same averaging window as
        // advertisement RSSI.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            updateRssi(rssi);
        }

        // Only reads of the information characteristic take part in the queue. On success the head
        // is removed and the dotted revision text is split and parsed, so "1.4" becomes {1, 4}.
        // Any remaining head is then submitted whatever the status.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.i(TAG, "onCharacteristicRead: " + characteristic.getUuid().toString());
            if (characteristic.getUuid().equals(informationCharacteristic.getUuid())) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    queue.remove();
                    byte[] value = characteristic.getValue();
                    String revison = new String(value, StandardCharsets.UTF_8);
                    String[] arrRevison = revison.split("\\.");
                    int[] primarySecondary = new int[arrRevison.length];
                    for (int i = 0; i < arrRevison.length; i++) {
                        primarySecondary[i] = Integer.parseInt(arrRevison[i]);
                    }
                    Log.i(TAG, "onCharacteristicRead: " + revison);
                }
                Log.i(TAG, "firmware reversion queue size: " + queue.size());
                if (queue.size() > 0) {
                    threadPool.submit(queue.element());
                }
            }
        }
    };

    /**
     * True from connect until the next connection-state callback. While it is set, neither
     * onLeScan nor the scan task starts another connection or scan, and the disconnect report is
     * held back.
     */
    boolean connecting = false;
    /**
     * Uses only advertisements from a named device whose address equals the saved MAC. Such an
     * advertisement cancels the pending disconnect report, feeds RSSI and decodes the
     * manufacturer-data frame. It connects once RSSI is above -90.
     */
    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        // this callback return a device witch is arounded
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device.getName() == null || device.getName().isEmpty()) {
                return;
            }
            String name = device.getName();
            if (MyApp.getInstance().getDevice() == null) {
                return;
            }
            if (device.getAddress().equals(MyApp.getInstance().getDevice().getDeviceMac())) {
                Log.i(TAG, "onLeScan: " + name + ", address: " + device.getAddress());
                Log.i(TAG, "onLeScan: " + byte2HexStr(scanRecord));
                Log.i(TAG, "onLeScan: isDisconnect: " + MyApp.getInstance().isDisconnect());

                handler.removeCallbacks(disconnectRunable);

                mAlarmManager.cancelAlarm(-1);

                localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_DEVICE_BROADCASTED"));
                // handle the broadcast's rssi
                updateRssi(rssi);

                MyApp.getInstance().setBroadcast();

                // index points at the manufacturer-data length byte: index+1 holds type 0xFF,
                // index+2 a frame kind, and channel values begin at index+12. hasData requires the
                // kind byte to lie inside the record.
                int index = getStartDataIndex(scanRecord);
                boolean hasData = index >= 0 && index + 2 < scanRecord.length;

                // Kinds 0x02 and 0x12 carry running times in the same 2-byte fields used for
                // temperatures; 0xFFFF is kept, and other values are multiplied by 3 as in the ff1
                // 0x25 reply.
                if (hasData) switch (scanRecord[index+2]) {
                    case 0x02:
                    case 0x12:
                        int len = getDataCount(scanRecord, index);
                        int[] time = new int[len];
                        for (int i = 0; i < len*2; i+=2) {
                            int min = littleEndianDataParse(scanRecord, index+12 + i, 2);
                            if (min != 0xFFFF) {
                                min *= 3;
                            }
                            time[i/2] = min;
                        }
                        Intent timeIntent = new Intent("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME");
                        timeIntent.putExtra("com.fenravel.bbqpro.CHANNEL_RUNNING_TIME", time);
                        localBroadcastManager.sendBroadcast(timeIntent);

                }

                // Kinds 0x01 and 0x11 carry temperatures: -1 stays as the offline marker, and
                // other values are divided by 10. The two switches test disjoint kinds, so a frame
                // is decoded by at most one of them.
                if (hasData) switch (scanRecord[index+2]) {
                    case 0x01:
                    case 0x11:
                        int k = 0;

                        int len1 = getDataCount(scanRecord, index);
                        float[] temp = new float[len1];

                        for (int i = 0; i < len1 * 2; i += 2) {
                            float currentTemp = littleEndianDataParseHaveSign(scanRecord, index+12 + i, 2);
                            if (currentTemp != -1.0f) {
                                currentTemp /= 10.0f;
                            }
                            temp[k++] = currentTemp;
                        }
                        // notify the info
                        // broadcast the current temperature
                        Intent currentTempIntent = new Intent("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE");
                        currentTempIntent.putExtra("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE", temp);
                        localBroadcastManager.sendBroadcast(currentTempIntent);

                        break;
                }

                // check if the device's rssi is normal
                if (rssi > -90) {
                    if (DEBUG) Log.i(TAG, "handleMessage: rssi > CONNECT_RSSI?: " + (rssi > -90));
                    // When the signal is stronger than -90 and no attempt is in flight, scanning
                    // stops and a connection starts unless MyApp already reports one. Weaker
                    // advertisements still update the readings without connecting.
                    if (!connecting) {
                        stopLeScanAndConnect();
                    }
                }
            }
        }

        // Walks the record's length-prefixed structures, each laid out as [length][type][data],
        // jumping length+1 bytes at a time. It returns the offset of the first structure of type
        // 0xFF, or -1 for none or a null record. For example, 02 01 06 17 FF … returns 3, because
        // the type-01 structure is skipped by 3 bytes. A zero length advances by one byte.
        private int getStartDataIndex(byte[] scanRecord) {
            if (scanRecord == null) {
                return -1;
            }
            int index = 0;
            while (index < scanRecord.length - 1) {
                if (scanRecord[index+1] == (byte) 0xFF) {
                    return index;
                }
                index += (scanRecord[index] & 0xFF) + 1;
            }
            return -1;
        }

        // Gives the number of 2-byte values: the length byte minus the 11 bytes before index+12,
        // halved. The result is capped by the bytes left in the record from index+12 and is never
        // below 0. For example, a length of 0x17 = 23 gives 6 values, at index+12 to index+23.
        private int getDataCount(byte[] scanRecord, int index) {
            int len = (scanRecord[index] - 11) / 2;
            int available = (scanRecord.length - index - 12) / 2;
            return Math.max(0, Math.min(len, available));
        }

        // Stops the timer and scan first so no further advertisement repeats the attempt, then
        // posts connect to the main handler.
        private void stopLeScanAndConnect() {
            Log.i(TAG, "stopLeScanAndConnect: ");
            stopTimeScan();
            Log.d(TAG, "stopLeScanAndConnect: isConnect:" + MyApp.getInstance().isConnect());
            if (!MyApp.getInstance().isConnect()) {
                handler.post(() -> connect());
            }
        }
    };

    /**
     * Binding returns null, so the service is reached only through start commands and local
     * broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Wraps the base context in one configured with the app's chosen locale. The getString calls
     * in this service, including the notification texts, then follow the in-app language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration config = newBase.getResources().getConfiguration();
        Locale locale = MyApp.getInstance().getAppCustomArea();
        config.setLocale(locale);
        Context context = newBase.createConfigurationContext(new Configuration(config));
        super.attachBaseContext(context);
        Log.d(TAG, "attachBaseContext: language:" + config.locale.toString());
    }

    private AlarmManager mAlarmManager;

    private BleServiceReceiver receiver;
    //定时发送电量信息
    private final Runnable runnableBatteryInfo = new Runnable() {
        @Override
        public void run() {
            // Reads the battery every 5 minutes, first posted 10 s after openData. The read is
            // queued and run directly only when the queue was empty. Once a condition fails, the
            // loop stops until the next openData posts it again.
            if (mBluetoothGatt != null && ff5 != null && canConn && MyApp.getInstance().isConnect()) {
                queue.add(() -> readBattery());
                if (queue.size() == 1) {
                    readBattery();
                }
                handler.postDelayed(this, 5 * 60 * 1000);
            }
        }
    };

    /**
     * Timer behind the scan cycle; startTimeScan replaces it, and stopTimeScan cancels and clears
     * it.
     */
    private Timer scanTimer;

    /**
     * The handler, broadcast manager and alarm manager used by the scan and GATT callbacks are all
     * set before startTimeScan begins scanning.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        MyApp.resumeLanguage(this);
        if(DEBUG) Log.i(TAG, "onCreate: ");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        handler = new Handler(getMainLooper());
        mAlarmManager = AlarmManager.getInstance(this);

        // Row n holds the view IDs for channel n+1; with six rows, channels above 6 get no row in
        // the notification.
        itemIDs = new ArrayList<>();
        itemIDs.add(new NotificationItemIDs(R.id.vProbe1, R.id.tvProbe1, R.id.tvPreset1, R.id.tvTemp1, R.id.tvRunningTime1));
        itemIDs.add(new NotificationItemIDs(R.id.vProbe2, R.id.tvProbe2, R.id.tvPreset2, R.id.tvTemp2, R.id.tvRunningTime2));
        itemIDs.add(new NotificationItemIDs(R.id.vProbe3, R.id.tvProbe3, R.id.tvPreset3, R.id.tvTemp3, R.id.tvRunningTime3));
        itemIDs.add(new NotificationItemIDs(R.id.vProbe4, R.id.tvProbe4, R.id.tvPreset4, R.id.tvTemp4, R.id.tvRunningTime4));
        itemIDs.add(new NotificationItemIDs(R.id.vProbe5, R.id.tvProbe5, R.id.tvPreset5, R.id.tvTemp5, R.id.tvRunningTime5));
        itemIDs.add(new NotificationItemIDs(R.id.vProbe6, R.id.tvProbe6, R.id.tvPreset6, R.id.tvTemp6, R.id.tvRunningTime6));

        initialize();
        receiver = new BleServiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_SET_PRESET_TEMP");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_SET_TEMP_UNIT");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_SET_BEEP_SWITCH");
        intentFilter.addAction("com.fenravel.bbqpro.SERVICE_OPEN_DATA");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_RESET_ALL");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_RESET");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_SET_ALARM_INTERVAL");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_SET_LCD_INTERVAL");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_READ_CHANNEL_RUNNING_TIME");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_READ_HISTORY_SIZE");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_READ_HISTORY");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_SET_COUNTDOWN");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_RESET_CHANNEL_TIME");
        intentFilter.addAction("com.fenravel.bbqpro.BROADCAST_UPDATE_NOTIFICATION");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // Bluetooth turning on or off is a system broadcast, which the local manager never gets.
        registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        startTimeScan();

        super.onCreate();
    }

    /**
     * Clearing canConn first makes the scan task and the RSSI and battery loops stop at their next
     * run. The link is then disconnected and closed, both receiver registrations are removed, and
     * the worker pool is shut down.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        queue.clear();
        canConn = false;
        MyApp.getInstance().setConnect(false);
        if (mBluetoothAdapter != null) stopTimeScan();
        // Remove call backs for the ble's disconnection
        handler.removeCallbacks(disconnectRunable);
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        localBroadcastManager.unregisterReceiver(receiver);
        unregisterReceiver(receiver);
        threadPool.shutdown();
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Leaves mBluetoothAdapter null when the system returns no BluetoothManager; stopTimeScan and
     * ScanTask both use the adapter.
     */
    private void initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                return;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    /**
     * Opens a GATT client to the saved MAC with autoConnect false, a direct attempt whose success
     * or failure returns through onConnectionStateChange. Any earlier client is disconnected
     * first. On Android 6 and later, TRANSPORT_LE requests an LE link.
     */
    @SuppressLint({"MissingPermission", "InlinedApi"})
    private void connect() {
        // connect device
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
        if (MyApp.getInstance().getDevice() == null) {
            Log.d(TAG, "connect: MyApp.getInstance().getDevice()==null");
            return;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(MyApp.getInstance().getDevice().getDeviceMac());
        if (device != null) {
            Log.e(TAG, "connectToDevice: connecting = true");
            // Set before connectGatt so an advertisement arriving during the call cannot start a
            // second attempt.
            connecting = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
            }
            stopTimeScan();
        } else {
            Log.e(TAG, "connectToDevice: ", new Exception("device is null"));
            return;
        }
    }

    // activate the notification
    @SuppressLint("MissingPermission")
    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // Takes two steps. setCharacteristicNotification lets this client deliver notifications,
        // and writing ENABLE_NOTIFICATION_VALUE to the client configuration descriptor asks the
        // device to send them. The descriptor write completes in onDescriptorWrite, which
        // continues the chain.
        mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        // active the descriptor
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Const.CLIENT_CHARACTERISTIC_CONFIG);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Last connection state shown, 0 for disconnected and 1 for connected. The first connected
     * build after a disconnected one posts on channel HEIGTH_NOTI, and later builds post on
     * DEFAULT_NOTI.
     */
    private int preStatus = 0;

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        startForeground();
        // Every start command reposts the notification, so a repeated start also refreshes it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Rebuilds the expanded notification from MyApp's channel list and posts it as foreground
     * notification 3. It runs on each start command, each connection change and each
     * BROADCAST_UPDATE_NOTIFICATION.
     */
    @SuppressLint("ForegroundServiceType")
    private void startForeground() {

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_widget_probe_6);

        // slotIndex only moves forward. For each channel the inner loop advances to slot
        // channelNo-1 and breaks there without advancing. A channel numbered below the current
        // slot therefore finds no row. For example, channels 1, 2 and 4 fill slots 0, 1 and 3 and
        // leave slotIndex at 3.
        int slotIndex = 0;
        for (Channel channel : MyApp.getInstance().getChannelList()) {
            while (slotIndex < itemIDs.size()) {
                if (slotIndex + 1 == channel.getChannelNo()) {
                    // For device type 1, channel 1 is labelled ambient and channel N uses
                    // probe_pre with N-1, so channel 3 shows probe 2. Other types number probes by
                    // channel.
                    if (MyApp.getInstance().getDeviceType() == 1) {
                        if (channel.getChannelNo() == 1) {
                            remoteViews.setTextViewText(itemIDs.get(slotIndex).getProbeViewID(), getString(R.string.probe_ambient));
                        } else {
                            String probe = getString(R.string.probe_pre);
                            remoteViews.setTextViewText(itemIDs.get(slotIndex).getProbeViewID(), String.format(probe, channel.getChannelNo() - 1));
                        }

                    } else {
                        String probe = getString(R.string.probe_pre);
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getProbeViewID(), String.format(probe, channel.getChannelNo()));
                    }
                    if (channel.getPresetTempType() != 0) {
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getPresetViewID(), String.format(getString(R.string.preset_name_with_point), presetNameTrans(this, channel.getPresetDetail().getPresetName()), cookTypeToString(this, channel.getPresetDetail().getCookType())) + getDevicePresetValueStr(channel.getPresetDetail().getTempType(), channel.getPresetDetail().getHighestTemp(), channel.getPresetDetail().getLowestTemp()));
                    } else {
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getPresetViewID(), getString(R.string.no_preset));
                    }

                    // -1 is the offline marker produced by the parsing above; such rows show "---"
                    // in the tempOffline colour.
                    if (channel.getTemp() != -1.0f) {
                        if (channel.getPresetTempType() != 0) {
                            // Bit 1 of the preset's temp type marks a set lower bound and bit 2 a
                            // set upper bound; && binds tighter than ||. tempOutOfRange applies at
                            // or below the lower bound or at or above the upper bound.
                            // tempCloseToHighest applies within 5 of the upper bound. For example,
                            // with an upper bound of 70: 71 is out of range, 66 is close since
                            // 66+5 >= 70, and 64 is normal.
                            if (((channel.getPresetDetail().getTempType() & 1) == 1) && (channel.getTemp() <= channel.getPresetDetail().getLowestTemp()) || (((channel.getPresetDetail().getTempType() & 2) == 2) && (channel.getTemp() >= channel.getPresetDetail().getHighestTemp()))) {
                                remoteViews.setTextColor(itemIDs.get(slotIndex).getTempViewID(), getResources().getColor(R.color.tempOutOfRange));
                            } else if (((channel.getPresetDetail().getTempType() & 2) == 2) && (channel.getTemp() + 5 >= channel.getPresetDetail().getHighestTemp())) {
                                remoteViews.setTextColor(itemIDs.get(slotIndex).getTempViewID(), getResources().getColor(R.color.tempCloseToHighest));
                            } else {
                                remoteViews.setTextColor(itemIDs.get(slotIndex).getTempViewID(), getResources().getColor(R.color.tempNormal));
                            }
                        } else {
                            remoteViews.setTextColor(itemIDs.get(slotIndex).getTempViewID(), getResources().getColor(R.color.tempNormal));
                        }
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getTempViewID(), showTempFloatStayOne(channel.getTemp()));
                        // Elapsed time is the wall-clock gap in seconds since the channel's start
                        // time in milliseconds; a start time of 0 shows "---".
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getTimeViewID(), channel.getStartTime() == 0 ? "---" : time2HMFloor((int) ((System.currentTimeMillis() - channel.getStartTime()) / 1000)));
                    } else {
                        remoteViews.setTextColor(itemIDs.get(slotIndex).getTempViewID(), getResources().getColor(R.color.tempOffline));
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getTempViewID(), "---");
                        remoteViews.setTextViewText(itemIDs.get(slotIndex).getTimeViewID(), "---");
                    }
                    break;
                }
                slotIndex++;
            }
        }
        // Slots from slotIndex on are hidden when their index is at least the channel count. With
        // channels 1 to 4, slotIndex ends at 3, so slot 3 stays and slots 4 and 5 are hidden.
        while (slotIndex < itemIDs.size()) {
            if (slotIndex >= MyApp.getInstance().getChannelList().size()) {
                remoteViews.setViewVisibility(itemIDs.get(slotIndex).getProbeItemViewID(), View.GONE);
            }
            slotIndex++;
        }
        String text;
        String channelID = "DEFAULT_NOTI";
        if (MyApp.getInstance().isDisconnect()) {
            text = getString(R.string.notification_widget_desc_disconnected);
            preStatus = 0;
        } else {
            text = getString(R.string.notification_widget_desc_connected);
            if (preStatus == 0) {
                channelID = "HEIGTH_NOTI";
            }
            preStatus = 1;
        }

        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there; older versions pass 0.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(this, 642, new Intent(this, CurrentActivity.class), flag))
                .setCustomBigContentView(remoteViews)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .setVibrate(new long[]{0});

        // From Android 10 the connectedDevice foreground type is declared with the call. Reusing
        // ID 3 makes each call replace the previous notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(3, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        } else {
            startForeground(3, builder.build());
        }
    }

    /**
     * Runs once ff1, ff3 and ff4 notifications are enabled. It fills the start-up queue, starts
     * the RSSI poll after 1 s repeating every 2 s, and starts the battery loop after 10 s. Both
     * loops end themselves when the client, ff5, canConn or the connection is gone.
     */
    @SuppressLint("MissingPermission")
    private void openData() {
        initQueue();
        // read rssi
        Runnable runnableRssi = new Runnable() {
            @Override
            public void run() {
                if (mBluetoothGatt != null && ff5 != null && canConn && MyApp.getInstance().isConnect()) {
                    // Not while a queued command waits for its callback: the device takes one
                    // operation at a time.
                    if (queue.isEmpty()) {
                        mBluetoothGatt.readRemoteRssi();
                    }
                    handler.postDelayed(this, 2000);
                }
            }
        };
        handler.postDelayed(runnableRssi, 1000);

        handler.postDelayed(runnableBatteryInfo, 10 * 1000);
    }

    /**
     * Start-up order is version, battery, current temperature, running times, unit, buzzer and
     * alarm interval, then one preset write per channel in list order. Entries are only added
     * here; the caller runs the head.
     */
    @SuppressLint("MissingPermission")
    private void initQueue() {
        // 加入队列，在读到基本信息的时候，添加剩余的修改
        queue.add(() -> readVersions());
        queue.add(() -> readBattery());
        queue.add(() -> readCurrentTemp());
        queue.add(() -> readChannelTime());
        queue.add(() -> setTempUnit());
        queue.add(() -> setDeviceBuzzer());
        queue.add(() -> setCoolingTime());
        if (MyApp.getInstance() != null) {
            for (Channel channel : MyApp.getInstance().getChannelList()) {
                // Sends the lower bound only when bit 1 of the channel's preset type is set, and
                // the upper bound only with bit 2. A missing bound goes as -1, which setPresetTemp
                // turns into 0xFFFF. The lambda reads the channel when it runs, not when it is
                // queued.
                queue.add(() -> setPresetTemp(channel.getChannelNo(), ((channel.getPresetTempType() & 1) == 1) ? channel.getPresetDetail().getLowestTemp() : -1.0f,
                        (channel.getPresetTempType() & 2) == 2 ? channel.getPresetDetail().getHighestTemp() : -1.0f));
            }
        }
        Log.i(TAG, "init queue size: " + queue.size());
    }

    /**
     * The result lands in onCharacteristicRead, which removes the queue head on success like a
     * completed write.
     */
    @SuppressLint("MissingPermission")
    private void readFirmwareRevision() {
        mBluetoothGatt.readCharacteristic(informationCharacteristic);
    }

    /**
     * The reply arrives as a 0x24 event on ff1. Like most ff5 commands here, it returns without
     * writing when there is no client, no ff5, or canConn is false. No callback then follows to
     * advance the queue.
     */
    @SuppressLint("MissingPermission")
    private void readBattery() {
        Log.i(TAG, "start readBattery");
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(READ_BATTERY);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * The reply arrives as a 0x23 event on ff1, whose major and minor bytes are stored on the
     * saved device.
     */
    @SuppressLint("MissingPermission")
    private void readVersions() {
        Log.i(TAG, "read versions");
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(READ_VERSION);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    @SuppressLint("MissingPermission")
    private void readCurrentTemp() {
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;

        ff5.setValue(GET_CURRENT_TEMP);
        mBluetoothGatt.writeCharacteristic(ff5);
        Log.i(TAG, "open ff5 temp");
    }

    /**
     * The unit is read from MyApp at send time, so a queued entry sends whatever setting is
     * current when it reaches the head.
     */
    @SuppressLint("MissingPermission")
    private void setTempUnit() {
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        if (MyApp.getInstance().isUnitCelsius()) {
            // 摄氏度
            ff5.setValue(SET_UNIT_C);
        } else {
            ff5.setValue(SET_UNIT_F);
        }
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    @SuppressLint("MissingPermission")
    private void setDeviceBuzzer() {
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        if (MyApp.getInstance().isDeviceBuzzer()) {
            // Open the buzzer
            ff5.setValue(DEVICE_ALARM_ON);
        } else {
            ff5.setValue(DEVICE_ALARM_OFF);
        }
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Bounds are multiplied by 10 and cast to short, so anything finer than a tenth is truncated,
     * and -1 becomes 0xFFFF. Each bound goes little-endian after the zero-based channel byte. For
     * example, channel 2 with 60.5 and 75.0 gives 01 01 5D 02 EE 02.
     */
    @SuppressLint("MissingPermission")
    private void setPresetTemp(int channelNo, float lowestTemp, float highestTemp) {
        Log.i(TAG, "set targetTemp");
        short highestTempMulti, lowestTempMulti;
        highestTempMulti = (highestTemp == -1.0f ? (short) (-1) : (short) (highestTemp * 10));
        lowestTempMulti = (lowestTemp == -1.0f ? (short) (-1) : (short) (lowestTemp * 10));
        byte[] value = {0x01, (byte) (channelNo - 1), (byte) (lowestTempMulti & 0x00FF), (byte) (lowestTempMulti >> 8), (byte) (highestTempMulti & 0x00FF), (byte) (highestTempMulti >> 8)};
        Log.i(TAG, "lowestTempMulti: " + lowestTempMulti + ",highestTempMulti: " + highestTempMulti);
        Log.i(TAG, "value: " + byte2HexStr(value));
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(value);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    @SuppressLint("MissingPermission")
    private void resetAll() {
        Log.i(TAG, "resetAll: ");
        if (mBluetoothGatt == null || ff5 == null) {
            return;
        }
        ff5.setValue(RESET_ALL);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Uses the same 0x04 opcode as RESET_ALL with channelNo-1 in place of 0xFF, padded to six
     * bytes; channel 0, the receiver's default, also yields 0xFF.
     */
    @SuppressLint("MissingPermission")
    private void reset(int channelNo) {
        Log.i(TAG, "reset: " + channelNo);
        byte[] reset = {0x04, (byte) (channelNo - 1), 0x00, 0x00, 0x00, 0x00};
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(reset);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    @SuppressLint("MissingPermission")
    private void readChannelTime() {

        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(READ_TIME);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Three-byte request made of 0x09, 0x01 and the zero-based channel; channel 3 gives 09 01 02.
     */
    @SuppressLint("MissingPermission")
    private void getHistorySize(int channelNo) {
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(new byte[]{0x09, 0x01, (byte) (channelNo - 1)});
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * The request bytes arrive ready-made in the broadcast's GET_HISTORY extra and are written
     * unchanged.
     */
    @SuppressLint("MissingPermission")
    private void getHistory(byte[] data) {
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        Log.i(TAG, "getHistory: " + byte2HexStr(data));
        ff5.setValue(data);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * The countdown goes as a 2-byte little-endian value, so only bits 0–15 survive; 300 is sent
     * as 2C 01.
     */
    @SuppressLint("MissingPermission")
    private void setCountdownTime(int channelNo, int countdownTime) {
        byte[] data = {0x11, (byte) (channelNo - 1), (byte) (countdownTime & 0xff), (byte) (countdownTime >> 8)};
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        Log.i(TAG, "getHistory: " + byte2HexStr(data));
        ff5.setValue(data);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Opcode 0x10, then the zero-based channel and two zero bytes.
     */
    @SuppressLint("MissingPermission")
    private void resetChannelTime(int channelNo) {
        byte[] data = new byte[4];
        data[0] = 0x10;
        data[1] = (byte) (channelNo - 1);
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        Log.i(TAG, "getHistory: " + byte2HexStr(data));
        ff5.setValue(data);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Sends MyApp's alarm interval times 60, little-endian, with 0xFF in the channel position. For
     * example, 5 gives 300, written 03 FF 2C 01. The short cast wraps from 547 upward, since 547 ×
     * 60 exceeds 32767.
     */
    @SuppressLint("MissingPermission")
    private void setCoolingTime() {
        short seconds = (short) (MyApp.getInstance().getAlarmIntervalTime() * 60);
        byte[] data = {0x03, (byte) 0xFF, (byte) (seconds & 0x00FF), (byte) (seconds >>> 8)};
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(data);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Sends opcode 0x12 and the interval's low 8 bits; values above 255 wrap.
     */
    @SuppressLint("MissingPermission")
    private void setLCDSwitchInterval() {
        byte[] data = {0x12, (byte) MyApp.getInstance().getLcdIntervalTime()};
        Log.d(TAG, "setLCDSwitchInterval: " + byte2HexStr(data));
        if (mBluetoothGatt == null || ff5 == null || canConn == false)
            return;
        ff5.setValue(data);
        mBluetoothGatt.writeCharacteristic(ff5);
    }

    /**
     * Can be called with no timer present; it still stops any running scan.
     */
    @SuppressLint("MissingPermission")
    private void stopTimeScan() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    /**
     * Tick counter of the scan cycle, reset by startTimeScan and advanced on the timer thread.
     */
    private int times = 0;
    /**
     * Replaces any running cycle, then ticks every second, starting after 100 ms.
     */
    @SuppressLint({"MissingPermission", "InlinedApi"})
    private void startTimeScan() {
        stopTimeScan();
        scanTimer = new Timer();
        times = 0;
        scanTimer.schedule(new ScanTask(), 100, 1000);
    }

    /**
     * Runs an eleven-tick cycle. Tick 0 starts a scan if the adapter is on and no connect is
     * pending, and ticks 1 to 9 let it run. Tick 10 stops it and sets times to -1, so the
     * increment brings it back to 0. That gives about 10 s of scanning, then a restart one second
     * later.
     */
    class ScanTask extends TimerTask {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            Log.w(TAG, "times is " + times);
            // Once canConn is false the timer cancels itself, so scanning resumes only when
            // startTimeScan runs again, as the receiver does on STATE_ON.
            if (!canConn) {
                scanTimer.cancel();
                return;
            }
            switch (times) {
                case 0:
                    if (mBluetoothAdapter.isEnabled() && !connecting) {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    break;
                case 10:
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    times = -1;
                    break;
                default:
                    times = -1;
                    break;
            }
            times++;
        }
    }

    /**
     * Armed 30 s after a link loss, and cancelled by a matching advertisement or a successful
     * connection. It reports the loss only if MyApp still reports a disconnection and no attempt
     * is running.
     */
    private final Runnable disconnectRunable = () -> {
        Log.d(TAG, "30s delayed mission: check connect status！！！");
        if (MyApp.getInstance().isDisconnect() && !connecting) {
            localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_DEVICE_DISCONNECTED"));
        }
    };

    /**
     * Registered both locally and with the system. While connected, each command action appends
     * its command to the queue. If that is the only entry, meaning nothing is in flight, it runs
     * at once on this thread; otherwise the callback chain reaches it. While disconnected nothing
     * is queued, and showTip may explain why.
     */
    class BleServiceReceiver extends BroadcastReceiver {

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    // STATE_ON restores canConn and restarts scanning. STATE_TURNING_OFF clears
                    // canConn, stops scanning and closes the link. Other states are ignored.
                    case BluetoothAdapter.STATE_ON:
                        canConn = true;
                        startTimeScan();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        canConn = false;
                        stopTimeScan();
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.disconnect();
                            mBluetoothGatt.close();
                        }
                        break;
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_SET_PRESET_TEMP")) {
                // A missing channel extra gives 0, which becomes channel byte 0xFF once
                // setPresetTemp subtracts 1.
                int channelNo = intent.getIntExtra("EXTRA_NAME_CHANNEL_NO", 0);
                Log.i(TAG, "onReceive: channelNo " + channelNo);
                float highTempExtra = intent.getFloatExtra("EXTRA_NAME_PRESET_HIGHEST", -1.0f);
                float lowTempExtra = intent.getFloatExtra("EXTRA_NAME_PRESET_LOWEST", -1.0f);

                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> setPresetTemp(channelNo, lowTempExtra, highTempExtra));
                    if (queue.size() == 1) {
                        setPresetTemp(channelNo, lowTempExtra, highTempExtra);
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect settargettemp");
                    showTip();
                }


            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_SET_TEMP_UNIT")) {

                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> setTempUnit());
                    if (queue.size() == 1) {
                        setTempUnit();
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect setunit");
                    showTip();
                }


            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_SET_BEEP_SWITCH")) {
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> setDeviceBuzzer());
                    if (queue.size() == 1) {
                        setDeviceBuzzer();
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect setunit");
                    showTip();
                }


            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_RESET_ALL")) {
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> resetAll());
                    if (queue.size() == 1) {
                        resetAll();
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect setfuwei");
                    showTip();
                }


            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_RESET")) {
                Log.i(TAG, "onReceive: getaction: refresh_probe");
                if (MyApp.getInstance().isConnect()) {
                    int channelNo = intent.getIntExtra("EXTRA_NAME_CHANNEL_NO", 0);
                    // Adds two entries: the cleared preset bounds, then the reset. If the queue
                    // was empty, the first runs at once and stays at the head, so the second size
                    // check sees 2 and the reset waits for the first write's callback.
                    queue.add(() -> setPresetTemp(channelNo, -1.0f, -1.0f));
                    if (queue.size() == 1) {
                        setPresetTemp(channelNo, -1.0f, -1.0f);
                    }
                    queue.add(() -> reset(channelNo));
                    if (queue.size() == 1) {
                        reset(channelNo);
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect settargettemp 0");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_SET_ALARM_INTERVAL")) {
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> setCoolingTime());
                    if (queue.size() == 1) {
                        setCoolingTime();
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect setcoolingtime");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_SET_LCD_INTERVAL")) {
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> setLCDSwitchInterval());
                    if (queue.size() == 1) {
                        setLCDSwitchInterval();
                    }
                } else {
                    Log.i(TAG, "onReceive: forceconnect setcoolingtime");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_READ_CHANNEL_RUNNING_TIME")) {
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> readChannelTime());
                    if (queue.size() == 1) {
                        readChannelTime();
                    }
                } else {
                    Log.i(TAG, "onReceive: BROADCAST_READ_CHANNEL_RUNNING_TIME");
                    showTip();
                }

            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_READ_HISTORY_SIZE")) {
                int channelNo = intent.getIntExtra("EXTRA_NAME_CHANNEL_NO", 0);
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> getHistorySize(channelNo));
                    if (queue.size() == 1) {
                        getHistorySize(channelNo);
                    }
                } else {
                    Log.i(TAG, "onReceive: BROADCAST_READ_HISTORY_SIZE");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_READ_HISTORY")) {
                byte[] data = intent.getByteArrayExtra("com.fenravel.bbqpro.GET_HISTORY");
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> getHistory(data));
                    if (queue.size() == 1) {
                        getHistory(data);
                    }
                } else {
                    Log.d(TAG, "onReceive: BROADCAST_READ_HISTORY");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_SET_COUNTDOWN")) {
                int channelNo = intent.getIntExtra("EXTRA_NAME_CHANNEL_NO", 0);
                int countdownTime = intent.getIntExtra("extra_name_countdown_time", 0);
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> setCountdownTime(channelNo, countdownTime));
                    if (queue.size() == 1) {
                        setCountdownTime(channelNo, countdownTime);
                    }
                } else {
                    Log.d(TAG, "onReceive: BROADCAST_SET_COUNTDOWN");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_RESET_CHANNEL_TIME")) {
                int channelNo = intent.getIntExtra("EXTRA_NAME_CHANNEL_NO", 0);
                if (MyApp.getInstance().isConnect()) {
                    queue.add(() -> resetChannelTime(channelNo));
                    if (queue.size() == 1) {
                        resetChannelTime(channelNo);
                    }
                } else {
                    Log.d(TAG, "onReceive: BROADCAST_RESET_CHANNEL_TIME");
                    showTip();
                }
            } else if (action.equals("com.fenravel.bbqpro.BROADCAST_UPDATE_NOTIFICATION")) {
                // Only rebuilds the notification; no link is needed.
                startForeground();

            }
        }
        /**
         * Shows the toast only when MyApp marks the device as seen by advertisement; otherwise the
         * request is dropped silently.
         */
        private void showTip() {
            if (MyApp.getInstance().isBroadcast()) {
                Toast.makeText(getApplicationContext(), "As the device is one-way connected, the property couldn't be set on the device.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
