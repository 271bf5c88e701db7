/*
 * Binds the layout_bgmain layout, whose root is a HorizontalScrollView, to twenty-one required
 * children: nine LinearLayoutCompat containers, six AppCompatImageView views, one LinearLayout and
 * five CustomTextView views. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves every child by ID in a fixed order and constructs the binding only after all twenty-one
 * are found. The views live in public final fields assigned once in the constructor, and any
 * missing child aborts the whole bind with an exception naming its ID.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class LayoutBgmainBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; the twenty-one child fields are all looked
   * up starting from this view.
   */
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayoutCompat btnAddImage;

  @NonNull
  public final LinearLayoutCompat btnAddText;

  @NonNull
  public final LinearLayoutCompat btnBackgroundImage;

  /**
   * btnBackgroundcolor and btnColor are distinct containers resolved from R.id.btnBackgroundcolor
   * and R.id.btnColor; the field spellings, lower-case letters included, match the resource IDs
   * exactly.
   */
  @NonNull
  public final LinearLayoutCompat btnBackgroundcolor;

  @NonNull
  public final LinearLayoutCompat btnColor;

  @NonNull
  public final LinearLayoutCompat btnFont;

  @NonNull
  public final LinearLayoutCompat btnSticker;

  @NonNull
  public final LinearLayoutCompat btnframe;

  @NonNull
  public final LinearLayoutCompat btnpolitics;

  /**
   * Five of the six image fields share a name stem with a text field (Bg, BgColor, Font, Frame,
   * TextColor); imgPolitical has no text field of the same stem.
   */
  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgBgColor;

  @NonNull
  public final AppCompatImageView imgFont;

  @NonNull
  public final AppCompatImageView imgFrame;

  @NonNull
  public final AppCompatImageView imgPolitical;

  @NonNull
  public final AppCompatImageView imgTextColor;

  @NonNull
  public final LinearLayout lnrMainBottombar;

  @NonNull
  public final CustomTextView txtBg;

  @NonNull
  public final CustomTextView txtBgColor;

  @NonNull
  public final CustomTextView txtFont;

  @NonNull
  public final CustomTextView txtFrame;

  @NonNull
  public final CustomTextView txtTextColor;

  /**
   * Takes all twenty-two views by position in field order; many parameters share a type, so
   * swapping two LinearLayoutCompat, AppCompatImageView or CustomTextView arguments still compiles
   * but puts views in the wrong fields.
   */
  public LayoutBgmainBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayoutCompat btnAddImage, @NonNull LinearLayoutCompat btnAddText,
      @NonNull LinearLayoutCompat btnBackgroundImage,
      @NonNull LinearLayoutCompat btnBackgroundcolor, @NonNull LinearLayoutCompat btnColor,
      @NonNull LinearLayoutCompat btnFont, @NonNull LinearLayoutCompat btnSticker,
      @NonNull LinearLayoutCompat btnframe, @NonNull LinearLayoutCompat btnpolitics,
      @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView imgBgColor,
      @NonNull AppCompatImageView imgFont, @NonNull AppCompatImageView imgFrame,
      @NonNull AppCompatImageView imgPolitical, @NonNull AppCompatImageView imgTextColor,
      @NonNull LinearLayout lnrMainBottombar, @NonNull CustomTextView txtBg,
      @NonNull CustomTextView txtBgColor, @NonNull CustomTextView txtFont,
      @NonNull CustomTextView txtFrame, @NonNull CustomTextView txtTextColor) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnAddText = btnAddText;
    this.btnBackgroundImage = btnBackgroundImage;
    this.btnBackgroundcolor = btnBackgroundcolor;
    this.btnColor = btnColor;
    this.btnFont = btnFont;
    this.btnSticker = btnSticker;
    this.btnframe = btnframe;
    this.btnpolitics = btnpolitics;
    this.imgBg = imgBg;
    this.imgBgColor = imgBgColor;
    this.imgFont = imgFont;
    this.imgFrame = imgFrame;
    this.imgPolitical = imgPolitical;
    this.imgTextColor = imgTextColor;
    this.lnrMainBottombar = lnrMainBottombar;
    this.txtBg = txtBg;
    this.txtBgColor = txtBgColor;
    this.txtFont = txtFont;
    this.txtFrame = txtFrame;
    this.txtTextColor = txtTextColor;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the HorizontalScrollView root, so code that attaches or measures this binding works
    // on the scrolling container and not on lnrMainBottombar.
    return rootView;
  }

  @NonNull
  public static LayoutBgmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent supplies layout params, and the addView below
    // attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bgmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgmainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups run in field order, and each assigns id first, so a break leaves id on the first
    // absent view. For example, if every btn view is present but img_bg is missing, the block
    // exits at that step and the message names img_bg, even if later views such as txt_font are
    // also missing.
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

      id = R.id.btnBackgroundcolor;
      LinearLayoutCompat btnBackgroundcolor = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundcolor == null) {
        break missingId;
      }

      id = R.id.btnColor;
      LinearLayoutCompat btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btnFont;
      LinearLayoutCompat btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      LinearLayoutCompat btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btnframe;
      LinearLayoutCompat btnframe = ViewBindings.findChildViewById(rootView, id);
      if (btnframe == null) {
        break missingId;
      }

      id = R.id.btnpolitics;
      LinearLayoutCompat btnpolitics = ViewBindings.findChildViewById(rootView, id);
      if (btnpolitics == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_color;
      AppCompatImageView imgBgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgBgColor == null) {
        break missingId;
      }

      id = R.id.img_font;
      AppCompatImageView imgFont = ViewBindings.findChildViewById(rootView, id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.img_frame;
      AppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.img_political;
      AppCompatImageView imgPolitical = ViewBindings.findChildViewById(rootView, id);
      if (imgPolitical == null) {
        break missingId;
      }

      id = R.id.img_text_color;
      AppCompatImageView imgTextColor = ViewBindings.findChildViewById(rootView, id);
      if (imgTextColor == null) {
        break missingId;
      }

      id = R.id.lnr_main_bottombar;
      LinearLayout lnrMainBottombar = ViewBindings.findChildViewById(rootView, id);
      if (lnrMainBottombar == null) {
        break missingId;
      }

      id = R.id.txt_bg;
      CustomTextView txtBg = ViewBindings.findChildViewById(rootView, id);
      if (txtBg == null) {
        break missingId;
      }

      id = R.id.txt_bg_color;
      CustomTextView txtBgColor = ViewBindings.findChildViewById(rootView, id);
      if (txtBgColor == null) {
        break missingId;
      }

      id = R.id.txt_font;
      CustomTextView txtFont = ViewBindings.findChildViewById(rootView, id);
      if (txtFont == null) {
        break missingId;
      }

      id = R.id.txt_frame;
      CustomTextView txtFrame = ViewBindings.findChildViewById(rootView, id);
      if (txtFrame == null) {
        break missingId;
      }

      id = R.id.txt_text_color;
      CustomTextView txtTextColor = ViewBindings.findChildViewById(rootView, id);
      if (txtTextColor == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast requires the root to be a
      // HorizontalScrollView and throws ClassCastException otherwise.
      return new LayoutBgmainBinding((HorizontalScrollView) rootView, btnAddImage, btnAddText,
          btnBackgroundImage, btnBackgroundcolor, btnColor, btnFont, btnSticker, btnframe,
          btnpolitics, imgBg, imgBgColor, imgFont, imgFrame, imgPolitical, imgTextColor,
          lnrMainBottombar, txtBg, txtBgColor, txtFont, txtFrame, txtTextColor);
    }
    // getResourceName converts the numeric id into its package:type/entry form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
