/*
 * Binds HistoryEmptyActivity's title text and makes the back icon close the activity; unbind()
 * clears the title field and the back icon's listener.
 */
package com.fenravel.bbqpro.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class HistoryEmptyActivity_ViewBinding implements Unbinder {
  private HistoryEmptyActivity target;

  private View view7f0800ae;

  public HistoryEmptyActivity_ViewBinding(HistoryEmptyActivity target) {
    // The window's decor view is the lookup root, which only works once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryEmptyActivity_ViewBinding(final HistoryEmptyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'finish'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back button closes the screen, as HistoryEmptyActivity's own listener does.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryEmptyActivity target = this.target;
    // A second unbind() throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Without this, the listener, which captures the activity, would stay on the view.
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
  }
}
