/*
 * Binds the alarm_triggered layout: an included toolbar, an image view, a RecyclerView and a
 * RelativeLayout under a LinearLayout root. bind checks each child by ID in order, binds the
 * include through ToolbarTwoIcoBinding, and returns a binding only when all four are present.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class AlarmTriggeredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the binding of the included toolbar, made from the child with ID include.
   */
  @NonNull
  public final ToolbarTwoIcoBinding include;

  @NonNull
  public final ImageView ivNoAlarm;

  @NonNull
  public final RecyclerView rvAlarms;

  @NonNull
  public final RelativeLayout vNoAlarm;

  private AlarmTriggeredBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarTwoIcoBinding include, @NonNull ImageView ivNoAlarm,
      @NonNull RecyclerView rvAlarms, @NonNull RelativeLayout vNoAlarm) {
    this.rootView = rootView;
    this.include = include;
    this.ivNoAlarm = ivNoAlarm;
    this.rvAlarms = rvAlarms;
    this.vNoAlarm = vNoAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only sets layout params; the manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_triggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTriggeredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A missing view breaks out to the error code after this block; finding all four returns from
    // inside it.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include's inner views are resolved by ToolbarTwoIcoBinding.bind, not by this method.
      ToolbarTwoIcoBinding binding_include = ToolbarTwoIcoBinding.bind(include);

      id = R.id.ivNoAlarm;
      ImageView ivNoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAlarm == null) {
        break missingId;
      }

      id = R.id.rvAlarms;
      RecyclerView rvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarms == null) {
        break missingId;
      }

      id = R.id.vNoAlarm;
      RelativeLayout vNoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (vNoAlarm == null) {
        break missingId;
      }

      return new AlarmTriggeredBinding((LinearLayout) rootView, binding_include, ivNoAlarm,
          rvAlarms, vNoAlarm);
    }
    // id names the lookup that failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
