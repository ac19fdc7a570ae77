package com.fenravel.bbqpro.current;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.channel.preset.PresetActivity;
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
    private static final int REQUEST_PRESET = 326;
    private ActivityCurrentBinding binding;
    private ChannelAdapter channelAdapter;
    private View vOpenBluetooth;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * What BLEService broadcasts: readings, battery, signal and the connection's state.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (myApp.getDevice() == null || channelAdapter == null) {
                return;
            }
            switch (intent.getAction()) {
                case "com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE": {
                    float[] temps = intent.getFloatArrayExtra("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE");
                    for (Channel channel : channelAdapter.getData()) {
                        if (channel.getChannelNo() <= temps.length) {
                            channel.setTemp(temps[channel.getChannelNo() - 1]);
                        }
                    }
                    break;
                }
                case "com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME": {
                    int[] runningTimes = intent.getIntArrayExtra("com.fenravel.bbqpro.CHANNEL_RUNNING_TIME");
                    for (Channel channel : channelAdapter.getData()) {
                        if (channel.getChannelNo() <= runningTimes.length) {
                            int runningTime = runningTimes[channel.getChannelNo() - 1];
                            // Seconds since the probe started, 0xFFFF while it is not running.
                            channel.setStartTime(runningTime == 0xFFFF ? 0 : System.currentTimeMillis() - runningTime * 1000L);
                        }
                    }
                    break;
                }
                case "com.fenravel.bbqpro.BROADCAST_UPDATE_BATTERY": {
                    int percent = Utils.getBatteryPercent(intent.getIntExtra("EXTRA_NAME_BATTERY", 0),
                            intent.getIntExtra("EXTRA_NAME_FULL_BATTERY", 0));
                    myApp.setBatteryPercent(percent);
                    binding.ivBattery.setImageResource(Utils.getBatteryImg(percent));
                    break;
                }
                case "com.fenravel.bbqpro.BROADCAST_RSSI": {
                    int rssi = intent.getIntExtra("EXTRA_NAME_RSSI", -100);
                    binding.textView.setText(rssi + " dBm");
                    binding.ivSignal.setImageResource(rssi > -60 ? R.drawable.current_ic_signal_4 : rssi > -70 ? R.drawable.current_ic_signal_3
                            : rssi > -80 ? R.drawable.current_ic_signal_2 : R.drawable.current_ic_signal_1);
                    break;
                }
                case "com.fenravel.bbqpro.BROADCAST_DEVICE_CONNECTED":
                    binding.tvConnectionStatus.setText(R.string.current_status_connected);
                    break;
                case "com.fenravel.bbqpro.BROADCAST_DEVICE_BROADCASTED":
                    binding.tvConnectionStatus.setText(R.string.current_status_broadcast);
                    break;
                case "com.fenravel.bbqpro.BROADCAST_DEVICE_DISCONNECTED":
                    binding.tvConnectionStatus.setText(R.string.current_status_disconnected);
                    break;
            }
            channelAdapter.notifyDataSetChanged();
            localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_UPDATE_NOTIFICATION"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCurrentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vOpenBluetooth = findViewById(R.id.vOpenBluetooth);
        vOpenBluetooth.setOnClickListener(this::onViewClicked);
        findViewById(R.id.ivRight).setOnClickListener(this::onViewClicked);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_UPDATE_BATTERY");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_RSSI");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_DEVICE_CONNECTED");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_DEVICE_BROADCASTED");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_DEVICE_DISCONNECTED");
        localBroadcastManager.registerReceiver(receiver, filter);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preset screen returns the channel whose preset it chose or removed.
        if (requestCode == REQUEST_PRESET && resultCode == RESULT_OK && channelAdapter != null) {
            long channelID = data.getLongExtra("extra_name_channel_id", -1);
            List<Channel> channels = channelAdapter.getData();
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelID() == channelID) {
                    channelAdapter.notifyItemChanged(i);
                }
            }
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
                case R.id.vPreset:
                    Intent preset = new Intent(this, PresetActivity.class);
                    preset.putExtra("extra_name_channel_id", channel.getChannelID());
                    startActivityForResult(preset, REQUEST_PRESET);
                    break;
                default:
                    Log.i(TAG, "onItemClick: probe " + channel.getChannelNo());
                    break;
            }
        });
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rows redraw on every reading; no change animation.
        ((SimpleItemAnimator) binding.rvDevice.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvDevice.setAdapter(channelAdapter);

        // The service keeps the connection while a device is stored.
        Intent service = new Intent(this, BLEService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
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
