/*
 * Binds the history_save layout: a toolbar header, date-from and date-to rows, a subject row with
 * an arrow icon, a preset text and a save TextView. inflate builds the tree and bind collects ten
 * children in a fixed order, throwing NullPointerException with the resource name of the first one
 * missing. The header view is wrapped in a nested ToolbarDefaultBinding, and root, getRoot and the
 * cast rootView all refer to the same LinearLayout. Callers keep the returned object and read its
 * public final fields, which are set once in the constructor.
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

public final class HistorySaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding header;

  @NonNull
  public final ImageView ivArrowSubject;

  /**
   * Alias of rootView; bind takes it from the same cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDateFrom;

  @NonNull
  public final TextView tvDateTo;

  @NonNull
  public final TextView tvPreset;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final RelativeLayout vDateFrom;

  @NonNull
  public final RelativeLayout vDateTo;

  /**
   * Declared as a TextView to match the lookup in bind; if the layout gives this ID another widget
   * class, bind fails with ClassCastException.
   */
  @NonNull
  public final TextView vSave;

  @NonNull
  public final RelativeLayout vSubject;

  private HistorySaveBinding(@NonNull LinearLayout rootView, @NonNull ToolbarDefaultBinding header,
      @NonNull ImageView ivArrowSubject, @NonNull LinearLayout root, @NonNull TextView tvDateFrom,
      @NonNull TextView tvDateTo, @NonNull TextView tvPreset, @NonNull TextView tvSubject,
      @NonNull RelativeLayout vDateFrom, @NonNull RelativeLayout vDateTo, @NonNull TextView vSave,
      @NonNull RelativeLayout vSubject) {
    this.rootView = rootView;
    this.header = header;
    this.ivArrowSubject = ivArrowSubject;
    this.root = root;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvPreset = tvPreset;
    this.tvSubject = tvSubject;
    this.vDateFrom = vDateFrom;
    this.vDateTo = vDateTo;
    this.vSave = vSave;
    this.vSubject = vSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the manual addView below runs only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.history_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySaveBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break reports the first missing view
    // in the order below, for example R.id.vDateTo when every earlier view exists.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header container is found, before any later
      // lookup.
      ToolbarDefaultBinding binding_header = ToolbarDefaultBinding.bind(header);

      id = R.id.ivArrowSubject;
      ImageView ivArrowSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSubject == null) {
        break missingId;
      }

      // Obtained by cast because a child search does not match rootView itself.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvDateFrom;
      TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tvDateTo;
      TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tvPreset;
      TextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.vDateFrom;
      RelativeLayout vDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (vDateFrom == null) {
        break missingId;
      }

      id = R.id.vDateTo;
      RelativeLayout vDateTo = ViewBindings.findChildViewById(rootView, id);
      if (vDateTo == null) {
        break missingId;
      }

      id = R.id.vSave;
      TextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      id = R.id.vSubject;
      RelativeLayout vSubject = ViewBindings.findChildViewById(rootView, id);
      if (vSubject == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share the type TextView
      // or RelativeLayout, so swapping two would still compile yet bind the wrong views.
      return new HistorySaveBinding((LinearLayout) rootView, binding_header, ivArrowSubject, root,
          tvDateFrom, tvDateTo, tvPreset, tvSubject, vDateFrom, vDateTo, vSave, vSubject);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
