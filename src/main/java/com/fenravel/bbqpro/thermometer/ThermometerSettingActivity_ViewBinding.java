/*
 * Binds twelve ThermometerSettingActivity view fields, made up of TextViews, ImageViews and a
 * LinearLayout root, with no click handlers. Because no listeners are set, the binding keeps no
 * view references beyond the target's own fields. Unbind sets each of those fields back to null,
 * and only once. The activity must have its layout set before the one-argument constructor runs.
 */
package com.fenravel.bbqpro.thermometer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class ThermometerSettingActivity_ViewBinding implements Unbinder {
  private ThermometerSettingActivity target;

  public ThermometerSettingActivity_ViewBinding(ThermometerSettingActivity target) {
    // Takes the decor view as the lookup root; ids absent from the window make binding throw.
    this(target, target.getWindow().getDecorView());
  }

  public ThermometerSettingActivity_ViewBinding(ThermometerSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class throws
    // IllegalStateException naming the field, and the fields after it stay unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.ivUnitSwitch = Utils.findRequiredViewAsType(source, R.id.ivUnitSwitch, "field 'ivUnitSwitch'", ImageView.class);
    target.tvAlarmInterval = Utils.findRequiredViewAsType(source, R.id.tvAlarmInterval, "field 'tvAlarmInterval'", TextView.class);
    target.ivBuzzerSwitch = Utils.findRequiredViewAsType(source, R.id.ivBuzzerSwitch, "field 'ivBuzzerSwitch'", ImageView.class);
    target.tvLCDScreen = Utils.findRequiredViewAsType(source, R.id.tvLCDScreen, "field 'tvLCDScreen'", TextView.class);
    target.ivAlarmRingtoneSwitch = Utils.findRequiredViewAsType(source, R.id.ivAlarmRingtoneSwitch, "field 'ivAlarmRingtoneSwitch'", ImageView.class);
    target.ivAlarmVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.ivAlarmVibrationSwitch, "field 'ivAlarmVibrationSwitch'", ImageView.class);
    target.tvThermoName = Utils.findRequiredViewAsType(source, R.id.tvThermoName, "field 'tvThermoName'", TextView.class);
    target.tvThermoVersion = Utils.findRequiredViewAsType(source, R.id.tvThermoVersion, "field 'tvThermoVersion'", TextView.class);
    // root here must be a LinearLayout, so changing the type of that container in the layout
    // breaks binding.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThermometerSettingActivity target = this.target;
    // Nulling this.target before clearing fields means a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.ivUnitSwitch = null;
    target.tvAlarmInterval = null;
    target.ivBuzzerSwitch = null;
    target.tvLCDScreen = null;
    target.ivAlarmRingtoneSwitch = null;
    target.ivAlarmVibrationSwitch = null;
    target.tvThermoName = null;
    target.tvThermoVersion = null;
    target.root = null;
  }
}
