/*
 * Binds PresetActivity's fragment container and root layout by id into the activity's fields, and
 * unbind() clears both only once, throwing on a second call.
 */
package com.fenravel.bbqpro.channel.preset;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PresetActivity_ViewBinding implements Unbinder {
  private PresetActivity target;

  public PresetActivity_ViewBinding(PresetActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs; either required lookup fails if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public PresetActivity_ViewBinding(PresetActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PresetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.root = null;
  }
}
