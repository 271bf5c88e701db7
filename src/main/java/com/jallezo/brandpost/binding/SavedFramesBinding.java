/*
 * Holds typed references to the required views of the activity_savedframes layout: the background
 * and frame images, a sticker view, a custom card, several linear layouts, a list and two labels.
 * Inflating hands the new tree to bind, which checks each id in a fixed order and throws with the
 * first absent id's name. None of the views bind checked is null in the holder it returns. The
 * banner is kept as a nested BannerBinding built during bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.MyCardView;
import com.jallezo.brandpost.sticker.StickerView;

public final class SavedFramesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView backgroundImg;

  /**
   * Nested binding made from the banner view, not the view itself.
   */
  public final BannerBinding banner;

  public final StickerView centerRel;

  public final AppCompatImageView frameImageView;

  public final AppCompatImageView imgBack;

  public final MyCardView layScroll;

  public final LinearLayout lnrData;

  public final LinearLayout lnrMain;

  public final LinearLayout lnrNoimage;

  public final RecyclerView rvBg;

  public final CustomTextView txtNext;

  public final CustomTextView txtPost;

  /**
   * Parameters follow field order. Several share a type, such as the three LinearLayout slots and
   * the two CustomTextView slots, so a swap still compiles but wires the wrong views.
   */
  public SavedFramesBinding(LinearLayout rootView,
      AppCompatImageView backgroundImg, BannerBinding banner,
      StickerView centerRel, AppCompatImageView frameImageView,
      AppCompatImageView imgBack, MyCardView layScroll,
      LinearLayout lnrData, LinearLayout lnrMain,
      LinearLayout lnrNoimage, RecyclerView rvBg, CustomTextView txtNext,
      CustomTextView txtPost) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.banner = banner;
    this.centerRel = centerRel;
    this.frameImageView = frameImageView;
    this.imgBack = imgBack;
    this.layScroll = layScroll;
    this.lnrData = lnrData;
    this.lnrMain = lnrMain;
    this.lnrNoimage = lnrNoimage;
    this.rvBg = rvBg;
    this.txtNext = txtNext;
    this.txtPost = txtPost;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SavedFramesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SavedFramesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. Attaching
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_savedframes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavedFramesBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first, so a break leaves id naming the absent view. For example,
    // if only lnr_noimage is missing, the message ends with the resource name of R.id.lnr_noimage.
    missingId: {
      id = R.id.background_img;
      AppCompatImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Wrapped before center_rel is checked, so BannerBinding.bind runs even if a later lookup
      // fails.
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      id = R.id.center_rel;
      // The StickerView and MyCardView lookups need those classes or subclasses at these ids; any
      // other class throws ClassCastException at the assignment.
      StickerView centerRel = ViewBindings.findChildViewById(rootView, id);
      if (centerRel == null) {
        break missingId;
      }

      id = R.id.frameImageView;
      AppCompatImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lay_scroll;
      MyCardView layScroll = ViewBindings.findChildViewById(rootView, id);
      if (layScroll == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = ViewBindings.findChildViewById(rootView, id);
      if (lnrData == null) {
        break missingId;
      }

      id = R.id.lnr_main;
      LinearLayout lnrMain = ViewBindings.findChildViewById(rootView, id);
      if (lnrMain == null) {
        break missingId;
      }

      id = R.id.lnr_noimage;
      LinearLayout lnrNoimage = ViewBindings.findChildViewById(rootView, id);
      if (lnrNoimage == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.txt_next;
      CustomTextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      // Last lookup; once it passes, none of the checked views is null.
      id = R.id.txt_post;
      CustomTextView txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SavedFramesBinding((LinearLayout) rootView, backgroundImg, bindingBanner, centerRel,
          frameImageView, imgBack, layScroll, lnrData, lnrMain, lnrNoimage, rvBg, txtNext, txtPost);
    }
    // Resource name of the id left by the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
