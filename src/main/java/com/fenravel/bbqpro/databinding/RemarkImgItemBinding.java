/*
 * Keeps the root LinearLayout of the remark_img_item layout and its single ImageView, ivRemark.
 * inflate builds the view tree and hands its root to bind, which looks up ivRemark and returns the
 * instance. If ivRemark is absent, bind throws a NullPointerException naming that id.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class RemarkImgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemark;

  private RemarkImgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRemark) {
    this.rootView = rootView;
    this.ivRemark = ivRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarkImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, and root LayoutParams from the XML are dropped because there
    // is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself; attaching happens by
    // hand below when requested.
    View root = inflater.inflate(R.layout.remark_img_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkImgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivRemark;
      ImageView ivRemark = ViewBindings.findChildViewById(rootView, id);
      if (ivRemark == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RemarkImgItemBinding((LinearLayout) rootView, ivRemark);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
