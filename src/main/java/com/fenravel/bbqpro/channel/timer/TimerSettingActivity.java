/*
 * Countdown editor for the channel named by extra_name_channel_id. onCreate fills the hour and
 * minute pickers from the stored countdown, which shows as 0 while it is off. A remark field is
 * capped at 30 characters with a live counter. The back arrow and the system back both end in
 * onBackPressed. There a changed length is stored on the channel with a fresh start time and
 * broadcast in seconds for the thermometer; an unchanged one just closes.
 */
package com.fenravel.bbqpro.channel.timer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityTimerBinding;
import com.fenravel.bbqpro.entity.Channel;

/**
 * A probe's countdown: hours and minutes, stored and sent to the thermometer on the way back.
 */
public class TimerSettingActivity extends BaseActivity {
    /**
     * The thermometer takes the length as 16 bits of seconds: 17 h 59 min is the longest that fits.
     */
    private static final int MAX_HOUR = 17;
    private static final int MAX_REMARK_LENGTH = 30;

    private ActivityTimerBinding binding;
    private Channel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTimerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives id 0. The channel object comes from MyApp, and changes are stored
        // through updateChannel.
        channel = myApp.getChannelByID(getIntent().getLongExtra("extra_name_channel_id", 0));

        binding.tvTitle.setText(R.string.channel_timer);
        // Probe 1 of a device of type 1 is the ambient probe; the others count from 1 again.
        if (myApp.getDeviceType() == 1) {
            binding.tvSubTitle.setText(channel.getChannelNo() == 1 ? getString(R.string.probe_ambient)
                    : String.format(getString(R.string.probe_pre), channel.getChannelNo() - 1));
        } else {
            binding.tvSubTitle.setText(String.format(getString(R.string.probe_pre), channel.getChannelNo()));
        }
        binding.ivBack.setOnClickListener(v -> onViewClicked());

        // With the countdown off, both pickers start at 0, so leaving them as they are keeps it
        // off.
        int countdownTime = channel.isCountdown() ? channel.getCountdownTime() : 0;
        binding.npHour.setMinValue(0);
        binding.npHour.setMaxValue(MAX_HOUR);
        // Example: 3690 s gives 3690 / 3600 = 1 hour, and 3690 % 3600 / 60 = 1 minute; the last 30
        // s cannot be shown.
        binding.npHour.setValue(countdownTime / 3600);
        binding.npMinute.setMinValue(0);
        binding.npMinute.setMaxValue(59);
        binding.npMinute.setValue(countdownTime % 3600 / 60);

        // LengthFilter stops typing at 30 characters. The counter starts at 0 and the watcher
        // below updates it after each edit.
        binding.etTimerRemart.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_REMARK_LENGTH)});
        binding.tvCount.setText(String.format(getString(R.string.channel_timer_count), 0, MAX_REMARK_LENGTH));
        binding.etTimerRemart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(String.format(getString(R.string.channel_timer_count), s.length(), MAX_REMARK_LENGTH));
            }
        });
    }

    void onViewClicked() {
        onBackPressed();
    }

    /**
     * Stores a changed countdown (a zero length turns it off) and sends it to the thermometer; an
     * unchanged one keeps running as it is.
     */
    @Override
    public void onBackPressed() {
        // Example: 1 h 30 min gives 3600 + 1800 = 5400 s.
        int countdownTime = binding.npHour.getValue() * 3600 + binding.npMinute.getValue() * 60;
        Log.i(TAG, "onBackPressed: countdown " + countdownTime);
        // The stored length is rounded down to whole minutes, as the pickers can show it. Example:
        // 3690 becomes 3660 = 1 h 1 min, so there is no change. A countdown that is off counts as
        // 0, so leaving the pickers at 0 also changes nothing.
        if (countdownTime == (channel.isCountdown() ? channel.getCountdownTime() / 60 * 60 : 0)) {
            super.onBackPressed();
            return;
        }
        channel.setCountdownTime(countdownTime);
        // Any change restarts the countdown from now; the remaining time and the end-of-countdown
        // alarm are both measured from this start.
        channel.setCountdownStartTime(System.currentTimeMillis());
        // A zero length turns the countdown off, while the time and start are still stored.
        channel.setCountdown(countdownTime > 0);
        myApp.updateChannel(channel);

        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_COUNTDOWN");
        intent.putExtra("EXTRA_NAME_CHANNEL_NO", channel.getChannelNo());
        // The length goes out in seconds, the same unit that is stored.
        intent.putExtra("extra_name_countdown_time", countdownTime);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onBackPressed();
    }
}
