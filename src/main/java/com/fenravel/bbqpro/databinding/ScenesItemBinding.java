/*
 * Keeps the root RelativeLayout of the scenes_item layout and its ImageView ivScenes. The inflate
 * overloads inflate the layout and delegate to bind. bind finds ivScenes by id and wraps both
 * views in a new instance, or throws a NullPointerException naming the missing id.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ScenesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScenes;

  /**
   * Private, so only bind can create an instance, and only after ivScenes was found.
   */
  private ScenesItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivScenes) {
    this.rootView = rootView;
    this.ivScenes = ivScenes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root with no parent-derived LayoutParams; the caller adds getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams; the tree is attached by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.scenes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivScenes;
      ImageView ivScenes = ViewBindings.findChildViewById(rootView, id);
      if (ivScenes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ScenesItemBinding((RelativeLayout) rootView, ivScenes);
    }
    // Only one lookup exists, so this always names ivScenes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
