/*
 * Binds the include_bg_changer_main layout: a HorizontalScrollView holding a bottom bar of tool
 * buttons, option groups, an alignment group and a sticker hint. inflate creates the tree and
 * delegates to bind. bind resolves the fifteen children by id, one after another, and stores them
 * in final fields. If any is absent, it throws a NullPointerException naming that resource, so a
 * returned binding is always complete.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class IncludeBgChangerMainBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayoutCompat btnAddImage;

  @NonNull
  public final LinearLayoutCompat btnAddText;

  @NonNull
  public final LinearLayoutCompat btnBackgroundImage;

  @NonNull
  public final LinearLayoutCompat btnBlur;

  @NonNull
  public final LinearLayoutCompat btnEffect;

  @NonNull
  public final LinearLayoutCompat btnShapes;

  @NonNull
  public final LinearLayoutCompat btnSticker;

  @NonNull
  public final LinearLayoutCompat btnTextArt;

  @NonNull
  public final LinearLayoutCompat btnEdit;

  @NonNull
  public final LinearLayoutCompat btnLayers;

  @NonNull
  public final LinearLayout lnrMainBottombar;

  @NonNull
  public final LinearLayoutCompat imageOption;

  @NonNull
  public final LinearLayoutCompat frameOption;

  @NonNull
  public final LinearLayoutCompat lnrAlign;

  /**
   * Held only as a plain View, since the binding needs nothing more specific from it.
   */
  @NonNull
  public final View stickerHint;

  /**
   * Fifteen child views plus the root, in the same order that bind looks them up.
   */
  public IncludeBgChangerMainBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayoutCompat btnAddImage, @NonNull LinearLayoutCompat btnAddText,
      @NonNull LinearLayoutCompat btnBackgroundImage, @NonNull LinearLayoutCompat btnBlur,
      @NonNull LinearLayoutCompat btnEffect, @NonNull LinearLayoutCompat btnShapes,
      @NonNull LinearLayoutCompat btnSticker, @NonNull LinearLayoutCompat btnTextArt,
      @NonNull LinearLayoutCompat btnEdit, @NonNull LinearLayoutCompat btnLayers,
      @NonNull LinearLayout lnrMainBottombar, @NonNull LinearLayoutCompat imageOption,
      @NonNull LinearLayoutCompat frameOption, @NonNull LinearLayoutCompat lnrAlign,
      @NonNull View stickerHint) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnAddText = btnAddText;
    this.btnBackgroundImage = btnBackgroundImage;
    this.btnBlur = btnBlur;
    this.btnEffect = btnEffect;
    this.btnShapes = btnShapes;
    this.btnSticker = btnSticker;
    this.btnTextArt = btnTextArt;
    this.btnEdit = btnEdit;
    this.btnLayers = btnLayers;
    this.lnrMainBottombar = lnrMainBottombar;
    this.imageOption = imageOption;
    this.frameOption = frameOption;
    this.lnrAlign = lnrAlign;
    this.stickerHint = stickerHint;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBgChangerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBgChangerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent is used only for layout params. addView then
    // attaches when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_bg_changer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBgChangerMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // All fifteen views are required. The first missing one ends the search, and id still names it
    // for the error.
    missingId: {
      id = R.id.btnAddImage;
      LinearLayoutCompat btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnAddText;
      LinearLayoutCompat btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btnBackgroundImage;
      LinearLayoutCompat btnBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundImage == null) {
        break missingId;
      }

      id = R.id.btnBlur;
      LinearLayoutCompat btnBlur = ViewBindings.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btnEffect;
      LinearLayoutCompat btnEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnEffect == null) {
        break missingId;
      }

      id = R.id.btnShapes;
      LinearLayoutCompat btnShapes = ViewBindings.findChildViewById(rootView, id);
      if (btnShapes == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      LinearLayoutCompat btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btnTextArt;
      LinearLayoutCompat btnTextArt = ViewBindings.findChildViewById(rootView, id);
      if (btnTextArt == null) {
        break missingId;
      }

      // The ids btnedit and btnlayers are lower case, while their fields are btnEdit and
      // btnLayers; a renamed id must be changed here, not in the field.
      id = R.id.btnedit;
      LinearLayoutCompat btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnlayers;
      LinearLayoutCompat btnLayers = ViewBindings.findChildViewById(rootView, id);
      if (btnLayers == null) {
        break missingId;
      }

      // The bottom bar is looked up as a plain LinearLayout, unlike the LinearLayoutCompat
      // buttons.
      id = R.id.lnr_main_bottombar;
      LinearLayout lnrMainBottombar = ViewBindings.findChildViewById(rootView, id);
      if (lnrMainBottombar == null) {
        break missingId;
      }

      id = R.id.image_option;
      LinearLayoutCompat imageOption = ViewBindings.findChildViewById(rootView, id);
      if (imageOption == null) {
        break missingId;
      }

      id = R.id.frame_option;
      LinearLayoutCompat frameOption = ViewBindings.findChildViewById(rootView, id);
      if (frameOption == null) {
        break missingId;
      }

      id = R.id.lnr_align;
      LinearLayoutCompat lnrAlign = ViewBindings.findChildViewById(rootView, id);
      if (lnrAlign == null) {
        break missingId;
      }

      id = R.id.sticker_hint;
      // A plain View is enough here, so any view type with this id is accepted.
      View stickerHint = ViewBindings.findChildViewById(rootView, id);
      if (stickerHint == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView, or the cast throws ClassCastException.
      return new IncludeBgChangerMainBinding((HorizontalScrollView) rootView, btnAddImage,
          btnAddText, btnBackgroundImage, btnBlur, btnEffect, btnShapes, btnSticker, btnTextArt,
          btnEdit, btnLayers, lnrMainBottombar, imageOption, frameOption, lnrAlign, stickerHint);
    }
    // Builds the error text from the id of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
