/*
 * Binds the row_color layout to a circle image, two image views and a count text under a
 * RelativeLayout root. inflate builds the tree and hands it to bind, which requires all four
 * children in a fixed order. The first one missing stops binding with a NullPointerException
 * naming its id.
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
import com.jallezo.brandpost.view.CircleImageView;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowColorBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the given view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the project's CircleImageView, so the view under item_image must be that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final CircleImageView itemImage;

  @NonNull
  public final AppCompatImageView itemUnimage;

  @NonNull
  public final CustomTextView txtCount;

  @NonNull
  public final AppCompatImageView viewImage;

  /**
   * itemUnimage and viewImage share a type, so callers building this directly must keep them in
   * parameter order.
   */
  public RowColorBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView itemImage,
      @NonNull AppCompatImageView itemUnimage, @NonNull CustomTextView txtCount,
      @NonNull AppCompatImageView viewImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemUnimage = itemUnimage;
    this.txtCount = txtCount;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the step below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still holding that lookup's id.
    missingId: {
      id = R.id.item_image;
      CircleImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_unimage;
      AppCompatImageView itemUnimage = ViewBindings.findChildViewById(rootView, id);
      if (itemUnimage == null) {
        break missingId;
      }

      id = R.id.txt_count;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.view_image;
      AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new RowColorBinding((RelativeLayout) rootView, itemImage, itemUnimage, txtCount,
          viewImage);
    }
    // For example, if only txt_count is absent, the two image lookups pass and the message ends in
    // id/txt_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
