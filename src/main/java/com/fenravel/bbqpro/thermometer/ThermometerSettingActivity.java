/*
 * Shows the paired thermometer's probe count, version, battery and alarm and display settings, and
 * lets the user change them. Each change is written through a myApp setter first, then the
 * matching switch image or label is redrawn from the stored value. For the unit, buzzer, alarm
 * interval and LCD time, an action-only local broadcast follows, carrying no extras. The alarm
 * interval and LCD time share one bottom-popup pattern in which NumberPicker positions index a
 * value array. Leaving by back or by unpairing returns RESULT_OK, and only unpairing adds the
 * deleted-device extra.
 */
package com.fenravel.bbqpro.thermometer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityThermometerSettingBinding;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.utils.Utils;

public class ThermometerSettingActivity extends BaseActivity {

    private ActivityThermometerSettingBinding binding;
    private Device device;

    /**
     * LocalBroadcastManager delivers the intents only within this app's process.
     */
    private LocalBroadcastManager localBroadcastManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        binding = ActivityThermometerSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.header.tvTitle.setText(R.string.thermo_thermometer);

        // Read once; the name and version labels in initView use this snapshot.
        device = myApp.getDevice();

        initView();
    }

    private void initView() {
        Log.i(TAG, "initView: ");
        if (device != null) { // normally, device won't be null here
            binding.tvThermoName.setText(String.format(getString(R.string.thermo_name), device.getProbeNumber()));
            binding.tvThermoVersion.setText(String.format(getString(R.string.thermo_version), device.getPrimaryVersion(), device.getSecondaryVersion()));
        } else {
            // Without a device, the fixed numbers 6, 1 and 0 fill the same name and version
            // formats.
            binding.tvThermoName.setText(String.format(getString(R.string.thermo_name), 6));
            binding.tvThermoVersion.setText(String.format(getString(R.string.thermo_version), 1, 0));
        }

        // Both the battery icon and the percent text come from myApp.getBatteryPercent(), with
        // Utils.getBatteryImg choosing the drawable.
        binding.ivBattery.setImageResource(Utils.getBatteryImg(myApp.getBatteryPercent()));
        binding.tvBattery.setText(myApp.getBatteryPercent() + "%");

        // Each image reflects its stored flag: the unit switch shows C when Celsius, and the
        // others show on or off.
        binding.ivUnitSwitch.setImageResource(myApp.isUnitCelsius() ? R.drawable.switch_unit_c : R.drawable.switch_unit_f);
        binding.ivBuzzerSwitch.setImageResource(myApp.isDeviceBuzzer() ? R.drawable.switch_on : R.drawable.switch_off);
        binding.ivAlarmRingtoneSwitch.setImageResource(myApp.isAlarmRingtone() ?  R.drawable.switch_on : R.drawable.switch_off);
        binding.ivAlarmVibrationSwitch.setImageResource(myApp.isAlarmVibration() ? R.drawable.switch_on : R.drawable.switch_off);

        // The stored alarm interval and LCD time fill their value formats.
        binding.tvAlarmInterval.setText(String.format(getString(R.string.thermo_alarm_interval_value), myApp.getAlarmIntervalTime()));
        binding.tvLCDScreen.setText(String.format(getString(R.string.thermo_lcd_screen_value), myApp.getLcdIntervalTime()));
    }

    /**
     * Set the device battery image
     * @param batteryValue battery value
     */
    private void setIvBattery(int batteryValue) {
        // Thresholds are checked from highest down and the first match wins; 2700 fails 3000 and
        // 2800, meets 2600 and shows ic_battery_3, while anything below 2450 shows ic_battery_0.
        if (batteryValue >= 3000) {
            binding.ivBattery.setImageResource(R.drawable.ic_battery_5);
        } else if (batteryValue >= 2800) {
            binding.ivBattery.setImageResource(R.drawable.ic_battery_4);
        } else if (batteryValue >= 2600) {
            binding.ivBattery.setImageResource(R.drawable.ic_battery_3);
        } else if (batteryValue >= 2500) {
            binding.ivBattery.setImageResource(R.drawable.ic_battery_2);
        } else if (batteryValue >= 2450) {
            binding.ivBattery.setImageResource(R.drawable.ic_battery_1);
        } else {
            binding.ivBattery.setImageResource(R.drawable.ic_battery_0);
        }
    }

    /**
     * On/Off switch of unit
     * @param view
     */
    public void switchUnit(View view) {
        // Flips the stored flag, then reads it back, so the image matches what was saved; the
        // broadcast is sent only after the save.
        myApp.setUnitCelsius(!myApp.isUnitCelsius());
        binding.ivUnitSwitch.setImageResource(myApp.isUnitCelsius() ?
                R.drawable.switch_unit_c : R.drawable.switch_unit_f);

        // The intent carries only its action, so the new unit is held only in myApp.
        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_TEMP_UNIT");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * On/Off switch of Buzzer
     * @param view
     */
    public void switchBuzzer(View view) {
        // The buzzer is broadcast like the unit, while the ringtone and vibration switches below
        // only update myApp and send nothing.
        myApp.setDeviceBuzzer(!myApp.isDeviceBuzzer());
        binding.ivBuzzerSwitch.setImageResource(myApp.isDeviceBuzzer() ?
                R.drawable.switch_on : R.drawable.switch_off);

        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_BEEP_SWITCH");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * On/Off switch alarm ringtone
     * @param view
     */
    public void switchRingtone(View view) {
        myApp.setAlarmRingtone(!myApp.isAlarmRingtone());
        binding.ivAlarmRingtoneSwitch.setImageResource(myApp.isAlarmRingtone() ?
                R.drawable.switch_on : R.drawable.switch_off);
    }

    /**
     * On/Off switch alarm vibration
     * @param view
     */
    public void switchVibration(View view) {
        myApp.setAlarmVibration(!myApp.isAlarmVibration());
        binding.ivAlarmVibrationSwitch.setImageResource(myApp.isAlarmVibration() ?
                R.drawable.switch_on : R.drawable.switch_off);
    }

    /**
     * Set Alert Interval. Unit: minute
     * @param view
     */
    public void selectAlarmInterval(View view) {
        View popView = LayoutInflater.from(this).inflate(R.layout.view_select, null);
        NumberPicker picker = popView.findViewById(R.id.np);
        // Picker position i stands for values[i] minutes, 5 to 60 in steps of 5, so position 2
        // saves 15; minutes holds the matching labels.
        final int[] values = new int[] {5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60};
        String[] minutes = new String[12];
        for (int i = 0; i < 12; i++) {
            minutes[i] = values[i] + " minutes";
        }

        PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popView.findViewById(R.id.vOk).setOnClickListener(view1 -> {
            // Save
            myApp.setAlarmIntervalTime(values[picker.getValue()]);
            // The label is redrawn from the same picked value that was just stored.
            binding.tvAlarmInterval.setText(String.format(getString(R.string.thermo_alarm_interval_value), values[picker.getValue()]));

            // Broadcast only after the value is stored, then the popup closes and its dismiss
            // listener restores alpha.
            Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_ALARM_INTERVAL");
            localBroadcastManager.sendBroadcast(intent);
            popupWindow.dismiss();
        });

        popView.findViewById(R.id.vCancel).setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });

        // The range 0..11 must match the length of the labels given to setDisplayedValues.
        picker.setMinValue(0);
        picker.setMaxValue(minutes.length - 1);
        picker.setDisplayedValues(minutes);
        // Selects the stored interval's position, so 30 gives position 5; a stored value not in
        // the list leaves the picker where it starts.
        for (int i = 0; i < 12; i++) {
            if (myApp.getAlarmIntervalTime() == values[i]) {
                picker.setValue(i);
                break;
            }
        }

        // Dims the screen before showing; the dismiss listener restores full alpha after both OK
        // and Cancel.
        setAlpha(0.5F);
        // Focusable, so the popup takes touches and back presses instead of the screen behind it.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Set LCD Backlight interval time
     * @param view
     */
    public void selectLCDScreen(View view) {
        View popView = LayoutInflater.from(this).inflate(R.layout.view_select, null);
        NumberPicker picker = popView.findViewById(R.id.np);

        String[] seconds = new String[9];
        // Position i stands for i+2, giving 2 to 10; position 0 saves 2 and position 8 saves 10.
        final int[] values = new int[9];
        for (int i = 0; i < 9; i++) {
            values[i] = i + 2;
            seconds[i] = values[i] + "";
        }

        PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popView.findViewById(R.id.vOk).setOnClickListener(view1 -> {
            // Save
            myApp.setLcdIntervalTime(values[picker.getValue()]);
            binding.tvLCDScreen.setText(String.format(getString(R.string.thermo_lcd_screen_value), values[picker.getValue()]));

            // Same order as the interval popup: store, relabel, broadcast, then dismiss.
            Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_SET_LCD_INTERVAL");
            localBroadcastManager.sendBroadcast(intent);
            popupWindow.dismiss();
        });

        popView.findViewById(R.id.vCancel).setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });

        picker.setMinValue(0);
        picker.setMaxValue(seconds.length - 1);
        picker.setDisplayedValues(seconds);
        // A stored 7 selects position 5; any value outside 2..10 leaves the picker unchanged.
        for (int i = 0; i < 9; i++) {
            if (myApp.getLcdIntervalTime() == values[i]) {
                picker.setValue(i);
                break;
            }
        }

        setAlpha(0.5F);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    /**
     * Return to pre interface
     *
     * @param view
     */
    public void onClickLeft(View view) {
        // Routes through onBackPressed, so the RESULT_OK result is set on this path too.
        onBackPressed();
    }

    /**
     * Unpair device
     * @param view
     */
    public void onClickRight(View view) {
        // Nothing changes unless OK is pressed; Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.thermo_delete_device_hint)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The device has been deleted
                    myApp.deleteDevice();
                    // RESULT_OK with extra_is_device_deleted set to true makes SettingActivity
                    // finish and pass the flag on.
                    Intent intent = new Intent();
                    intent.putExtra("extra_is_device_deleted", true);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: ");
        // RESULT_OK without the deleted extra, so the caller reads false and stays open; setResult
        // must come before super.onBackPressed finishes the activity.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
