/*
 * Shows the devices found so far as a tappable vertical list; tapping a row completes pairing with
 * that device and the right-hand control cancels the whole flow. The list is the activity's own
 * found-device list, so entries the scan adds appear once the activity notifies this adapter.
 */
package com.fenravel.bbqpro.pair;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Device;

import java.util.List;

public class PairingDiscoverFragment extends BasePairFragment {
    private List<Device> devices;
    private DeviceDiscoverAdapter deviceDiscoverAdapter;
    RecyclerView rvDevice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pairing_discover, container, false);
        rvDevice = v.findViewById(R.id.rvDevice);
        v.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPairActivity.cancelPair();
            }
        });
        // initData must run before initAdapter, since the adapter is built around the list it
        // fetches.
        initData();
        initAdapter();
        rvDevice.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvDevice.setAdapter(deviceDiscoverAdapter);
        return v;
    }

    private void initData() {
        devices = mPairActivity.getFoundDeviceList();
    }

    private void initAdapter() {
        deviceDiscoverAdapter = new DeviceDiscoverAdapter(devices);
        deviceDiscoverAdapter.setOnItemClickListener(new DeviceDiscoverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "onItemClick: " + position);
                // The position indexes the same list the activity appends to, so it matches the
                // tapped row.
                mPairActivity.pairSuccess(devices.get(position));
            }
        });
    }
    /**
     * The activity uses this to announce new rows; it stays null until the view has been created.
     */
    public DeviceDiscoverAdapter getDeviceDiscoverAdapter() {
        return deviceDiscoverAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
