/*
 * Holds typed references to the views of the category poster layout,
 * R.layout.activity_categoryposter, whose root is a LinearLayout. Both inflate overloads load that
 * layout and hand its root to bind. bind finds each required child by ID in a fixed order, then
 * calls the constructor once with all of them. The banner and error children are not kept as raw
 * views but wrapped through BannerBinding.bind and LayoutErrorBinding.bind. Every field is final,
 * so the references do not change after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityCategoryposterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the result of BannerBinding.bind on the child with ID banner, not the child view
   * itself; the error field below works the same way with LayoutErrorBinding.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatImageView btnCollection;

  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final RecyclerView rvPosterTag;

  @NonNull
  public final CustomTextView txtSearch;

  public ActivityCategoryposterBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull AppCompatImageView btnCollection,
      @NonNull LayoutErrorBinding error, @NonNull AppCompatImageView imgBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPoster,
      @NonNull RecyclerView rvPosterTag, @NonNull CustomTextView txtSearch) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCollection = btnCollection;
    this.error = error;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rvPoster = rvPoster;
    this.rvPosterTag = rvPosterTag;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryposterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryposterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root, and
    // attachment is left to the next step; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_categoryposter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryposterBinding bind(@NonNull View rootView) {
    // The first required view that is not found ends in the exception below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing;
    // for example, with banner and btncollection present but error absent, the block exits with id
    // equal to R.id.error and the later IDs are never checked.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      id = R.id.btncollection;
      AppCompatImageView btnCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      LayoutErrorBinding bindingError = LayoutErrorBinding.bind(error);

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_poster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = R.id.rv_poster_tag;
      RecyclerView rvPosterTag = ViewBindings.findChildViewById(rootView, id);
      if (rvPosterTag == null) {
        break missingId;
      }

      id = R.id.txt_search;
      CustomTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here,
      // even though every child was found.
      return new ActivityCategoryposterBinding((LinearLayout) rootView, bindingBanner,
          btnCollection, bindingError, imgBack, progressBar, rvPoster, rvPosterTag, txtSearch);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
