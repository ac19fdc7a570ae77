/*
 * Exposes the settings screen's header binding, its root and four text views as final fields, so
 * code can set the row texts without repeated lookups. inflate delegates to bind, which checks
 * each child in turn and throws naming the first one absent, so a returned binding has every field
 * filled.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

/**
 * Binds activity_setting, the "more" screen: the toolbar and the values shown on its rows.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding header;

  /**
   * Same object as rootView: the layout's outer LinearLayout carries this id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMemoriesSize;

  @NonNull
  public final TextView tvThermo;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding header, @NonNull LinearLayout root,
      @NonNull TextView tvLanguage, @NonNull TextView tvMemoriesSize, @NonNull TextView tvThermo,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.header = header;
    this.root = root;
    this.tvLanguage = tvLanguage;
    this.tvMemoriesSize = tvMemoriesSize;
    this.tvThermo = tvThermo;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. Inflating against parent only supplies layout params, and
    // attachment happens below only when requested.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is resolved first, so a missing header is the one reported even when text views
      // are missing too.
      ToolbarDefaultBinding binding_header = ToolbarDefaultBinding.bind(header);

      // No child search and no absence check here: the value is rootView itself, which
      // findChildViewById would not return as one of its own children.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMemoriesSize;
      TextView tvMemoriesSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoriesSize == null) {
        break missingId;
      }

      id = R.id.tvThermo;
      TextView tvThermo = ViewBindings.findChildViewById(rootView, id);
      if (tvThermo == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, binding_header, root, tvLanguage,
          tvMemoriesSize, tvThermo, tvVersion);
    }
    // id here is whichever lookup broke out, for example tvThermo when the header and the first
    // two text views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
