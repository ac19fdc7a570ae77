/*
 * Connects the activity_history layout to typed fields. These cover three custom chart views, an
 * included toolbar bound through ToolbarHistoryBinding, and several text and image views. A call
 * to inflate creates the tree and passes its root to bind. bind fetches each child in a fixed
 * order and leaves the labelled block at the first null, so the error names exactly one id. A
 * successful bind guarantees that every public field is non-null.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.history.view.AreaChart;
import com.fenravel.bbqpro.history.view.BarChart;
import com.fenravel.bbqpro.history.view.LineChart;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ToolbarHistoryBinding header;

  @NonNull
  public final ImageView ivLandscape;

  @NonNull
  public final LineChart lineChat;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final AreaChart thumbnailChart;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrend;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull ToolbarHistoryBinding header, @NonNull ImageView ivLandscape,
      @NonNull LineChart lineChat, @NonNull LinearLayout llSync, @NonNull AreaChart thumbnailChart,
      @NonNull TextView tvMax, @NonNull TextView tvMin, @NonNull TextView tvTime,
      @NonNull TextView tvTrend) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.header = header;
    this.ivLandscape = ivLandscape;
    this.lineChat = lineChat;
    this.llSync = llSync;
    this.thumbnailChart = thumbnailChart;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTime = tvTime;
    this.tvTrend = tvTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no generated LayoutParams, so its layout_
    // attributes take effect only after it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only shapes LayoutParams. The add, if any, is
    // done explicitly next.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it identifies the first absent view. If
    // barChart and tvTrend are both missing, only barChart is reported.
    missingId: {
      id = R.id.barChart;
      // The result is cast to BarChart on assignment. A view with this id of another class throws
      // ClassCastException instead of taking the missing-view path.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is found first, then its own children are bound. A missing child inside
      // the toolbar throws from ToolbarHistoryBinding.bind, not from this block.
      ToolbarHistoryBinding binding_header = ToolbarHistoryBinding.bind(header);

      id = R.id.ivLandscape;
      ImageView ivLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscape == null) {
        break missingId;
      }

      id = R.id.lineChat;
      LineChart lineChat = ViewBindings.findChildViewById(rootView, id);
      if (lineChat == null) {
        break missingId;
      }

      id = R.id.llSync;
      LinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.thumbnailChart;
      AreaChart thumbnailChart = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailChart == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTrend;
      TextView tvTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTrend == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children have
      // been found.
      return new ActivityHistoryBinding((LinearLayout) rootView, barChart, binding_header,
          ivLandscape, lineChat, llSync, thumbnailChart, tvMax, tvMin, tvTime, tvTrend);
    }
    // The name is resolved only on failure, giving a message that ends in :id/ and the missing
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
