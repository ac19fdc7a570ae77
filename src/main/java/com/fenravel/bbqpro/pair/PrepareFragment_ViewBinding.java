/*
 * Sends clicks on btnStart to PrepareFragment.onViewClicked() and keeps the button so unbind can
 * remove the listener; unbind runs once, then throws.
 */
package com.fenravel.bbqpro.pair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PrepareFragment_ViewBinding implements Unbinder {
  private PrepareFragment target;

  private View btnStartView;

  public PrepareFragment_ViewBinding(final PrepareFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if btnStart is missing from the source layout, rather than failing later
    // on a click.
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onViewClicked'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
