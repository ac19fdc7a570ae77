/*
 * Binds PresetSelectFragment's title, subtitle, preset list and root layout into the fragment's
 * fields. It sends clicks from five controls (back, two right-hand actions, remove and select) to
 * a single handler, onViewClicked, which tells them apart by the view it receives. Only the
 * two-argument constructor exists, so the caller passes the fragment's inflated view as the search
 * root. unbind() clears the four fields and all five listeners once and throws if it is called
 * again.
 */
package com.fenravel.bbqpro.channel.preset;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.bbqpro.R;

public class PresetSelectFragment_ViewBinding implements Unbinder {
  private PresetSelectFragment target;

  /**
   * These five references exist only so unbind() can remove the listeners; none of the clickable
   * controls is stored on the fragment.
   */
  private View ivBackView;

  private View vRight1View;

  private View vRight2View;

  private View vRemovePresetView;

  private View vSelectPresetView;

  public PresetSelectFragment_ViewBinding(final PresetSelectFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.rvPreset = Utils.findRequiredViewAsType(source, R.id.rvPreset, "field 'rvPreset'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Each debouncing listener ignores further debounced clicks until the main thread has finished
    // the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vRight1, "method 'onViewClicked'");
    vRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vRight2, "method 'onViewClicked'");
    vRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vRemovePreset, "method 'onViewClicked'");
    vRemovePresetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vSelectPreset, "method 'onViewClicked'");
    vSelectPresetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PresetSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second call fails with the message above rather than
    // on the view references that were nulled below.
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.rvPreset = null;
    target.root = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    vRight1View.setOnClickListener(null);
    vRight1View = null;
    vRight2View.setOnClickListener(null);
    vRight2View = null;
    vRemovePresetView.setOnClickListener(null);
    vRemovePresetView = null;
    vSelectPresetView.setOnClickListener(null);
    vSelectPresetView = null;
  }
}
