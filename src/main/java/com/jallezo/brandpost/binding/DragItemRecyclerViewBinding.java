/*
 * Binds the drag_item_recycler_view layout, whose root is itself a DragItemRecyclerView. There are
 * no child lookups: bind only casts the root, so rootView and recyclerView end up referring to the
 * same object.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.woxthebox.draglistview.DragItemRecyclerView;

public final class DragItemRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final DragItemRecyclerView rootView;

  /**
   * Always the same object as rootView, kept under a name that describes its role.
   */
  @NonNull
  public final DragItemRecyclerView recyclerView;

  public DragItemRecyclerViewBinding(@NonNull DragItemRecyclerView rootView,
      @NonNull DragItemRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DragItemRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DragItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drag_item_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragItemRecyclerViewBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message rootView, instead of a
    // failure further on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting twice yields the same reference; a root of any other type throws ClassCastException
    // here.
    DragItemRecyclerView recyclerView = (DragItemRecyclerView) rootView;

    return new DragItemRecyclerViewBinding((DragItemRecyclerView) rootView, recyclerView);
  }
}
