/*
 * Wraps drag_item_recycler_view_new, a layout whose root is a DragItemRecyclerView from the
 * draglistview library. bind performs no child lookups. After a null check it casts the root and
 * stores it as both rootView and recyclerView, so the two fields always reference the same view.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.woxthebox.draglistview.DragItemRecyclerView;
import com.jallezo.brandpost.viewbinding.ViewBinding;

public final class DragItemRecyclerViewBinding2 implements ViewBinding {
  @NonNull
  public final DragItemRecyclerView rootView;

  @NonNull
  public final DragItemRecyclerView recyclerView;

  public DragItemRecyclerViewBinding2(@NonNull DragItemRecyclerView rootView,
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
  public static DragItemRecyclerViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragItemRecyclerViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drag_item_recycler_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragItemRecyclerViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. There is no missing-id message
    // because no id is searched.
    DragItemRecyclerView recyclerView = (DragItemRecyclerView) rootView;

    return new DragItemRecyclerViewBinding2((DragItemRecyclerView) rootView, recyclerView);
  }
}
