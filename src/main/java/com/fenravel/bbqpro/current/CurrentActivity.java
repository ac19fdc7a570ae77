/*
 * Main screen. initView shows the empty fragment when MyApp holds no device. Otherwise it builds
 * the probe list from MyApp's channels and starts BLEService. Local broadcasts from the service
 * update the channels in the adapter's list along with the battery, signal and status views. After
 * every broadcast the screen checks the probe alarms, refreshes the alarm bar and rows, and asks
 * for the notification to be updated. Probe taps open the preset, setting, timer, history or
 * camera screens. Results from the preset, camera and settings screens are handled in
 * onActivityResult.
 */
package com.fenravel.bbqpro.current;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.alarm.AlarmManager;
import com.fenravel.bbqpro.alarm.AlarmTriggeredActivity;
import com.fenravel.bbqpro.ble.BLEService;
import com.fenravel.bbqpro.channel.ChannelSettingActivity;
import com.fenravel.bbqpro.channel.preset.PresetActivity;
import com.fenravel.bbqpro.channel.timer.TimerSettingActivity;
import com.fenravel.bbqpro.databinding.ActivityCurrentBinding;
import com.fenravel.bbqpro.entity.Alarm;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.history.HistorySyncActivity;
import com.fenravel.bbqpro.pair.PairActivity;
import com.fenravel.bbqpro.settings.SettingActivity;
import com.fenravel.bbqpro.utils.Utils;

import java.io.File;
import java.util.List;

/**
 * Main screen: the paired thermometer's probes, or the empty state with a start button.
 */
public class CurrentActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the returning screens apart.
     */
    private static final int REQUEST_PRESET = 326;
    private static final int REQUEST_TAKE_PICTURE = 641;
    private static final int REQUEST_SETTING = 634;
    private ActivityCurrentBinding binding;
    private ChannelAdapter channelAdapter;
    private View vOpenBluetooth;
    private LocalBroadcastManager localBroadcastManager;
    private AlarmManager alarmManager;
    private View vTriggerdAlarm;
    private TextView tvAlarmCount;
    /** Set once the battery alarm is raised, cleared when the battery rises above 20 %. */
    private boolean lowBattery;
    /** Countdowns that ended after this time and up to now raise their alarm. */
    private long lastAlarmCheck = System.currentTimeMillis();
    /** The channel whose picture the camera app is taking. */
    private Channel cameraChannel;

    /**
     * What BLEService broadcasts: readings, battery, signal and the connection's state.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no device, or in the empty state where the adapter is null, every broadcast is
            // dropped, alarm checks included.
            if (myApp.getDevice() == null || channelAdapter == null) {
                return;
            }
            switch (intent.getAction()) {
                case "com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE": {
                    float[] temps = intent.getFloatArrayExtra("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE");
                    for (Channel channel : channelAdapter.getData()) {
                        // Channel numbers start at 1 and index the array from 0, so channel 3
                        // reads temps[2]. Channels beyond the array keep their last value.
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
                    // The alarm is raised only on the step down to 20 % or less. Example: 25 then
                    // 18 raises, 18 then 15 does not, 15 then 30 clears the flag, and 30 then 19
                    // raises again.
                    if (percent <= 20 && !lowBattery) {
                        raiseAlarm(-1, AlarmManager.LOW_BATTERY_ALARM, getString(R.string.alarm_title_low_battery),
                                String.format(getString(R.string.alarm_desc_low_battery), percent));
                    }
                    lowBattery = percent <= 20;
                    break;
                }
                case "com.fenravel.bbqpro.BROADCAST_RSSI": {
                    // A missing value reads as -100, which shows the weakest icon. Example: -65 is
                    // above -70 but not above -60, so it shows signal_3.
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
                    // Every disconnect broadcast raises a new alarm.
                    raiseAlarm(-1, AlarmManager.DISCONNECT_ALARM, getString(R.string.notification_widget_desc_disconnected),
                            getString(R.string.alarm_desc_disconnect));
                    break;
                case "com.fenravel.bbqpro.BROADCAST_RESET_ALL":
                    // The alarms screen opened or the thermometer cleared its alarms: connected or not.
                    alarmManager.cancelAllAlarm();
                    break;
            }
            // Runs after every action in the filter. The two cancel actions have no case of their
            // own, so for them only this refresh runs.
            checkProbeAlarms();
            showAlarmBar();
            channelAdapter.notifyDataSetChanged();
            // Sent after the channels change, so the notification reflects this reading.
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
        vTriggerdAlarm = findViewById(R.id.vTriggerdAlarm);
        vTriggerdAlarm.setOnClickListener(this::onViewClicked);
        tvAlarmCount = findViewById(R.id.tvAlarmCount);
        alarmManager = AlarmManager.getInstance(myApp);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenravel.bbqpro.BROADCAST_CURRENT_TEMPERATURE");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_UPDATE_BATTERY");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_RSSI");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_DEVICE_CONNECTED");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_DEVICE_BROADCASTED");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_DEVICE_DISCONNECTED");
        filter.addAction("com.fenravel.bbqpro.CANCLE_ALARM");
        filter.addAction("com.fenravel.bbqpro.CANCEL_ALL_ALARM");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_RESET_ALL");
        // Registered in onCreate and removed in onDestroy, so broadcasts are handled even while
        // the screen is paused or stopped.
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
        // Rebuilds the screen from MyApp's current device and channels.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without Bluetooth have a null adapter, and the banner stays hidden on them.
        vOpenBluetooth.setVisibility(adapter != null && !adapter.isEnabled() ? View.VISIBLE : View.GONE);
        // The mute icon shows while the thermometer's buzzer setting is off.
        binding.ivDeviceAlarmMute.setVisibility(myApp.isDeviceBuzzer() ? View.GONE : View.VISIBLE);
        showAlarmBar();
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preset screen returns the channel whose preset it chose or removed.
        if (requestCode == REQUEST_PRESET && resultCode == RESULT_OK && channelAdapter != null) {
            // Every row with the returned id is redrawn; a missing extra gives -1.
            long channelID = data.getLongExtra("extra_name_channel_id", -1);
            List<Channel> channels = channelAdapter.getData();
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelID() == channelID) {
                    channelAdapter.notifyItemChanged(i);
                }
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == RESULT_OK && data != null && cameraChannel != null) {
            // The camera's picture is saved under a name of digits, which choosing a preset keeps,
            // as the channel's picture; onResume then redraws the rows.
            Bitmap bitmap = data.getParcelableExtra("data");
            // The file name is the current time in milliseconds, stored in the app's files folder.
            String imgName = String.valueOf(System.currentTimeMillis());
            // A null result from saveBitmap leaves the channel's picture as it was.
            if (saveBitmap(bitmap, Uri.fromFile(new File(internalPrivateDir, imgName))) != null) {
                Log.i(TAG, "onActivityResult: picture " + imgName);
                cameraChannel.setImgName(imgName);
                myApp.updateChannel(cameraChannel);
            }
        } else if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK
                && data.getBooleanExtra("extra_is_device_deleted", false)) {
            // The thermometer was unpaired: no connection to keep, back to the empty state.
            stopService(new Intent(this, BLEService.class));
            // With the device gone, initView takes the empty-state branch.
            initView();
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
            // A null adapter makes the receiver and onActivityResult skip their channel work.
            channelAdapter = null;
            binding.probeContainer.setVisibility(View.GONE);
            binding.emptyContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.emptyContainer, new DeviceEmptyFragment()).commit();
            return;
        }
        binding.emptyContainer.setVisibility(View.GONE);
        binding.probeContainer.setVisibility(View.VISIBLE);
        // The name format is filled with the device's probe count.
        binding.tvDeviceName.setText(String.format(getString(R.string.thermo_name), device.getProbeNumber()));
        // A running service keeps its connection state in MyApp; the receiver follows its changes.
        binding.tvConnectionStatus.setText(myApp.isConnect() ? R.string.current_status_connected
                : myApp.isBroadcast() ? R.string.current_status_broadcast : R.string.current_status_disconnected);
        binding.ivBattery.setImageResource(Utils.getBatteryImg(myApp.getBatteryPercent()));

        // A new adapter is built on each call, over the list MyApp returns.
        channelAdapter = new ChannelAdapter(channelList, this);
        channelAdapter.setOnItemClickListener((view, position) -> {
            Channel channel = channelAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.vPreset:
                    startActivityForResult(channelIntent(PresetActivity.class, channel), REQUEST_PRESET);
                    break;
                case R.id.vProbeLabel:
                case R.id.flChannelInfo:
                    startActivity(channelIntent(ChannelSettingActivity.class, channel));
                    break;
                case R.id.vTimer:
                    startActivity(channelIntent(TimerSettingActivity.class, channel));
                    break;
                case R.id.vCamera:
                    cameraChannel = channel;
                    // When this returns false, the permission request is under way and no picture
                    // is taken on this tap; a later tap starts the camera.
                    if (checkCameraPermission()) {
                        // Without EXTRA_OUTPUT the camera app hands back a small bitmap in "data".
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE);
                    }
                    break;
                case R.id.clTempInfo:
                    startActivity(channelIntent(HistorySyncActivity.class, channel));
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
        // From Android O a background app must use startForegroundService, and the service then
        // has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    /** Opens a probe's screen: each reads the channel from extra_name_channel_id. */
    private Intent channelIntent(Class<?> screen, Channel channel) {
        // Each probe screen reads its channel from extra_name_channel_id.
        return new Intent(this, screen).putExtra("extra_name_channel_id", channel.getChannelID());
    }

    private void showAlarmBar() {
        // The bar shows while AlarmManager reports an alarm in progress, with its count.
        vTriggerdAlarm.setVisibility(alarmManager.isAlarmNow() ? View.VISIBLE : View.GONE);
        tvAlarmCount.setText(String.valueOf(alarmManager.getAlarmCount()));
    }

    /**
     * A probe at or beyond an enabled limit of its preset (the rule ChannelAdapter colours red)
     * alarms once per alarm interval; a countdown alarms once when it runs out.
     */
    private void checkProbeAlarms() {
        long now = System.currentTimeMillis();
        for (Channel channel : channelAdapter.getData()) {
            // A temp of -1 means no reading yet, and a preset type of 0 means no preset. The
            // interval is in minutes: with 5, a probe that alarmed at time t can alarm again only
            // after t + 300000 ms.
            if (channel.getTemp() != -1 && channel.getPresetTempType() != 0
                    && now > channel.getLastStartCoolingTime() + myApp.getAlarmIntervalTime() * 60 * 1000) {
                PresetDetail detail = channel.getPresetDetail();
                // Bit 1 of the preset's temp type enables the low limit and bit 2 the high one;
                // type 3 checks both. A low hit takes the low strings and limit.
                boolean low = (detail.getTempType() & 1) == 1 && channel.getTemp() <= detail.getLowestTemp();
                if (low || (detail.getTempType() & 2) == 2 && channel.getTemp() >= detail.getHighestTemp()) {
                    // The alarm time is stored on the channel, so the interval holds across
                    // restarts of this screen.
                    channel.setLastStartCoolingTime(now);
                    myApp.updateChannel(channel);
                    // Each channel gets its own type: channel 3 gives TEMP_ALARM_CH1 + 2.
                    raiseAlarm(channel.getChannelNo(), AlarmManager.TEMP_ALARM_CH1 + channel.getChannelNo() - 1,
                            getString(low ? R.string.alarm_title_temp_low : R.string.alarm_title_temp_high),
                            String.format(getString(low ? R.string.alarm_desc_temp_low : R.string.alarm_desc_temp_high),
                                    Utils.showTempFloatStayOne(channel.getTemp()),
                                    Utils.showTempIntegerStr(low ? detail.getLowestTemp() : detail.getHighestTemp())));
                }
            }
            long end = channel.getCountdownStartTime() + channel.getCountdownTime() * 1000L;
            // An end time counts only in the window (lastAlarmCheck, now], so each countdown
            // raises its alarm once. Example: a 600 s countdown from t0 is missed at t0 + 599 s,
            // raised at t0 + 601 s, and skipped after that.
            if (channel.isCountdown() && end > lastAlarmCheck && end <= now) {
                raiseAlarm(channel.getChannelNo(), AlarmManager.TIME_ALARM_CH1 + channel.getChannelNo() - 1,
                        getString(R.string.alarm_title_time), String.format(getString(R.string.alarm_desc_time),
                                Utils.time2CountdownTime(channel.getCountdownTime())));
            }
        }
        // Moves the window forward; a countdown that ends before the next broadcast is caught on
        // that one.
        lastAlarmCheck = now;
    }

    private void raiseAlarm(int channelNo, int alarmType, String title, String desc) {
        // Channel -1 marks an alarm for the whole thermometer. The id is left null, and the alarm
        // is built active with the current time.
        Alarm alarm = new Alarm(null, channelNo, alarmType, myApp.getDeviceType(), title, desc, System.currentTimeMillis(), true);
        // Stored in MyApp before AlarmManager acts on it.
        myApp.addAlarm(alarm);
        alarmManager.dealWarnMessage(alarm, this, alarmType);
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
            case R.id.vTriggerdAlarm:
                startActivity(new Intent(this, AlarmTriggeredActivity.class));
                break;
            case R.id.ivRight:
                // Opened for a result so that a deleted device can be seen in onActivityResult.
                startActivityForResult(new Intent(this, SettingActivity.class), REQUEST_SETTING);
                break;
            default:
                break;
        }
    }
}
