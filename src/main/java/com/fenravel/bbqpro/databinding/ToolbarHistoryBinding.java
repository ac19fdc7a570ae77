/*
 * Keeps the root ConstraintLayout of the toolbar_history layout with three ImageViews (ivLeft,
 * vRight1, vRight2) and two TextViews (tvSubTitle, tvTitle). Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up the five children in a fixed order and builds
 * the instance through the private constructor, or throws a NullPointerException naming the first
 * missing id.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ToolbarHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * vRight1 and vRight2 are separate ImageViews, each found under its own id in bind.
   */
  @NonNull
  public final ImageView vRight1;

  @NonNull
  public final ImageView vRight2;

  /**
   * Private, so an instance exists only once bind has found all five children.
   */
  private ToolbarHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull ImageView vRight1,
      @NonNull ImageView vRight2) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vRight1 = vRight1;
    this.vRight2 = vRight2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent LayoutParams on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout root; parent only helps build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.toolbar_history, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is ivLeft, tvSubTitle, tvTitle, vRight1, vRight2; for example, with tvTitle
      // and vRight2 both missing, the message names tvTitle.
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vRight1;
      ImageView vRight1 = ViewBindings.findChildViewById(rootView, id);
      if (vRight1 == null) {
        break missingId;
      }

      id = R.id.vRight2;
      ImageView vRight2 = ViewBindings.findChildViewById(rootView, id);
      if (vRight2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ToolbarHistoryBinding((ConstraintLayout) rootView, ivLeft, tvSubTitle, tvTitle,
          vRight1, vRight2);
    }
    // The failed id is turned into its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
