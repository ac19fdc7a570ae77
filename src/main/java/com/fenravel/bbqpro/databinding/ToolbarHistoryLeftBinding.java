/*
 * Wraps a toolbar layout with a ConstraintLayout root, one ImageView and two TextViews. Inflating
 * routes the new root through bind, which must find all three children before the private
 * constructor runs, so callers never get a partly filled instance.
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

public final class ToolbarHistoryLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ToolbarHistoryLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHistoryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is returned unattached, with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHistoryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent, which bind relies on.
    View root = inflater.inflate(R.layout.toolbar_history_left, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent would fail on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHistoryLeftBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    // A missing view surfaces at once as a NullPointerException carrying the resource name, e.g.
    // "com.fenravel.bbqpro:id/tvTitle".
    missingId: {
      // Lookups go ivLeft, tvSubTitle, tvTitle, so if several are missing only the first in that
      // order is named.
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

      // The layout's top-level view has to be a ConstraintLayout, or this cast throws
      // ClassCastException before any instance is made.
      return new ToolbarHistoryLeftBinding((ConstraintLayout) rootView, ivLeft, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
