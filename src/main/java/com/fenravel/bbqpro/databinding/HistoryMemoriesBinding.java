/*
 * Binds the history_memories layout: a toolbar header, an image, a RecyclerView named rvMemories
 * and a LinearLayout named vMemoriesEmpty. inflate creates the tree and passes its root to bind,
 * which checks each required child in a fixed order and throws NullPointerException naming the
 * first missing resource. The header is found as a plain View and wrapped in its own
 * ToolbarDefaultBinding, so callers reach its children through that nested object. Both root and
 * getRoot give the top LinearLayout.
 */
package com.fenravel.bbqpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenravel.bbqpro.R;

public final class HistoryMemoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding header;

  @NonNull
  public final ImageView imageView3;

  /**
   * Alias of the root view; bind fills it from the same cast that supplies getRoot's value.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvMemories;

  @NonNull
  public final LinearLayout vMemoriesEmpty;

  private HistoryMemoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding header, @NonNull ImageView imageView3,
      @NonNull LinearLayout root, @NonNull RecyclerView rvMemories,
      @NonNull LinearLayout vMemoriesEmpty) {
    this.rootView = rootView;
    this.header = header;
    this.imageView3 = imageView3;
    this.root = root;
    this.rvMemories = rvMemories;
    this.vMemoriesEmpty = vMemoriesEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMemoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMemoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets parent supply layout parameters even
    // when the view is not attached.
    View root = inflater.inflate(R.layout.history_memories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMemoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own binding is built from the found view before the remaining lookups run.
      ToolbarDefaultBinding binding_header = ToolbarDefaultBinding.bind(header);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup because a child search does not match rootView itself.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvMemories;
      RecyclerView rvMemories = ViewBindings.findChildViewById(rootView, id);
      if (rvMemories == null) {
        break missingId;
      }

      id = R.id.vMemoriesEmpty;
      LinearLayout vMemoriesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vMemoriesEmpty == null) {
        break missingId;
      }

      return new HistoryMemoriesBinding((LinearLayout) rootView, binding_header, imageView3, root,
          rvMemories, vMemoriesEmpty);
    }
    // Reached only through a break; id then holds the ID of the view not found, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
