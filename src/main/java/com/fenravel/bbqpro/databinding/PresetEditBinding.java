/*
 * Inflates or wraps the preset_edit layout and keeps typed references to its text views, arrow
 * images and several relative and linear layouts. Both inflate overloads end in bind, which first
 * casts the root and then requires nine children in a fixed order, building the instance only when
 * all are found. The root is held both privately for getRoot and publicly as root.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class PresetEditBinding implements ViewBinding {
  /**
   * Returned by getRoot, and identical to the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView vDelete;

  @NonNull
  public final RelativeLayout vHighest;

  @NonNull
  public final RelativeLayout vLowest;

  @NonNull
  public final LinearLayout vLowestView;

  @NonNull
  public final TextView vReset;

  private PresetEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tvHighest, @NonNull TextView tvLowest, @NonNull ImageView vArrow,
      @NonNull ImageView vArrowLowest, @NonNull TextView vDelete, @NonNull RelativeLayout vHighest,
      @NonNull RelativeLayout vLowest, @NonNull LinearLayout vLowestView, @NonNull TextView vReset) {
    this.rootView = rootView;
    this.root = root;
    this.tvHighest = tvHighest;
    this.tvLowest = tvLowest;
    this.vArrow = vArrow;
    this.vArrowLowest = vArrowLowest;
    this.vDelete = vDelete;
    this.vHighest = vHighest;
    this.vLowest = vLowest;
    this.vLowestView = vLowestView;
    this.vReset = vReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so its layout params come from it; parent must be non-null
    // when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.preset_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id can be reported.
      LinearLayout root = (LinearLayout) rootView;

      // findChildViewById returns the view typed by this assignment, so a child with the right id
      // but another widget type throws ClassCastException here, not the missing-view exception.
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

      TextView vDelete = ViewBindings.findChildViewById(rootView, R.id.vDelete);
      if (vDelete == null) {
        id = R.id.vDelete;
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

      LinearLayout vLowestView = ViewBindings.findChildViewById(rootView, R.id.vLowestView);
      if (vLowestView == null) {
        id = R.id.vLowestView;
        break missingId;
      }

      TextView vReset = ViewBindings.findChildViewById(rootView, R.id.vReset);
      if (vReset == null) {
        id = R.id.vReset;
        break missingId;
      }

      // Reached only when all nine lookups succeeded, and rootView and root are the same
      // LinearLayout.
      return new PresetEditBinding((LinearLayout) rootView, root, tvHighest, tvLowest, vArrow,
          vArrowLowest, vDelete, vHighest, vLowest, vLowestView, vReset);
    }
    // Example: if vDelete is absent, the four preceding lookups succeed, id becomes R.id.vDelete,
    // and vHighest through vReset are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
