/*
 * Fills the wheel with one label per detail of the preset, built from the detail's cook type and
 * its highest and lowest values. The wheel opens on the detail whose ID matches the preset's
 * current one. currentIndex is shared state: the constructor sets it, wheel moves overwrite it,
 * the base class reads it when showing, and OK uses it to pick the detail. OK then saves that
 * detail's ID into the preset through MyApp, tells the listener and closes.
 */
package com.fenravel.bbqpro.view;

import android.content.Context;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.preset.PresetActivity;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

/**
 * Picks one of a preset's details by cook type and value. OK stores it as the preset's current
 * detail and tells the listener.
 */
public class CookieTypePickerDialog extends NumberPickerDialog {
    private final Preset preset;
    private final List<PresetDetail> presetDetailList;
    /**
     * This stays 0 when no detail's ID matches the preset's current ID, so the wheel then opens on
     * the first detail.
     */
    private int currentIndex = 0;
    private PresetActivity.PresetDetailChangeListener presetDetailChangeListener;

    public CookieTypePickerDialog(Context context, Preset preset) {
        super(context, R.layout.popview_select_preset_temp);
        this.preset = preset;
        presetDetailList = preset.getPresetDetailList();
        String[] valuesDisplay = new String[presetDetailList.size()];
        for (int i = 0; i < presetDetailList.size(); i++) {
            PresetDetail presetDetail = presetDetailList.get(i);
            if (preset.getCurrentPresetDetailID() == presetDetail.getPresetDetailID()) {
                currentIndex = i;
            }
            valuesDisplay[i] = String.format(context.getString(R.string.preset_cook_temp),
                    Utils.cookTypeToString(context, presetDetail.getCookType()),
                    Utils.getPresetValueStr(presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp()));
        }
        // The wheel's values are indices into presetDetailList. For example, three details give a
        // range of 0 to 2, with valuesDisplay[0..2] as the labels.
        setMinValue(0).setMaxValue(valuesDisplay.length - 1).setDisplayedValues(valuesDisplay);
    }

    public void setPresetDetailChangeListener(PresetActivity.PresetDetailChangeListener listener) {
        presetDetailChangeListener = listener;
    }

    @Override
    public void OnValueChange(int oldVal, int newVal) {
        currentIndex = newVal;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void OnOkClick() {
        PresetDetail presetDetail = presetDetailList.get(currentIndex);
        preset.setCurrentPresetDetailID(presetDetail.getPresetDetailID());
        // The preset is stored before the listener is called, so the listener runs after the new
        // current detail is saved.
        MyApp.getInstance().updatePreset(preset);
        if (presetDetailChangeListener != null) {
            presetDetailChangeListener.onPresetDetailChange(presetDetail);
        }
        dismiss();
    }
}
