/*
 * Binds alert_sticker_replace_dialog. bind requests twelve children by id in a fixed order and
 * casts the root itself into the main view. It passes everything to the constructor, which only
 * stores it. The first child whose result is null aborts bind with a NullPointerException that
 * names it, so a returned binding has every field set. inflate is the usual entry point; bind can
 * also wrap a matching tree that was inflated elsewhere.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertStickerReplaceDialogBinding implements com.jallezo.brandpost.u5.b {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout lnrBg;

  @NonNull
  public final LinearLayout lnrGallery;

  @NonNull
  public final LinearLayout lnrShape;

  @NonNull
  public final LinearLayout lnrSticker;

  @NonNull
  public final LinearLayout lnrTextsticker;

  /**
   * The main field always refers to the same LinearLayout object as rootView, because bind passes
   * the root for both.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CustomTextView permissionDes;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rvLay;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * The constructor stores the arguments unchecked. Callers other than bind must keep main and
   * rootView pointing at the same view.
   */
  public AlertStickerReplaceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgClose,
      @NonNull LinearLayout lnrBg, @NonNull LinearLayout lnrGallery,
      @NonNull LinearLayout lnrShape, @NonNull LinearLayout lnrSticker,
      @NonNull LinearLayout lnrTextsticker, @NonNull LinearLayout main,
      @NonNull CustomTextView permissionDes, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rvLay, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgClose = imgClose;
    this.lnrBg = lnrBg;
    this.lnrGallery = lnrGallery;
    this.lnrShape = lnrShape;
    this.lnrSticker = lnrSticker;
    this.lnrTextsticker = lnrTextsticker;
    this.main = main;
    this.permissionDes = permissionDes;
    this.progress = progress;
    this.rvLay = rvLay;
    this.tvLoading = tvLoading;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static AlertStickerReplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertStickerReplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is not attached. The addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_sticker_replace_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertStickerReplaceDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break below jumps past the return to the throw, and id carries the resource id that
    // failed.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lnr_bg;
      LinearLayout lnrBg = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrBg == null) {
        break missingId;
      }

      id = R.id.lnr_gallery;
      LinearLayout lnrGallery = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrGallery == null) {
        break missingId;
      }

      id = R.id.lnr_shape;
      LinearLayout lnrShape = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrShape == null) {
        break missingId;
      }

      id = R.id.lnr_sticker;
      LinearLayout lnrSticker = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrSticker == null) {
        break missingId;
      }

      id = R.id.lnr_textsticker;
      LinearLayout lnrTextsticker = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrTextsticker == null) {
        break missingId;
      }

      // The main view is the root itself, so this step has no null check and cannot break. If the
      // root is not a LinearLayout, it fails here with ClassCastException before the remaining
      // lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.permission_des;
      CustomTextView permissionDes = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (permissionDes == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_lay;
      RelativeLayout rvLay = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (rvLay == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // This layout's title id is txtTitle, not the txt_title used by the other bindings, so this
      // line must change together with the layout if that id is renamed.
      id = R.id.txtTitle;
      CustomTextView txtTitle = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main.
      return new AlertStickerReplaceDialogBinding((LinearLayout) rootView, frameLayout, imgClose,
          lnrBg, lnrGallery, lnrShape, lnrSticker, lnrTextsticker, main, permissionDes, progress,
          rvLay, tvLoading, txtTitle);
    }
    // For example, if only tv_loading is absent, eleven lookups succeed, id ends at
    // R.id.tv_loading, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
