/*
 * Routes clicks on tvRight and tvDiscover to the same PairingFragment.onViewClicked(View), which
 * gets the clicked view to tell them apart; both views are kept so unbind can detach their
 * listeners.
 */
package com.fenravel.bbqpro.pair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PairingFragment_ViewBinding implements Unbinder {
  private PairingFragment target;

  private View tvRightView;

  private View tvDiscoverView;

  public PairingFragment_ViewBinding(final PairingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDiscover, "method 'onViewClicked'");
    tvDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // No target fields are cleared, so target is checked and nulled directly; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDiscoverView.setOnClickListener(null);
    tvDiscoverView = null;
  }
}
