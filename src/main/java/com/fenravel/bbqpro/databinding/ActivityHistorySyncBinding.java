/*
 * Wraps the history sync screen's layout in one object that holds the root and its seven required
 * views. bind looks the views up one by one in a fixed order, keeping the current id in one shared
 * variable. On the first absent view it leaves the block and throws with that id's resource name.
 * The two inflate overloads only create the tree and delegate to bind, so callers get either a
 * fully populated binding or an exception, never a partial one.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

/**
 * Holds the views of R.layout.activity_history_sync: the included toolbar, the syncing part with
 * its loading image, progress bar and go-next button, and the empty part with its retry button.
 */
public final class ActivityHistorySyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoNext;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ToolbarHistoryLeftBinding include;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ProgressBar pbSync;

  @NonNull
  public final LinearLayout vHistory;

  @NonNull
  public final LinearLayout vHistoryEmpty;

  private ActivityHistorySyncBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoNext,
      @NonNull Button btnRetry, @NonNull ToolbarHistoryLeftBinding include,
      @NonNull ImageView ivLoading, @NonNull ProgressBar pbSync, @NonNull LinearLayout vHistory,
      @NonNull LinearLayout vHistoryEmpty) {
    this.rootView = rootView;
    this.btnGoNext = btnGoNext;
    this.btnRetry = btnRetry;
    this.include = include;
    this.ivLoading = ivLoading;
    this.pbSync = pbSync;
    this.vHistory = vHistory;
    this.vHistoryEmpty = vHistoryEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached; if attachment is
    // asked for, it follows as a separate addView on parent.
    View root = inflater.inflate(R.layout.activity_history_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorySyncBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnGoNext, btnRetry, include, ivLoading, pbSync, vHistory, vHistoryEmpty, and
    // only the first missing one is reported: if both ivLoading and vHistory are absent, the
    // message names ivLoading.
    missingId: {
      id = R.id.btnGoNext;
      Button btnGoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNext == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The toolbar's nested binding is built here, before ivLoading is searched, so its own
      // lookups run in the middle of the sequence.
      ToolbarHistoryLeftBinding binding_include = ToolbarHistoryLeftBinding.bind(include);

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pbSync;
      ProgressBar pbSync = ViewBindings.findChildViewById(rootView, id);
      if (pbSync == null) {
        break missingId;
      }

      id = R.id.vHistory;
      LinearLayout vHistory = ViewBindings.findChildViewById(rootView, id);
      if (vHistory == null) {
        break missingId;
      }

      id = R.id.vHistoryEmpty;
      LinearLayout vHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryEmpty == null) {
        break missingId;
      }

      return new ActivityHistorySyncBinding((LinearLayout) rootView, btnGoNext, btnRetry,
          binding_include, ivLoading, pbSync, vHistory, vHistoryEmpty);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
