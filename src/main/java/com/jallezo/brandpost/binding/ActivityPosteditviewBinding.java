/*
 * Wraps the activity_posteditview layout, whose LinearLayout root holds eight directly typed views
 * plus two included sub-layouts that are exposed as their own binding objects. Both inflate
 * methods end in bind, which looks up every child by ID in a fixed order and turns the two
 * included roots into LayoutNativeBannerBinding and LayoutErrorBinding. It constructs the binding
 * only once every lookup has succeeded. The fields are final and set once, so each object maps the
 * layout IDs of one view tree to its views.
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
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class ActivityPosteditviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding for the included banner layout, built from the view found under R.id.banner rather
   * than held as a plain view.
   */
  @NonNull
  public final LayoutNativeBannerBinding banner;

  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final DynamicHeightImageView frontCard;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPremium;

  /**
   * pBar1 and progressBar are separate ProgressBar fields resolved from two distinct IDs.
   */
  @NonNull
  public final ProgressBar pBar1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout relBottom;

  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final CustomTextView txtTitle;

  public ActivityPosteditviewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNativeBannerBinding banner, @NonNull LayoutErrorBinding error,
      @NonNull DynamicHeightImageView frontCard, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPremium, @NonNull ProgressBar pBar1,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout relBottom,
      @NonNull RecyclerView rvBgColor, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.error = error;
    this.frontCard = frontCard;
    this.imgBack = imgBack;
    this.imgPremium = imgPremium;
    this.pBar1 = pBar1;
    this.progressBar = progressBar;
    this.relBottom = relBottom;
    this.rvBgColor = rvBgColor;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosteditviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosteditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_posteditview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosteditviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is assigned before every lookup so that, after a break, it holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The included layout is bound at once, before the later lookups run, so anything its own
      // bind raises surfaces before the checks for error, frontCard and the rest.
      LayoutNativeBannerBinding bindingBanner = LayoutNativeBannerBinding.bind(banner);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      LayoutErrorBinding bindingError = LayoutErrorBinding.bind(error);

      id = R.id.frontCard;
      DynamicHeightImageView frontCard = ViewBindings.findChildViewById(rootView, id);
      if (frontCard == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.pBar1;
      ProgressBar pBar1 = ViewBindings.findChildViewById(rootView, id);
      if (pBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      LinearLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rv_bg_color;
      RecyclerView rvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast requires the layout root to be
      // a LinearLayout.
      return new ActivityPosteditviewBinding((LinearLayout) rootView, bindingBanner, bindingError,
          frontCard, imgBack, imgPremium, pBar1, progressBar, relBottom, rvBgColor, txtTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
