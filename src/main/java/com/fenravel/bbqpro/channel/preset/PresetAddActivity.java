/*
 * Creates a user preset with a single PresetDetail. The caller passes a temp type through start:
 * type 3 shows a layout with both lowest and highest pickers, and any other type shows only the
 * highest. presetDetail keeps temperatures in Celsius while pickers show the app's unit, each
 * offering whole degrees bounded by the other limit and writing the choice back on OK. Saving is
 * allowed once the name has a non-space character; it then stores the preset and its detail
 * through myApp and returns RESULT_OK with an empty intent.
 */
package com.fenravel.bbqpro.channel.preset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.utils.Utils;
import com.fenravel.bbqpro.view.NumberPickerDialog;

public class PresetAddActivity extends BaseActivity implements View.OnClickListener {

    private static final String BUNDLE_NAME = "BUNDLE_NAME";

    public static final int TEMPERATURE_HIGHEST = 1;
    public static final int TEMPERATURE_LOWEST = 2;

    private static final int CELSIUS_MAX_TEMP = 300;
    private static final int CELSIUS_MIN_TEMP = 0;
    private static final int FAHRENHEIT_MAX_TEMP = 572;
    private static final int FAHRENHEIT_MIN_TEMP = 32;

    /**
     * PresetActivity checks this request code in onActivityResult.
     */
    public static final int REQUEST_CODE = 291;
    private TextView tvTitle, tvLeft, tvRight, tvHighest, tvLowest;
    private PresetDetail presetDetail;

    private EditText etPresetName;
    private View root;
    /**
     * values and valuesDisplay are rebuilt each time a picker opens and share indices, and
     * currentIndex points into both.
     */
    private float[] values;
    private String[] valuesDisplay;
    private int currentIndex = 0;
    private boolean canSave = false;

    /**
     * The temp type travels inside a nested Bundle under BUNDLE_NAME, which onCreate reads back.
     */
    public static void start(Activity activity, int temp_type) {
        Intent intent = new Intent(activity, PresetAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_name_temp_type", temp_type);
        intent.putExtra(BUNDLE_NAME, bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra(BUNDLE_NAME);
        // Without that bundle the activity returns before setting any layout or listeners.
        if (bundleExtra == null) {
            return;
        }
        presetDetail = new PresetDetail();
        presetDetail.setTempType(bundleExtra.getInt("extra_name_temp_type"));
        // The defaults are 300 and 0 in Celsius whatever the display unit, and
        // Utils.showTempIntegerStr formats them for the labels.
        presetDetail.setHighestTemp(CELSIUS_MAX_TEMP);
        presetDetail.setLowestTemp(CELSIUS_MIN_TEMP);
        // 3: 同时设置最低和最高温度
        if (presetDetail.getTempType() == 3) {
            // vLowest exists only in the range layout, so tvLowest stays null for other types.
            setContentView(R.layout.preset_add_range);
            findViewById(R.id.vLowest).setOnClickListener(this);
            tvLowest = findViewById(R.id.tvLowest);
            tvLowest.setText(Utils.showTempIntegerStr(presetDetail.getLowestTemp()));
        } else {
            setContentView(R.layout.preset_add_peak);
        }
        tvHighest = findViewById(R.id.tvHighest);
        tvHighest.setText(Utils.showTempIntegerStr(presetDetail.getHighestTemp()));
        findViewById(R.id.vHighest).setOnClickListener(this);

        root = findViewById(R.id.root);
        etPresetName = findViewById(R.id.etPresetName);

        tvLeft = findViewById(R.id.tvLeft);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.preset_create_preset);
        tvRight = findViewById(R.id.tvRight);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // Save starts disabled, and the watcher below enables it.
        canSave = false;
        tvRight.setTextColor(getResources().getColor(R.color.textDisable));
        etPresetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                // Spaces are removed only for this check. A name of "  " keeps save disabled,
                // while " a " enables it and is saved with its spaces.
                name = name.replace(" ", "");
                if (name.length() == 0) {
                    tvRight.setTextColor(getResources().getColor(R.color.textDisable));
                    canSave = false;
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.white));
                    canSave = true;
                }
            }
        });

    }

    /**
     * maxTemp and minTemp arrive in Celsius. In Fahrenheit mode they go through Utils.c2f and are
     * cut to int, so they can equal one of the whole-degree picker values.
     */
    private void selectPresetTemp(int type, int temp_type, float maxTemp, float minTemp, TextView tv) {
        currentIndex = 0;
        int min;
        int max;
        switch (type) {
            case TEMPERATURE_HIGHEST:
                if (MyApp.getInstance().isUnitCelsius()) {
                    // When the lowest bit is set, the highest picker starts at the current lowest.
                    min = (temp_type & 1) == 1 ? (int) minTemp : CELSIUS_MIN_TEMP;
                    max = CELSIUS_MAX_TEMP;
                } else {
                    maxTemp = (int) Utils.c2f(maxTemp);
                    min = (temp_type & 1) == 1 ? (int) Utils.c2f(minTemp) : FAHRENHEIT_MIN_TEMP;
                    max = FAHRENHEIT_MAX_TEMP;
                }
                if (presetDetail.getTempType() == 3) {
                    // For type 3, one more degree is added so the highest stays above the lowest.
                    min = min + 1;
                }
                // Example in Celsius, type 3, lowest 0: min becomes 1, max is 300, length is 300
                // and values run 1 to 300, so a highest of 300 selects index 299.
                int length = max + 1 - min;
                values = new float[length];
                valuesDisplay = new String[length];
                for (int i = 0; i < length; i++) {
                    values[i] = min + i;
                    valuesDisplay[i] = (min + i) + "°";
                    // currentIndex moves to the matching entry only if the highest bit is set;
                    // with no match it stays 0, the first entry.
                    if (maxTemp == values[i]) {
                        if ((temp_type & 2) == 2) {
                            currentIndex = i;
                        } else {
                            currentIndex = 0;
                        }
                    }
                }
                break;
            case TEMPERATURE_LOWEST:
                if (MyApp.getInstance().isUnitCelsius()) {
                    // When the highest bit is set, the lowest picker is capped by the current
                    // highest.
                    max = (temp_type & 2) == 2 ? (int) maxTemp : CELSIUS_MAX_TEMP;
                    min = CELSIUS_MIN_TEMP;
                } else {
                    minTemp = (int) Utils.c2f(minTemp);
                    max = (temp_type & 2) == 2 ? (int) Utils.c2f(maxTemp) : FAHRENHEIT_MAX_TEMP;
                    min = FAHRENHEIT_MIN_TEMP;
                }
                // Length is max - min, so the cap itself is not offered. Example in Celsius, type
                // 3, highest 300: min is 0, length is 300 and values run 0 to 299, so a lowest of
                // 0 selects index 0.
                length = max - min;
                values = new float[length];
                valuesDisplay = new String[length];
                for (int i = 0; i < length; i++) {
                    values[i] = min + i;
                    valuesDisplay[i] = (min + i) + "°";
                    if (minTemp == values[i]) {
                        if ((temp_type & 1) == 1) {
                            currentIndex = i;
                        } else {
                            currentIndex = 0;
                        }
                    }
                }
                break;
        }


        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(PresetAddActivity.this, R.layout.popview_select_preset_temp) {
            @Override
            public void OnValueChange(int old, int current) {
                // This tracks the wheel, so OnOkClick reads the last position shown.
                currentIndex = current;
            }

            @Override
            public int getCurrentIndex() {
                return currentIndex;
            }

            @Override
            public void OnOkClick() {
                // Fahrenheit choices go back through Utils.f2c so presetDetail stays in Celsius,
                // while the label shows the picked whole-degree text.
                float value = values[currentIndex];
                switch (type) {
                    case TEMPERATURE_HIGHEST:
                        if (MyApp.getInstance().isUnitCelsius()) {
                            presetDetail.setHighestTemp(value);
                        } else {
                            presetDetail.setHighestTemp(Utils.f2c(value));
                        }
                        break;
                    case TEMPERATURE_LOWEST:
                        if (MyApp.getInstance().isUnitCelsius()) {
                            presetDetail.setLowestTemp(value);
                        } else {
                            presetDetail.setLowestTemp(Utils.f2c(value));
                        }
                        break;
                }
                tv.setText(valuesDisplay[currentIndex]);
                this.dismiss();
            }
        };
        // The picker works on indices 0 to length-1 and shows the valuesDisplay labels.
        numberPickerDialog.setMinValue(0).setMaxValue(valuesDisplay.length - 1)
                .setDisplayedValues(valuesDisplay).show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vHighest:
                // Name focus is cleared and the keyboard hidden before the highest picker opens;
                // the lowest picker skips this step.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    etPresetName.clearFocus();
                    imm.hideSoftInputFromWindow(etPresetName.getWindowToken(), 0);
                }
                selectPresetTemp(TEMPERATURE_HIGHEST, presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp(), tvHighest);
                break;
            case R.id.vLowest:
                selectPresetTemp(TEMPERATURE_LOWEST, presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp(), tvLowest);
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                if (canSave) {
                    // Order matters: myApp.addPreset returns the id the detail needs,
                    // addPresetDetail returns the detail id stored as the preset's current one,
                    // and updatePreset saves that link. Preset and detail are both given type 1
                    // and the detail cook type 0. PresetActivity then takes the last preset in its
                    // list as this one.
                    Preset preset = new Preset(etPresetName.getText().toString(), presetDetail.getTempType());
                    preset.setPresetType(1);
                    long presetId = myApp.addPreset(preset);
                    presetDetail.setPresetID(presetId);
                    presetDetail.setPresetName(preset.getPresetName());
                    presetDetail.setCookType(0);
                    presetDetail.setPresetType(1);
                    preset.getPresetDetailList().add(presetDetail);
                    long presetDetailId = myApp.addPresetDetail(presetDetail);
                    preset.setCurrentPresetDetailID(presetDetailId);
                    myApp.updatePreset(preset);
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                break;
        }

    }


}
