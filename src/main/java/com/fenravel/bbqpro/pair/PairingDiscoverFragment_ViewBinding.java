/*
 * Binds PairingDiscoverFragment's rvDevice list and routes tvRight clicks to both of its
 * onViewClicked overloads; unbind clears the field, detaches the listener and may run only once.
 */
package com.fenravel.bbqpro.pair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PairingDiscoverFragment_ViewBinding implements Unbinder {
  private PairingDiscoverFragment target;

  private View tvRightView;

  public PairingDiscoverFragment_ViewBinding(final PairingDiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked' and method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both overloads run for each click, the one taking the view first; swapping these lines
        // changes which handler acts first.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing rvDevice after the field is nulled.
    PairingDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
