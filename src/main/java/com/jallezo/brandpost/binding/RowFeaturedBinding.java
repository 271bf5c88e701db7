/*
 * Binds one featured-row layout: a LinearLayout root with a DynamicHeightImageView, a ProgressBar
 * and a CustomTextView title. Calling inflate with a parent and attachToParent false gives the row
 * that parent's layout params without adding it, which leaves attachment to whoever holds the
 * parent. bind verifies all three children in order and throws, naming the first one absent.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class RowFeaturedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as DynamicHeightImageView, so the layout must place that class or a subclass under
   * img_featured.
   */
  @NonNull
  public final DynamicHeightImageView imgFeatured;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtTitle;

  public RowFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightImageView imgFeatured, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.imgFeatured = imgFeatured;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is this row's own LinearLayout even when
    // parent is given.
    View root = inflater.inflate(R.layout.row_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeaturedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.img_featured;
      DynamicHeightImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
        break missingId;
      }

      // Lookup order is img_featured, progressBar, txt_title, and with several missing only the
      // earliest is reported. Example: a row lacking both progressBar and txt_title throws naming
      // progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new RowFeaturedBinding((LinearLayout) rootView, imgFeatured, progressBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
