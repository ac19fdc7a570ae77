/*
 * Keeps the root ConstraintLayout of the toolbar_default_text_right layout with an ImageView
 * ivBack and two TextViews, tvTitle and vRight. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves ivBack, tvTitle and vRight in that order and builds the instance
 * through the private constructor, or throws a NullPointerException naming the first one missing.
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

public final class ToolbarDefaultTextRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * A TextView despite the v prefix; the lookup in bind must find a TextView under this id or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextView vRight;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null.
   */
  private ToolbarDefaultTextRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView vRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the root's layout_ attributes are not applied because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.toolbar_default_text_right, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultTextRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; if only vRight is missing, the two earlier ones succeed and the message names
      // vRight.
      id = R.id.vRight;
      TextView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ToolbarDefaultTextRightBinding((ConstraintLayout) rootView, ivBack, tvTitle,
          vRight);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
