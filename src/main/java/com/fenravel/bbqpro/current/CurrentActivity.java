package com.fenravel.bbqpro.current;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityCurrentBinding;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.pair.PairActivity;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

/**
 * Main screen: the paired thermometer's probes, or the empty state with a start button.
 */
public class CurrentActivity extends BaseActivity {
    private ActivityCurrentBinding binding;
    private ChannelAdapter channelAdapter;
    private View vOpenBluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCurrentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vOpenBluetooth = findViewById(R.id.vOpenBluetooth);
        vOpenBluetooth.setOnClickListener(this::onViewClicked);
        findViewById(R.id.ivRight).setOnClickListener(this::onViewClicked);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        vOpenBluetooth.setVisibility(adapter != null && !adapter.isEnabled() ? View.VISIBLE : View.GONE);
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the empty state while no device is stored, else the device and one row per probe.
     */
    private void initView() {
        // Loaded first: pairing adds the device and its channels to this list.
        List<Channel> channelList = myApp.getChannelList();
        Device device = myApp.getDevice();
        if (device == null) {
            channelAdapter = null;
            binding.probeContainer.setVisibility(View.GONE);
            binding.emptyContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.emptyContainer, new DeviceEmptyFragment()).commit();
            return;
        }
        binding.emptyContainer.setVisibility(View.GONE);
        binding.probeContainer.setVisibility(View.VISIBLE);
        binding.tvDeviceName.setText(String.format(getString(R.string.thermo_name), device.getProbeNumber()));
        binding.ivBattery.setImageResource(Utils.getBatteryImg(myApp.getBatteryPercent()));

        channelAdapter = new ChannelAdapter(channelList, this);
        channelAdapter.setOnItemClickListener((view, position) -> {
            Channel channel = channelAdapter.getData().get(position);
            switch (view.getId()) {
                default:
                    Log.i(TAG, "onItemClick: probe " + channel.getChannelNo());
                    break;
            }
        });
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rows redraw on every reading; no change animation.
        ((SimpleItemAnimator) binding.rvDevice.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvDevice.setAdapter(channelAdapter);
    }

    /**
     * Called by DeviceEmptyFragment's start button.
     */
    public void addDevice() {
        startActivity(new Intent(this, PairActivity.class));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vOpenBluetooth:
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                break;
            default:
                break;
        }
    }
}
