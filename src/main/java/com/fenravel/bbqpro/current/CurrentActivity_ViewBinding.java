/*
 * Binds CurrentActivity's device list, status icons, labels and containers to their layout views.
 * Clicks on the open-Bluetooth row, the triggered-alarm row and the right icon all go to
 * onViewClicked(View), which must tell them apart by the clicked view. The three clickable views
 * are held in fields only so unbind() can remove their listeners. unbind() also nulls every bound
 * field on the activity.
 */
package com.fenravel.bbqpro.current;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class CurrentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() finds null and throws.
   */
  private CurrentActivity target;

  private View view7f0800bc;

  private View view7f0801ca;

  private View view7f0801e6;

  public CurrentActivity_ViewBinding(CurrentActivity target) {
    // Binds against the window's decor view, which needs the content view already set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public CurrentActivity_ViewBinding(final CurrentActivity target, View source) {
    this.target = target;

    View view;
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    // findRequiredView throws if the id is absent, so every id here must exist in the layout the
    // activity inflates; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.vOpenBluetooth, "field 'vOpenBluetooth' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so changing the row's type in the
    // layout means changing the field type with it.
    target.vOpenBluetooth = Utils.castView(view, R.id.vOpenBluetooth, "field 'vOpenBluetooth'", LinearLayout.class);
    view7f0801ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.emptyContainer, "field 'emptyContainer'", FrameLayout.class);
    target.probeContainer = Utils.findRequiredViewAsType(source, R.id.probeContainer, "field 'probeContainer'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vTriggerdAlarm, "field 'vTriggerdAlarm' and method 'onViewClicked'");
    target.vTriggerdAlarm = Utils.castView(view, R.id.vTriggerdAlarm, "field 'vTriggerdAlarm'", RelativeLayout.class);
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.ivSignal, "field 'ivSignal'", ImageView.class);
    // The field and the id differ in name here, so renaming either one means updating this lookup
    // by hand.
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tvAlarmTitle, "field 'tvAlarmType'", TextView.class);
    target.tvAlarmCount = Utils.findRequiredViewAsType(source, R.id.tvAlarmCount, "field 'tvAlarmCount'", TextView.class);
    target.ivDeviceAlarmMute = Utils.findRequiredViewAsType(source, R.id.ivDeviceAlarmMute, "field 'ivDeviceAlarmMute'", ImageView.class);
    target.tvConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tvConnectionStatus, "field 'tvConnectionStatus'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    // tvRssi is found under the id textView, not an id of its own name, so this line must follow
    // any change to that id.
    target.tvRssi = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvRssi'", TextView.class);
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
    CurrentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.vOpenBluetooth = null;
    target.emptyContainer = null;
    target.probeContainer = null;
    target.root = null;
    target.ivBattery = null;
    target.vTriggerdAlarm = null;
    target.ivSignal = null;
    target.tvAlarmType = null;
    target.tvAlarmCount = null;
    target.ivDeviceAlarmMute = null;
    target.tvConnectionStatus = null;
    target.tvDeviceName = null;
    target.tvRssi = null;

    // Each anonymous listener captures target, so a view left with its listener would keep the
    // activity reachable.
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
  }
}
