/*
 * Binds ScanningFragment's ivLoading image and forwards tvRight clicks to onViewClicked(); unbind
 * clears ivLoading, detaches the click listener and throws if called again.
 */
package com.fenravel.bbqpro.pair;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class ScanningFragment_ViewBinding implements Unbinder {
  private ScanningFragment target;

  private View tvRightView;

  public ScanningFragment_ViewBinding(final ScanningFragment target, View source) {
    this.target = target;

    View view;
    // Besides finding the view, this checks that it is an ImageView, and fails with the field name
    // if it is not.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared through the local copy, since this.target was already nulled.
    target.ivLoading = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
