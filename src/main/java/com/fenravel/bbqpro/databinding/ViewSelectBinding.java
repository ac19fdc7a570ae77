/*
 * Binds a layout with a LinearLayout root to a NumberPicker, np, and two TextViews, vCancel and
 * vOk. The inflate overloads create the tree and call bind, which looks up the three children in
 * order. It returns a binding only when all exist; otherwise it throws, naming the first one
 * missing.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ViewSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker np;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vOk;

  private ViewSelectBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker np,
      @NonNull TextView vCancel, @NonNull TextView vOk) {
    this.rootView = rootView;
    this.np = np;
    this.vCancel = vCancel;
    this.vOk = vOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is unattached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root; a parent passed in only provides layout
    // params.
    View root = inflater.inflate(R.layout.view_select, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that failed.
    int id;
    missingId: {
      id = R.id.np;
      // Assigning to NumberPicker casts the found view, so a different widget class under this ID
      // throws ClassCastException here.
      NumberPicker np = ViewBindings.findChildViewById(rootView, id);
      if (np == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vOk;
      TextView vOk = ViewBindings.findChildViewById(rootView, id);
      if (vOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewSelectBinding((LinearLayout) rootView, np, vCancel, vOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
