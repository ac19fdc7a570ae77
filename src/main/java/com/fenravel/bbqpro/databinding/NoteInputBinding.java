/*
 * Binds the note_input layout, a ConstraintLayout holding an EditText and two TextViews named
 * vCancel and vOk. inflate builds the views and hands the root to bind, which looks up the three
 * children in order and throws NullPointerException naming the first missing ID. The result
 * exposes those views as final fields alongside getRoot.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class NoteInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vOk;

  private NoteInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull TextView vCancel, @NonNull TextView vOk) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.vCancel = vCancel;
    this.vOk = vOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only on request and then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.note_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteInputBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break after, say, a missing vOk leaves id at R.id.vOk
    // for the message.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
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

      // vCancel and vOk share a type, so their order must match the constructor's parameters; a
      // root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new NoteInputBinding((ConstraintLayout) rootView, etInput, vCancel, vOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
