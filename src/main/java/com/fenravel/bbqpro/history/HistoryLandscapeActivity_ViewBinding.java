/*
 * Binds HistoryLandscapeActivity's landscape line chart and title and forwards back-icon clicks to
 * onViewClicked(View); unbind() nulls both fields and removes the listener.
 */
package com.fenravel.bbqpro.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.history.view.LineChartLandscape;

public class HistoryLandscapeActivity_ViewBinding implements Unbinder {
  private HistoryLandscapeActivity target;

  private View view7f0800ae;

  public HistoryLandscapeActivity_ViewBinding(HistoryLandscapeActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryLandscapeActivity_ViewBinding(final HistoryLandscapeActivity target, View source) {
    this.target = target;

    View view;
    // Reads the lineChat id, the same id HistoryActivity's binding uses, but requires the view
    // there to be a LineChartLandscape.
    target.lineChat = Utils.findRequiredViewAsType(source, R.id.lineChat, "field 'lineChat'", LineChartLandscape.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
    HistoryLandscapeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChat = null;
    target.tvTitle = null;

    // Clearing the listener stops the back view from keeping the activity reachable.
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
  }
}
