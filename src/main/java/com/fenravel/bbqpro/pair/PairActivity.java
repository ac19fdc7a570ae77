/*
 * Runs device pairing: a Bluetooth LE scan keeps only advertisements with the expected name and a
 * custom data block, records each new MAC in a list shared with the discover screen, and swaps
 * fragments in one container from scanning to pairing to finished. The first match shows the
 * pairing screen; a confirmation packet, or a tap in the discover list, saves the device with one
 * channel per probe.
 */
package com.fenravel.bbqpro.pair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.current.CurrentActivity;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PairActivity extends BaseActivity {
    FrameLayout container;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Shared with the discover screen's adapter; entries are unique by MAC compared
     * case-insensitively and are only cleared on cancel.
     */
    private List<Device> foundDeviceList;
    private PairingDiscoverFragment pairingDiscoverFragment;
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] bytes) {
            // Advertisements without a name, or with any name other than the expected one, are
            // ignored.
            if (device.getName() == null) {
                return;
            }
            if (!device.getName().equals("xBBQ")) {
                return;
            }
            Log.i(TAG, "onLeScan: name: " + device.getName());
            String scanRecord = "";
            // Builds a space-separated, two-digit hex dump of the raw record for the debug log
            // only.
            for (byte b : bytes) {
                int i = 0xFF & b;
                scanRecord += Integer.toHexString(i).length() == 2 ? " " + Integer.toHexString(i) : " 0" + Integer.toHexString(i);
            }
            String deviceMac = device.getAddress();
            Log.d(TAG, "onLeScan: scanRecord: " + scanRecord);
            int start = Utils.getCustomDataStartIndex(bytes);
            // A negative index from the helper means no usable data block, so the device is
            // rejected.
            if (start < 0) {
                Log.e(TAG, "onLeScan: ", new Exception("unavailable device: " + device.getName() + ": " + deviceMac));
                return;
            }
            Device device2 = null;
            int position = getDevicePosition(deviceMac);
            if (position >= 0) {
                device2 = foundDeviceList.get(position);
            } else {
                device2 = new Device(deviceMac, Utils.getDeviceType(bytes, start));
                // Probe count from the byte at start: 15 gives (15 - 11) / 2 = 2, and so does 16
                // by integer division.
                device2.setProbeNumber((bytes[start] - 11) / 2);
                Log.i(TAG, "onLeScan device2: " + device2);
                foundDeviceList.add(device2);
                // Only the visible discover list is notified; otherwise the entry just waits in
                // the shared list.
                if (pairUsingDiscover) {
                    pairingDiscoverFragment.getDeviceDiscoverAdapter().notifyItemInserted(foundDeviceList.size() - 1);
                }
            }
            Device finalDevice = device2;
            runOnUiThread(() -> {
                // isFound is read and set only inside runnables on the UI thread, so only the
                // first match switches to the pairing screen.
                if (!isFound) {
                    pairDevice();
                    isFound = true;
                }
            });
            // Outside discover mode, a confirmation packet completes pairing for the device; in
            // discover mode pairing waits for a tap in the list.
            if (Utils.isConfirmPkg(bytes, start) && !pairUsingDiscover) {
                runOnUiThread(() -> pairSuccess(finalDevice));
            } else {
                Log.e(TAG, "onLeScan: " + Utils.isConfirmPkg(bytes, start));
                Log.e(TAG, "onLeScan: " + !pairUsingDiscover);
            }
        }
    };
    private boolean isFound = false;
    private boolean pairUsingDiscover = false;
    private Handler handler = new Handler();
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        setContentView(R.layout.activity_pair);
        checkBluetoothPermission();
        container = findViewById(R.id.container);
        foundDeviceList = new ArrayList<>();
        getSupportFragmentManager().beginTransaction().add(R.id.container, new ScanningFragment()).commit();
        // Scanning starts 2000 ms after creation. onDestroy cancels it if it has not run yet, and
        // stops it if it has.
        handler.postDelayed(scanRunnable, 2000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(scanRunnable);
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    public void scanDevice() {
        // Unlike onCreate, this restarts scanning immediately, behind a fresh scanning screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ScanningFragment()).commit();
        mBluetoothAdapter.startLeScan(mLeScanCallback);

    }

    /**
     * Index of the first entry whose MAC matches ignoring case; -1 when none matches or the list
     * is null.
     */
    private int getDevicePosition(String deviceMac) {
        int position = -1;
        if (foundDeviceList == null) {
            return position;
        }
        for (int i = 0; i < foundDeviceList.size(); i++) {
            if (foundDeviceList.get(i).getDeviceMac().toLowerCase().equals(deviceMac.toLowerCase())) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void pairDevice() {
        pairUsingDiscover = false;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new PairingFragment()).commit();
    }

    public void cancelPair() {
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        foundDeviceList.clear();
        finish();
    }

    public void pairSuccess(Device device) {
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        try {
            myApp.addDevice(device);
            // One channel per probe, numbered from 1; probe i takes the colour at index i - 1, so
            // 2 probes use colours 0 and 1.
            for (int i = 1; i <= device.getProbeNumber(); i++) {
                Channel channel = new Channel(i, myApp.getColorList().get(i - 1).getColorValue(), i, -1L, 0, 0, -1L, "Default", 0L);
                myApp.addChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, new PairFinishedFragment()).commit();
    }

    public void finishedPair() {
        // After finishing, opens CurrentActivity with an extra marking that the launch came from
        // pairing.
        finish();
        Intent intent = new Intent(this, CurrentActivity.class);
        intent.putExtra("extra_name_is_from_pair", true);
        startActivity(intent);
    }

    public void addDeviceUsingDiscover() {
        pairUsingDiscover = true;
        // One discover fragment is kept and reused, so the scan callback notifies the adapter of
        // this same instance.
        if (pairingDiscoverFragment == null) {
            pairingDiscoverFragment = new PairingDiscoverFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, pairingDiscoverFragment).commit();
    }

    public List<Device> getFoundDeviceList() {
        return foundDeviceList;
    }
}
