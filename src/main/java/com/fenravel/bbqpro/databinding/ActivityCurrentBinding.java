/*
 * Binds the activity_current layout. It exposes eleven children looked up by id, plus the top
 * LinearLayout, which is available both from getRoot() and from the root field. inflate creates
 * the tree and delegates to bind. bind checks the children in the order of its statements and
 * throws on the first absent one. The result bundles containers, a RecyclerView, image views and
 * text views, so callers reach each by field rather than by repeated findViewById.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ActivityCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivDeviceAlarmMute;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final LinearLayout probeContainer;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final ImageView vThermo;

  private ActivityCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull FrameLayout frame, @NonNull ImageView ivBattery,
      @NonNull ImageView ivDeviceAlarmMute, @NonNull ImageView ivSignal,
      @NonNull LinearLayout probeContainer, @NonNull LinearLayout root,
      @NonNull RecyclerView rvDevice, @NonNull TextView textView, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvDeviceName, @NonNull ImageView vThermo) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.frame = frame;
    this.ivBattery = ivBattery;
    this.ivDeviceAlarmMute = ivDeviceAlarmMute;
    this.ivSignal = ivSignal;
    this.probeContainer = probeContainer;
    this.root = root;
    this.rvDevice = rvDevice;
    this.textView = textView;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceName = tvDeviceName;
    this.vThermo = vThermo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height are not turned into
    // LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attaching, when requested, is a separate
    // addView, so the returned binding always wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_current, parent, false);
    if (attachToParent) {
      // The parent is annotated @Nullable but must be non-null on this path, or the call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw. No
    // binding object is created with a null field.
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      // Lookups search within rootView only, so a matching id elsewhere in the window is not
      // found.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivDeviceAlarmMute;
      ImageView ivDeviceAlarmMute = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAlarmMute == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.probeContainer;
      LinearLayout probeContainer = ViewBindings.findChildViewById(rootView, id);
      if (probeContainer == null) {
        break missingId;
      }

      // The root is taken from the argument, not searched for, so it cannot trigger the
      // missing-view path. A non-LinearLayout root throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvDevice;
      // The generic return is cast on assignment, so a view with id rvDevice that is not a
      // RecyclerView throws ClassCastException.
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.vThermo;
      ImageView vThermo = ViewBindings.findChildViewById(rootView, id);
      if (vThermo == null) {
        break missingId;
      }

      // The same cast rootView appears here and as root, so both fields refer to one object.
      return new ActivityCurrentBinding((LinearLayout) rootView, emptyContainer, frame, ivBattery,
          ivDeviceAlarmMute, ivSignal, probeContainer, root, rvDevice, textView, tvConnectionStatus,
          tvDeviceName, vThermo);
    }
    // id here is the first view found missing, turned into a name like
    // "com.fenravel.bbqpro:id/rvDevice" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
