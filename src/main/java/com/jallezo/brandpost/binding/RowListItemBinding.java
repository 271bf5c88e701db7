/*
 * Wraps one row_list_item entry in an object whose root is typed as the ListSwipeItem it was
 * inflated as, with its two images, text view and RelativeLayout as final fields. Either inflate
 * overload builds the row and passes it to bind. bind finds the four children in order and
 * constructs the binding only if all are present; otherwise it throws with the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.AutoResizeTextView;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class RowListItemBinding implements ViewBinding {
  @NonNull
  public final ListSwipeItem rootView;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AutoResizeTextView text;

  @NonNull
  public final RelativeLayout touchRel;

  public RowListItemBinding(@NonNull ListSwipeItem rootView, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView imgLock, @NonNull AutoResizeTextView text,
      @NonNull RelativeLayout touchRel) {
    this.rootView = rootView;
    this.image1 = image1;
    this.imgLock = imgLock;
    this.text = text;
    this.touchRel = touchRel;
  }

  /**
   * Returns the ListSwipeItem type rather than a plain View, so callers can use it as a swipe item
   * without casting.
   */
  @Override
  @NonNull
  public ListSwipeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the row root is returned while a given parent supplies layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img_lock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.text;
      AutoResizeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.touch_rel;
      RelativeLayout touchRel = ViewBindings.findChildViewById(rootView, id);
      if (touchRel == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ListSwipeItem; with any other root type it
      // throws ClassCastException even though all four children were found.
      return new RowListItemBinding((ListSwipeItem) rootView, image1, imgLock, text, touchRel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
