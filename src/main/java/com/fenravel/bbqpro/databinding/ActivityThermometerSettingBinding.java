/*
 * Holds typed references to the views of the thermometer settings layout, so calling code can
 * reach each one without its own lookups. Either inflate overload builds the view tree from
 * R.layout.activity_thermometer_setting and hands it to bind. bind finds every required child by
 * ID, wraps the included header in its own ToolbarTwoIcoBinding, and passes the results to the
 * private constructor. The fields are final and set once, so a binding stays tied to the tree it
 * was built from, and getRoot returns the top LinearLayout for placing on screen.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ActivityThermometerSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included toolbar layout, built by bind from the child with ID header rather
   * than holding that view directly.
   */
  @NonNull
  public final ToolbarTwoIcoBinding header;

  @NonNull
  public final ImageView ivAlarmInterval;

  @NonNull
  public final ImageView ivAlarmRingtoneSwitch;

  @NonNull
  public final ImageView ivAlarmVibrationSwitch;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBuzzerSwitch;

  @NonNull
  public final ImageView ivLCDScreen;

  @NonNull
  public final ImageView ivUnitSwitch;

  /**
   * Same object as rootView: bind takes it from the root itself rather than looking it up among
   * the children.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvAlarmInterval;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvLCDScreen;

  @NonNull
  public final TextView tvThermoName;

  @NonNull
  public final TextView tvThermoVersion;

  @NonNull
  public final ImageView vAlarmInterval;

  @NonNull
  public final ImageView vAlarmRingtone;

  @NonNull
  public final ImageView vAlarmVibration;

  @NonNull
  public final ImageView vDeviceBuzzer;

  @NonNull
  public final ImageView vLCDScreen;

  @NonNull
  public final ImageView vUnit;

  private ActivityThermometerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarTwoIcoBinding header, @NonNull ImageView ivAlarmInterval,
      @NonNull ImageView ivAlarmRingtoneSwitch, @NonNull ImageView ivAlarmVibrationSwitch,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBuzzerSwitch,
      @NonNull ImageView ivLCDScreen, @NonNull ImageView ivUnitSwitch, @NonNull LinearLayout root,
      @NonNull TextView tvAlarmInterval, @NonNull TextView tvBattery, @NonNull TextView tvLCDScreen,
      @NonNull TextView tvThermoName, @NonNull TextView tvThermoVersion,
      @NonNull ImageView vAlarmInterval, @NonNull ImageView vAlarmRingtone,
      @NonNull ImageView vAlarmVibration, @NonNull ImageView vDeviceBuzzer,
      @NonNull ImageView vLCDScreen, @NonNull ImageView vUnit) {
    this.rootView = rootView;
    this.header = header;
    this.ivAlarmInterval = ivAlarmInterval;
    this.ivAlarmRingtoneSwitch = ivAlarmRingtoneSwitch;
    this.ivAlarmVibrationSwitch = ivAlarmVibrationSwitch;
    this.ivBattery = ivBattery;
    this.ivBuzzerSwitch = ivBuzzerSwitch;
    this.ivLCDScreen = ivLCDScreen;
    this.ivUnitSwitch = ivUnitSwitch;
    this.root = root;
    this.tvAlarmInterval = tvAlarmInterval;
    this.tvBattery = tvBattery;
    this.tvLCDScreen = tvLCDScreen;
    this.tvThermoName = tvThermoName;
    this.tvThermoVersion = tvThermoVersion;
    this.vAlarmInterval = vAlarmInterval;
    this.vAlarmRingtone = vAlarmRingtone;
    this.vAlarmVibration = vAlarmVibration;
    this.vDeviceBuzzer = vDeviceBuzzer;
    this.vLCDScreen = vLCDScreen;
    this.vUnit = vUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityThermometerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * root by hand when asked; when attachToParent is true the parent must not be null, since
   * addView is called on it.
   */
  @NonNull
  public static ActivityThermometerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thermometer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only if all are found; the
   * first absent one stops the search and is the one named in the thrown exception.
   */
  @NonNull
  public static ActivityThermometerSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block to the error code below, while full success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include's own children are looked up by ToolbarTwoIcoBinding.bind, so their IDs are
      // resolved there rather than here.
      ToolbarTwoIcoBinding binding_header = ToolbarTwoIcoBinding.bind(header);

      id = R.id.ivAlarmInterval;
      ImageView ivAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmInterval == null) {
        break missingId;
      }

      id = R.id.ivAlarmRingtoneSwitch;
      ImageView ivAlarmRingtoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmRingtoneSwitch == null) {
        break missingId;
      }

      id = R.id.ivAlarmVibrationSwitch;
      ImageView ivAlarmVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVibrationSwitch == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivBuzzerSwitch;
      ImageView ivBuzzerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivBuzzerSwitch == null) {
        break missingId;
      }

      id = R.id.ivLCDScreen;
      ImageView ivLCDScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLCDScreen == null) {
        break missingId;
      }

      id = R.id.ivUnitSwitch;
      ImageView ivUnitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitSwitch == null) {
        break missingId;
      }

      // No lookup here: the root view itself fills this field, and the cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvAlarmInterval;
      TextView tvAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmInterval == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvLCDScreen;
      TextView tvLCDScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLCDScreen == null) {
        break missingId;
      }

      id = R.id.tvThermoName;
      TextView tvThermoName = ViewBindings.findChildViewById(rootView, id);
      if (tvThermoName == null) {
        break missingId;
      }

      id = R.id.tvThermoVersion;
      TextView tvThermoVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvThermoVersion == null) {
        break missingId;
      }

      id = R.id.vAlarmInterval;
      ImageView vAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmInterval == null) {
        break missingId;
      }

      id = R.id.vAlarmRingtone;
      ImageView vAlarmRingtone = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmRingtone == null) {
        break missingId;
      }

      id = R.id.vAlarmVibration;
      ImageView vAlarmVibration = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmVibration == null) {
        break missingId;
      }

      id = R.id.vDeviceBuzzer;
      ImageView vDeviceBuzzer = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceBuzzer == null) {
        break missingId;
      }

      id = R.id.vLCDScreen;
      ImageView vLCDScreen = ViewBindings.findChildViewById(rootView, id);
      if (vLCDScreen == null) {
        break missingId;
      }

      id = R.id.vUnit;
      ImageView vUnit = ViewBindings.findChildViewById(rootView, id);
      if (vUnit == null) {
        break missingId;
      }

      return new ActivityThermometerSettingBinding((LinearLayout) rootView, binding_header,
          ivAlarmInterval, ivAlarmRingtoneSwitch, ivAlarmVibrationSwitch, ivBattery,
          ivBuzzerSwitch, ivLCDScreen, ivUnitSwitch, root, tvAlarmInterval, tvBattery, tvLCDScreen,
          tvThermoName, tvThermoVersion, vAlarmInterval, vAlarmRingtone, vAlarmVibration,
          vDeviceBuzzer, vLCDScreen, vUnit);
    }
    // By now id still holds the last ID tried, the one that was missing; getResourceName turns it
    // into its package:type/entry name, so a missing tvBattery, for example, is reported by that
    // entry name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
