/*
 * Shows a form for creating a preset: a name field, a highest temperature and, when the
 * temperature type is 3, a lowest one as well, each chosen from a number picker in a popup.
 * onCreateView seeds a PresetDetail with limits 0 and 300, and Save is enabled only while the name
 * holds a non-space character. Each popup lists only values on the allowed side of the other
 * limit, and on OK it writes the choice into presetDetail and its label. Saving stores the preset,
 * then the detail linked to the preset's id, then updates the preset with the detail's id before
 * handing it to the host activity and going back.
 */
package com.fenravel.bbqpro.channel.preset;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.utils.Utils;

public class PresetAddFragment extends PresetBaseFragment implements View.OnClickListener {

    /**
     * These are the values of selectPresetTemp's type argument and choose which limit the picker
     * edits; they are separate from the tempType bit masks tested there.
     */
    public static final int TEMPERATURE_HIGHEST = 1;
    public static final int TEMPERATURE_LOWEST = 2;
    private View root;
    private TextView tvRight;
    private EditText etPresetName;
    private TextView tvTitle;
    private boolean canSave = false;

    /**
     * These bound every picker list, and a new detail starts with them as its lowest and highest.
     */
    private static final int MIN_TEMP = 0;
    private static final int MAX_TEMP = 300;

    private PresetDetail presetDetail;
    private TextView tvLeft;

    private TextView tvHighest;
    private TextView tvLowest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presetDetail = new PresetDetail();
        // Reads the type that newInstance stores, so the fragment expects to be created through
        // newInstance; otherwise getArguments() returns null.
        presetDetail.setTempType(getArguments().getInt("extra_name_temp_type"));
        presetDetail.setHighestTemp(MAX_TEMP);
        presetDetail.setLowestTemp(MIN_TEMP);

        View view = null;
        // temp type 3 offers both a lowest and a highest temperature
        if (presetDetail.getTempType() == 3) {
            view = inflater.inflate(R.layout.preset_add_range, container, false);
            // vLowest and tvLowest exist only in the range layout, so the lowest picker can be
            // opened only for type 3.
            view.findViewById(R.id.vLowest).setOnClickListener(this);
            tvLowest = view.findViewById(R.id.tvLowest);
            tvLowest.setText(Utils.showTempIntegerStr(presetDetail.getLowestTemp()));
        } else {
            view = inflater.inflate(R.layout.preset_add_peak, container, false);
        }

        tvHighest = view.findViewById(R.id.tvHighest);
        tvHighest.setText(Utils.showTempIntegerStr(presetDetail.getHighestTemp()));
        view.findViewById(R.id.vHighest).setOnClickListener(this);


        root = view.findViewById(R.id.root);
        etPresetName = view.findViewById(R.id.etPresetName);

        tvLeft = view.findViewById(R.id.tvLeft);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.preset_create_preset);
        tvRight = view.findViewById(R.id.tvRight);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Save starts disabled because the name field begins empty; the watcher below checks it
        // again after each edit.
        canSave = false;
        tvRight.setTextColor(getResources().getColor(R.color.textDisable));
        etPresetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the space character is removed before the check, so "  " keeps Save
                // disabled while " a " enables it; the name is later saved as typed.
                if (s.toString().replace(" ", "").length() != 0) {
                    tvRight.setTextColor(getResources().getColor(R.color.white));
                    canSave = true;
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.textDisable));
                    canSave = false;
                }
            }
        });
        return view;
    }

    public static PresetAddFragment newInstance(int type){
        PresetAddFragment fragment = new PresetAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_name_temp_type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picker state shared between selectPresetTemp and its listeners: values holds the
     * temperatures, valuesDisplay holds their labels at the same indexes, and currentIndex is the
     * picked index that OK reads.
     */
    private int currentIndex = 0;
    private float[] values;
    private String[] valuesDisplay;
    /**
     * Fills values and valuesDisplay for the picker. currentIndex is set to the stored
     * temperature, only when the other limit's bit is set in tempType, and is 0 otherwise.
     */
    private void selectPresetTemp(int type,int tempType,float highest,float lowest,TextView tv) {
        // Reset so that an index left from an earlier popup is not reused when no entry matches.
        currentIndex = 0;
        if (type == TEMPERATURE_HIGHEST){
            // When bit 0x1 is set, a lowest limit applies and the list starts just above it; for
            // example, lowest 50 gives 250 entries from 51 to 300. With the bit clear, the list
            // holds all 301 values from 0 to 300.
            int tmpType = tempType & 0x00000001;
            values = new float[Math.round(MAX_TEMP-(tmpType == 1 ?lowest :-1))];
            valuesDisplay = new String[Math.round(MAX_TEMP-(tmpType == 1 ?lowest:-1))];
            for (int i = 0; i + (tmpType == 1 ?lowest+1:0) <= MAX_TEMP; i ++){
                values[i] = i + (tmpType == 1 ? lowest + 1 : 0);
                valuesDisplay[i] = Utils.showTempIntegerStr(i + (tmpType == 1 ? lowest + 1:0));
                if (highest == values[i]){
                    // The picker opens on the stored highest only when bit 0x2 is set; for
                    // tempType 1 it opens on the first entry.
                    if ((tempType & 0x00000002) == 2){
                        currentIndex = i;
                    }else {
                        currentIndex=0;
                    }
                }
            }
        } else if (type == TEMPERATURE_LOWEST){
            // When bit 0x2 is set, a highest limit applies and the list stops just below it; for
            // example, highest 200 gives 200 entries from 0 to 199. With the bit clear, the size
            // works out to 301 and the list holds 0 to 300.
            int tmpType = tempType & 0x00000002;
            values = new float[Math.round(MAX_TEMP-(MAX_TEMP -(tmpType == 2 ?highest:+301)))];
            valuesDisplay = new String[Math.round(MAX_TEMP-(MAX_TEMP -(tmpType == 2 ?highest:+301)))];
            for (int i = 0; i + MIN_TEMP < (tmpType == 2 ?highest:+1+MAX_TEMP); i ++){
                valuesDisplay[i] = Utils.showTempIntegerStr(i+MIN_TEMP);
                values[i] = i+MIN_TEMP;
                if (lowest == values[i]){
                    // Mirrors the highest branch: the stored lowest is preselected only when bit
                    // 0x1 is set.
                    if ((tempType & 0x00000001) == 1){
                        currentIndex = i;
                    }else {
                        currentIndex=0;
                    }
                }
            }
        }

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popview_select_preset_temp, null, false);
        PopupWindow popupWindowSelectTemp = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.vCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowSelectTemp.dismiss();
            }
        });
        popupView.findViewById(R.id.vOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the pick back narrows the next popup for the other limit, so in range
                // mode lowest stays below highest whichever picker is used last.
                switch (type){
                    case TEMPERATURE_HIGHEST:
                        presetDetail.setHighestTemp(values[currentIndex]);
                        break;
                    case TEMPERATURE_LOWEST:
                        presetDetail.setLowestTemp(values[currentIndex]);
                        break;
                }
                tv.setText(Utils.showTempIntegerStr(values[currentIndex]));
                popupWindowSelectTemp.dismiss();
            }
        });


        NumberPicker picker = popupView.findViewById(R.id.np);
        picker.setMinValue(0);
        // Indexes 0 to length-1 map one-to-one onto valuesDisplay, which NumberPicker requires to
        // hold at least max-min+1 labels.
        picker.setMaxValue(values.length - 1);

        Log.i(TAG, "selectPresetTemp: " + valuesDisplay);
        picker.setDisplayedValues(valuesDisplay);

        // Set after setMaxValue, because NumberPicker clamps the value to its current range.
        picker.setValue(currentIndex);

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.i(TAG, "onValueChange: " + valuesDisplay[newVal]);

                currentIndex = newVal;
            }
        });

        popupWindowSelectTemp.setContentView(popupView);//关联布局

        // Paired with setAlpha(1.0f) in the dismiss listener below, so cancel, OK and any other
        // dismissal all restore it.
        setAlpha(0.5f);

        popupWindowSelectTemp.showAtLocation(root, Gravity.BOTTOM, 0, 0);

        popupWindowSelectTemp.setAnimationStyle(android.R.style.Animation_InputMethod);

        popupWindowSelectTemp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PresetAddFragment.this.setAlpha(1.0f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvLeft:
                mActivity.onBackPressed();
                break;
            case R.id.tvRight:
                if (canSave){
                    // The name is taken as typed, spaces included; canSave already ensures it has
                    // other characters.
                    Preset preset = new Preset(etPresetName.getText().toString(), presetDetail.getTempType());
                    preset.setPresetType(1);
                    // The preset is stored first because its returned id is what links the detail
                    // to it.
                    long presetID = myApp.addPreset(preset);
                    Log.i(TAG, "onClick: " + preset.getPresetDetailList().size());
                    presetDetail.setPresetID(presetID);
                    presetDetail.setPresetName(preset.getPresetName());
                    presetDetail.setCookType(0);
                    presetDetail.setPresetType(1);
                    preset.getPresetDetailList().add(presetDetail);
                    // The detail's id exists only after this insert, so the preset is updated
                    // afterwards to record it as its current detail.
                    long presetDetailID = myApp.addPresetDetail(presetDetail);
                    Log.i(TAG, "onClick: " + preset.getPresetDetailList().size());
                    preset.setCurrentPresetDetailID(presetDetailID);
                    myApp.updatePreset(preset);

                    mActivity.addPreset(preset);

                    mActivity.onBackPressed();
                }
                break;
            case R.id.vHighest:
                // Both current limits are passed so that each picker can be bounded by the other.
                selectPresetTemp(TEMPERATURE_HIGHEST,presetDetail.getTempType(),presetDetail.getHighestTemp(),presetDetail.getLowestTemp(),tvHighest);
                break;
            case R.id.vLowest:
                selectPresetTemp(TEMPERATURE_LOWEST,presetDetail.getTempType(),presetDetail.getHighestTemp(),presetDetail.getLowestTemp(),tvLowest);
                break;
        }
    }
}
