/*
 * Binds the views of the history_form_label layout into typed fields so callers read them without
 * their own lookups. inflate builds the view tree and hands its root to bind; bind can also be
 * called directly on a tree that is already inflated. bind finds the two text views by ID and uses
 * the root itself as the label container, and getRoot returns that same LinearLayout.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class HistoryFormLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTempRange;

  /**
   * Holds the same LinearLayout that getRoot returns, since bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout vHistoryLabel;

  private HistoryFormLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvTempRange, @NonNull LinearLayout vHistoryLabel) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvTempRange = tvTempRange;
    this.vHistoryLabel = vHistoryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFormLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFormLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.history_form_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFormLabelBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break it names the first view not found; for
    // example, if tvDate is found but tvTempRange is not, the message names tvTempRange.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTempRange;
      TextView tvTempRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTempRange == null) {
        break missingId;
      }

      // A child search never matches rootView itself, so the container is obtained by casting; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout vHistoryLabel = (LinearLayout) rootView;

      return new HistoryFormLabelBinding((LinearLayout) rootView, tvDate, tvTempRange,
          vHistoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
