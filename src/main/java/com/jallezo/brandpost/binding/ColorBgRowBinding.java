/*
 * Binds the row_color_bg layout, a RelativeLayout holding one CircleImageView and two
 * AppCompatImageViews. inflate creates the row, attaching it only when asked, and passes it to
 * bind. bind finds the three images in order and fails on the first missing one, naming its
 * resource id. The returned object keeps each view in a final field.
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
import com.jallezo.brandpost.view.CircleImageView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ColorBgRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView itemImage;

  @NonNull
  public final AppCompatImageView unImage;

  @NonNull
  public final AppCompatImageView viewImage;

  /**
   * unImage and viewImage share a type, so swapping those two arguments compiles but exchanges the
   * views.
   */
  public ColorBgRowBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView itemImage,
      @NonNull AppCompatImageView unImage, @NonNull AppCompatImageView viewImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.unImage = unImage;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorBgRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorBgRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with a fixed false lets the row receive layout params from the parent
    // without being added. Only a true attachToParent adds it, and then the parent must not be
    // null.
    View root = inflater.inflate(R.layout.row_color_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorBgRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order is item_image, un_image, view_image. For example, if un_image and view_image are both
    // missing, the break happens at un_image, so view_image is never searched and the message
    // names un_image.
    missingId: {
      id = R.id.item_image;
      CircleImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.un_image;
      AppCompatImageView unImage = ViewBindings.findChildViewById(rootView, id);
      if (unImage == null) {
        break missingId;
      }

      id = R.id.view_image;
      AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout; any other top-level type throws ClassCastException
      // here after the lookups succeed.
      return new ColorBgRowBinding((RelativeLayout) rootView, itemImage, unImage, viewImage);
    }
    // id was set just before the failing lookup, so getResourceName reports that view's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
