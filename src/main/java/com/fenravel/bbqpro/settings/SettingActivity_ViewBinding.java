/*
 * Binds seven SettingActivity view fields and forwards ivBack clicks to onViewClicked(View);
 * unbind nulls every field it set, removes the listener and may be called once.
 */
package com.fenravel.bbqpro.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivBackView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // root is looked up without a type check, since it is taken as a plain View.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvMemoriesSize = Utils.findRequiredViewAsType(source, R.id.tvMemoriesSize, "field 'tvMemoriesSize'", TextView.class);
    target.tvThermo = Utils.findRequiredViewAsType(source, R.id.tvThermo, "field 'tvThermo'", TextView.class);
    // addDevice must be a RelativeLayout in the layout; any other view type fails binding.
    target.addDevice = Utils.findRequiredViewAsType(source, R.id.addDevice, "field 'addDevice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through to the handler.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvTitle = null;
    target.tvLanguage = null;
    target.tvVersion = null;
    target.tvMemoriesSize = null;
    target.tvThermo = null;
    target.addDevice = null;

    // The listener is removed after the fields are cleared; each reference is dropped so the
    // binding holds no views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
