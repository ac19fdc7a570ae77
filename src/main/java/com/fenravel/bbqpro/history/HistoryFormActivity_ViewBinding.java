/*
 * Binds HistoryFormActivity's RecyclerView and title labels and sends clicks on the left and right
 * icons to the same onViewClicked(View), which must branch on the clicked view to tell them apart.
 * Both icon views are kept only so unbind() can take their listeners off. unbind() also nulls the
 * three fields.
 */
package com.fenravel.bbqpro.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class HistoryFormActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected and rejected.
   */
  private HistoryFormActivity target;

  private View view7f0800b7;

  private View view7f0800bc;

  public HistoryFormActivity_ViewBinding(HistoryFormActivity target) {
    // Requires the activity's layout to be set, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryFormActivity_ViewBinding(final HistoryFormActivity target, View source) {
    this.target = target;

    View view;
    target.rvHistoryForm = Utils.findRequiredViewAsType(source, R.id.rvHistoryForm, "field 'rvHistoryForm'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    // If the layout lacks the ivLeft or ivRight id, construction throws here rather than failing
    // later on a click.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryForm = null;
    target.tvTitle = null;
    target.tvSubTitle = null;

    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
  }
}
