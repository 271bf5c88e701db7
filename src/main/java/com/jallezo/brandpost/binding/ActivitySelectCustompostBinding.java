/*
 * Binds the activity_select_custompost layout, keeping its views as final fields: two nested
 * bindings (banner and error), two image views, a progress bar, a RecyclerView and a search text
 * field. Both inflate overloads funnel into bind, which checks the required ids in a fixed order.
 * It either returns a complete binding or throws for the first id not found. Instances only hold
 * the references passed to the constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivitySelectCustompostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvGeneralCate;

  @NonNull
  public final AppCompatEditText searchView;

  public ActivitySelectCustompostBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull LayoutErrorBinding error,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgClose,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvGeneralCate,
      @NonNull AppCompatEditText searchView) {
    this.rootView = rootView;
    this.banner = banner;
    this.error = error;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.progress = progress;
    this.rvGeneralCate = rvGeneralCate;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCustompostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCustompostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false and adding the root afterwards keeps one code path for
    // both cases; parent still supplies layout params, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_select_custompost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCustompostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block has only two exits, the return and a break, so any break leaves id holding
    // the lookup that failed. For example, if search_view is absent, the six earlier lookups
    // succeed, id is R.id.search_view, and the message ends with that id's resource name.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // As with banner, a missing view inside the error layout is reported by LayoutErrorBinding.bind,
      // not by this method.
      LayoutErrorBinding bindingError = LayoutErrorBinding.bind(error);

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_general_cate;
      RecyclerView rvGeneralCate = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralCate == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; imgBack and imgClose share
      // one type, so swapping them would still compile.
      return new ActivitySelectCustompostBinding((LinearLayout) rootView, bindingBanner,
          bindingError, imgBack, imgClose, progress, rvGeneralCate, searchView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
