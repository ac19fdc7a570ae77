/*
 * Inflates or wraps the preset_select_item layout and keeps typed references to its images, text
 * views and cook row. bind requires six children in a fixed order and, once all are found, treats
 * the RelativeLayout root itself as vItem. Any missing child produces a NullPointerException
 * naming its resource. getRoot and vItem return the same view.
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

public final class PresetSelectItemBinding implements ViewBinding {
  /**
   * The layout root, and the same object the public vItem field refers to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPresetImg;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvCookTemp;

  @NonNull
  public final TextView tvPresetName;

  @NonNull
  public final ImageView vArrow;

  @NonNull
  public final LinearLayout vCook;

  @NonNull
  public final RelativeLayout vItem;

  private PresetSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPresetImg, @NonNull ImageView ivSelectStatus,
      @NonNull TextView tvCookTemp, @NonNull TextView tvPresetName, @NonNull ImageView vArrow,
      @NonNull LinearLayout vCook, @NonNull RelativeLayout vItem) {
    this.rootView = rootView;
    this.ivPresetImg = ivPresetImg;
    this.ivSelectStatus = ivSelectStatus;
    this.tvCookTemp = tvCookTemp;
    this.tvPresetName = tvPresetName;
    this.vArrow = vArrow;
    this.vCook = vCook;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment; the caller attaches the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view the parent's layout params while
    // leaving attachment to the check below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.preset_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetSelectItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in the order their fields are declared.
      ImageView ivPresetImg = ViewBindings.findChildViewById(rootView, R.id.ivPresetImg);
      if (ivPresetImg == null) {
        id = R.id.ivPresetImg;
        break missingId;
      }

      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, R.id.ivSelectStatus);
      if (ivSelectStatus == null) {
        id = R.id.ivSelectStatus;
        break missingId;
      }

      TextView tvCookTemp = ViewBindings.findChildViewById(rootView, R.id.tvCookTemp);
      if (tvCookTemp == null) {
        id = R.id.tvCookTemp;
        break missingId;
      }

      TextView tvPresetName = ViewBindings.findChildViewById(rootView, R.id.tvPresetName);
      if (tvPresetName == null) {
        id = R.id.tvPresetName;
        break missingId;
      }

      ImageView vArrow = ViewBindings.findChildViewById(rootView, R.id.vArrow);
      if (vArrow == null) {
        id = R.id.vArrow;
        break missingId;
      }

      LinearLayout vCook = ViewBindings.findChildViewById(rootView, R.id.vCook);
      if (vCook == null) {
        id = R.id.vCook;
        break missingId;
      }

      // The root serves as vItem, so this cast runs only after all six lookups succeed, and a
      // non-RelativeLayout root then throws ClassCastException.
      RelativeLayout vItem = (RelativeLayout) rootView;
      return new PresetSelectItemBinding((RelativeLayout) rootView, ivPresetImg, ivSelectStatus,
          tvCookTemp, tvPresetName, vArrow, vCook, vItem);
    }
    // Example: if tvCookTemp alone is missing, the two image lookups succeed, id becomes
    // R.id.tvCookTemp, the message names it, and tvPresetName, vArrow and vCook are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
