/*
 * Binds a toolbar layout with a ConstraintLayout root to five views: a back ImageView, title and
 * subtitle TextViews, and two more ImageViews, vRight1 and vRight2. inflate creates the tree and
 * passes its root to bind. bind checks the five children in a fixed order and constructs the
 * binding only when none is missing. Fields are final, so a binding cannot be pointed at other
 * views later.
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

public final class ToolbarRightTwoIcoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vRight1;

  @NonNull
  public final ImageView vRight2;

  private ToolbarRightTwoIcoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull ImageView vRight1,
      @NonNull ImageView vRight2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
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
  public static ToolbarRightTwoIcoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is left unattached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRightTwoIcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.toolbar_right_two_ico, parent, false);
    if (attachToParent) {
      // parent has to be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRightTwoIcoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      // The lookup order is ivBack, tvSubTitle, tvTitle, vRight1, vRight2. If tvTitle is absent,
      // the block exits before vRight1 and vRight2 are looked up, and the message names tvTitle.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ToolbarRightTwoIcoBinding((ConstraintLayout) rootView, ivBack, tvSubTitle, tvTitle,
          vRight1, vRight2);
    }
    // getResourceName yields "package:type/entry", e.g. "com.fenravel.bbqpro:id/vRight2" when
    // that icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
