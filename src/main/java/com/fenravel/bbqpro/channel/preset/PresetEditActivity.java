/*
 * Edits the highest temperature of one preset detail, plus its lowest when the temp type is 3, and
 * reports the outcome to the caller as an activity result. start packs the temp type and detail ID
 * into a bundle, and onCreate reloads the detail from myApp and fills the labels. Tapping a
 * temperature row runs selectPresetTemp, which builds a whole-degree picker in the current unit;
 * its OK button writes the value back into presetDetail in Celsius. The right button saves through
 * myApp.updatePresetDetail and returns MODE_UPDATE, delete removes the detail and its preset and
 * returns MODE_DELETE, and reset restores the original temperatures without saving.
 */
package com.fenravel.bbqpro.channel.preset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.utils.Utils;
import com.fenravel.bbqpro.view.NumberPickerDialog;

public class PresetEditActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Key for the bundle that start puts in the intent; onCreate reads the same key.
     */
    private static final String BUNDLE_NAME = "BUNDLE_NAME";

    /**
     * The Celsius limits 0 and 300 equal the Fahrenheit limits 32 and 572, so both units offer the
     * same span.
     */
    private static final int CELSIUS_MIN_TEMP = 0;
    private static final int CELSIUS_MAX_TEMP = 300;
    private static final int FAHRENHEIT_MIN_TEMP = 32;
    private static final int FAHRENHEIT_MAX_TEMP = 572;
    /**
     * Request code for startActivityForResult; the caller matches it when it receives the result.
     */
    public static final int REQUEST_CODE = 324;
    /**
     * Result extra that carries MODE_DELETE or MODE_UPDATE, so the caller knows which other extras
     * are present.
     */
    public static final String MODE = "MODE";

    /**
     * Values for the type argument of selectPresetTemp, which choose whether the picker edits the
     * highest or the lowest temperature.
     */
    public static final int TEMPERATURE_HIGHEST = 1;
    public static final int TEMPERATURE_LOWEST = 2;

    public static final int MODE_DELETE = 673;
    public static final int MODE_UPDATE = 674;
    public static final String PRESET_ID = "PRESET_ID";
    public static final String PRESET_DETAIL_ID = "PRESET_DETAIL_ID";
    public static final String PRESET_DETAIL_HEIGHT_TEMP = "PRESET_DETAIL_HEIGHT_TEMP";
    public static final String PRESET_DETAIL_LOW_TEMP = "PRESET_DETAIL_LOW_TEMP";


    LinearLayout root;
    TextView tvHighest;
    TextView tvLowest;
    TextView tvTitle;
    TextView vDelete;
    TextView vReset;
    LinearLayout vLowestView;
    private PresetDetail presetDetail;
    /**
     * Picker entries in the current display unit, one per whole degree; valuesDisplay holds the
     * same numbers with a degree sign, and both are rebuilt on each selectPresetTemp call.
     */
    private float[] values;
    private String[] valuesDisplay;
    /**
     * Index of the picked entry, shared between selectPresetTemp and the picker's anonymous
     * subclass.
     */
    private int currentIndex = 0;
    private int tempType;
    private long presetDetailID;

    /**
     * Passes only the temp type and the detail ID; onCreate reloads the detail from myApp by that
     * ID.
     */
    public static void start(Activity activity, PresetDetail presetDetail) {
        Intent intent = new Intent(activity, PresetEditActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads back.
        bundle.putInt("extra_name_temp_type", presetDetail.getTempType());
        bundle.putLong("extra_name_presetdetail_id", presetDetail.getPresetDetailID());
        intent.putExtra(BUNDLE_NAME, bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preset_edit);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(BUNDLE_NAME);
        // Without the bundle, onCreate returns before any listener is set, so no click reaches
        // onViewClicked.
        if (bundle == null) return;
        root = findViewById(R.id.root);
        vLowestView = findViewById(R.id.vLowestView);
        tvHighest = findViewById(R.id.tvHighest);
        tvLowest = findViewById(R.id.tvLowest);
        tvTitle = findViewById(R.id.tvTitle);
        vDelete = findViewById(R.id.vDelete);
        vReset = findViewById(R.id.vReset);
        View tvLeft = findViewById(R.id.tvLeft);
        View tvRight = findViewById(R.id.tvRight);
        View vHighest = findViewById(R.id.vHighest);
        View vLowest = findViewById(R.id.vLowest);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        vHighest.setOnClickListener(this);
        vLowest.setOnClickListener(this);
        vDelete.setOnClickListener(this);
        vReset.setOnClickListener(this);
        tempType = bundle.getInt("extra_name_temp_type");
        presetDetailID = bundle.getLong("extra_name_presetdetail_id");
        // Every edit below changes this presetDetail object, but only the right button passes it
        // to myApp.updatePresetDetail.
        presetDetail = myApp.getPresetDetailByID(presetDetailID);
        tvTitle.setText(Utils.presetNameTrans(this, presetDetail.getPresetName()) + " " + Utils.cookTypeToString(this, presetDetail.getCookType()));
        // Preset type 1 shows delete and hides reset; other types keep the layout's default
        // visibility.
        if (presetDetail.getPresetType() == 1) {
            vDelete.setVisibility(View.VISIBLE);
            vReset.setVisibility(View.GONE);
        }
        // Temp type 3 has both a highest and a lowest temperature
        if (tempType == 3) {
            tvLowest.setText(Utils.showTempIntegerStr(presetDetail.getLowestTemp()));
        } else {
            vLowestView.setVisibility(View.GONE);
        }
        tvHighest.setText(Utils.showTempIntegerStr(presetDetail.getHighestTemp()));
    }


    /**
     * Builds the picker range from the detail's Celsius temperatures, preselects the current value
     * and shows the dialog. tempFlag is used as bits: bit 1 bounds the highest range from below by
     * the lowest temperature, and bit 2 bounds the lowest range from above by the highest.
     */
    private void selectPresetTemp(final int type, int tempFlag, float maxTmp, float minTmp, TextView tv) {
        // Reset first, so a value that matches no entry opens the picker at the first entry.
        currentIndex = 0;
        int start, end;
        switch (type) {
            case TEMPERATURE_HIGHEST:
                if (MyApp.getInstance().isUnitCelsius()) {
                    // The (int) cast truncates, so a lowest of 65.7 starts the list at 65.
                    start = (tempFlag & 1) == 1 ? (int) minTmp : CELSIUS_MIN_TEMP;
                    end = CELSIUS_MAX_TEMP;
                } else {
                    // Rounded to whole Fahrenheit degrees so it can equal an entry of values and
                    // be preselected.
                    maxTmp = Math.round(Utils.c2f(maxTmp));
                    start = (tempFlag & 1) == 1 ? Math.round(Utils.c2f(minTmp)) : FAHRENHEIT_MIN_TEMP;
                    end = FAHRENHEIT_MAX_TEMP;
                }

                // For temp type 3, start moves up one so the highest cannot equal the lowest; with
                // a lowest of 60°C the list runs 61 to 300, which is 300 + 1 - 61 = 240 entries.
                if(presetDetail.getTempType() == 3) {
                    ++start;
                }
                // The end is included, so 0 to 300 gives 301 entries.
                int length = end + 1 - start;
                values = new float[length];
                valuesDisplay = new String[length];
                for (int i = 0; i < length; i++) {
                    values[i] = i + start;
                    valuesDisplay[i] = (i + start) + "°";
                    // Exact float match, so a Celsius highest with a fraction matches no entry and
                    // the picker stays at index 0.
                    if (maxTmp == values[i]) {
                        currentIndex = (tempFlag & 2) == 2 ? i : 0;
                    }
                }
                break;
            case TEMPERATURE_LOWEST:
                if (MyApp.getInstance().isUnitCelsius()) {
                    start = CELSIUS_MIN_TEMP;
                    // With bit 2 set, the lowest list is capped by the highest temperature.
                    end = (tempFlag & 2) == 2 ? (int) maxTmp : CELSIUS_MAX_TEMP;
                } else {
                    // Rounded like maxTmp above so the Fahrenheit value can match a whole-degree
                    // entry.
                    minTmp = Math.round(Utils.c2f(minTmp));
                    start = FAHRENHEIT_MIN_TEMP;
                    end = (tempFlag & 2) == 2 ? Math.round(Utils.c2f(maxTmp)) : FAHRENHEIT_MAX_TEMP;
                }
                // The end is excluded here, so with a highest of 80°C the lowest list runs 0 to 79
                // (80 entries) and stays below the highest.
                int length1 = end - start;
                values = new float[length1];
                valuesDisplay = new String[length1];
                for (int i = 0; i < length1; i++) {
                    values[i] = i + start;
                    valuesDisplay[i] = (i + start) + "°";
                    if (minTmp == values[i]) {
                        currentIndex = (tempFlag & 1) == 1 ? i : 0;
                    }
                }
                break;
        }
        // The dialog reads and writes the shared currentIndex through these overrides.
        NumberPickerDialog numberPicker = new NumberPickerDialog(this, R.layout.popview_select_preset_temp) {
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
                // The value is in the display unit; in Fahrenheit it is converted back with f2c,
                // so presetDetail keeps Celsius.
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
                // The label shows the picker's whole-degree text with its degree sign, not the
                // Utils.showTempIntegerStr format.
                tv.setText(valuesDisplay[currentIndex]);
                this.dismiss();
            }
        };
        // Picker indices 0 to length - 1 map one-to-one onto valuesDisplay and values.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(valuesDisplay.length - 1);
        numberPicker.setDisplayedValues(valuesDisplay);
        numberPicker.show();

    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vDelete:
                // The detail is deleted first, then its parent preset is looked up by the detail's
                // preset ID and deleted too; the result returns that preset ID.
                myApp.deletePresetDetail(presetDetail);

                Preset preset = myApp.getPresetByID(presetDetail.getPresetID());
                myApp.deletePreset(preset);
                Intent data = new Intent();
                data.putExtra(MODE, MODE_DELETE);
                data.putExtra(PRESET_ID, preset.getPresetID());
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            case R.id.vHighest:
                // The temp type is passed as the flag bits, with both temperatures in Celsius.
                selectPresetTemp(TEMPERATURE_HIGHEST, presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp(), tvHighest);
                break;
            case R.id.vLowest:
                selectPresetTemp(TEMPERATURE_LOWEST, presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp(), tvLowest);
                break;
            case R.id.tvLeft:
                // Cancelling returns RESULT_CANCELED, and edits made in this screen are not passed
                // to myApp.
                finish();
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.vReset:
                // Reset changes only presetDetail and the labels; it is stored only if the right
                // button is pressed afterwards.
                presetDetail.setHighestTemp(presetDetail.getOriginalHighestTemp());
                presetDetail.setLowestTemp(presetDetail.getOriginalLowestTemp());
                tvHighest.setText(Utils.showTempIntegerStr(presetDetail.getHighestTemp()));
                tvLowest.setText(Utils.showTempIntegerStr(presetDetail.getLowestTemp()));
                break;
            case R.id.tvRight:

                // Saves the edited detail, then returns MODE_UPDATE with the detail and preset IDs
                // and both temperatures as Celsius floats.
                myApp.updatePresetDetail(presetDetail);
                Log.d(TAG, "updatePresetDetail: presetDetailID = " + presetDetail.getPresetDetailID());
                Intent data1 = new Intent();
                data1.putExtra(MODE, MODE_UPDATE);
                data1.putExtra(PRESET_DETAIL_ID, presetDetail.getPresetDetailID());
                data1.putExtra(PRESET_ID, presetDetail.getPresetID());
                data1.putExtra(PRESET_DETAIL_HEIGHT_TEMP, presetDetail.getHighestTemp());
                data1.putExtra(PRESET_DETAIL_LOW_TEMP, presetDetail.getLowestTemp());
                setResult(Activity.RESULT_OK, data1);
                finish();
                break;
        }
    }
}
