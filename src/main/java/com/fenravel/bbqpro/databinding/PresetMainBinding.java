/*
 * Inflates or wraps the preset_main layout, a ConstraintLayout whose one required child is the
 * FrameLayout container. Both inflate overloads end in bind, which throws at once if container is
 * absent and otherwise builds the binding. root and the private rootView are the same view.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class PresetMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout root;

  private PresetMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.container = container;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.preset_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetMainBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block, and the missing case throws
    // directly.
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Checked after container, so a missing container is reported even if the root is not a
    // ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;

    return new PresetMainBinding((ConstraintLayout) rootView, container, root);
  }
}
