/*
 * Keeps the root ConstraintLayout of the story_item layout together with four TextViews, a
 * RelativeLayout and an ImageView found inside it. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the children in order and builds the instance through the
 * private constructor, or throws a NullPointerException naming the first id it misses. The vRoot
 * field is not looked up; it is the root view itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class StoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPresetTemp;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  /**
   * The same object that getRoot returns, because bind assigns rootView itself here and does not
   * search for it.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final RelativeLayout vSession;

  @NonNull
  public final ImageView vSessionImg;

  /**
   * Private; bind supplies every argument, including rootView twice, as the root and as vRoot.
   */
  private StoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDeviceName,
      @NonNull TextView tvPresetTemp, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull ConstraintLayout vRoot, @NonNull RelativeLayout vSession,
      @NonNull ImageView vSessionImg) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvPresetTemp = tvPresetTemp;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.vRoot = vRoot;
    this.vSession = vSession;
    this.vSessionImg = vSessionImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root has no LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always the layout root; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvPresetTemp;
      TextView tvPresetTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetTemp == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // No lookup or null check here: findChildViewById searches only below rootView, so the
      // root's own id is never found that way, and the root is already non-null.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      // The sequence continues after vRoot; id still holds R.id.tvTime until this line, but every
      // path that could break out before here has already done so.
      id = R.id.vSession;
      RelativeLayout vSession = ViewBindings.findChildViewById(rootView, id);
      if (vSession == null) {
        break missingId;
      }

      id = R.id.vSessionImg;
      ImageView vSessionImg = ViewBindings.findChildViewById(rootView, id);
      if (vSessionImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the cast at vRoot would
      // have failed first in that case.
      return new StoryItemBinding((ConstraintLayout) rootView, tvDeviceName, tvPresetTemp,
          tvStartTime, tvTime, vRoot, vSession, vSessionImg);
    }
    // id names the first missing child among tvDeviceName, tvPresetTemp, tvStartTime, tvTime,
    // vSession and vSessionImg, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
