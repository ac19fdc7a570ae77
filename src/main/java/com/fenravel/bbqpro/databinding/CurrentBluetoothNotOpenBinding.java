/*
 * Wraps a layout whose root is a single LinearLayout, exposed both as rootView and as
 * vOpenBluetooth. bind needs no child lookups, so it cannot fail on a missing ID, only on a null
 * or non-LinearLayout root.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenravel.bbqpro.R;

public final class CurrentBluetoothNotOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vOpenBluetooth;

  private CurrentBluetoothNotOpenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vOpenBluetooth) {
    this.rootView = rootView;
    this.vOpenBluetooth = vOpenBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentBluetoothNotOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentBluetoothNotOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_bluetooth_not_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentBluetoothNotOpenBinding bind(@NonNull View rootView) {
    // With no child lookups there is no resource ID to report, so a null root is named directly
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is this field's view, so both fields point at one object; the cast throws
    // ClassCastException if the root is another type.
    LinearLayout vOpenBluetooth = (LinearLayout) rootView;

    return new CurrentBluetoothNotOpenBinding((LinearLayout) rootView, vOpenBluetooth);
  }
}
