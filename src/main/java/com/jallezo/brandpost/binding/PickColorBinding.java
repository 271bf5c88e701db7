/*
 * Gives the activity_pick_color screen typed access to its views under a LinearLayout root: a
 * banner include, two AppCompatImageViews, two ImageViews, a CustomTextView and a TextView.
 * inflate builds the tree and passes it to bind. bind resolves the banner first and wraps it with
 * BannerBinding.bind, then looks up the remaining children in order, failing at the first missing
 * one with that id's name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class PickColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding built from the view under R.id.banner; the banner's inner views are reached
   * through it.
   */
  @NonNull
  public final BannerBinding bannerBinding;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBase;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgPutColor;

  @NonNull
  public final CustomTextView txtColorCode;

  @NonNull
  public final TextView txtHead;

  /**
   * imgBack and imgBase share a type, as do imgDone and imgPutColor, so swapping either pair in a
   * call compiles but wires the wrong views.
   */
  public PickColorBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding bannerBinding,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBase,
      @NonNull ImageView imgDone, @NonNull ImageView imgPutColor,
      @NonNull CustomTextView txtColorCode, @NonNull TextView txtHead) {
    this.rootView = rootView;
    this.bannerBinding = bannerBinding;
    this.imgBack = imgBack;
    this.imgBase = imgBase;
    this.imgDone = imgDone;
    this.imgPutColor = imgPutColor;
    this.txtColorCode = txtColorCode;
    this.txtHead = txtHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Adding to it happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pick_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order is banner, img_back, img_base, img_done, img_putcolor, txt_colorcode, txt_head. For
    // example, if img_done and txt_head are both absent, the break happens at img_done and the
    // message names it.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // An exception thrown inside BannerBinding.bind leaves this method directly, without a
      // break, so the missing-id message below is never built for it.
      BannerBinding bannerBinding = BannerBinding.bind(banner);

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_base;
      AppCompatImageView imgBase = ViewBindings.findChildViewById(rootView, id);
      if (imgBase == null) {
        break missingId;
      }

      id = R.id.img_done;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_putcolor;
      ImageView imgPutColor = ViewBindings.findChildViewById(rootView, id);
      if (imgPutColor == null) {
        break missingId;
      }

      id = R.id.txt_colorcode;
      CustomTextView txtColorCode = ViewBindings.findChildViewById(rootView, id);
      if (txtColorCode == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; another root type
      // throws ClassCastException here.
      return new PickColorBinding((LinearLayout) rootView, bannerBinding, imgBack, imgBase, imgDone,
          imgPutColor, txtColorCode, txtHead);
    }
    // id holds the failing lookup's id, which getResourceName turns into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
