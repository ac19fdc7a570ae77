/*
 * Hosts the preset picker for one channel. It loads the channel named by the launching intent,
 * shows a PresetSelectFragment in the container, and keeps the selected PresetDetail that the
 * fragment can read and set. Selecting or clearing a preset saves the channel through myApp. It
 * then sends a local BROADCAST_SET_PRESET_TEMP with the channel number and whichever temperatures
 * the detail's type bits allow, and returns RESULT_OK with the channel id. Results from
 * PresetEditActivity delete a preset or change one detail's temperatures, and a result from
 * PresetAddActivity passes the newest preset's first detail to the fragment.
 */
package com.fenravel.bbqpro.channel.preset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;

import java.util.List;
import java.util.regex.Pattern;

public class PresetActivity extends BaseActivity {
    public static final int CELSIUS_MAX_TEMP = 300;
    public static final int CELSIUS_MIN_TEMP = 1;
    public static final int FAHRENHEIT_MAX_TEMP = 572;
    public static final int FAHRENHEIT_MIN_TEMP = 34;

    ConstraintLayout root;
    private LocalBroadcastManager localBroadcastManager;
    int addPreset = -1;
    int deletePreset = -1;
    int editPreset = -1;

    List<Preset> presetList;
    private PresetDetail selectedPresetDetail;
    private Channel channel;
    private PresetSelectFragment mPresetSelectFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.preset_main);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        root = findViewById(R.id.root);
        initData();
        initView();

    }

    /**
     * A missing channel id extra defaults to 0 before the lookup. When the channel has no preset
     * detail, the first detail of the first preset becomes the selection, so both the preset list
     * and that preset's detail list must be non-empty here.
     */
    private void initData() {
        long id = getIntent().getLongExtra("extra_name_channel_id", 0);
        channel = myApp.getChannelByID(id);

        presetList = myApp.getPresetList();
        selectedPresetDetail = channel.getPresetDetail();
        if (selectedPresetDetail == null) {
            selectedPresetDetail = presetList.get(0).getPresetDetailList().get(0);
        }

    }

    private void initView() {
        // initData must run first, because channel is read here.
        mPresetSelectFragment = PresetSelectFragment.newInstance(channel.getChannelNo());
        getSupportFragmentManager().beginTransaction().add(R.id.container, mPresetSelectFragment).commit();
    }


    public List<Preset> getPresetList() {
        return presetList;
    }

    public PresetDetail getSelectedPresetDetail() {
        return selectedPresetDetail;
    }

    /**
     * This changes only the in-memory choice; nothing is saved or broadcast until selectPreset
     * runs.
     */
    public void setSelectedPresetDetail(PresetDetail presetDetail) {
        selectedPresetDetail = presetDetail;
    }

    /**
     * 修改preset对应的温度范围
     *
     * @param presetDetailID 修改的PresetDetail
     * @param presetID       PresetDetail所属的Preset
     */
    public void updatePresetDetail(long presetDetailID, long presetID, float maxTemp, float minTemp) {
        Log.d(TAG, "updatePresetDetail: presetDetailID = " + presetDetailID);
        // The break leaves only the inner detail loop, so the outer scan still checks every
        // remaining preset. The fragment is told the preset's row index i, not the detail's index
        // j.
        for (int i = 0; i < presetList.size(); i++) {
            if (presetList.get(i).getPresetID().equals(presetID)) {
                List<PresetDetail> presetDetailList = presetList.get(i).getPresetDetailList();
                for (int j = 0; j < presetDetailList.size(); j++) {
                    if (presetDetailList.get(j).getPresetDetailID().equals(presetDetailID)) {
                        presetDetailList.get(j).setHighestTemp(maxTemp);
                        presetDetailList.get(j).setLowestTemp(minTemp);
                        mPresetSelectFragment.notifyItemChange(i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * The preset is already in presetList (myApp.addPreset adds it); only its row is shown.
     */
    public void addPreset(Preset preset) {
        // The row position is the preset's place in presetList, found by equals through indexOf.
        mPresetSelectFragment.notifyItemAdd(presetList.indexOf(preset));
    }

    /**
     * 删除指定presetid preset
     */
    public void deletePreset(long presetID) {
        // Only the first preset with this id is removed, and its old index i is the row the
        // fragment drops.
        for (int i = 0; i < presetList.size(); i++) {
            if (presetList.get(i).getPresetID().equals(presetID)) {
                presetList.remove(i);
                mPresetSelectFragment.notifyItemRemove(i);
                break;
            }
        }

        //转插棒的选择为null
        List<Channel> channelList = MyApp.getInstance().getChannelList();
        // Every stored channel is checked, not just this screen's, and the loop variable hides the
        // channel field. Any channel on a detail of the deleted preset gets type 0, detail id -1,
        // cooling time 0 and image "Default", is saved, and gets a broadcast with only the channel
        // number and no highest or lowest extra.
        for (Channel channel : channelList) {
            PresetDetail channelPresetDetail = channel.getPresetDetail();
            if (channelPresetDetail != null) {
                if (channelPresetDetail.getPresetID().equals(presetID)) {
                    channel.setPresetTempType(0);
                    channel.setPresetDetailID(-1L);
                    channel.setLastStartCoolingTime(0L);
                    channel.setImgName("Default");
                    myApp.updateChannel(channel);
                    Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_PRESET_TEMP");
                    intent.putExtra("EXTRA_NAME_CHANNEL_NO", channel.getChannelNo());
                    localBroadcastManager.sendBroadcast(intent);
                }
            }
        }

        // The screen closes if its own selection was the deleted preset.
        if (selectedPresetDetail.getPresetID().equals(presetID)) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {

        // The keyboard is hidden and the window's input mode set to hidden only when some view
        // holds focus, before the normal back handling.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        super.onBackPressed();
    }

    /**
     * 选中当前preset，通过localbroadcast通知设置温度
     */
    public void selectPreset() {
        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_PRESET_TEMP");
        intent.putExtra("EXTRA_NAME_CHANNEL_NO", channel.getChannelNo());
        // Type bit 0x02 adds the highest temperature and bit 0x01 the lowest. With type 3 both are
        // sent, with 1 only the lowest, and with neither set the receiver gets just the channel
        // number.
        if ((selectedPresetDetail.getTempType() & 0x02) == 0x02) {
            intent.putExtra("EXTRA_NAME_PRESET_HIGHEST", selectedPresetDetail.getHighestTemp());
        }
        if ((selectedPresetDetail.getTempType() & 0x01) == 0x01) {
            intent.putExtra("EXTRA_NAME_PRESET_LOWEST", selectedPresetDetail.getLowestTemp());
        }

        localBroadcastManager.sendBroadcast(intent);

        //图片名不是纯数字时，系统预设按预设名存储，否则存为Costom
        if (!Pattern.matches("^[0-9]*$", channel.getImgName())) {
            // For example, an image name "12" is kept, while "Default" becomes this detail's
            // preset name when presetType is 0, or "Costom" otherwise.
            if (selectedPresetDetail.getPresetType() == 0) {
                channel.setImgName(selectedPresetDetail.getPresetName());
            } else {
                channel.setImgName("Costom");
            }
        }

        // The channel is changed only after the broadcast is sent, and its cooling time is reset
        // to 0 before myApp saves it.
        channel.setPresetDetailID(selectedPresetDetail.getPresetDetailID());
        channel.setPresetID(selectedPresetDetail.getPresetID());
        channel.setPresetTempType(selectedPresetDetail.getTempType());
        channel.setLastStartCoolingTime(0L);
        myApp.updateChannel(channel);
        // The result tells the caller which channel changed and which detail it now uses.
        Intent i = new Intent();
        i.putExtra("extra_name_change_selected_preset", true);
        i.putExtra("extra_name_channel_id", channel.getChannelID());
        i.putExtra("extra_name_presetdetail_id", selectedPresetDetail.getPresetDetailID());
        setResult(Activity.RESULT_OK, i);
        finish();
    }


    /**
     * Clears this channel's preset. The broadcast has no temperature extras, an all-digit image
     * name is kept while any other becomes "Default", and the channel is saved with type 0 and
     * detail id -1 before RESULT_OK returns with the remove flag.
     */
    public void removePreset() {
        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_PRESET_TEMP");
        intent.putExtra("EXTRA_NAME_CHANNEL_NO", channel.getChannelNo());
        localBroadcastManager.sendBroadcast(intent);

        if (!Pattern.matches("^[0-9]*$", channel.getImgName())) {
            channel.setImgName("Default");
        }

        channel.setPresetTempType(0);
        channel.setPresetDetailID(-1L);
        channel.setLastStartCoolingTime(0L);
        myApp.updateChannel(channel);
        Intent i = new Intent();
        i.putExtra("extra_name_channel_id", channel.getChannelID());
        i.putExtra("extra_name_remove_selected_preset", true);
        setResult(Activity.RESULT_OK, i);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // MODE_DELETE leads to deletion and MODE_UPDATE to an update of one detail's temperatures.
        if (requestCode == PresetEditActivity.REQUEST_CODE) {
            if (null == data) {
                return;
            }
            int mode = data.getIntExtra(PresetEditActivity.MODE, -1);
            if (mode == PresetEditActivity.MODE_DELETE) {
                // A missing preset id extra reads as -1 and is ignored.
                long deletePresetID = data.getLongExtra(PresetEditActivity.PRESET_ID, -1);
                if (deletePresetID == -1) {
                    return;
                }
                deletePreset(deletePresetID);

            } else if (mode == PresetEditActivity.MODE_UPDATE) {
                // Each missing extra defaults to -1.
                long presetDetailID = data.getLongExtra(PresetEditActivity.PRESET_DETAIL_ID, -1);
                long presetID = data.getLongExtra(PresetEditActivity.PRESET_ID, -1);
                float maxTemp = data.getFloatExtra(PresetEditActivity.PRESET_DETAIL_HEIGHT_TEMP, -1);
                float minTemp = data.getFloatExtra(PresetEditActivity.PRESET_DETAIL_LOW_TEMP, -1);
                //修改preset
                updatePresetDetail(presetDetailID, presetID, maxTemp, minTemp);
                //同步使用该presetDetail的插棒
                List<Channel> channelList = MyApp.getInstance().getChannelList();
                // Each channel using the edited detail is sent the new values, filtered by that
                // detail's temp type bits.
                for (Channel channel : channelList) {
                    PresetDetail channelPresetDetail = channel.getPresetDetail();
                    if (channelPresetDetail != null) {
                        // Channels are matched by detail id, so every channel on the edited detail
                        // is sent the new values, this screen's channel included. The loop
                        // variable hides the channel field.
                        if (channelPresetDetail.getPresetDetailID().equals(presetDetailID)) {
                            Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_PRESET_TEMP");
                            intent.putExtra("EXTRA_NAME_CHANNEL_NO", channel.getChannelNo());
                            if ((channelPresetDetail.getTempType() & 0x02) == 0x02) {
                                intent.putExtra("EXTRA_NAME_PRESET_HIGHEST", maxTemp);
                            }
                            if ((channelPresetDetail.getTempType() & 0x01) == 0x01) {
                                intent.putExtra("EXTRA_NAME_PRESET_LOWEST", minTemp);
                            }
                            localBroadcastManager.sendBroadcast(intent);
                        }
                    }
                }


            }
        } else if (requestCode == PresetAddActivity.REQUEST_CODE) {
            // No extras are read here. The new preset is taken to be the last entry of presetList,
            // and its first detail is handed to the fragment directly.
            Preset preset = presetList.get(presetList.size() - 1);
            PresetDetail presetDetail = preset.getPresetDetailList().get(0);
            if (presetDetail != null) {
                mPresetSelectFragment.onPresetDetailChange(presetDetail);
            }
        }
    }


    /**
     * Callback for a newly chosen or created detail; onActivityResult calls the fragment's
     * onPresetDetailChange with the added preset's first detail.
     */
    public interface PresetDetailChangeListener {
        void onPresetDetailChange(PresetDetail presetDetail);
    }
}
