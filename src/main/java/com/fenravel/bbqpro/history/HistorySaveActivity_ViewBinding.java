/*
 * Binds HistorySaveActivity's title, subject, preset and date-range labels and its root layout.
 * Clicks on five views (the back icon, the subject row, the from and to date rows and vSave) all
 * go to one onViewClicked(View), which must tell them apart by the view it receives. Each
 * clickable view is stored in its own field only so unbind() can remove its listener, and unbind()
 * nulls the six bound fields on the activity.
 */
package com.fenravel.bbqpro.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class HistorySaveActivity_ViewBinding implements Unbinder {
  private HistorySaveActivity target;

  private View view7f0800ae;

  private View view7f0801e0;

  private View view7f0801b7;

  private View view7f0801b8;

  private View view7f0801dc;

  public HistorySaveActivity_ViewBinding(HistorySaveActivity target) {
    // Looks the views up from the window's decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HistorySaveActivity_ViewBinding(final HistorySaveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvPreset = Utils.findRequiredViewAsType(source, R.id.tvPreset, "field 'tvPreset'", TextView.class);
    target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tvDateFrom, "field 'tvDateFrom'", TextView.class);
    target.tvDateTo = Utils.findRequiredViewAsType(source, R.id.tvDateTo, "field 'tvDateTo'", TextView.class);
    // root is bound only as a field; no listener is attached to it.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vSubject, vDateFrom, vDateTo and vSave are listener-only: no activity field receives them,
    // so only this binding holds their views.
    view = Utils.findRequiredView(source, R.id.vSubject, "method 'onViewClicked'");
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vDateFrom, "method 'onViewClicked'");
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vDateTo, "method 'onViewClicked'");
    view7f0801b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vSave, "method 'onViewClicked'");
    view7f0801dc = view;
    // DebouncingOnClickListener drops a tap that arrives before the earlier one's re-enable has
    // run, so a quick double tap on save reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistorySaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubject = null;
    target.tvPreset = null;
    target.tvDateFrom = null;
    target.tvDateTo = null;
    target.root = null;

    // Each listener captures the activity, so leaving one attached would let that view keep the
    // activity alive.
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
    view7f0801b8.setOnClickListener(null);
    view7f0801b8 = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
  }
}
