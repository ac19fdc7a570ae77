/*
 * Binds a toolbar layout with a ConstraintLayout root to one TextView, tvRight. The inflate
 * overloads create the tree and defer to bind, which builds an instance only if tvRight is
 * present.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ToolbarPairTextRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRight;

  private ToolbarPairTextRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPairTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPairTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens below, so the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.toolbar_pair_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPairTextRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ToolbarPairTextRightBinding((ConstraintLayout) rootView, tvRight);
    }
    // Only the tvRight lookup can lead here, so the message ends in "id/tvRight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
