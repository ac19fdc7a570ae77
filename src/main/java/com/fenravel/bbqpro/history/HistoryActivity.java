/*
 * Shows the recorded temperature log of one probe as a thumbnail chart, a bar chart and a line
 * chart, along with its highest and lowest readings. onCreate picks the data source from an intent
 * extra: either a saved Memories record or a live Channel's session. It scans the History list
 * once for the extremes and hands the list and extremes to all three charts. The thumbnail chart
 * reports the picked range back through onRangeChanged, which redraws the line chart and stores
 * the range's start index. That index is passed on to the landscape view, and the header buttons
 * open the table view or the save screen.
 */
package com.fenravel.bbqpro.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityHistoryBinding;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.history.view.AreaChart;
import com.fenravel.bbqpro.history.view.HistoryIntervalChooseDialog;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

public class HistoryActivity extends BaseActivity implements AreaChart.RangeChangedListener, View.OnClickListener {
    private ActivityHistoryBinding binding;
    private List<History> histories;
    /**
     * Alarm bits from the preset, read as value 1 and value 2 in onCreate; 0 means no preset, so
     * no reading is coloured out of range.
     */
    private int tempType = 0;
    private boolean isFromStory;
    private Channel channel;
    private long sessionID;
    private float tempHighest;
    private long tempHighestTime;
    private float tempLowest;
    private long tempLowestTime;
    /**
     * Both limits stay 0 without a preset and are compared only when the matching tempType bit is
     * set.
     */
    private float presetHighest = 0;
    private float presetLowest = 0;
    private boolean havePreset;
    /**
     * Index in the full list where the range picked on the thumbnail chart begins; 0 until
     * onRangeChanged first fires.
     */
    private int startIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.i(TAG, "onCreate: ");
        // True when opened for a saved record; the save button is then hidden, because channel
        // stays null in this mode and the save action reads it.
        isFromStory = getIntent().getBooleanExtra("extra_name_is_from_story", false);
        if (isFromStory) {
            binding.header.vRight2.setVisibility(View.GONE);
            long memoriesID = getIntent().getLongExtra("extra_name_memories_id", 0);
            histories = myApp.getHistoryByMemoriesID(memoriesID);
            Memories memories = myApp.getMemoriesByMemoriesID(memoriesID);
            tempType = memories.getTempType();
            presetHighest = memories.getPresetHighest();
            presetLowest = memories.getPresetLowest();
            sessionID = memories.getSessionID();
            // Device type 1 keeps channel 1 for the ambient probe, so food probes are numbered one
            // lower: channel 3 shows as probe 2. Other device types show the channel number as is.
            if (memories.getDeviceType() == 1) {
                if (memories.getChannelNo() == 1) {
                    binding.header.tvSubTitle.setText(R.string.probe_ambient);
                } else {
                    binding.header.tvSubTitle.setText(String.format(getString(R.string.probe_pre), memories.getChannelNo() - 1));
                }
            } else {

                binding.header.tvSubTitle.setText(String.format(getString(R.string.probe_pre), memories.getChannelNo()));
            }
        } else {
            long channelID = getIntent().getLongExtra("extra_name_channel_id", 0);
            channel = myApp.getChannelByID(channelID);
            histories = myApp.getHistoryBySessionID(channel.getSessionID());

            // A preset type of 0 means no preset, so the alarm bits and limits are reset to 0.
            if (channel.getPresetTempType() != 0) {
                tempType = channel.getPresetDetail().getTempType();
                presetHighest = channel.getPresetDetail().getHighestTemp();
                presetLowest = channel.getPresetDetail().getLowestTemp();
            } else {
                tempType = 0;
                presetHighest = 0;
                presetLowest = 0;
            }
            sessionID = channel.getSessionID();
            // The numbering rule is the same as for saved records, but the device type comes from
            // the app's current device rather than the record.
            if (myApp.getDeviceType() == 1) {
                if (channel.getChannelNo() == 1) {
                    binding.header.tvSubTitle.setText(R.string.probe_ambient);
                } else {
                    binding.header.tvSubTitle.setText(String.format(getString(R.string.probe_pre), channel.getChannelNo() - 1));
                }
            } else {

                binding.header.tvSubTitle.setText(String.format(getString(R.string.probe_pre), channel.getChannelNo()));
            }
        }
        binding.header.tvTitle.setText(R.string.logger_logger);
        // Shows the time of the last entry. From here on the list must hold at least one History,
        // since indexes 0 and size-1 are read without a check.
        binding.tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", histories.get(histories.size() - 1).getTime()));
        // Seeds both extremes with the first entry. The strict comparisons keep the earliest time
        // on ties: readings 60, 75, 75 give a highest of 75 at the second entry's time.
        tempHighest = histories.get(0).getTemp();
        tempHighestTime = histories.get(0).getTime();
        tempLowest = histories.get(0).getTemp();
        tempLowestTime = histories.get(0).getTime();
        for (History history : histories) {
            if (history.getTemp() > tempHighest) {
                tempHighest = history.getTemp();
                tempHighestTime = history.getTime();
            }
            if (history.getTemp() < tempLowest) {
                tempLowest = history.getTemp();
                tempLowestTime = history.getTime();
            }
        }

        // bit 1: low-temperature alarm, bit 2: over-temperature alarm
        if (((tempType & 1) == 1) && tempHighest < presetLowest ||
                ((tempType & 2) == 2 && tempHighest > presetHighest)) {
            binding.tvMax.setTextColor(getResources().getColor(R.color.tempOutOfRange));
        } else {
            binding.tvMax.setTextColor(getResources().getColor(R.color.tempNormal));
        }
        if (((tempType & 1) == 1) && tempLowest < presetLowest ||
                (((tempType & 2) == 2) && tempLowest > presetHighest)) {
            binding.tvMin.setTextColor(getResources().getColor(R.color.tempOutOfRange));
        } else {
            binding.tvMin.setTextColor(getResources().getColor(R.color.tempNormal));
        }
        binding.tvMax.setText(Utils.showTemp(tempHighest));
        binding.tvMin.setText(Utils.showTemp(tempLowest));
        binding.thumbnailChart.setRangeChangedListener(this);
        binding.thumbnailChart.setData(histories, tempHighestTime, tempHighest, tempLowestTime, tempLowest);
        binding.barChart.setData(histories, tempHighest, tempLowest);
        binding.thumbnailChart.setAlpChangeListener(new HistoryIntervalChooseDialog.ActivityBackgroundAlphaChange() {
            @Override
            public void onAlpha(float alp) {
                // Applies the alpha reported by the thumbnail chart to the whole window; the
                // attributes must be set back for the change to take effect.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = alp;
                getWindow().setAttributes(params);
            }
        });
        binding.lineChat.setData(histories, presetHighest, presetLowest, tempType, tempHighestTime, tempHighest, tempLowestTime, tempLowest);
        binding.thumbnailChart.setRangeChangedListener(this);
        binding.ivLandscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The local name shadows the field, hence the qualified access. The start is the
                // thumbnail range start plus the line chart's offset index, e.g. 40 + 5 = 45, an
                // index into the full list.
                int startIndex = binding.lineChat.getShowDateOffsetIndex() + HistoryActivity.this.startIndex;
                HistoryLandscapeActivity.start(context, tempType, startIndex, presetHighest, presetLowest, tempHighest, tempLowest, tempLowestTime, tempHighestTime);
            }
        });
        binding.header.ivLeft.setOnClickListener(this);
        binding.header.vRight1.setOnClickListener(this);
        binding.header.vRight2.setOnClickListener(this);
        binding.llSync.setOnClickListener(this);
    }

    @Override
    public void onRangeChanged(List<History> histories, int index) {
        // Receives the picked sublist and its start index in the full list. The line chart is
        // redrawn with the session-wide extremes and preset, so the extremes don't change with the
        // range.
        this.startIndex = index;
        binding.lineChat.setData(histories, presetHighest, presetLowest, tempType, tempHighestTime, tempHighest, tempLowestTime, tempLowest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the anonymous listener, which holds a reference to this activity, so the chart no
        // longer keeps it.
        binding.thumbnailChart.setAlpChangeListener(null);
        Log.i(TAG, "onDestroy: ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.vRight1:
                startActivity(new Intent(this, HistoryFormActivity.class));
                break;
            case R.id.vRight2://save history
                // Only reachable for a live channel, because vRight2 is hidden for saved records.
                Intent intent = new Intent(this, HistorySaveActivity.class);
                intent.putExtra("extra_name_is_from_story", false);
                intent.putExtra("extra_name_channel_id", channel.getChannelID());
                startActivity(intent);
                break;
        }
    }
}
