/*
 * Inflates or wraps the preset_select layout and keeps typed references to its RecyclerView,
 * bottom bar and text views, plus a nested ToolbarRightTwoIcoBinding for the included toolbar.
 * bind looks up each required child in a fixed order and hands the toolBar view to
 * ToolbarRightTwoIcoBinding.bind as soon as it is found. It builds the instance only when
 * everything resolves. The RelativeLayout root is kept both privately for getRoot and publicly as
 * root.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class PresetSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvPreset;

  /**
   * Holds the nested binding built from the toolBar view, not the view itself.
   */
  @NonNull
  public final ToolbarRightTwoIcoBinding toolBar;

  @NonNull
  public final LinearLayout vBottom;

  @NonNull
  public final TextView vRemovePreset;

  @NonNull
  public final TextView vSelectPreset;

  private PresetSelectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull RecyclerView rvPreset, @NonNull ToolbarRightTwoIcoBinding toolBar,
      @NonNull LinearLayout vBottom, @NonNull TextView vRemovePreset,
      @NonNull TextView vSelectPreset) {
    this.rootView = rootView;
    this.root = root;
    this.rvPreset = rvPreset;
    this.toolBar = toolBar;
    this.vBottom = vBottom;
    this.vRemovePreset = vRemovePreset;
    this.vSelectPreset = vSelectPreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preset_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, so a non-RelativeLayout root throws ClassCastException before any
      // lookup.
      RelativeLayout root = (RelativeLayout) rootView;

      RecyclerView rvPreset = ViewBindings.findChildViewById(rootView, R.id.rvPreset);
      if (rvPreset == null) {
        id = R.id.rvPreset;
        break missingId;
      }

      // Looked up as a plain View because the field keeps the nested binding built from it below.
      View toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        id = R.id.toolBar;
        break missingId;
      }
      // Runs before vBottom is checked, and anything this call throws propagates unchanged, so a
      // problem inside the toolbar is reported before a missing vBottom.
      ToolbarRightTwoIcoBinding binding_toolBar = ToolbarRightTwoIcoBinding.bind(toolBar);

      LinearLayout vBottom = ViewBindings.findChildViewById(rootView, R.id.vBottom);
      if (vBottom == null) {
        id = R.id.vBottom;
        break missingId;
      }

      TextView vRemovePreset = ViewBindings.findChildViewById(rootView, R.id.vRemovePreset);
      if (vRemovePreset == null) {
        id = R.id.vRemovePreset;
        break missingId;
      }

      TextView vSelectPreset = ViewBindings.findChildViewById(rootView, R.id.vSelectPreset);
      if (vSelectPreset == null) {
        id = R.id.vSelectPreset;
        break missingId;
      }

      // The constructor stores binding_toolBar, not the toolBar view.
      return new PresetSelectBinding((RelativeLayout) rootView, root, rvPreset, binding_toolBar,
          vBottom, vRemovePreset, vSelectPreset);
    }
    // Example: if rvPreset is present but toolBar is absent, id becomes R.id.toolBar, the nested
    // bind never runs, and the exception names toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
