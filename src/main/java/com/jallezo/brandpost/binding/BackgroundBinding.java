/*
 * Gives the activity_background screen typed access to its tab strip, pager, progress bar, three
 * image buttons and two included sub-layouts. inflate creates the tree and bind resolves each
 * child in a fixed order. The banner and error includes are found as plain views and then handed
 * to their own binding classes, so their inner views are reached through those nested objects. A
 * missing direct child stops bind at that id and raises an exception naming it.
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
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_background, including nested BannerBinding and LayoutErrorBinding for
 * included layouts.
 */
public final class BackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by BannerBinding.bind from the view under R.id.banner; the banner's own children are
   * reached through this object, not through fields here.
   */
  @NonNull
  public final BannerBinding bannerBinding;

  @NonNull
  public final AppCompatImageView btnColor;

  @NonNull
  public final AppCompatImageView btnGallery;

  /**
   * Built by LayoutErrorBinding.bind from the view under R.id.error, in the same way as
   * bannerBinding.
   */
  @NonNull
  public final LayoutErrorBinding errorBinding;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabCategory;

  /**
   * Resolved independently of tabCategory; this binding does not connect the tab strip to the
   * pager.
   */
  @NonNull
  public final ViewPager viewPager;

  public BackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding bannerBinding, @NonNull AppCompatImageView btnColor,
      @NonNull AppCompatImageView btnGallery, @NonNull LayoutErrorBinding errorBinding,
      @NonNull AppCompatImageView imgBack, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabCategory, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerBinding = bannerBinding;
    this.btnColor = btnColor;
    this.btnGallery = btnGallery;
    this.errorBinding = errorBinding;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.tabCategory = tabCategory;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root the parent's layout
    // params. The addView below attaches it only on request, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order is banner, btn_color, btn_gallery, error, img_back, progressBar, tab_category,
    // viewpager. For example, if error and viewpager are both missing, the break happens at error
    // and the message names it, while the banner has already been bound.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The banner include is bound before any later lookup runs, so a problem inside it surfaces
      // before btn_color or any later id is checked.
      BannerBinding bannerBinding = BannerBinding.bind(banner);

      id = R.id.btn_color;
      AppCompatImageView btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      AppCompatImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // As with the banner, failures inside the included error layout come from LayoutErrorBinding.bind
      // with that layout's id.
      LayoutErrorBinding errorBinding = LayoutErrorBinding.bind(error);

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

      id = R.id.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed; another root type
      // throws ClassCastException here.
      return new BackgroundBinding((LinearLayout) rootView, bannerBinding, btnColor, btnGallery,
          errorBinding, imgBack, progressBar, tabCategory, viewPager);
    }
    // Only direct lookups that break out arrive here. An exception thrown inside either nested
    // bind leaves the method before this point, so this message always names one of the eight
    // direct ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
