/*
 * Binds the activity_custompost layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up every required child by id, wraps the four included sub-layouts
 * in their own binding classes, and hands everything to the constructor. The result keeps final
 * references to the root and each child, so callers read views from fields rather than repeating
 * lookups. bind also accepts a tree inflated elsewhere if its root is a LinearLayout and every
 * listed id is present. The first absent id stops the lookups and is named in a
 * NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.MyCardView;
import com.jallezo.brandpost.sticker.StickerView;

/**
 * All fields are final and set once in the constructor. ViewBinding is satisfied only through
 * getRoot; every other member belongs to this layout.
 */
public final class CustomPostBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the inflated root to that class; getRoot hands back this
   * same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImg;

  /**
   * Holds the binding object of the included banner layout, not its root View, so the included
   * layout's children are reached through this field.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final ProgressBar bgProgressBar;

  /**
   * Like banner, editorview and layoutIcon, this field holds a child binding that bind builds from
   * an included view found by id.
   */
  @NonNull
  public final LayoutBgmainBinding bottom;

  @NonNull
  public final AppCompatImageView btnEditControlColor;

  @NonNull
  public final AppCompatImageView btnFont;

  @NonNull
  public final AppCompatImageView btnFrameClose;

  @NonNull
  public final AppCompatImageView btnLayer;

  @NonNull
  public final AppCompatImageView btnProfile;

  @NonNull
  public final AppCompatImageView btnReplace;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final AppCompatImageView btnpickcolor;

  @NonNull
  public final StickerView centerRel;

  /**
   * A child binding for the editorview include; its own views hang off this object.
   */
  @NonNull
  public final TextStickerEditBinding editorview;

  @NonNull
  public final AppCompatImageView frameImageView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFrameColor;

  @NonNull
  public final AppCompatImageView imgWatermark;

  @NonNull
  public final AppCompatImageView imgWishesBg;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final FrameLayout layFrameStickerBorder;

  @NonNull
  public final MyCardView layScroll;

  /**
   * A child binding for the layout_icon include, built in bind from the found View.
   */
  @NonNull
  public final ShowIconBinding layoutIcon;

  @NonNull
  public final LinearLayout lnrBg;

  @NonNull
  public final LinearLayout lnrColorShow;

  @NonNull
  public final LinearLayout lnrFonts;

  @NonNull
  public final LinearLayout lnrFrame;

  @NonNull
  public final RelativeLayout lnrMain;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relMainImage;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final RecyclerView rvFrameColor;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final ImageView strokeImg;

  @NonNull
  public final SubsamplingScaleImageView transImg;

  @NonNull
  public final CustomTextView txtTitle;

  public CustomPostBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backgroundImg, @NonNull BannerBinding banner,
      @NonNull ProgressBar bgProgressBar, @NonNull LayoutBgmainBinding bottom,
      @NonNull AppCompatImageView btnEditControlColor, @NonNull AppCompatImageView btnFont,
      @NonNull AppCompatImageView btnFrameClose, @NonNull AppCompatImageView btnLayer,
      @NonNull AppCompatImageView btnProfile, @NonNull AppCompatImageView btnReplace,
      @NonNull CustomTextView btnSave, @NonNull AppCompatImageView btnpickcolor,
      @NonNull StickerView centerRel, @NonNull TextStickerEditBinding editorview,
      @NonNull AppCompatImageView frameImageView, @NonNull FrameLayout frameMain,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgFrameColor,
      @NonNull AppCompatImageView imgWatermark, @NonNull AppCompatImageView imgWishesBg,
      @NonNull FrameLayout layContainer, @NonNull FrameLayout layFrameStickerBorder,
      @NonNull MyCardView layScroll, @NonNull ShowIconBinding layoutIcon,
      @NonNull LinearLayout lnrBg, @NonNull LinearLayout lnrColorShow,
      @NonNull LinearLayout lnrFonts, @NonNull LinearLayout lnrFrame,
      @NonNull RelativeLayout lnrMain, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relMainImage,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvFont, @NonNull RecyclerView rvFrame,
      @NonNull RecyclerView rvFrameColor, @NonNull RecyclerView rvTextColor,
      @NonNull ImageView strokeImg, @NonNull SubsamplingScaleImageView transImg,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.banner = banner;
    this.bgProgressBar = bgProgressBar;
    this.bottom = bottom;
    this.btnEditControlColor = btnEditControlColor;
    this.btnFont = btnFont;
    this.btnFrameClose = btnFrameClose;
    this.btnLayer = btnLayer;
    this.btnProfile = btnProfile;
    this.btnReplace = btnReplace;
    this.btnSave = btnSave;
    this.btnpickcolor = btnpickcolor;
    this.centerRel = centerRel;
    this.editorview = editorview;
    this.frameImageView = frameImageView;
    this.frameMain = frameMain;
    this.imgBack = imgBack;
    this.imgFrameColor = imgFrameColor;
    this.imgWatermark = imgWatermark;
    this.imgWishesBg = imgWishesBg;
    this.layContainer = layContainer;
    this.layFrameStickerBorder = layFrameStickerBorder;
    this.layScroll = layScroll;
    this.layoutIcon = layoutIcon;
    this.lnrBg = lnrBg;
    this.lnrColorShow = lnrColorShow;
    this.lnrFonts = lnrFonts;
    this.lnrFrame = lnrFrame;
    this.lnrMain = lnrMain;
    this.progress = progress;
    this.progressBar = progressBar;
    this.relMainImage = relMainImage;
    this.rvBg = rvBg;
    this.rvFont = rvFont;
    this.rvFrame = rvFrame;
    this.rvFrameColor = rvFrameColor;
    this.rvTextColor = rvTextColor;
    this.strokeImg = strokeImg;
    this.transImg = transImg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root passed to the constructor, with no new lookup.
    return rootView;
  }

  /**
   * Detached inflation: with a null parent, the root gets no layout params from a container and
   * nothing is attached, so the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static CustomPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, the inflater would
    // return the parent instead of the layout root, and bind's cast would then be applied to the
    // parent. Passing parent still lets the inflater build layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_custompost, parent, false);
    // Attachment is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids below, whether it came from inflate or from
   * another inflation. rootView must be a LinearLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static CustomPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the constructor call and
    // falls through to the throw, with id still holding the id that failed. A return happens only
    // when the block runs to its end.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // sequence is named. For example, if both background_img and txt_title are missing, the
      // exception names background_img.
      id = R.id.background_img;
      AppCompatImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.banner;
      // The include is first found as a plain View. The null check comes before
      // BannerBinding.bind, so a missing include is reported here under R.id.banner and the child
      // bind never receives null.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by the child binding leaves this
      // method unchanged.
      BannerBinding bannerBinding = BannerBinding.bind(banner);

      id = R.id.bg_progressBar;
      ProgressBar bgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bgProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Same include pattern as banner: the found View is only a step toward the
      // LayoutBgmainBinding kept in the bottom field.
      LayoutBgmainBinding bottomBinding = LayoutBgmainBinding.bind(bottom);

      id = R.id.btnEditControlColor;
      AppCompatImageView btnEditControlColor = ViewBindings.findChildViewById(rootView, id);
      if (btnEditControlColor == null) {
        break missingId;
      }

      id = R.id.btn_font;
      AppCompatImageView btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btnFrameClose;
      AppCompatImageView btnFrameClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFrameClose == null) {
        break missingId;
      }

      id = R.id.btn_layer;
      AppCompatImageView btnLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnLayer == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      AppCompatImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      AppCompatImageView btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnpickcolor;
      AppCompatImageView btnpickcolor = ViewBindings.findChildViewById(rootView, id);
      if (btnpickcolor == null) {
        break missingId;
      }

      id = R.id.center_rel;
      StickerView centerRel = ViewBindings.findChildViewById(rootView, id);
      if (centerRel == null) {
        break missingId;
      }

      id = R.id.editorview;
      View editorview = ViewBindings.findChildViewById(rootView, id);
      if (editorview == null) {
        break missingId;
      }
      // The editorview include is wrapped right after its null check, as with banner and bottom.
      TextStickerEditBinding editorviewBinding = TextStickerEditBinding.bind(editorview);

      id = R.id.frameImageView;
      AppCompatImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_frame_color;
      AppCompatImageView imgFrameColor = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameColor == null) {
        break missingId;
      }

      id = R.id.img_watermark;
      AppCompatImageView imgWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imgWatermark == null) {
        break missingId;
      }

      id = R.id.img_wishes_bg;
      AppCompatImageView imgWishesBg = ViewBindings.findChildViewById(rootView, id);
      if (imgWishesBg == null) {
        break missingId;
      }

      id = R.id.lay_container;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.layFrameStickerBorder;
      FrameLayout layFrameStickerBorder = ViewBindings.findChildViewById(rootView, id);
      if (layFrameStickerBorder == null) {
        break missingId;
      }

      id = R.id.lay_scroll;
      MyCardView layScroll = ViewBindings.findChildViewById(rootView, id);
      if (layScroll == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      View layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }
      // The last of the four includes; only the ShowIconBinding, not the raw View, reaches the
      // constructor.
      ShowIconBinding layoutIconBinding = ShowIconBinding.bind(layoutIcon);

      id = R.id.lnr_bg;
      LinearLayout lnrBg = ViewBindings.findChildViewById(rootView, id);
      if (lnrBg == null) {
        break missingId;
      }

      id = R.id.lnr_colorShow;
      LinearLayout lnrColorShow = ViewBindings.findChildViewById(rootView, id);
      if (lnrColorShow == null) {
        break missingId;
      }

      id = R.id.lnr_fonts;
      LinearLayout lnrFonts = ViewBindings.findChildViewById(rootView, id);
      if (lnrFonts == null) {
        break missingId;
      }

      id = R.id.lnr_frame;
      LinearLayout lnrFrame = ViewBindings.findChildViewById(rootView, id);
      if (lnrFrame == null) {
        break missingId;
      }

      id = R.id.lnr_main;
      RelativeLayout lnrMain = ViewBindings.findChildViewById(rootView, id);
      if (lnrMain == null) {
        break missingId;
      }

      // progress, progressBar and the earlier bg_progressBar are three separate required ids.
      // Their order here only decides which one is named when several are missing.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_main_image;
      RelativeLayout relMainImage = ViewBindings.findChildViewById(rootView, id);
      if (relMainImage == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_font;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.rv_frame_color;
      RecyclerView rvFrameColor = ViewBindings.findChildViewById(rootView, id);
      if (rvFrameColor == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      id = R.id.strokeImg;
      ImageView strokeImg = ViewBindings.findChildViewById(rootView, id);
      if (strokeImg == null) {
        break missingId;
      }

      id = R.id.trans_img;
      SubsamplingScaleImageView transImg = ViewBindings.findChildViewById(rootView, id);
      if (transImg == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every listed view was found.
      id = R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The nested bindings for banner, bottom, editorview and layoutIcon are passed in place of
      // their raw Views.
      return new CustomPostBinding((LinearLayout) rootView, backgroundImg, bannerBinding,
          bgProgressBar, bottomBinding, btnEditControlColor, btnFont, btnFrameClose, btnLayer,
          btnProfile, btnReplace, btnSave, btnpickcolor, centerRel, editorviewBinding, frameImageView,
          frameMain, imgBack, imgFrameColor, imgWatermark, imgWishesBg, layContainer,
          layFrameStickerBorder, layScroll, layoutIconBinding, lnrBg, lnrColorShow, lnrFonts,
          lnrFrame, lnrMain, progress, progressBar, relMainImage, rvBg, rvFont, rvFrame,
          rvFrameColor, rvTextColor, strokeImg, transImg, txtTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so a missing rv_font yields a message ending in id/rv_font.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created when any view is missing; the exception replaces a partial
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
