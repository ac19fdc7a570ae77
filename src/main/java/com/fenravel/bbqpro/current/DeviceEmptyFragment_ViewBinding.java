/*
 * Binds DeviceEmptyFragment's vp and tvScenes to views found in the given root, and turns clicks
 * on the start button into an addDevice() call on the host activity; unbind() clears the fields
 * and the listener.
 */
package com.fenravel.bbqpro.current;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class DeviceEmptyFragment_ViewBinding implements Unbinder {
  private DeviceEmptyFragment target;

  private View view7f080057;

  /**
   * Takes the fragment's own root view as source; unlike the activity bindings, there is no
   * window-based constructor.
   */
  public DeviceEmptyFragment_ViewBinding(final DeviceEmptyFragment target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", MyViewPager.class);
    target.tvScenes = Utils.findRequiredViewAsType(source, R.id.tvScenes, "field 'tvScenes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'addDevice'");
    view7f080057 = view;
    // Requires the fragment to be attached to a CurrentActivity when clicked, since both the cast
    // and the call go through getActivity().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The start button asks the host CurrentActivity to add a device, as the fragment does.
        ((CurrentActivity) target.getActivity()).addDevice();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tvScenes = null;

    view7f080057.setOnClickListener(null);
    view7f080057 = null;
  }
}
