/*
 * Lets the user save a stretch of a cooking session's temperature history as a memories record, or
 * rename a memories record that already exists. An intent flag picks the mode. In story mode a
 * stored Memories and its samples are loaded by ID, and only the description can change. Otherwise
 * a new Memories is built from a channel's session and preset, and the From/To calendars, which
 * start at the first and last samples, can be changed through pickers. save() then turns the
 * chosen range into sample indices and stores the record with copies of those samples.
 */
package com.fenravel.bbqpro.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.HistorySaveBinding;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistorySaveActivity extends BaseActivity {

    private HistorySaveBinding binding;
    /**
     * Start of the range to keep; set from the first sample and changed only by chooseFromDate.
     */
    private Calendar mCalendarFrom;
    /**
     * End of the range to keep; set from the last sample and changed only by chooseToDate.
     */
    private Calendar mCalendarTo;
    /**
     * Samples read in onCreate; save() treats index 0 as the range origin and the last index as
     * its upper clamp.
     */
    private List<History> historyList;
    /**
     * Holds the popup so the OK and Cancel handlers can dismiss it; it is replaced each time
     * editMemoriesDesc runs.
     */
    private PopupWindow popupWindowNoteInput;
    /**
     * The record being saved. It is loaded from storage in story mode and built from the channel
     * otherwise.
     */
    private Memories memories;
    /**
     * Chooses between only editing the description (true) and cutting a new range (false); read by
     * save() and onViewClicked.
     */
    private boolean isFromStory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistorySaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.header.tvTitle.setText(R.string.history_cooking_memories);
        // The mode flag and ID extras default to false and 0 when the caller leaves them out.
        isFromStory = getIntent().getBooleanExtra("extra_name_is_from_story", false);
        if (isFromStory) {
            long memoriesID = getIntent().getLongExtra("extra_name_memories_id", 0);
            memories = myApp.getMemoriesByMemoriesID(memoriesID);
            historyList = myApp.getHistoryByMemoriesID(memoriesID);
            binding.tvSubject.setText(memories.getMemoriesDesc());
            if (memories.getHavePreset()) {
                binding.tvPreset.setText(
                        String.format(getString(R.string.preset_name_with_point),
                                Utils.presetNameTrans(this, memories.getPresetName()),
                                Utils.cookTypeToString(this, memories.getPresetCookType()))
                                + Utils.getPresetValueStr(memories.getTempType(), memories.getPresetHighest(), memories.getPresetLowest()));
            } else
                binding.tvPreset.setText(R.string.no_preset);
        } else {
            // Channel mode: the samples come from the channel's current session rather than from a
            // stored record.
            long channelID = getIntent().getLongExtra("extra_name_channel_id", 0);
            Channel channel = myApp.getChannelByID(channelID);
            historyList = myApp.getHistoryBySessionID(channel.getSessionID());
            // A non-zero preset temperature type means the channel has a preset, so its name, cook
            // type and limits are copied into the new record with the preset flag set to true.
            if (channel.getPresetTempType() != 0) {
                memories = new Memories(myApp.getDeviceType(), channel.getSessionID(), channel.getChannelNo(), channel.getPresetDetail().getPresetName(), channel.getPresetDetail().getCookType(), channel.getPresetDetail().getTempType(), channel.getPresetDetail().getHighestTemp(), channel.getPresetDetail().getLowestTemp(), true, channel.getImgName());
                if (memories.getHavePreset()) {
                    binding.tvPreset.setText(
                            String.format(getString(R.string.preset_name_with_point),
                                    Utils.presetNameTrans(this, memories.getPresetName()),
                                    Utils.cookTypeToString(this, memories.getPresetCookType()))
                                    + Utils.getPresetValueStr(memories.getTempType(), memories.getPresetHighest(), memories.getPresetLowest()));
                } else
                    binding.tvPreset.setText(R.string.no_preset);
            } else {
                binding.tvPreset.setText(R.string.no_preset);
                // With no preset, the record gets an empty name, zero limits and a false preset
                // flag.
                memories = new Memories(myApp.getDeviceType(), channel.getSessionID(), channel.getChannelNo(), "", 0, 0, 0, 0, false, channel.getImgName());
            }
        }
        mCalendarFrom = Calendar.getInstance();
        mCalendarTo = Calendar.getInstance();
        // With no samples, both calendars keep the current time.
        if (historyList.size() > 0) {
            mCalendarFrom.setTimeInMillis(historyList.get(0).getTime());
            mCalendarTo.setTimeInMillis(historyList.get(historyList.size() -1).getTime());
        }

        binding.tvDateFrom.setText(DateFormat.format("yyyy/MM/dd HH:mm", mCalendarFrom));
        binding.tvDateTo.setText(DateFormat.format("yyyy/MM/dd HH:mm", mCalendarTo));

        // Every clickable view goes to onViewClicked, which dispatches on the view ID.
        binding.header.ivBack.setOnClickListener(this::onViewClicked);
        binding.vSubject.setOnClickListener(this::onViewClicked);
        binding.vDateFrom.setOnClickListener(this::onViewClicked);
        binding.vDateTo.setOnClickListener(this::onViewClicked);
        binding.vSave.setOnClickListener(this::onViewClicked);

    }

    /**
     * Shows a date dialog and then a time dialog, both starting at the current From value. The
     * calendar changes only when the time is confirmed, so cancelling either dialog leaves it as
     * it was. Seconds and milliseconds are not reset by set(), so they carry over from the
     * previous value.
     */
    public void chooseFromDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute) -> {
                mCalendarFrom.set(year, month, dayOfMonth, hourOfDay, minute);
                binding.tvDateFrom.setText(DateFormat.format("yyyy/MM/dd HH:mm", mCalendarFrom));
            }, mCalendarFrom.get(Calendar.HOUR_OF_DAY), mCalendarFrom.get(Calendar.MINUTE), true);
            timePickerDialog.show();
        }, mCalendarFrom.get(Calendar.YEAR), mCalendarFrom.get(Calendar.MONTH), mCalendarFrom.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same two-step picker as chooseFromDate, applied to the To calendar and its label.
     */
    public void chooseToDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute) -> {
                mCalendarTo.set(year, month, dayOfMonth, hourOfDay, minute);
                binding.tvDateTo.setText(DateFormat.format("yyyy/MM/dd HH:mm", mCalendarTo));
            }, mCalendarTo.get(Calendar.HOUR_OF_DAY), mCalendarTo.get(Calendar.MINUTE), true);
            timePickerDialog.show();
        }, mCalendarTo.get(Calendar.YEAR), mCalendarTo.get(Calendar.MONTH), mCalendarTo.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Story mode stores only the new description and returns the record ID to the caller as
     * RESULT_OK. Channel mode checks the range, turns it into sample indices, stores the record
     * and then writes copies of the chosen samples tagged with the new ID.
     */
    public void save() {
        if (isFromStory) {
            memories.setMemoriesDesc(binding.tvSubject.getText().toString());
            myApp.updateMemories(memories);
            Intent intent = new Intent();
            intent.putExtra("extra_name_memories_id", memories.getMemoriesID());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (mCalendarFrom.getTimeInMillis() > mCalendarTo.getTimeInMillis()) {
                //提醒修改
                illegalDate();
            } else {
                // Each minute after the first sample's time counts as one index. The quotient is
                // long division, already truncated toward zero before floor or ceil run. For
                // example, From at 150000 ms after the first sample gives index 2, and To at
                // 330000 ms gives 5.
                long historyStartTime = historyList.get(0).getTime();
                int startIndex = (int) Math.floor((mCalendarFrom.getTimeInMillis() - historyStartTime) / 60000L);
                int endIndex = (int) Math.ceil((mCalendarTo.getTimeInMillis() - historyStartTime) / 60000L);
                // A From time before the first sample starts at index 0. A negative end index
                // means the whole range lies before the data, so it is rejected.
                if (startIndex < 0) startIndex = 0;
                if (endIndex < 0) {
                    illegalDate();
                    return;
                }
                // Both indices are capped at the last sample. With 10 samples, an end index of 15
                // becomes 9.
                if (startIndex > historyList.size() - 1) startIndex = historyList.size() - 1;
                if (endIndex > historyList.size() - 1) endIndex = historyList.size() - 1;
                Log.i(TAG, "export: startIndex: " + startIndex);
                Log.i(TAG, "export: endIndex: " + endIndex);
                Log.i(TAG, "save: time 0: " + historyList.get(0).getTime());
                Log.i(TAG, "save: time 1: " + historyList.get(historyList.size() - 1).getTime());
                // After clamping, a range of fewer than two samples is rejected, including both
                // times falling past the last sample.
                if (startIndex >= endIndex) {
                    illegalDate();
                    return;
                }
                // The description is read from the text view, so text entered in the popup is
                // kept.
                memories.setMemoriesDesc(binding.tvSubject.getText().toString());
                // The stored start and end times are the times of the chosen samples, not the
                // picked calendar times.
                memories.setStartTime(historyList.get(startIndex).getTime());
                memories.setEndTime(historyList.get(endIndex).getTime());
                Log.i(TAG, "save: startTime: " + memories.getStartTime());
                Log.i(TAG, "save: endTime: " + memories.getEndTime());
                // The ID returned here links each copied sample to the new record.
                long memoriesID = myApp.addMemories(memories);
                List<History> sList = new ArrayList<>();
                // Both ends are copied, so the last sample is the one whose time was stored as
                // endTime.
                for (History h : historyList.subList(startIndex, endIndex + 1)) {
                    History hh = new History(h.getSessionID(), memoriesID, h.getTemp(), h.getTime());
                    sList.add(hh);
                }
                // The activity finishes without setting a result in this mode, unlike story mode.
                myApp.saveMemoriesAndHistory(sList);
                finish();
            }
        }
    }

    private void illegalDate() {
        // Shows the literal text rather than a string resource.
        Toast.makeText(this, "wrong_date", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // The date pickers do nothing in story mode. Save and subject editing work in both modes.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.vDateFrom: {
                if (!isFromStory) {
                    chooseFromDate();
                }
                break;
            }
            case R.id.vDateTo: {
                if (!isFromStory) {
                    chooseToDate();
                }
                break;
            }
            case R.id.vSave: {
                save();
                break;
            }
            case R.id.vSubject: {
                editMemoriesDesc();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Opens a bottom popup for typing the description. OK copies the text into both the subject
     * view and the record. Cancel just closes the popup. Either way, the dismiss listener restores
     * the dimmed window and hides the keyboard.
     */
    public void editMemoriesDesc() {
        View view = LayoutInflater.from(this).inflate(R.layout.note_input, null, false);
        final EditText etInput = view.findViewById(R.id.etInput);
        etInput.setHint(R.string.memories_hint);
        view.findViewById(R.id.vOk).setOnClickListener((v) -> {
            // The popup field is set before either button can be tapped, because the popup is
            // shown only after it is assigned.
            if (this.popupWindowNoteInput != null) {
                binding.tvSubject.setText(etInput.getText().toString());
                memories.setMemoriesDesc(etInput.getText().toString());
                this.popupWindowNoteInput.dismiss();
            }
        });
        view.findViewById(R.id.vCancel).setOnClickListener((v) -> {
            if (this.popupWindowNoteInput != null) {
                this.popupWindowNoteInput.dismiss();
            }
        });
        // The popup is focusable so the EditText can take keyboard input.
        this.popupWindowNoteInput = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindowNoteInput.setContentView(view);
        // Dims the activity while the popup is open; the dismiss listener sets it back to 1.0.
        this.setAlpha(0.5F);
        // The popup is pushed above the keyboard.
        this.popupWindowNoteInput.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindowNoteInput.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0);
        this.popupWindowNoteInput.setAnimationStyle(android.R.style.Animation_InputMethod);
        this.popupWindowNoteInput.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                HistorySaveActivity.this.setAlpha(1.0F);
                ((InputMethodManager) HistorySaveActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            }
        });
        // The keyboard is opened only if the input field actually took focus.
        if (etInput.requestFocus()) {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // An existing description is filled in, with the cursor placed at its end, so it can be
        // edited rather than retyped.
        if (memories.getMemoriesDesc().length() > 0) {
            etInput.setText(memories.getMemoriesDesc());
            etInput.setSelection(memories.getMemoriesDesc().length());
        }
    }

}
