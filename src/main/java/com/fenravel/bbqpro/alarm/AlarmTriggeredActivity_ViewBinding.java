/*
 * Binds AlarmTriggeredActivity's title, alarm list, empty-state layout and delete icon into the
 * activity's fields, and sends clicks on the delete and back icons to the activity's onClick. The
 * constructor must run after the activity's content view exists, because every lookup is required
 * and fails at once when an id is missing. unbind() reverses this work only once: it clears the
 * fields and detaches both listeners, and a second call throws.
 */
package com.fenravel.bbqpro.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class AlarmTriggeredActivity_ViewBinding implements Unbinder {
  private AlarmTriggeredActivity target;

  /**
   * ivDelete and ivBack are kept here only so unbind() can detach their listeners; ivBack has no
   * matching field on the activity.
   */
  private View ivDeleteView;

  private View ivBackView;

  public AlarmTriggeredActivity_ViewBinding(AlarmTriggeredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmTriggeredActivity_ViewBinding(final AlarmTriggeredActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvAlarms = Utils.findRequiredViewAsType(source, R.id.rvAlarms, "field 'rvAlarms'", RecyclerView.class);
    target.vNoAlarm = Utils.findRequiredViewAsType(source, R.id.vNoAlarm, "field 'vNoAlarm'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener ignores further debounced clicks until the main thread has finished
    // handling the current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmTriggeredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAlarms = null;
    target.vNoAlarm = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
