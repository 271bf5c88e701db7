/*
 * Binds row_view_aspect_ratio_cat_img. bind requests ten children by id and casts the root itself
 * as contentLayout. The constructor then stores all of them along with the root. inflate is the
 * path that builds the tree first. Any null result makes bind throw a NullPointerException that
 * names the resource, so every field of a returned binding is set.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class RowAspectRatioCatImgBinding implements com.jallezo.brandpost.u5.b {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The contentLayout field is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DynamicHeightImageView frontCard;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final AppCompatImageView imgLike;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final LinearLayout lnrToast;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final CustomTextView txtButton;

  @NonNull
  public final CustomTextView txtMsg;

  /**
   * The constructor keeps its arguments as given. Only bind guarantees they are non-null and that
   * contentLayout is the root.
   */
  public RowAspectRatioCatImgBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull DynamicHeightImageView frontCard,
      @NonNull ImageView imgCollection, @NonNull AppCompatImageView imgLike,
      @NonNull AppCompatImageView imgPremium, @NonNull LinearLayout lnrToast,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBgColor,
      @NonNull CustomTextView txtButton, @NonNull CustomTextView txtMsg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.frontCard = frontCard;
    this.imgCollection = imgCollection;
    this.imgLike = imgLike;
    this.imgPremium = imgPremium;
    this.lnrToast = lnrToast;
    this.progressBar = progressBar;
    this.rvBgColor = rvBgColor;
    this.txtButton = txtButton;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static RowAspectRatioCatImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAspectRatioCatImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params and attached only by the addView below.
    // That path requires a non-null parent.
    View root = inflater.inflate(R.layout.row_view_aspect_ratio_cat_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAspectRatioCatImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break here jumps to the throw after this block, with id holding the id that gave null.
    missingId: {
      id = R.id.card_view;
      CardView cardView = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup happens for contentLayout, so this step cannot break. A root that is not a
      // LinearLayout fails here with ClassCastException before frontCard is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.frontCard;
      DynamicHeightImageView frontCard = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (frontCard == null) {
        break missingId;
      }

      id = R.id.img_collection;
      ImageView imgCollection = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.img_like;
      AppCompatImageView imgLike = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_premium;
      AppCompatImageView imgPremium = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.lnr_toast;
      LinearLayout lnrToast = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrToast == null) {
        break missingId;
      }

      // This id name, progressBar, is shared with other layouts, but each bind checks it only
      // within its own root.
      id = R.id.progressBar;
      ProgressBar progressBar = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_bg_color;
      RecyclerView rvBgColor = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.txt_button;
      CustomTextView txtButton = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      CustomTextView txtMsg = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root is passed both as rootView and as contentLayout.
      return new RowAspectRatioCatImgBinding((LinearLayout) rootView, cardView, contentLayout,
          frontCard, imgCollection, imgLike, imgPremium, lnrToast, progressBar, rvBgColor,
          txtButton, txtMsg);
    }
    // For example, if img_like is absent, card_view, frontCard and img_collection pass, id stops
    // at R.id.img_like, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
