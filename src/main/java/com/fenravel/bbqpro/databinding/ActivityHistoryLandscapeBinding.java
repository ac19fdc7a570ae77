/*
 * Turns the landscape history layout into typed references: inflate creates the view tree, bind
 * finds each required child by id, and the constructor stores them. Both inflate overloads end in
 * bind, so a layout that lacks a view fails at creation with an exception naming that view, not
 * later through a null field.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.history.view.LineChartLandscape;

/**
 * Holds the views of R.layout.activity_history_landscape: the included default toolbar and the
 * landscape line chart.
 */
public final class ActivityHistoryLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar, built by its own bind so that the toolbar's inner views get
   * their own lookups.
   */
  @NonNull
  public final ToolbarDefaultBinding include4;

  @NonNull
  public final LineChartLandscape lineChat;

  private ActivityHistoryLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding include4, @NonNull LineChartLandscape lineChat) {
    this.rootView = rootView;
    this.include4 = include4;
    this.lineChat = lineChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params. Attachment is then
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the message below turns into its resource name.
    missingId: {
      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_include4 = ToolbarDefaultBinding.bind(include4);

      id = R.id.lineChat;
      LineChartLandscape lineChat = ViewBindings.findChildViewById(rootView, id);
      if (lineChat == null) {
        break missingId;
      }

      return new ActivityHistoryLandscapeBinding((LinearLayout) rootView, binding_include4,
          lineChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
