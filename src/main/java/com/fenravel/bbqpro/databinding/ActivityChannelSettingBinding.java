/*
 * Wraps the activity_channel_setting layout. inflate builds its view tree, and bind fills one
 * typed field per required view, including the ProbeColorView and UnderLineTextView children.
 * Lookups run in a fixed order, and the first that returns null ends the block, so only that id
 * reaches the exception message. The top LinearLayout is exposed twice, through getRoot() and
 * through the public root field, and both refer to the same object. Once constructed, every field
 * is final and non-null, so callers can use them without checks.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.view.ProbeColorView;
import com.fenravel.bbqpro.channel.view.UnderLineTextView;

public final class ActivityChannelSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProbeColorView probeColorView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvPreset;

  @NonNull
  public final TextView tvRemainTimer;

  @NonNull
  public final UnderLineTextView tvRunTime;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ImageView vArrowColor;

  @NonNull
  public final ImageView vArrowPreset;

  @NonNull
  public final ImageView vArrowTimer;

  private ActivityChannelSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ProbeColorView probeColorView, @NonNull LinearLayout root,
      @NonNull TextView tvPreset, @NonNull TextView tvRemainTimer,
      @NonNull UnderLineTextView tvRunTime, @NonNull TextView tvTimer,
      @NonNull ImageView vArrowColor, @NonNull ImageView vArrowPreset,
      @NonNull ImageView vArrowTimer) {
    this.rootView = rootView;
    this.probeColorView = probeColorView;
    this.root = root;
    this.tvPreset = tvPreset;
    this.tvRemainTimer = tvRemainTimer;
    this.tvRunTime = tvRunTime;
    this.tvTimer = tvTimer;
    this.vArrowColor = vArrowColor;
    this.vArrowPreset = vArrowPreset;
    this.vArrowTimer = vArrowTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The caller then adds getRoot() to a
    // container, or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent build the root's
    // LayoutParams without adding it yet. That way the root is added at most once, by the branch
    // below.
    View root = inflater.inflate(R.layout.activity_channel_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.probeColorView;
      // findChildViewById is generic, so the result is cast to the local's type. A view with this
      // id but a different class throws ClassCastException instead of yielding null.
      ProbeColorView probeColorView = ViewBindings.findChildViewById(rootView, id);
      if (probeColorView == null) {
        break missingId;
      }

      // root needs no lookup and no null check, because it is the passed-in view itself. A root
      // that is not a LinearLayout throws ClassCastException here, before any later id is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvPreset;
      TextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.tvRemainTimer;
      TextView tvRemainTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimer == null) {
        break missingId;
      }

      id = R.id.tvRunTime;
      UnderLineTextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vArrowColor;
      ImageView vArrowColor = ViewBindings.findChildViewById(rootView, id);
      if (vArrowColor == null) {
        break missingId;
      }

      id = R.id.vArrowPreset;
      ImageView vArrowPreset = ViewBindings.findChildViewById(rootView, id);
      if (vArrowPreset == null) {
        break missingId;
      }

      id = R.id.vArrowTimer;
      ImageView vArrowTimer = ViewBindings.findChildViewById(rootView, id);
      if (vArrowTimer == null) {
        break missingId;
      }

      // rootView and root are the same LinearLayout, passed once for getRoot() and once for the
      // public field.
      return new ActivityChannelSettingBinding((LinearLayout) rootView, probeColorView, root,
          tvPreset, tvRemainTimer, tvRunTime, tvTimer, vArrowColor, vArrowPreset, vArrowTimer);
    }
    // Reached only through a break. id then holds the first missing view's id, which resolves to a
    // full name ending in :id/tvTimer when tvTimer is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
