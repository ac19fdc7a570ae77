/*
 * Wraps the activity_history_export layout. Its fields cover two buttons, two RelativeLayouts, two
 * date text views, two arrow images, and an included toolbar bound through ToolbarDefaultBinding.
 * inflate builds the tree and passes its root to bind. bind finds each required child in order and
 * stops at the first null, so the exception reports one id. When bind returns, every field holds a
 * view from that tree.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class ActivityHistoryExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button export;

  @NonNull
  public final ToolbarDefaultBinding include3;

  @NonNull
  public final Button open;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final ImageView vArrowFrom;

  @NonNull
  public final ImageView vArrowTo;

  private ActivityHistoryExportBinding(@NonNull ConstraintLayout rootView, @NonNull Button export,
      @NonNull ToolbarDefaultBinding include3, @NonNull Button open,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart, @NonNull ImageView vArrowFrom,
      @NonNull ImageView vArrowTo) {
    this.rootView = rootView;
    this.export = export;
    this.include3 = include3;
    this.open = open;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.vArrowFrom = vArrowFrom;
    this.vArrowTo = vArrowTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryExportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied at inflation, because there is
    // nothing to create LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned binding wraps the layout root and not the parent.
    // attachToParent true with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.activity_history_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryExportBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking up the view. If both export and vArrowTo are
    // missing, the break after export leaves id at export, so vArrowTo is never checked.
    missingId: {
      id = R.id.export;
      // The lookup result is cast on assignment. A view with id export that is not a Button throws
      // ClassCastException rather than breaking.
      Button export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // This binds the toolbar's own children. A missing one throws from
      // ToolbarDefaultBinding.bind with that child's id.
      ToolbarDefaultBinding binding_include3 = ToolbarDefaultBinding.bind(include3);

      id = R.id.open;
      Button open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tvDateEnd;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tvDateStart;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.vArrowFrom;
      ImageView vArrowFrom = ViewBindings.findChildViewById(rootView, id);
      if (vArrowFrom == null) {
        break missingId;
      }

      id = R.id.vArrowTo;
      ImageView vArrowTo = ViewBindings.findChildViewById(rootView, id);
      if (vArrowTo == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type throws
      // ClassCastException last.
      return new ActivityHistoryExportBinding((ConstraintLayout) rootView, export,
          binding_include3, open, relativeLayout, relativeLayout2, tvDateEnd, tvDateStart,
          vArrowFrom, vArrowTo);
    }
    // The name is resolved only on the failure path, for a message like "Missing required view
    // with ID: com.fenravel.bbqpro:id/open".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
