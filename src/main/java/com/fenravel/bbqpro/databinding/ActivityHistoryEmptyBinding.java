/*
 * Binds the activity_history_empty layout to two fields: an image view, and an included toolbar
 * wrapped in ToolbarDefaultBinding. inflate creates the tree and calls bind, which checks the two
 * children in order and throws naming the first one missing.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ActivityHistoryEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ToolbarDefaultBinding include;

  private ActivityHistoryEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ToolbarDefaultBinding include) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. The explicit addView below attaches the root,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so after a break it names whichever child was absent
    // first.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The toolbar's children are checked by its own bind, which throws on its own if one is
      // missing.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHistoryEmptyBinding((ConstraintLayout) rootView, imageView3,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
