/*
 * Inflates or wraps the activity_tabcategoryposter layout and keeps its LinearLayout root, two
 * nested bindings and nine directly typed views. Among them are several image buttons, a progress
 * bar, a RecyclerView and a search text. inflate builds the hierarchy and delegates to bind. bind
 * works through the ids in a fixed order, and the banner and error views are handed to
 * BannerBinding.bind and LayoutErrorBinding.bind as soon as each is found. The first null lookup
 * stops the process with a NullPointerException naming that id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;
import com.jallezo.brandpost.view.CustomTextView;

public final class TabCategoryPosterBinding implements b {
  @NonNull
  public final LinearLayout getRoot;

  /**
   * Stores the result of BannerBinding.bind for the banner view, not the view itself.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatImageView btnCollection;

  @NonNull
  public final AppCompatImageView btnSearch;

  /**
   * Stores the result of LayoutErrorBinding.bind for the error view, not the view itself.
   */
  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgSync;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CustomTextView txtSearch;

  /**
   * Stores the references unchecked; bind makes sure all of them are non-null first.
   */
  public TabCategoryPosterBinding(@NonNull LinearLayout getRoot, @NonNull BannerBinding banner,
      @NonNull AppCompatImageView btnCollection, @NonNull AppCompatImageView btnSearch,
      @NonNull LayoutErrorBinding error, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgSync,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCategory,
      @NonNull CustomTextView txtSearch) {
    this.getRoot = getRoot;
    this.banner = banner;
    this.btnCollection = btnCollection;
    this.btnSearch = btnSearch;
    this.error = error;
    this.frameLayout = frameLayout;
    this.imgBack = imgBack;
    this.imgSync = imgSync;
    this.progressBar = progressBar;
    this.rvCategory = rvCategory;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return getRoot;
  }

  @NonNull
  public static TabCategoryPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCategoryPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; false keeps the inflated root as
    // the return value for bind.
    View root = inflater.inflate(R.layout.activity_tabcategoryposter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCategoryPosterBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.banner;
      // Kept as a plain View because it is only passed to BannerBinding.bind.
      View banner = c.a(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested bind runs before btncollection is looked up, so an exception from
      // BannerBinding.bind surfaces ahead of any later missing id.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.btncollection;
      AppCompatImageView btnCollection = (AppCompatImageView) c.a(rootView, id);
      if (btnCollection == null) {
        break missingId;
      }

      id = R.id.btnsearch;
      AppCompatImageView btnSearch = (AppCompatImageView) c.a(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.error;
      // Same pattern as banner: an uncast View that is passed straight to LayoutErrorBinding.bind.
      View error = c.a(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, after btnsearch and before framelayout, so an
      // exception from LayoutErrorBinding.bind takes precedence over any id checked later.
      LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

      id = R.id.framelayout;
      FrameLayout frameLayout = (FrameLayout) c.a(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) c.a(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_sync;
      AppCompatImageView imgSync = (AppCompatImageView) c.a(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      // Order example: if img_sync resolves but progressBar does not, id is R.id.progressBar when
      // the block is left, and rv_category and txt_search are never checked.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) c.a(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.txt_search;
      CustomTextView txtSearch = (CustomTextView) c.a(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The argument order
      // must match the constructor: the four AppCompatImageView arguments share a type, so
      // swapping two would compile but store the wrong views.
      return new TabCategoryPosterBinding((LinearLayout) rootView, binding_banner, btnCollection,
          btnSearch, binding_error, frameLayout, imgBack, imgSync, progressBar, rvCategory,
          txtSearch);
    }
    // getResourceName gives the id's package:type/entry name, so the message is readable instead
    // of numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
