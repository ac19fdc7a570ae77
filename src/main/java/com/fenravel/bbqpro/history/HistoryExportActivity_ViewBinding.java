/*
 * Binds HistoryExportActivity's start and end date labels, its title, and its export and open
 * buttons, and sends back-icon clicks to onViewClicked(View); unbind() reverses both. Only the
 * back icon gets a listener from this binding; the two buttons are just assigned to fields.
 */
package com.fenravel.bbqpro.history;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class HistoryExportActivity_ViewBinding implements Unbinder {
  private HistoryExportActivity target;

  private View view7f0800ae;

  public HistoryExportActivity_ViewBinding(HistoryExportActivity target) {
    // Relies on the decor view already holding the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryExportActivity_ViewBinding(final HistoryExportActivity target, View source) {
    this.target = target;

    View view;
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tvDateStart, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tvDateEnd, "field 'tvDateEnd'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // btExport and btOpen come from the ids export and open, so these two lookups must change with
    // those ids.
    target.btExport = Utils.findRequiredViewAsType(source, R.id.export, "field 'btExport'", Button.class);
    target.btOpen = Utils.findRequiredViewAsType(source, R.id.open, "field 'btOpen'", Button.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryExportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvTitle = null;
    target.btExport = null;
    target.btOpen = null;

    // Detaches the only listener this binding set, releasing its captured reference to the
    // activity.
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
  }
}
