/*
 * Inflates or wraps the preset_add_peak layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which looks up each required child in a fixed order and builds
 * the instance only when every lookup succeeds, otherwise throwing with the first missing id. The
 * root LinearLayout is stored twice, as the private rootView behind getRoot and as the public
 * root.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class PresetAddPeakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPresetName;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final LinearLayout vHighest;

  private PresetAddPeakBinding(@NonNull LinearLayout rootView, @NonNull EditText etPresetName,
      @NonNull LinearLayout root, @NonNull TextView tvHighest, @NonNull LinearLayout vHighest) {
    this.rootView = rootView;
    this.etPresetName = etPresetName;
    this.root = root;
    this.tvHighest = tvHighest;
    this.vHighest = vHighest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetAddPeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetAddPeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the layout params, and
    // attaching happens separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.preset_add_peak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetAddPeakBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      EditText etPresetName = ViewBindings.findChildViewById(rootView, R.id.etPresetName);
      if (etPresetName == null) {
        id = R.id.etPresetName;
        break missingId;
      }
      // Reached only after etPresetName is found, and a root that is not a LinearLayout then fails
      // here with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      TextView tvHighest = ViewBindings.findChildViewById(rootView, R.id.tvHighest);
      if (tvHighest == null) {
        id = R.id.tvHighest;
        break missingId;
      }

      LinearLayout vHighest = ViewBindings.findChildViewById(rootView, R.id.vHighest);
      if (vHighest == null) {
        id = R.id.vHighest;
        break missingId;
      }

      return new PresetAddPeakBinding((LinearLayout) rootView, etPresetName, root, tvHighest,
          vHighest);
    }
    // Example: with etPresetName present and tvHighest missing, id is R.id.tvHighest, vHighest is
    // never looked up, and the message ends in tvHighest's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
