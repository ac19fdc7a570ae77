/*
 * Connects HistoryActivity's line, thumbnail-area and bar charts, time and min/max labels, titles
 * and icons to the layout, and wires four clickable views to onViewClicked. Three of them call
 * only onViewClicked(View). The llSync row calls the no-argument onViewClicked() and then
 * onViewClicked(View), so one tap runs both overloads in that order. unbind() nulls the eleven
 * bound fields and detaches all four listeners.
 */
package com.fenravel.bbqpro.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.history.view.AreaChart;
import com.fenravel.bbqpro.history.view.BarChart;
import com.fenravel.bbqpro.history.view.LineChart;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View view7f0801d9;

  private View view7f0800b7;

  private View view7f0800cd;

  private View view7f0801d8;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.lineChat = Utils.findRequiredViewAsType(source, R.id.lineChat, "field 'lineChat'", LineChart.class);
    // areaChart is filled from the view with id thumbnailChart, so renaming either side means
    // editing this line.
    target.areaChart = Utils.findRequiredViewAsType(source, R.id.thumbnailChart, "field 'areaChart'", AreaChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    // vRight2 is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept for unbind().
    view = Utils.findRequiredView(source, R.id.vRight2, "field 'vRight2' and method 'onViewClicked'");
    target.vRight2 = Utils.castView(view, R.id.vRight2, "field 'vRight2'", ImageView.class);
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSync, "field 'llSync', method 'onViewClicked', and method 'onViewClicked'");
    target.llSync = Utils.castView(view, R.id.llSync, "field 'llSync'", LinearLayout.class);
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The two handlers run in this fixed order on every tap that the debouncing lets through.
        target.onViewClicked();
        target.onViewClicked(clicked);
      }
    });
    target.ivLandscape = Utils.findRequiredViewAsType(source, R.id.ivLandscape, "field 'ivLandscape'", ImageView.class);
    // ivLeft and vRight1 have no activity fields, only listeners, so their views are held solely
    // here for unbind().
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vRight1, "method 'onViewClicked'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChat = null;
    target.areaChart = null;
    target.barChart = null;
    target.tvTime = null;
    target.tvMax = null;
    target.tvMin = null;
    target.vRight2 = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.llSync = null;
    target.ivLandscape = null;

    // Removing each listener breaks the link from the view back to the activity, which every
    // anonymous listener holds through the captured target.
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
  }
}
