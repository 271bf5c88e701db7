/*
 * Wraps one row_back_category item in an object exposing its image, progress bar, and date and
 * title labels as final, typed fields. Either inflate overload builds the row and passes its root
 * to bind. bind checks the four children in declaration order and only then calls the constructor;
 * otherwise it throws with the first missing id's resource name.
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

public final class BackCategoryRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DynamicHeightImageView imgBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtTitle;

  public BackCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightImageView imgBg, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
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
  public static BackCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the row root itself is returned, while a supplied parent still
    // provides its layout params. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.row_back_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackCategoryRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup and kept on a break. For example, with img_bg and progressBar
    // found but txt_date missing, txt_title is never searched and the message names txt_date.
    missingId: {
      id = R.id.img_bg;
      DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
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

      // Reached only after all four lookups returned non-null; the cast requires the row's top
      // view to be a LinearLayout.
      return new BackCategoryRowBinding((LinearLayout) rootView, imgBg, progressBar, txtDate,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
