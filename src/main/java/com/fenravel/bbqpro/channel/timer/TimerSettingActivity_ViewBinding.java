/*
 * Wires the timer-setting screen's views into TimerSettingActivity's fields and sends back-icon
 * clicks to its onViewClicked(); unbind() undoes both. The constructor finds each view by id under
 * a root view and casts it to the field's type. It keeps the back view in a field so unbind() can
 * later detach its listener. Build the binding once the layout is in place, and call unbind() at
 * most once.
 */
package com.fenravel.bbqpro.channel.timer;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class TimerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to mark the binding as already
   * cleared.
   */
  private TimerSettingActivity target;

  private View view7f0800ae;

  public TimerSettingActivity_ViewBinding(TimerSettingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TimerSettingActivity_ViewBinding(final TimerSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.npHour = Utils.findRequiredViewAsType(source, R.id.npHour, "field 'npHour'", NumberPicker.class);
    target.npMinute = Utils.findRequiredViewAsType(source, R.id.npMinute, "field 'npMinute'", NumberPicker.class);
    target.etTimerRemart = Utils.findRequiredViewAsType(source, R.id.etTimerRemart, "field 'etTimerRemart'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.npHour = null;
    target.npMinute = null;
    target.etTimerRemart = null;
    target.tvCount = null;

    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
  }
}
