/*
 * Binds row_list_new_item, whose root is a ListSwipeItem from the draglistview library. inflate
 * creates the tree and calls bind. bind requests six children by id, checks each for null, and
 * builds the binding from them. The first child that is absent aborts bind with a
 * NullPointerException that names it, and the constructor only stores what bind found.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.AutoResizeTextView;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class RowListNewItemBinding implements com.jallezo.brandpost.u5.b {
  /**
   * The root is typed as ListSwipeItem, so the layout's root element must be that class for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ListSwipeItem rootView;

  @NonNull
  public final AppCompatImageView backimg;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final AppCompatImageView imgDarg;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AutoResizeTextView text;

  @NonNull
  public final RelativeLayout touchRel;

  /**
   * The constructor assigns the fields without checks. The non-null guarantee comes only through
   * bind.
   */
  public RowListNewItemBinding(@NonNull ListSwipeItem rootView, @NonNull AppCompatImageView backimg,
      @NonNull ImageView image1, @NonNull AppCompatImageView imgDarg,
      @NonNull AppCompatImageView imgLock, @NonNull AutoResizeTextView text,
      @NonNull RelativeLayout touchRel) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.image1 = image1;
    this.imgDarg = imgDarg;
    this.imgLock = imgLock;
    this.text = text;
    this.touchRel = touchRel;
  }

  @Override
  @NonNull
  public ListSwipeItem a() {
    return rootView;
  }

  @NonNull
  public static RowListNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here. Attachment is manual below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_list_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListNewItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block goes straight to the throw, with id left at the failing
    // resource id.
    missingId: {
      id = R.id.backimg;
      AppCompatImageView backimg = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img_darg;
      AppCompatImageView imgDarg = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgDarg == null) {
        break missingId;
      }

      id = R.id.img_lock;
      AppCompatImageView imgLock = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.text;
      AutoResizeTextView text = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.touch_rel;
      RelativeLayout touchRel = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (touchRel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ListSwipeItem.
      return new RowListNewItemBinding((ListSwipeItem) rootView, backimg, image1, imgDarg,
          imgLock, text, touchRel);
    }
    // For example, if touch_rel is absent, the other five lookups pass, id ends as R.id.touch_rel,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
