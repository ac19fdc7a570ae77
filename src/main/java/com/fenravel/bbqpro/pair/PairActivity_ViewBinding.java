/*
 * Binds PairActivity's container field to the FrameLayout found under id container, and unbind
 * clears it again; unbind works once, then throws.
 */
package com.fenravel.bbqpro.pair;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PairActivity_ViewBinding implements Unbinder {
  private PairActivity target;

  public PairActivity_ViewBinding(PairActivity target) {
    // Looks up views across the whole window, so the layout must be set first or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PairActivity_ViewBinding(PairActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
