/*
 * Settings screen for the one channel named by the extra_name_channel_id extra, loaded from MyApp.
 * A colour tap is stored at once through updateChannel. The preset and timer rows open their own
 * screens with the same extra. onResume redraws the preset, countdown and running-time text from
 * the channel. Tapping the running time asks the thermometer to reset it by local broadcast and
 * restarts the shown count.
 */
package com.fenravel.bbqpro.channel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.preset.PresetActivity;
import com.fenravel.bbqpro.channel.timer.TimerSettingActivity;
import com.fenravel.bbqpro.databinding.ActivityChannelSettingBinding;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.utils.Utils;

/**
 * One probe's settings: its colour, its preset, its countdown timer and its running time.
 */
public class ChannelSettingActivity extends BaseActivity {
    private ActivityChannelSettingBinding binding;
    private Channel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChannelSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives id 0. The channel object comes from MyApp, and changes go back
        // through updateChannel.
        channel = myApp.getChannelByID(getIntent().getLongExtra("extra_name_channel_id", 0));

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // Probe 1 of a device of type 1 is the ambient probe; the others count from 1 again.
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (myApp.getDeviceType() == 1) {
            tvTitle.setText(channel.getChannelNo() == 1 ? getString(R.string.probe_ambient)
                    : String.format(getString(R.string.probe_pre), channel.getChannelNo() - 1));
        } else {
            tvTitle.setText(String.format(getString(R.string.probe_pre), channel.getChannelNo()));
        }

        binding.probeColorView.setColorList(myApp.getColorList());
        binding.probeColorView.setSelectedColor(channel.getChannelColor());
        // Each tap is stored right away; leaving the screen saves nothing more.
        binding.probeColorView.setOnColorSelectedListener(colorValue -> {
            Log.i(TAG, "onColorSelected: " + colorValue);
            channel.setChannelColor(colorValue);
            myApp.updateChannel(channel);
        });
        binding.tvRunTime.setOnClickListener(v -> resetRunTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preset and timer screens change the channel; show it again on return.
        PresetDetail presetDetail = channel.getPresetTempType() != 0 ? channel.getPresetDetail() : null;
        if (presetDetail != null) {
            binding.tvPreset.setText(Utils.getPresetSubTitle(this, Utils.presetNameTrans(this, presetDetail.getPresetName()),
                    presetDetail.getCookType(), presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp()));
        } else {
            binding.tvPreset.setText(R.string.no_preset);
        }

        if (channel.isCountdown()) {
            // Countdown time is in seconds and start time in milliseconds. Example: 600 s started
            // 100 s ago gives 600000 - 100000 = 500000 ms, shown as 500 s. Zero or less shows
            // done.
            long remainCountdownTime = channel.getCountdownTime() * 1000L - (System.currentTimeMillis() - channel.getCountdownStartTime());
            // The top line shows the full length set; the line below shows what remains.
            binding.tvTimer.setText(Utils.time2CountdownTime(channel.getCountdownTime()));
            binding.tvRemainTimer.setText(remainCountdownTime > 0 ? Utils.time2CountdownTime(remainCountdownTime / 1000) : getString(R.string.done));
        } else {
            binding.tvTimer.setText(R.string.channel_timer_off);
            binding.tvRemainTimer.setText("");
        }
        showRunTime();
    }

    private void showRunTime() {
        // A start time of 0 means the probe is not running and shows 0. Example: started 5400 s
        // ago passes 5400 to time2HMFloor.
        binding.tvRunTime.setText(Utils.time2HMFloor(channel.getStartTime() == 0 ? 0
                : (int) ((System.currentTimeMillis() - channel.getStartTime()) / 1000)));
    }

    /**
     * The preset row's android:onClick.
     */
    public void onPresetClicked(View view) {
        Intent intent = new Intent(this, PresetActivity.class);
        intent.putExtra("extra_name_channel_id", channel.getChannelID());
        startActivity(intent);
    }

    /**
     * The timer row's android:onClick.
     */
    public void onTimerClicked(View view) {
        Intent intent = new Intent(this, TimerSettingActivity.class);
        intent.putExtra("extra_name_channel_id", channel.getChannelID());
        startActivity(intent);
    }

    /**
     * The thermometer starts the probe's running time again; until its next reading the screens
     * count from now.
     */
    private void resetRunTime() {
        // This is a local broadcast, so only receivers in this app that are registered for this
        // action get it.
        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_RESET_CHANNEL_TIME");
        intent.putExtra("EXTRA_NAME_CHANNEL_NO", channel.getChannelNo());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // A probe that is not running keeps 0, so it still shows as not running.
        if (channel.getStartTime() != 0) {
            channel.setStartTime(System.currentTimeMillis());
        }
        showRunTime();
    }
}
