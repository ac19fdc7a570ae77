/*
 * Wires clicks on the vFinished view to PairFinishedFragment.onViewClicked through a debouncing
 * listener, and keeps that view so unbind can detach the listener.
 */
package com.fenravel.bbqpro.pair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PairFinishedFragment_ViewBinding implements Unbinder {
  private PairFinishedFragment target;

  private View vFinishedView;

  public PairFinishedFragment_ViewBinding(final PairFinishedFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks vFinished; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.vFinished, "method 'onViewClicked'");
    vFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled here first, any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vFinishedView.setOnClickListener(null);
    vFinishedView = null;
  }
}
