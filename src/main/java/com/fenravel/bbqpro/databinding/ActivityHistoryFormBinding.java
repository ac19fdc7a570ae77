/*
 * Binds the activity_history_form layout to an included toolbar, wrapped in
 * ToolbarHistoryFormBinding, and a RecyclerView. inflate builds the tree and calls bind, which
 * checks the header and then the list, throwing on the first that is absent.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ActivityHistoryFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarHistoryFormBinding header;

  @NonNull
  public final RecyclerView rvHistoryForm;

  private ActivityHistoryFormBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarHistoryFormBinding header, @NonNull RecyclerView rvHistoryForm) {
    this.rootView = rootView;
    this.header = header;
    this.rvHistoryForm = rvHistoryForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens in the branch below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_history_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryFormBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first child not found.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The toolbar's contents are verified by ToolbarHistoryFormBinding.bind, which throws by
      // itself when one of them is missing.
      ToolbarHistoryFormBinding binding_header = ToolbarHistoryFormBinding.bind(header);

      id = R.id.rvHistoryForm;
      RecyclerView rvHistoryForm = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryForm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityHistoryFormBinding((LinearLayout) rootView, binding_header, rvHistoryForm);
    }
    // For a missing list the message ends in :id/rvHistoryForm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
