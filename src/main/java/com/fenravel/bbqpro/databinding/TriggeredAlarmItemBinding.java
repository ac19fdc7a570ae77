/*
 * Binds an item layout with a RelativeLayout root to an ImageView, three TextViews and two plain
 * Views. inflate builds the item and passes the root to bind, which looks up all six children in a
 * fixed order. It constructs the binding only if every lookup succeeds. A failed lookup ends the
 * search and throws with that child's resource name.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class TriggeredAlarmItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarmType;

  @NonNull
  public final TextView tvAlarmMsg;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvAlarmTriggeredTime;

  /**
   * Typed as View, so a child of any widget class with this ID is accepted, unlike the ImageView
   * and TextView fields.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  private TriggeredAlarmItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlarmType, @NonNull TextView tvAlarmMsg, @NonNull TextView tvAlarmTitle,
      @NonNull TextView tvAlarmTriggeredTime, @NonNull View vBottomLine, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.ivAlarmType = ivAlarmType;
    this.tvAlarmMsg = tvAlarmMsg;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvAlarmTriggeredTime = tvAlarmTriggeredTime;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriggeredAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is returned unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriggeredAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root; a given parent only supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.triggered_alarm_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriggeredAlarmItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      id = R.id.ivAlarmType;
      // The result is cast to ImageView at this assignment, so a view with this ID but of another
      // class throws ClassCastException here.
      ImageView ivAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmType == null) {
        break missingId;
      }

      id = R.id.tvAlarmMsg;
      TextView tvAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmMsg == null) {
        break missingId;
      }

      id = R.id.tvAlarmTitle;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tvAlarmTriggeredTime;
      TextView tvAlarmTriggeredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTriggeredTime == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The item's top-level view must be a RelativeLayout for this cast to succeed.
      return new TriggeredAlarmItemBinding((RelativeLayout) rootView, ivAlarmType, tvAlarmMsg,
          tvAlarmTitle, tvAlarmTriggeredTime, vBottomLine, vTopLine);
    }
    // Yields e.g. "com.fenravel.bbqpro:id/vTopLine" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
