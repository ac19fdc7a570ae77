/*
 * Gives typed access to the remark-picture screen's views and checks on creation that both the
 * included header and the pager exist. inflate builds the tree and hands it to bind. bind resolves
 * the children in order and throws, naming the first absent id, before any binding object is made.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.bbqpro.R;

/**
 * Holds the views of R.layout.activity_history_remark_img: the included toolbar with its right
 * text, and the picture pager.
 */
public final class ActivityHistoryRemarkImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header, created by that class's bind, which runs its own
   * lookups for the toolbar's views.
   */
  @NonNull
  public final ToolbarDefaultTextRightBinding header;

  @NonNull
  public final ViewPager vp;

  private ActivityHistoryRemarkImgBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultTextRightBinding header, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.header = header;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryRemarkImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryRemarkImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back detached, so the caller decides where to place
    // it.
    View root = inflater.inflate(R.layout.activity_history_remark_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryRemarkImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarDefaultTextRightBinding binding_header = ToolbarDefaultTextRightBinding.bind(header);

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityHistoryRemarkImgBinding((LinearLayout) rootView, binding_header, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
