/*
 * Inflates or wraps the preset_add_popup layout and keeps typed references to its two radio
 * buttons, two radio groups, two text views and two relative layouts. Both inflate overloads end
 * in bind, which requires all eight children, checking them in the order the fields are declared
 * and throwing on the first one absent. No public field aliases the root, so it is reachable only
 * through getRoot.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class PresetAddPopupBinding implements ViewBinding {
  /**
   * The inflated or passed-in root, and the only handle on it because this binding has no public
   * root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPeak;

  @NonNull
  public final RadioButton rbRange;

  @NonNull
  public final RadioGroup rgPeak;

  @NonNull
  public final RadioGroup rgRange;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vOk;

  @NonNull
  public final RelativeLayout vPeak;

  @NonNull
  public final RelativeLayout vRange;

  private PresetAddPopupBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbPeak,
      @NonNull RadioButton rbRange, @NonNull RadioGroup rgPeak, @NonNull RadioGroup rgRange,
      @NonNull TextView vCancel, @NonNull TextView vOk, @NonNull RelativeLayout vPeak,
      @NonNull RelativeLayout vRange) {
    this.rootView = rootView;
    this.rbPeak = rbPeak;
    this.rbRange = rbRange;
    this.rgPeak = rgPeak;
    this.rgRange = rgRange;
    this.vCancel = vCancel;
    this.vOk = vOk;
    this.vPeak = vPeak;
    this.vRange = vRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetAddPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment, so the caller adds getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetAddPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by addView below instead, so
    // attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.preset_add_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetAddPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Once a lookup comes back null, every later id, such as vOk, goes unchecked on that call.
      RadioButton rbPeak = ViewBindings.findChildViewById(rootView, R.id.rbPeak);
      if (rbPeak == null) {
        id = R.id.rbPeak;
        break missingId;
      }

      RadioButton rbRange = ViewBindings.findChildViewById(rootView, R.id.rbRange);
      if (rbRange == null) {
        id = R.id.rbRange;
        break missingId;
      }

      RadioGroup rgPeak = ViewBindings.findChildViewById(rootView, R.id.rgPeak);
      if (rgPeak == null) {
        id = R.id.rgPeak;
        break missingId;
      }

      RadioGroup rgRange = ViewBindings.findChildViewById(rootView, R.id.rgRange);
      if (rgRange == null) {
        id = R.id.rgRange;
        break missingId;
      }

      TextView vCancel = ViewBindings.findChildViewById(rootView, R.id.vCancel);
      if (vCancel == null) {
        id = R.id.vCancel;
        break missingId;
      }

      TextView vOk = ViewBindings.findChildViewById(rootView, R.id.vOk);
      if (vOk == null) {
        id = R.id.vOk;
        break missingId;
      }

      RelativeLayout vPeak = ViewBindings.findChildViewById(rootView, R.id.vPeak);
      if (vPeak == null) {
        id = R.id.vPeak;
        break missingId;
      }

      RelativeLayout vRange = ViewBindings.findChildViewById(rootView, R.id.vRange);
      if (vRange == null) {
        id = R.id.vRange;
        break missingId;
      }

      // The root cast runs only after all eight children are found, so a non-LinearLayout root
      // with every child present throws ClassCastException here rather than the missing-view
      // exception.
      return new PresetAddPopupBinding((LinearLayout) rootView, rbPeak, rbRange, rgPeak, rgRange,
          vCancel, vOk, vPeak, vRange);
    }
    // Example: if only vPeak is absent, six lookups succeed, id becomes R.id.vPeak, vRange is
    // skipped, and the exception carries vPeak's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
