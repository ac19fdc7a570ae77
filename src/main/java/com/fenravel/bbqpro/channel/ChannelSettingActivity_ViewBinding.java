/*
 * Looks up eight views of ChannelSettingActivity by id, checks each against its expected type and
 * stores it in the matching activity field; it attaches no listeners. The one-argument constructor
 * searches the window's decor view, so it must be called after the activity's content view is set.
 * A missing id or a mismatched type fails at once. unbind() nulls every field so the activity
 * stops holding the views, and it clears target first so a repeated call throws.
 */
package com.fenravel.bbqpro.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.view.ProbeColorView;
import com.fenravel.bbqpro.channel.view.UnderLineTextView;

public class ChannelSettingActivity_ViewBinding implements Unbinder {
  private ChannelSettingActivity target;

  public ChannelSettingActivity_ViewBinding(ChannelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelSettingActivity_ViewBinding(ChannelSettingActivity target, View source) {
    this.target = target;

    target.tvPreset = Utils.findRequiredViewAsType(source, R.id.tvPreset, "field 'tvPreset'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.vArrowColor = Utils.findRequiredViewAsType(source, R.id.vArrowColor, "field 'vArrowColor'", ImageView.class);
    target.tvRemainTimer = Utils.findRequiredViewAsType(source, R.id.tvRemainTimer, "field 'tvRemainTimer'", TextView.class);
    target.probeColorView = Utils.findRequiredViewAsType(source, R.id.probeColorView, "field 'probeColorView'", ProbeColorView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRunTime and probeColorView are cast to the app's own view classes, so the layout must
    // declare those classes or subclasses of them.
    target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tvRunTime, "field 'tvRunTime'", UnderLineTextView.class);
  }

  @Override
  public void unbind() {
    ChannelSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreset = null;
    target.tvTimer = null;
    target.vArrowColor = null;
    target.tvRemainTimer = null;
    target.probeColorView = null;
    target.root = null;
    target.tvTitle = null;
    target.tvRunTime = null;
  }
}
