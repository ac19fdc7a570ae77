/*
 * Inflates or wraps the preset_add_range layout and keeps typed references to its name field, two
 * text views, two image views and two relative layouts. Both inflate overloads delegate to bind,
 * which resolves the seven required children in a fixed order and constructs the binding only when
 * all are present. The first missing one produces a NullPointerException naming its resource. The
 * root LinearLayout is kept both as the private rootView returned by getRoot and as the public
 * root.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class PresetAddRangeBinding implements ViewBinding {
  /**
   * Same object as root, and the one getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPresetName;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final ImageView vArrow;

  @NonNull
  public final ImageView vArrowLowest;

  @NonNull
  public final RelativeLayout vHighest;

  @NonNull
  public final RelativeLayout vLowest;

  private PresetAddRangeBinding(@NonNull LinearLayout rootView, @NonNull EditText etPresetName,
      @NonNull LinearLayout root, @NonNull TextView tvHighest, @NonNull TextView tvLowest,
      @NonNull ImageView vArrow, @NonNull ImageView vArrowLowest, @NonNull RelativeLayout vHighest,
      @NonNull RelativeLayout vLowest) {
    this.rootView = rootView;
    this.etPresetName = etPresetName;
    this.root = root;
    this.tvHighest = tvHighest;
    this.tvLowest = tvLowest;
    this.vArrow = vArrow;
    this.vArrowLowest = vArrowLowest;
    this.vHighest = vHighest;
    this.vLowest = vLowest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetAddRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so callers must add getRoot() to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetAddRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params, and attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.preset_add_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetAddRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      EditText etPresetName = ViewBindings.findChildViewById(rootView, R.id.etPresetName);
      if (etPresetName == null) {
        id = R.id.etPresetName;
        break missingId;
      }
      // The cast sits after the etPresetName check, so a missing etPresetName is reported first;
      // with it present, a non-LinearLayout root throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      TextView tvHighest = ViewBindings.findChildViewById(rootView, R.id.tvHighest);
      if (tvHighest == null) {
        id = R.id.tvHighest;
        break missingId;
      }

      TextView tvLowest = ViewBindings.findChildViewById(rootView, R.id.tvLowest);
      if (tvLowest == null) {
        id = R.id.tvLowest;
        break missingId;
      }

      ImageView vArrow = ViewBindings.findChildViewById(rootView, R.id.vArrow);
      if (vArrow == null) {
        id = R.id.vArrow;
        break missingId;
      }

      ImageView vArrowLowest = ViewBindings.findChildViewById(rootView, R.id.vArrowLowest);
      if (vArrowLowest == null) {
        id = R.id.vArrowLowest;
        break missingId;
      }

      RelativeLayout vHighest = ViewBindings.findChildViewById(rootView, R.id.vHighest);
      if (vHighest == null) {
        id = R.id.vHighest;
        break missingId;
      }

      RelativeLayout vLowest = ViewBindings.findChildViewById(rootView, R.id.vLowest);
      if (vLowest == null) {
        id = R.id.vLowest;
        break missingId;
      }

      // rootView is cast again rather than reusing root, and both arguments refer to the same
      // view.
      return new PresetAddRangeBinding((LinearLayout) rootView, etPresetName, root, tvHighest,
          tvLowest, vArrow, vArrowLowest, vHighest, vLowest);
    }
    // Example: with tvHighest found and tvLowest missing, id is R.id.tvLowest and the four image
    // and layout lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
