/*
 * Keeps direct references to the root RelativeLayout and seventeen child views of the probe_item
 * layout, so callers can reach them without looking each one up again. A caller gets an instance
 * from either inflate overload, which inflates the layout and passes its root to bind, or calls
 * bind directly on a view already inflated from that layout. bind finds every child by id in a
 * fixed order. It then either builds the instance through the private constructor or throws,
 * naming the first id it could not find. All fields are final and set once, so an instance stays
 * tied to one inflated view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.view.ProbeLabelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProbeItemBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clTempInfo;

  @NonNull
  public final RelativeLayout flChannelInfo;

  @NonNull
  public final RoundedImageView ivChannel;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvPresetName;

  @NonNull
  public final TextView tvPresetTemp;

  @NonNull
  public final TextView tvRemainTimer;

  @NonNull
  public final TextView tvRunningTime;

  /**
   * Typed as AppCompatTextView, not plain TextView like the other text fields, so the lookup in
   * bind must find a view of that class under this id.
   */
  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ImageView vCamera;

  @NonNull
  public final LinearLayout vChannel;

  @NonNull
  public final RelativeLayout vChannelInfo;

  @NonNull
  public final LinearLayout vPreset;

  @NonNull
  public final ProbeLabelView vProbeLabel;

  @NonNull
  public final LinearLayout vRunningTime;

  @NonNull
  public final LinearLayout vTimer;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that each
   * argument is non-null; the constructor itself checks nothing.
   */
  private ProbeItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clTempInfo,
      @NonNull RelativeLayout flChannelInfo, @NonNull RoundedImageView ivChannel,
      @NonNull ImageView ivTimer, @NonNull TextView tvPresetName, @NonNull TextView tvPresetTemp,
      @NonNull TextView tvRemainTimer, @NonNull TextView tvRunningTime,
      @NonNull AppCompatTextView tvTemp, @NonNull TextView tvTimer, @NonNull ImageView vCamera,
      @NonNull LinearLayout vChannel, @NonNull RelativeLayout vChannelInfo,
      @NonNull LinearLayout vPreset, @NonNull ProbeLabelView vProbeLabel,
      @NonNull LinearLayout vRunningTime, @NonNull LinearLayout vTimer) {
    this.rootView = rootView;
    this.clTempInfo = clTempInfo;
    this.flChannelInfo = flChannelInfo;
    this.ivChannel = ivChannel;
    this.ivTimer = ivTimer;
    this.tvPresetName = tvPresetName;
    this.tvPresetTemp = tvPresetTemp;
    this.tvRemainTimer = tvRemainTimer;
    this.tvRunningTime = tvRunningTime;
    this.tvTemp = tvTemp;
    this.tvTimer = tvTimer;
    this.vCamera = vCamera;
    this.vChannel = vChannel;
    this.vChannelInfo = vChannelInfo;
    this.vPreset = vPreset;
    this.vProbeLabel = vProbeLabel;
    this.vRunningTime = vRunningTime;
    this.vTimer = vTimer;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the exact view bind received, typed as
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProbeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not turned into
    // LayoutParams and the view stays detached; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProbeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams for the root.
    // Attaching is always false here and done by hand below, so root is the layout's own root and
    // not the parent that inflate would return if attaching.
    View root = inflater.inflate(R.layout.probe_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProbeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a full run returns from inside it, and any failed lookup breaks out to the
    // throw below while id still holds the id that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is named; for
      // example, if both tvTimer and vTimer are absent, the message names tvTimer.
      id = R.id.clTempInfo;
      // A null result means no view with this id lies below rootView. A view with the id but of
      // another class instead fails with ClassCastException at this assignment.
      LinearLayout clTempInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTempInfo == null) {
        break missingId;
      }

      id = R.id.flChannelInfo;
      RelativeLayout flChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (flChannelInfo == null) {
        break missingId;
      }

      id = R.id.ivChannel;
      RoundedImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvPresetName;
      TextView tvPresetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetName == null) {
        break missingId;
      }

      id = R.id.tvPresetTemp;
      TextView tvPresetTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetTemp == null) {
        break missingId;
      }

      id = R.id.tvRemainTimer;
      TextView tvRemainTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimer == null) {
        break missingId;
      }

      id = R.id.tvRunningTime;
      TextView tvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vCamera;
      ImageView vCamera = ViewBindings.findChildViewById(rootView, id);
      if (vCamera == null) {
        break missingId;
      }

      id = R.id.vChannel;
      LinearLayout vChannel = ViewBindings.findChildViewById(rootView, id);
      if (vChannel == null) {
        break missingId;
      }

      id = R.id.vChannelInfo;
      RelativeLayout vChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (vChannelInfo == null) {
        break missingId;
      }

      id = R.id.vPreset;
      LinearLayout vPreset = ViewBindings.findChildViewById(rootView, id);
      if (vPreset == null) {
        break missingId;
      }

      id = R.id.vProbeLabel;
      ProbeLabelView vProbeLabel = ViewBindings.findChildViewById(rootView, id);
      if (vProbeLabel == null) {
        break missingId;
      }

      id = R.id.vRunningTime;
      LinearLayout vRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (vRunningTime == null) {
        break missingId;
      }

      id = R.id.vTimer;
      LinearLayout vTimer = ViewBindings.findChildViewById(rootView, id);
      if (vTimer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ProbeItemBinding((RelativeLayout) rootView, clTempInfo, flChannelInfo, ivChannel,
          ivTimer, tvPresetName, tvPresetTemp, tvRemainTimer, tvRunningTime, tvTemp, tvTimer,
          vCamera, vChannel, vChannelInfo, vPreset, vProbeLabel, vRunningTime, vTimer);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this class fails here, at bind time, and not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
