/*
 * Holds typed references to the views of the activity_featured layout so callers avoid repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated root to bind directly. bind looks up each required
 * child by id and builds the instance, or throws naming the first id that is absent. The banner
 * child is handed to BannerBinding.bind, and that nested binding is stored before this object is
 * built.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityFeaturedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvFeaturedLayout;

  public ActivityFeaturedBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
      @NonNull AppCompatImageView imgBack, @NonNull RecyclerView rvFeaturedLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgBack = imgBack;
    this.rvFeaturedLayout = rvFeaturedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // always done by hand below, so the view is never added twice. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rv_featured_layout;
      RecyclerView rvFeaturedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root view of another type throws
      // ClassCastException here.
      return new ActivityFeaturedBinding((LinearLayout) rootView, bindingBanner, imgBack,
          rvFeaturedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
