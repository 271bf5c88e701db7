/*
 * Holds typed references to the row layout R.layout.row_post_back_category: two
 * DynamicHeightImageViews, an AppCompatImageView, a ProgressBar and two CustomTextViews under a
 * LinearLayout root. The inflate overloads load the layout and pass the root to bind. bind
 * resolves all six children by ID and builds the instance, or throws naming the first missing ID.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class RowPostBackCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * imgBg and imgFrame share the DynamicHeightImageView type but map to the separate IDs img_bg
   * and img_frame.
   */
  @NonNull
  public final DynamicHeightImageView imgBg;

  @NonNull
  public final DynamicHeightImageView imgFrame;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtTitle;

  public RowPostBackCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightImageView imgBg, @NonNull DynamicHeightImageView imgFrame,
      @NonNull AppCompatImageView imgPremium, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgFrame = imgFrame;
    this.imgPremium = imgPremium;
    this.progressBar = progressBar;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostBackCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostBackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_post_back_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostBackCategoryBinding bind(@NonNull View rootView) {
    // The first required view that is not found ends in the exception below.
    int id;
    // Lookups run from img_bg to txt_title; if for example only txt_date is absent, the four
    // earlier finds succeed and the break leaves id as R.id.txt_date.
    missingId: {
      id = R.id.img_bg;
      DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_frame;
      DynamicHeightImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout; another type throws ClassCastException here.
      return new RowPostBackCategoryBinding((LinearLayout) rootView, imgBg, imgFrame, imgPremium,
          progressBar, txtDate, txtTitle);
    }
    // getResourceName converts the last assigned id into its readable name so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
