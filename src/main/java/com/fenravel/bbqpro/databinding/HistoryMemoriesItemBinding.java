/*
 * Binds the history_memories_item layout, a ConstraintLayout row with a timer icon, several text
 * views, a nested ConstraintLayout and a RoundedImageView. inflate creates the row's views and
 * passes the root to bind, and bind may also be called directly on a row that is already inflated.
 * bind resolves the eight child IDs in a fixed order, stops at the first one absent, and builds
 * the object only when all are present. getRoot and vRoot both return the same ConstraintLayout.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HistoryMemoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPresetTemp;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Same object as rootView; the two fields differ only in name.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final ConstraintLayout vSession;

  @NonNull
  public final RoundedImageView vSessionImg;

  private HistoryMemoriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTimer, @NonNull TextView tvComments, @NonNull TextView tvDelete,
      @NonNull TextView tvPresetTemp, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull ConstraintLayout vRoot, @NonNull ConstraintLayout vSession,
      @NonNull RoundedImageView vSessionImg) {
    this.rootView = rootView;
    this.ivTimer = ivTimer;
    this.tvComments = tvComments;
    this.tvDelete = tvDelete;
    this.tvPresetTemp = tvPresetTemp;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.vRoot = vRoot;
    this.vSession = vSession;
    this.vSessionImg = vSessionImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMemoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMemoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.history_memories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMemoriesItemBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up; for example, if the first five views exist but
    // tvTime does not, the break leaves id at R.id.tvTime and the exception names it.
    int id;
    missingId: {
      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPresetTemp;
      TextView tvPresetTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetTemp == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Cast rather than looked up, since the search covers only children of rootView; a root of
      // another class throws ClassCastException.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = R.id.vSession;
      ConstraintLayout vSession = ViewBindings.findChildViewById(rootView, id);
      if (vSession == null) {
        break missingId;
      }

      id = R.id.vSessionImg;
      // The lookup's result type comes from the target variable, so a view with this ID of another
      // class fails with ClassCastException instead of returning null.
      RoundedImageView vSessionImg = ViewBindings.findChildViewById(rootView, id);
      if (vSessionImg == null) {
        break missingId;
      }

      return new HistoryMemoriesItemBinding((ConstraintLayout) rootView, ivTimer, tvComments,
          tvDelete, tvPresetTemp, tvStartTime, tvTime, vRoot, vSession, vSessionImg);
    }
    // Only reached through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
