/*
 * Binds a layout rooted at a RelativeLayout that holds an image view and two text views. bind
 * finds the three children by ID in order and throws a NullPointerException naming the first
 * missing one. The root itself fills vTriggerdAlarm, so that field and getRoot return the same
 * object.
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

public final class CurrentTriggeredAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvAlarmCount;

  @NonNull
  public final TextView tvAlarmTitle;

  /**
   * Same view as rootView; it is never looked up among the children.
   */
  @NonNull
  public final RelativeLayout vTriggerdAlarm;

  private CurrentTriggeredAlarmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvAlarmCount, @NonNull TextView tvAlarmTitle,
      @NonNull RelativeLayout vTriggerdAlarm) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvAlarmCount = tvAlarmCount;
    this.tvAlarmTitle = tvAlarmTitle;
    this.vTriggerdAlarm = vTriggerdAlarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentTriggeredAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentTriggeredAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.current_triggered_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only three lookups can fail here; the root is cast, so a layout whose top element is not a
   * RelativeLayout fails with ClassCastException instead.
   */
  @NonNull
  public static CurrentTriggeredAlarmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out means a lookup failed and falls through to the error code; success returns
    // inside.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvAlarmCount;
      TextView tvAlarmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      id = R.id.tvAlarmTitle;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      RelativeLayout vTriggerdAlarm = (RelativeLayout) rootView;

      return new CurrentTriggeredAlarmBinding((RelativeLayout) rootView, icon, tvAlarmCount,
          tvAlarmTitle, vTriggerdAlarm);
    }
    // id still holds the ID that was not found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
