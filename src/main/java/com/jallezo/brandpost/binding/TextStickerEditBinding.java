/*
 * Gives callers typed, direct access to the views of the layout resource layout_textstikceredit,
 * so they need no lookups of their own. Either inflate overload inflates that layout and may add
 * it to a parent, then passes its root to bind. bind looks up each required child id in a fixed
 * order, casts it to its expected widget class, and hands every result to the constructor. The
 * constructor only stores references, so an instance holds nothing beyond its public final fields.
 * If any required id yields null, bind throws a NullPointerException naming that id instead of
 * returning a partial binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot. Every field is public and final, so one instance stays tied to the single view tree it
 * was bound from. A freshly inflated copy of the layout needs a new instance from inflate or bind.
 */
public final class TextStickerEditBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout. It is the same object as mainLayout, because
     * bind passes one reference for both parameters, and getRoot returns it.
     */
    public final RelativeLayout rootView;

    /**
     * bind fills this from R.id.btn_add_font. Like every field found by id lookup, it is non-null
     * whenever the instance came from bind, because bind throws before construction on any null
     * lookup.
     */
    public final AppCompatImageView addFontButton;

    /**
     * Filled from R.id.btnAlignMentFont; the field name keeps the id's capital M as it stands.
     */
    public final AppCompatImageView alignMentFontButton;

    /**
     * Filled from R.id.btnBoldFont and cast to AppCompatImageView.
     */
    public final AppCompatImageView boldFontButton;

    /**
     * Filled from R.id.btnCapitalFont and cast to AppCompatImageView.
     */
    public final AppCompatImageView capitalFontButton;

    /**
     * Filled from R.id.btnCenterFont. It is a different view from centerButton, which comes from
     * R.id.btnCenter.
     */
    public final AppCompatImageView centerFontButton;

    /**
     * Filled from R.id.btn_close_shadow, one of several ids here that use underscores rather than
     * camel case.
     */
    public final AppCompatImageView closeShadowButton;

    /**
     * Filled from R.id.btnDown. It is distinct from shadowDownButton, which bind takes from
     * R.id.btn_shadow_down.
     */
    public final AppCompatImageView downButton;

    /**
     * Filled from R.id.btnEditControlColor_text, an id that mixes camel case and an underscore
     * suffix.
     */
    public final AppCompatImageView editControlColorTextButton;

    /**
     * Filled from R.id.btnHorizontalflip; the lower-case f is part of the id and must match the
     * layout exactly.
     */
    public final AppCompatImageView horizontalFlipButton;

    /**
     * Filled from R.id.btnItalicFont and cast to AppCompatImageView.
     */
    public final AppCompatImageView italicFontButton;

    /**
     * Filled from R.id.btnLeft. It is distinct from shadowLeftButton and textLeftImage, which come
     * from their own ids.
     */
    public final AppCompatImageView leftButton;

    /**
     * Filled from R.id.btnRight. It is distinct from rightFontButton, shadowRightButton and
     * textRightImage.
     */
    public final AppCompatImageView rightButton;

    /**
     * Filled from R.id.btnRightFont, not from R.id.btnRight.
     */
    public final AppCompatImageView rightFontButton;

    /**
     * Filled from R.id.btn_shadow_down. It is one of four directional image views taken from
     * btn_shadow_ ids.
     */
    public final AppCompatImageView shadowDownButton;

    /**
     * Filled from R.id.btn_shadow_left and cast to AppCompatImageView.
     */
    public final AppCompatImageView shadowLeftButton;

    /**
     * Filled from R.id.btn_shadow_right and cast to AppCompatImageView.
     */
    public final AppCompatImageView shadowRightButton;

    /**
     * Filled from R.id.btn_shadow_up. bind looks it up last of the four btn_shadow_ ids.
     */
    public final AppCompatImageView shadowUpButton;

    /**
     * Filled from R.id.btnUnderlineFont and cast to AppCompatImageView.
     */
    public final AppCompatImageView underlineFontButton;

    /**
     * Filled from R.id.btnUp. It is distinct from shadowUpButton and from upDownButton.
     */
    public final AppCompatImageView upButton;

    /**
     * Filled from R.id.btn_up_down1; the trailing 1 is part of the id.
     */
    public final AppCompatImageView upDownButton;

    /**
     * Filled from R.id.btnVerticalFlip. It is distinct from verticalCenterButton, which comes from
     * R.id.btnVerticalCenter.
     */
    public final AppCompatImageView verticalFlipButton;

    /**
     * Filled from R.id.btnpickcolor_text, an id written all in lower case apart from the btn
     * prefix.
     */
    public final AppCompatImageView pickColorTextButton;

    /**
     * Filled from R.id.controlsShow and cast to LinearLayout, so the field name and the id differ.
     */
    public final LinearLayout controlsLayout;

    /**
     * Filled from R.id.font_recyclerView as an androidx RecyclerView. The binding does not attach
     * any adapter or layout manager.
     */
    public final RecyclerView fontRecyclerView;

    /**
     * Filled from R.id.hsv and cast to the framework HorizontalScrollView.
     */
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Filled from R.id.img_letterspace_minus. It pairs with letterSpacePlusImage, which bind looks
     * up right after it.
     */
    public final AppCompatImageView letterSpaceMinusImage;

    /**
     * Filled from R.id.img_letterspace_plus and cast to AppCompatImageView.
     */
    public final AppCompatImageView letterSpacePlusImage;

    /**
     * Filled from R.id.img_linespace_minus. It pairs with lineSpacePlusImage from
     * R.id.img_linespace_plus.
     */
    public final AppCompatImageView lineSpaceMinusImage;

    /**
     * Filled from R.id.img_linespace_plus and cast to AppCompatImageView.
     */
    public final AppCompatImageView lineSpacePlusImage;

    /**
     * Filled from R.id.img_shadow_color. It is an image view, separate from the shadowColorLayout
     * container and the shadowColorTextView label.
     */
    public final AppCompatImageView shadowColorImage;

    /**
     * Filled from R.id.img_text_left and cast to AppCompatImageView.
     */
    public final AppCompatImageView textLeftImage;

    /**
     * Filled from R.id.img_text_minus. It pairs with textPlusImage.
     */
    public final AppCompatImageView textMinusImage;

    /**
     * Filled from R.id.img_text_plus and cast to AppCompatImageView.
     */
    public final AppCompatImageView textPlusImage;

    /**
     * Filled from R.id.img_text_right and cast to AppCompatImageView.
     */
    public final AppCompatImageView textRightImage;

    /**
     * Filled from R.id.lay_colors_control and cast to LinearLayout.
     */
    public final LinearLayout colorsControlLayout;

    /**
     * Filled from R.id.lay_edit. Unlike most lay_ ids here, this one is cast to
     * AppCompatImageView, so the layout must declare that id on an image view.
     */
    public final AppCompatImageView editButton;

    /**
     * Filled from R.id.lay_edit_control and cast to LinearLayout, unlike editButton from
     * R.id.lay_edit.
     */
    public final LinearLayout editControlLayout;

    /**
     * Filled from R.id.lay_eraser. It is separate from stickerEraserContainer from
     * lin_sticker_earser and eraserOptionLayout from lnr_earser.
     */
    public final LinearLayout eraserLayout;

    /**
     * Filled from R.id.lay_flip. It is separate from flipControlLayout, which comes from
     * R.id.lnr_flip_control.
     */
    public final LinearLayout flipLayout;

    /**
     * Filled from R.id.lay_fonts_control and cast to LinearLayout.
     */
    public final LinearLayout fontsControlLayout;

    /**
     * Filled from R.id.lay_opacity. It is separate from opacityOptionLayout, which comes from
     * R.id.lnr_opacity.
     */
    public final LinearLayout opacityLayout;

    /**
     * Filled from R.id.lay_replace and cast to AppCompatImageView rather than a layout class, like
     * editButton.
     */
    public final AppCompatImageView replaceImage;

    /**
     * Filled from R.id.lay_sticker_crop. It is separate from stickerCropContainer from
     * lin_sticker_crop and cropLayout from lnr_crop.
     */
    public final LinearLayout stickerCropLayout;

    /**
     * Not found by id: bind casts the root itself to RelativeLayout for this field. It is
     * therefore the same object as rootView.
     */
    public final RelativeLayout mainLayout;

    /**
     * Filled from R.id.lay_text_rotation. It is separate from textRotationContainer, which comes
     * from R.id.lin_text_rotation.
     */
    public final LinearLayout textRotationLayout;

    /**
     * Filled from R.id.lay_text_style_control and cast to LinearLayout.
     */
    public final LinearLayout textStyleControlLayout;

    /**
     * Filled from R.id.lay_text_zoom. It is separate from textZoomContainer, which comes from
     * R.id.lin_text_zoom.
     */
    public final LinearLayout textZoomLayout;

    /**
     * Filled from R.id.lin_sticker_crop and cast to LinearLayout.
     */
    public final LinearLayout stickerCropContainer;

    /**
     * Filled from R.id.lin_sticker_earser; the id's spelling is used as it stands in the
     * resources.
     */
    public final LinearLayout stickerEraserContainer;

    /**
     * Filled from R.id.lin_text_rotation and cast to LinearLayout.
     */
    public final LinearLayout textRotationContainer;

    /**
     * Filled from R.id.lin_text_zoom and cast to LinearLayout.
     */
    public final LinearLayout textZoomContainer;

    /**
     * Filled from R.id.lnr_colorShow1; the trailing 1 is part of the id.
     */
    public final LinearLayout colorShowLayout;

    /**
     * Filled from R.id.lnr_crop and cast to LinearLayout.
     */
    public final LinearLayout cropLayout;

    /**
     * Filled from R.id.lnr_earser, spelled as the id stands.
     */
    public final LinearLayout eraserOptionLayout;

    /**
     * Filled from R.id.lnr_fill and cast to LinearLayout.
     */
    public final LinearLayout fillLayout;

    /**
     * Filled from R.id.lnr_flip_control and cast to LinearLayout.
     */
    public final LinearLayout flipControlLayout;

    /**
     * Filled from R.id.lnr_fontsShow and cast to LinearLayout.
     */
    public final LinearLayout fontsShowLayout;

    /**
     * Filled from R.id.lnr_letter_spacing and cast to LinearLayout.
     */
    public final LinearLayout letterSpacingLayout;

    /**
     * Filled from R.id.lnr_linsspace, spelled as the id stands.
     */
    public final LinearLayout lineSpacingLayout;

    /**
     * Filled from R.id.lnr_opacity and cast to LinearLayout.
     */
    public final LinearLayout opacityOptionLayout;

    /**
     * Filled from R.id.lnr_shadow and cast to LinearLayout.
     */
    public final LinearLayout shadowLayout;

    /**
     * Filled from R.id.lnr_shadow_color and cast to LinearLayout.
     */
    public final LinearLayout shadowColorLayout;

    /**
     * Filled from R.id.lnr_shadow_position and cast to LinearLayout.
     */
    public final LinearLayout shadowPositionLayout;

    /**
     * Filled from R.id.lnr_shapecrop and cast to LinearLayout.
     */
    public final LinearLayout shapeCropLayout;

    /**
     * Filled from R.id.lnr_stork_dash; the field name uses stroke, but the lookup must keep the
     * id's own spelling.
     */
    public final LinearLayout strokeDashLayout;

    /**
     * Filled from R.id.lnr_stork_dot, with the same spelling difference as strokeDashLayout.
     */
    public final LinearLayout strokeDotLayout;

    /**
     * Filled from R.id.lnr_stroke_opacity and cast to LinearLayout.
     */
    public final LinearLayout strokeOpacityLayout;

    /**
     * Filled from R.id.lnr_stroke_size and cast to LinearLayout.
     */
    public final LinearLayout strokeSizeLayout;

    /**
     * Filled from R.id.lnr_stroke_type and cast to LinearLayout.
     */
    public final LinearLayout strokeTypeLayout;

    /**
     * Filled from R.id.lnr_text_style. It is separate from textStyleControlLayout, which comes
     * from R.id.lay_text_style_control.
     */
    public final LinearLayout textStyleLayout;

    /**
     * Filled from R.id.rv_shadow_Color, with the capital C kept as in the id.
     */
    public final RecyclerView shadowColorRecyclerView;

    /**
     * Filled from R.id.rvTextColor_text and cast to androidx RecyclerView.
     */
    public final RecyclerView textColorRecyclerView;

    /**
     * Filled from R.id.seekBar2 and cast to AppCompatSeekBar.
     */
    public final AppCompatSeekBar seekBarTwo;

    /**
     * Filled from R.id.seekBar_text_rotation. The binding sets no range or listener on any seek
     * bar.
     */
    public final AppCompatSeekBar textRotationSeekBar;

    /**
     * Filled from R.id.seekBar_text_zoom and cast to AppCompatSeekBar.
     */
    public final AppCompatSeekBar textZoomSeekBar;

    /**
     * Filled from R.id.seekLetterSpacing and cast to AppCompatSeekBar.
     */
    public final AppCompatSeekBar letterSpacingSeekBar;

    /**
     * Filled from R.id.seekLineSpacing and cast to AppCompatSeekBar.
     */
    public final AppCompatSeekBar lineSpacingSeekBar;

    /**
     * Filled from R.id.sk_stroke_opacity. It sits next to strokeOpacityTextView from
     * R.id.tv_stroke_opacity.
     */
    public final AppCompatSeekBar strokeOpacitySeekBar;

    /**
     * Filled from R.id.sk_stroke_size and cast to AppCompatSeekBar.
     */
    public final AppCompatSeekBar strokeSizeSeekBar;

    /**
     * Filled from R.id.tv_opacity0; the trailing 0 is part of the id. bind casts it to the app's
     * CustomTextView.
     */
    public final CustomTextView opacityTextView;

    /**
     * Filled from R.id.tv_space0 and cast to CustomTextView.
     */
    public final CustomTextView spaceTextView;

    /**
     * Filled from R.id.tv_spaceline0 and cast to CustomTextView.
     */
    public final CustomTextView spaceLineTextView;

    /**
     * Filled from R.id.tv_stroke_opacity and cast to CustomTextView.
     */
    public final CustomTextView strokeOpacityTextView;

    /**
     * Filled from R.id.tv_stroke_size and cast to CustomTextView.
     */
    public final CustomTextView strokeSizeTextView;

    /**
     * Filled from R.id.txt_colors_control, the first of the txt_ ids that bind looks up in a row.
     */
    public final CustomTextView colorsControlTextView;

    /**
     * Filled from R.id.txt_control_rotation and cast to CustomTextView.
     */
    public final CustomTextView controlRotationTextView;

    /**
     * Filled from R.id.txt_control_zoom and cast to CustomTextView.
     */
    public final CustomTextView controlZoomTextView;

    /**
     * Filled from R.id.txt_eraser and cast to CustomTextView.
     */
    public final CustomTextView eraserTextView;

    /**
     * Filled from R.id.txt_flip and cast to CustomTextView.
     */
    public final CustomTextView flipTextView;

    /**
     * Filled from R.id.txt_fonts_control and cast to CustomTextView.
     */
    public final CustomTextView fontsControlTextView;

    /**
     * Filled from R.id.txt_fonts_Style, with the capital S kept as in the id.
     */
    public final CustomTextView fontsStyleTextView;

    /**
     * Filled from R.id.txt_letterspacing. It is separate from spaceTextView, which comes from
     * R.id.tv_space0.
     */
    public final CustomTextView letterSpacingTextView;

    /**
     * Filled from R.id.txt_linespacing. It is separate from spaceLineTextView, which comes from
     * R.id.tv_spaceline0.
     */
    public final CustomTextView lineSpacingTextView;

    /**
     * Filled from R.id.txt_shadow and cast to CustomTextView.
     */
    public final CustomTextView shadowTextView;

    /**
     * Filled from R.id.txt_shadow_blur and cast to CustomTextView.
     */
    public final CustomTextView shadowBlurTextView;

    /**
     * Filled from R.id.txt_shadow_color and cast to CustomTextView.
     */
    public final CustomTextView shadowColorTextView;

    /**
     * Filled from R.id.txt_shadow_off and cast to CustomTextView.
     */
    public final CustomTextView shadowOffTextView;

    /**
     * Filled from R.id.txt_shadow_opacity and cast to CustomTextView.
     */
    public final CustomTextView shadowOpacityTextView;

    /**
     * Filled from R.id.txt_shadow_position and cast to CustomTextView.
     */
    public final CustomTextView shadowPositionTextView;

    /**
     * Filled from R.id.txt_shadow_size and cast to CustomTextView.
     */
    public final CustomTextView shadowSizeTextView;

    /**
     * Filled from R.id.txt_sticker_crop and cast to CustomTextView.
     */
    public final CustomTextView stickerCropTextView;

    /**
     * Filled from R.id.txt_stroke. It is separate from strokeEnableTextView, which comes from
     * R.id.txt_stroke_enable.
     */
    public final CustomTextView strokeTextView;

    /**
     * Filled from R.id.txt_stroke_enable and cast to CustomTextView.
     */
    public final CustomTextView strokeEnableTextView;

    /**
     * Filled from R.id.txt_text_controls and cast to CustomTextView.
     */
    public final CustomTextView textControlsTextView;

    /**
     * Filled from R.id.txt_text_controls2, a separate id from txt_text_controls.
     */
    public final CustomTextView textControls2TextView;

    /**
     * Filled from R.id.btnCenter. bind looks up this id and the two below after all text views,
     * and they are also the last three constructor parameters.
     */
    public final AppCompatImageView centerButton;

    /**
     * Filled from R.id.btnVerticalCenter and cast to AppCompatImageView.
     */
    public final AppCompatImageView verticalCenterButton;

    /**
     * Filled from R.id.btnDuplicateText. It is the final lookup in bind, so it is reported only
     * when every other required view was found.
     */
    public final AppCompatImageView duplicateTextButton;

    /**
     * Stores each argument in the field of the same name and checks nothing, so the non-null
     * guarantee comes only from bind. A direct caller must supply every view itself. Many
     * parameters share a type, so swapping two AppCompatImageView or LinearLayout arguments still
     * compiles but wires the wrong view to a field.
     */
    public TextStickerEditBinding(RelativeLayout rootView,
                                  AppCompatImageView addFontButton,
                                  AppCompatImageView alignMentFontButton,
                                  AppCompatImageView boldFontButton,
                                  AppCompatImageView capitalFontButton,
                                  AppCompatImageView centerFontButton,
                                  AppCompatImageView closeShadowButton,
                                  AppCompatImageView downButton,
                                  AppCompatImageView editControlColorTextButton,
                                  AppCompatImageView horizontalFlipButton,
                                  AppCompatImageView italicFontButton,
                                  AppCompatImageView leftButton,
                                  AppCompatImageView rightButton,
                                  AppCompatImageView rightFontButton,
                                  AppCompatImageView shadowDownButton,
                                  AppCompatImageView shadowLeftButton,
                                  AppCompatImageView shadowRightButton,
                                  AppCompatImageView shadowUpButton,
                                  AppCompatImageView underlineFontButton,
                                  AppCompatImageView upButton,
                                  AppCompatImageView upDownButton,
                                  AppCompatImageView verticalFlipButton,
                                  AppCompatImageView pickColorTextButton,
                                  LinearLayout controlsLayout,
                                  RecyclerView fontRecyclerView,
                                  HorizontalScrollView horizontalScrollView,
                                  AppCompatImageView letterSpaceMinusImage,
                                  AppCompatImageView letterSpacePlusImage,
                                  AppCompatImageView lineSpaceMinusImage,
                                  AppCompatImageView lineSpacePlusImage,
                                  AppCompatImageView shadowColorImage,
                                  AppCompatImageView textLeftImage,
                                  AppCompatImageView textMinusImage,
                                  AppCompatImageView textPlusImage,
                                  AppCompatImageView textRightImage,
                                  LinearLayout colorsControlLayout,
                                  AppCompatImageView editButton,
                                  LinearLayout editControlLayout,
                                  LinearLayout eraserLayout,
                                  LinearLayout flipLayout,
                                  LinearLayout fontsControlLayout,
                                  LinearLayout opacityLayout,
                                  AppCompatImageView replaceImage,
                                  LinearLayout stickerCropLayout,
                                  RelativeLayout mainLayout,
                                  LinearLayout textRotationLayout,
                                  LinearLayout textStyleControlLayout,
                                  LinearLayout textZoomLayout,
                                  LinearLayout stickerCropContainer,
                                  LinearLayout stickerEraserContainer,
                                  LinearLayout textRotationContainer,
                                  LinearLayout textZoomContainer,
                                  LinearLayout colorShowLayout,
                                  LinearLayout cropLayout,
                                  LinearLayout eraserOptionLayout,
                                  LinearLayout fillLayout,
                                  LinearLayout flipControlLayout,
                                  LinearLayout fontsShowLayout,
                                  LinearLayout letterSpacingLayout,
                                  LinearLayout lineSpacingLayout,
                                  LinearLayout opacityOptionLayout,
                                  LinearLayout shadowLayout,
                                  LinearLayout shadowColorLayout,
                                  LinearLayout shadowPositionLayout,
                                  LinearLayout shapeCropLayout,
                                  LinearLayout strokeDashLayout,
                                  LinearLayout strokeDotLayout,
                                  LinearLayout strokeOpacityLayout,
                                  LinearLayout strokeSizeLayout,
                                  LinearLayout strokeTypeLayout,
                                  LinearLayout textStyleLayout,
                                  RecyclerView shadowColorRecyclerView,
                                  RecyclerView textColorRecyclerView,
                                  AppCompatSeekBar seekBarTwo,
                                  AppCompatSeekBar textRotationSeekBar,
                                  AppCompatSeekBar textZoomSeekBar,
                                  AppCompatSeekBar letterSpacingSeekBar,
                                  AppCompatSeekBar lineSpacingSeekBar,
                                  AppCompatSeekBar strokeOpacitySeekBar,
                                  AppCompatSeekBar strokeSizeSeekBar,
                                  CustomTextView opacityTextView,
                                  CustomTextView spaceTextView,
                                  CustomTextView spaceLineTextView,
                                  CustomTextView strokeOpacityTextView,
                                  CustomTextView strokeSizeTextView,
                                  CustomTextView colorsControlTextView,
                                  CustomTextView controlRotationTextView,
                                  CustomTextView controlZoomTextView,
                                  CustomTextView eraserTextView,
                                  CustomTextView flipTextView,
                                  CustomTextView fontsControlTextView,
                                  CustomTextView fontsStyleTextView,
                                  CustomTextView letterSpacingTextView,
                                  CustomTextView lineSpacingTextView,
                                  CustomTextView shadowTextView,
                                  CustomTextView shadowBlurTextView,
                                  CustomTextView shadowColorTextView,
                                  CustomTextView shadowOffTextView,
                                  CustomTextView shadowOpacityTextView,
                                  CustomTextView shadowPositionTextView,
                                  CustomTextView shadowSizeTextView,
                                  CustomTextView stickerCropTextView,
                                  CustomTextView strokeTextView,
                                  CustomTextView strokeEnableTextView,
                                  CustomTextView textControlsTextView,
                                  CustomTextView textControls2TextView,
                                  AppCompatImageView centerButton,
                                  AppCompatImageView verticalCenterButton,
                                  AppCompatImageView duplicateTextButton) {
        // Each assignment is independent of the others, so their order has no effect; a field
        // added to the class needs a matching parameter and assignment here.
        this.rootView = rootView;
        this.addFontButton = addFontButton;
        this.alignMentFontButton = alignMentFontButton;
        this.boldFontButton = boldFontButton;
        this.capitalFontButton = capitalFontButton;
        this.centerFontButton = centerFontButton;
        this.closeShadowButton = closeShadowButton;
        this.downButton = downButton;
        this.editControlColorTextButton = editControlColorTextButton;
        this.horizontalFlipButton = horizontalFlipButton;
        this.italicFontButton = italicFontButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rightFontButton = rightFontButton;
        this.shadowDownButton = shadowDownButton;
        this.shadowLeftButton = shadowLeftButton;
        this.shadowRightButton = shadowRightButton;
        this.shadowUpButton = shadowUpButton;
        this.underlineFontButton = underlineFontButton;
        this.upButton = upButton;
        this.upDownButton = upDownButton;
        this.verticalFlipButton = verticalFlipButton;
        this.pickColorTextButton = pickColorTextButton;
        this.controlsLayout = controlsLayout;
        this.fontRecyclerView = fontRecyclerView;
        this.horizontalScrollView = horizontalScrollView;
        this.letterSpaceMinusImage = letterSpaceMinusImage;
        this.letterSpacePlusImage = letterSpacePlusImage;
        this.lineSpaceMinusImage = lineSpaceMinusImage;
        this.lineSpacePlusImage = lineSpacePlusImage;
        this.shadowColorImage = shadowColorImage;
        this.textLeftImage = textLeftImage;
        this.textMinusImage = textMinusImage;
        this.textPlusImage = textPlusImage;
        this.textRightImage = textRightImage;
        this.colorsControlLayout = colorsControlLayout;
        this.editButton = editButton;
        this.editControlLayout = editControlLayout;
        this.eraserLayout = eraserLayout;
        this.flipLayout = flipLayout;
        this.fontsControlLayout = fontsControlLayout;
        this.opacityLayout = opacityLayout;
        this.replaceImage = replaceImage;
        this.stickerCropLayout = stickerCropLayout;
        this.mainLayout = mainLayout;
        this.textRotationLayout = textRotationLayout;
        this.textStyleControlLayout = textStyleControlLayout;
        this.textZoomLayout = textZoomLayout;
        this.stickerCropContainer = stickerCropContainer;
        this.stickerEraserContainer = stickerEraserContainer;
        this.textRotationContainer = textRotationContainer;
        this.textZoomContainer = textZoomContainer;
        this.colorShowLayout = colorShowLayout;
        this.cropLayout = cropLayout;
        this.eraserOptionLayout = eraserOptionLayout;
        this.fillLayout = fillLayout;
        this.flipControlLayout = flipControlLayout;
        this.fontsShowLayout = fontsShowLayout;
        this.letterSpacingLayout = letterSpacingLayout;
        this.lineSpacingLayout = lineSpacingLayout;
        this.opacityOptionLayout = opacityOptionLayout;
        this.shadowLayout = shadowLayout;
        this.shadowColorLayout = shadowColorLayout;
        this.shadowPositionLayout = shadowPositionLayout;
        this.shapeCropLayout = shapeCropLayout;
        this.strokeDashLayout = strokeDashLayout;
        this.strokeDotLayout = strokeDotLayout;
        this.strokeOpacityLayout = strokeOpacityLayout;
        this.strokeSizeLayout = strokeSizeLayout;
        this.strokeTypeLayout = strokeTypeLayout;
        this.textStyleLayout = textStyleLayout;
        this.shadowColorRecyclerView = shadowColorRecyclerView;
        this.textColorRecyclerView = textColorRecyclerView;
        this.seekBarTwo = seekBarTwo;
        this.textRotationSeekBar = textRotationSeekBar;
        this.textZoomSeekBar = textZoomSeekBar;
        this.letterSpacingSeekBar = letterSpacingSeekBar;
        this.lineSpacingSeekBar = lineSpacingSeekBar;
        this.strokeOpacitySeekBar = strokeOpacitySeekBar;
        this.strokeSizeSeekBar = strokeSizeSeekBar;
        this.opacityTextView = opacityTextView;
        this.spaceTextView = spaceTextView;
        this.spaceLineTextView = spaceLineTextView;
        this.strokeOpacityTextView = strokeOpacityTextView;
        this.strokeSizeTextView = strokeSizeTextView;
        this.colorsControlTextView = colorsControlTextView;
        this.controlRotationTextView = controlRotationTextView;
        this.controlZoomTextView = controlZoomTextView;
        this.eraserTextView = eraserTextView;
        this.flipTextView = flipTextView;
        this.fontsControlTextView = fontsControlTextView;
        this.fontsStyleTextView = fontsStyleTextView;
        this.letterSpacingTextView = letterSpacingTextView;
        this.lineSpacingTextView = lineSpacingTextView;
        this.shadowTextView = shadowTextView;
        this.shadowBlurTextView = shadowBlurTextView;
        this.shadowColorTextView = shadowColorTextView;
        this.shadowOffTextView = shadowOffTextView;
        this.shadowOpacityTextView = shadowOpacityTextView;
        this.shadowPositionTextView = shadowPositionTextView;
        this.shadowSizeTextView = shadowSizeTextView;
        this.stickerCropTextView = stickerCropTextView;
        this.strokeTextView = strokeTextView;
        this.strokeEnableTextView = strokeEnableTextView;
        this.textControlsTextView = textControlsTextView;
        this.textControls2TextView = textControls2TextView;
        this.centerButton = centerButton;
        this.verticalCenterButton = verticalCenterButton;
        this.duplicateTextButton = duplicateTextButton;
    }

    /**
     * Fulfils ViewBinding's getRoot by returning the stored root, typed as RelativeLayout so
     * callers need no cast. The reference is fixed at construction.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Because LayoutInflater then has no parent to
     * build layout params from, the layout_ attributes on the XML root are not applied until the
     * caller adds the root to a container.
     */
    public static TextStickerEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    public static TextStickerEditBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed with attachToRoot false, so LayoutInflater can build layout params
        // from it while still returning the inflated root rather than the parent. bind needs that
        // root, since it casts the view it receives to RelativeLayout.
        View root = inflater.inflate(R.layout.layout_textstikceredit, parent, false);
        // The add happens before bind runs. If a required view is missing, bind throws while the
        // inflated root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates all lookups to bind, so both inflate overloads share the same missing-view
        // checks and exception.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree. For each required id in turn it records the
     * id in i, looks the view up under rootView, casts it and leaves the labeled block on the
     * first null. Lookup order decides which id is reported when several are missing. With both
     * btnDown and hsv absent, only btnDown appears in the exception, because its lookup comes
     * first.
     */
    public static TextStickerEditBinding bind(View rootView) {
        // i always holds the id being looked up, so a missing view can be reported by name
        int i = R.id.btn_add_font;
        // Labeled block: a break jumps past the return to the reporting code below it. The only
        // way to leave the block normally is the return, so the code after the block runs only for
        // a missing view.
        missingId:
        {
            // The cast runs before the null check. A null result passes the cast and reaches the
            // check, but a non-null view of another class throws ClassCastException here instead
            // of the missing-view exception.
            AppCompatImageView addFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_add_font);
            if (addFontButton == null) {
                break missingId;
            }
            i = R.id.btnAlignMentFont;
            AppCompatImageView alignMentFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnAlignMentFont);
            if (alignMentFontButton == null) {
                break missingId;
            }
            i = R.id.btnBoldFont;
            AppCompatImageView boldFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnBoldFont);
            if (boldFontButton == null) {
                break missingId;
            }
            i = R.id.btnCapitalFont;
            AppCompatImageView capitalFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnCapitalFont);
            if (capitalFontButton == null) {
                break missingId;
            }
            i = R.id.btnCenterFont;
            AppCompatImageView centerFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnCenterFont);
            if (centerFontButton == null) {
                break missingId;
            }
            i = R.id.btn_close_shadow;
            AppCompatImageView closeShadowButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_close_shadow);
            if (closeShadowButton == null) {
                break missingId;
            }
            i = R.id.btnDown;
            AppCompatImageView downButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnDown);
            if (downButton == null) {
                break missingId;
            }
            i = R.id.btnEditControlColor_text;
            AppCompatImageView editControlColorTextButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnEditControlColor_text);
            if (editControlColorTextButton == null) {
                break missingId;
            }
            i = R.id.btnHorizontalflip;
            AppCompatImageView horizontalFlipButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnHorizontalflip);
            if (horizontalFlipButton == null) {
                break missingId;
            }
            i = R.id.btnItalicFont;
            AppCompatImageView italicFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnItalicFont);
            if (italicFontButton == null) {
                break missingId;
            }
            i = R.id.btnLeft;
            AppCompatImageView leftButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnLeft);
            if (leftButton == null) {
                break missingId;
            }
            i = R.id.btnRight;
            AppCompatImageView rightButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnRight);
            if (rightButton == null) {
                break missingId;
            }
            i = R.id.btnRightFont;
            AppCompatImageView rightFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnRightFont);
            if (rightFontButton == null) {
                break missingId;
            }
            i = R.id.btn_shadow_down;
            AppCompatImageView shadowDownButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_shadow_down);
            if (shadowDownButton == null) {
                break missingId;
            }
            i = R.id.btn_shadow_left;
            AppCompatImageView shadowLeftButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_shadow_left);
            if (shadowLeftButton == null) {
                break missingId;
            }
            i = R.id.btn_shadow_right;
            AppCompatImageView shadowRightButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_shadow_right);
            if (shadowRightButton == null) {
                break missingId;
            }
            i = R.id.btn_shadow_up;
            AppCompatImageView shadowUpButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_shadow_up);
            if (shadowUpButton == null) {
                break missingId;
            }
            i = R.id.btnUnderlineFont;
            AppCompatImageView underlineFontButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnUnderlineFont);
            if (underlineFontButton == null) {
                break missingId;
            }
            i = R.id.btnUp;
            AppCompatImageView upButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnUp);
            if (upButton == null) {
                break missingId;
            }
            i = R.id.btn_up_down1;
            AppCompatImageView upDownButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_up_down1);
            if (upDownButton == null) {
                break missingId;
            }
            i = R.id.btnVerticalFlip;
            AppCompatImageView verticalFlipButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnVerticalFlip);
            if (verticalFlipButton == null) {
                break missingId;
            }
            i = R.id.btnpickcolor_text;
            AppCompatImageView pickColorTextButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnpickcolor_text);
            if (pickColorTextButton == null) {
                break missingId;
            }
            i = R.id.controlsShow;
            // This lookup uses R.id.controlsShow for the controlsLayout field; a renamed layout id
            // must be changed both here and in the assignment to i above it.
            LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.controlsShow);
            if (controlsLayout == null) {
                break missingId;
            }
            i = R.id.font_recyclerView;
            // Cast to androidx RecyclerView, so the layout has to use that class or a subclass
            // under R.id.font_recyclerView.
            RecyclerView fontRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.font_recyclerView);
            if (fontRecyclerView == null) {
                break missingId;
            }
            i = R.id.hsv;
            // Cast to the framework HorizontalScrollView, so the view under R.id.hsv must be that
            // class or a subclass.
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.hsv);
            if (horizontalScrollView == null) {
                break missingId;
            }
            i = R.id.img_letterspace_minus;
            AppCompatImageView letterSpaceMinusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_letterspace_minus);
            if (letterSpaceMinusImage == null) {
                break missingId;
            }
            i = R.id.img_letterspace_plus;
            AppCompatImageView letterSpacePlusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_letterspace_plus);
            if (letterSpacePlusImage == null) {
                break missingId;
            }
            i = R.id.img_linespace_minus;
            AppCompatImageView lineSpaceMinusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_linespace_minus);
            if (lineSpaceMinusImage == null) {
                break missingId;
            }
            i = R.id.img_linespace_plus;
            AppCompatImageView lineSpacePlusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_linespace_plus);
            if (lineSpacePlusImage == null) {
                break missingId;
            }
            i = R.id.img_shadow_color;
            AppCompatImageView shadowColorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_shadow_color);
            if (shadowColorImage == null) {
                break missingId;
            }
            i = R.id.img_text_left;
            AppCompatImageView textLeftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_text_left);
            if (textLeftImage == null) {
                break missingId;
            }
            i = R.id.img_text_minus;
            AppCompatImageView textMinusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_text_minus);
            if (textMinusImage == null) {
                break missingId;
            }
            i = R.id.img_text_plus;
            AppCompatImageView textPlusImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_text_plus);
            if (textPlusImage == null) {
                break missingId;
            }
            i = R.id.img_text_right;
            AppCompatImageView textRightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_text_right);
            if (textRightImage == null) {
                break missingId;
            }
            i = R.id.lay_colors_control;
            LinearLayout colorsControlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_colors_control);
            if (colorsControlLayout == null) {
                break missingId;
            }
            i = R.id.lay_edit;
            // The view under R.id.lay_edit must be an AppCompatImageView or subclass, even though
            // most lay_ ids here are LinearLayouts; otherwise this cast throws ClassCastException.
            AppCompatImageView editButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.lay_edit);
            if (editButton == null) {
                break missingId;
            }
            i = R.id.lay_edit_control;
            LinearLayout editControlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_edit_control);
            if (editControlLayout == null) {
                break missingId;
            }
            i = R.id.lay_eraser;
            LinearLayout eraserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_eraser);
            if (eraserLayout == null) {
                break missingId;
            }
            i = R.id.lay_flip;
            LinearLayout flipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_flip);
            if (flipLayout == null) {
                break missingId;
            }
            i = R.id.lay_fonts_control;
            LinearLayout fontsControlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_fonts_control);
            if (fontsControlLayout == null) {
                break missingId;
            }
            i = R.id.lay_opacity;
            LinearLayout opacityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_opacity);
            if (opacityLayout == null) {
                break missingId;
            }
            i = R.id.lay_replace;
            // Like lay_edit, the view under R.id.lay_replace is cast to AppCompatImageView rather
            // than LinearLayout.
            AppCompatImageView replaceImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.lay_replace);
            if (replaceImage == null) {
                break missingId;
            }
            i = R.id.lay_sticker_crop;
            LinearLayout stickerCropLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_sticker_crop);
            if (stickerCropLayout == null) {
                break missingId;
            }
            // No lookup and no update of i here: the root itself becomes mainLayout. A root that
            // is not a RelativeLayout throws ClassCastException at this point, after the earlier
            // lookups have already succeeded.
            RelativeLayout mainLayout = (RelativeLayout) rootView;
            i = R.id.lay_text_rotation;
            LinearLayout textRotationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_text_rotation);
            if (textRotationLayout == null) {
                break missingId;
            }
            i = R.id.lay_text_style_control;
            LinearLayout textStyleControlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_text_style_control);
            if (textStyleControlLayout == null) {
                break missingId;
            }
            i = R.id.lay_text_zoom;
            LinearLayout textZoomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_text_zoom);
            if (textZoomLayout == null) {
                break missingId;
            }
            i = R.id.lin_sticker_crop;
            LinearLayout stickerCropContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_sticker_crop);
            if (stickerCropContainer == null) {
                break missingId;
            }
            i = R.id.lin_sticker_earser;
            // The id keeps the spelling earser, and the field stickerEraserContainer is named
            // differently; both the lookup and the assignment to i must use the same id.
            LinearLayout stickerEraserContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_sticker_earser);
            if (stickerEraserContainer == null) {
                break missingId;
            }
            i = R.id.lin_text_rotation;
            LinearLayout textRotationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_text_rotation);
            if (textRotationContainer == null) {
                break missingId;
            }
            i = R.id.lin_text_zoom;
            LinearLayout textZoomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lin_text_zoom);
            if (textZoomContainer == null) {
                break missingId;
            }
            i = R.id.lnr_colorShow1;
            LinearLayout colorShowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_colorShow1);
            if (colorShowLayout == null) {
                break missingId;
            }
            i = R.id.lnr_crop;
            LinearLayout cropLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_crop);
            if (cropLayout == null) {
                break missingId;
            }
            i = R.id.lnr_earser;
            LinearLayout eraserOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_earser);
            if (eraserOptionLayout == null) {
                break missingId;
            }
            i = R.id.lnr_fill;
            LinearLayout fillLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_fill);
            if (fillLayout == null) {
                break missingId;
            }
            i = R.id.lnr_flip_control;
            LinearLayout flipControlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_flip_control);
            if (flipControlLayout == null) {
                break missingId;
            }
            i = R.id.lnr_fontsShow;
            LinearLayout fontsShowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_fontsShow);
            if (fontsShowLayout == null) {
                break missingId;
            }
            i = R.id.lnr_letter_spacing;
            LinearLayout letterSpacingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_letter_spacing);
            if (letterSpacingLayout == null) {
                break missingId;
            }
            i = R.id.lnr_linsspace;
            LinearLayout lineSpacingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_linsspace);
            if (lineSpacingLayout == null) {
                break missingId;
            }
            i = R.id.lnr_opacity;
            LinearLayout opacityOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_opacity);
            if (opacityOptionLayout == null) {
                break missingId;
            }
            i = R.id.lnr_shadow;
            LinearLayout shadowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_shadow);
            if (shadowLayout == null) {
                break missingId;
            }
            i = R.id.lnr_shadow_color;
            LinearLayout shadowColorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_shadow_color);
            if (shadowColorLayout == null) {
                break missingId;
            }
            i = R.id.lnr_shadow_position;
            LinearLayout shadowPositionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_shadow_position);
            if (shadowPositionLayout == null) {
                break missingId;
            }
            i = R.id.lnr_shapecrop;
            LinearLayout shapeCropLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_shapecrop);
            if (shapeCropLayout == null) {
                break missingId;
            }
            i = R.id.lnr_stork_dash;
            LinearLayout strokeDashLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_stork_dash);
            if (strokeDashLayout == null) {
                break missingId;
            }
            i = R.id.lnr_stork_dot;
            LinearLayout strokeDotLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_stork_dot);
            if (strokeDotLayout == null) {
                break missingId;
            }
            i = R.id.lnr_stroke_opacity;
            LinearLayout strokeOpacityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_stroke_opacity);
            if (strokeOpacityLayout == null) {
                break missingId;
            }
            i = R.id.lnr_stroke_size;
            LinearLayout strokeSizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_stroke_size);
            if (strokeSizeLayout == null) {
                break missingId;
            }
            i = R.id.lnr_stroke_type;
            LinearLayout strokeTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_stroke_type);
            if (strokeTypeLayout == null) {
                break missingId;
            }
            i = R.id.lnr_text_style;
            LinearLayout textStyleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lnr_text_style);
            if (textStyleLayout == null) {
                break missingId;
            }
            i = R.id.rv_shadow_Color;
            RecyclerView shadowColorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_shadow_Color);
            if (shadowColorRecyclerView == null) {
                break missingId;
            }
            i = R.id.rvTextColor_text;
            RecyclerView textColorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvTextColor_text);
            if (textColorRecyclerView == null) {
                break missingId;
            }
            i = R.id.seekBar2;
            // Cast to AppCompatSeekBar, as are the other seek bars below; a plain framework
            // SeekBar in the layout would make this cast throw.
            AppCompatSeekBar seekBarTwo = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar2);
            if (seekBarTwo == null) {
                break missingId;
            }
            i = R.id.seekBar_text_rotation;
            AppCompatSeekBar textRotationSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar_text_rotation);
            if (textRotationSeekBar == null) {
                break missingId;
            }
            i = R.id.seekBar_text_zoom;
            AppCompatSeekBar textZoomSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar_text_zoom);
            if (textZoomSeekBar == null) {
                break missingId;
            }
            i = R.id.seekLetterSpacing;
            AppCompatSeekBar letterSpacingSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekLetterSpacing);
            if (letterSpacingSeekBar == null) {
                break missingId;
            }
            i = R.id.seekLineSpacing;
            AppCompatSeekBar lineSpacingSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekLineSpacing);
            if (lineSpacingSeekBar == null) {
                break missingId;
            }
            i = R.id.sk_stroke_opacity;
            AppCompatSeekBar strokeOpacitySeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.sk_stroke_opacity);
            if (strokeOpacitySeekBar == null) {
                break missingId;
            }
            i = R.id.sk_stroke_size;
            AppCompatSeekBar strokeSizeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.sk_stroke_size);
            if (strokeSizeSeekBar == null) {
                break missingId;
            }
            i = R.id.tv_opacity0;
            // From here to the txt_ lookups, each view is cast to CustomTextView, so the layout
            // must use that class or a subclass for these ids.
            CustomTextView opacityTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_opacity0);
            if (opacityTextView == null) {
                break missingId;
            }
            i = R.id.tv_space0;
            CustomTextView spaceTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_space0);
            if (spaceTextView == null) {
                break missingId;
            }
            i = R.id.tv_spaceline0;
            CustomTextView spaceLineTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_spaceline0);
            if (spaceLineTextView == null) {
                break missingId;
            }
            i = R.id.tv_stroke_opacity;
            CustomTextView strokeOpacityTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_stroke_opacity);
            if (strokeOpacityTextView == null) {
                break missingId;
            }
            i = R.id.tv_stroke_size;
            CustomTextView strokeSizeTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_stroke_size);
            if (strokeSizeTextView == null) {
                break missingId;
            }
            i = R.id.txt_colors_control;
            CustomTextView colorsControlTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_colors_control);
            if (colorsControlTextView == null) {
                break missingId;
            }
            i = R.id.txt_control_rotation;
            CustomTextView controlRotationTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_control_rotation);
            if (controlRotationTextView == null) {
                break missingId;
            }
            i = R.id.txt_control_zoom;
            CustomTextView controlZoomTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_control_zoom);
            if (controlZoomTextView == null) {
                break missingId;
            }
            i = R.id.txt_eraser;
            CustomTextView eraserTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_eraser);
            if (eraserTextView == null) {
                break missingId;
            }
            i = R.id.txt_flip;
            CustomTextView flipTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_flip);
            if (flipTextView == null) {
                break missingId;
            }
            i = R.id.txt_fonts_control;
            CustomTextView fontsControlTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_fonts_control);
            if (fontsControlTextView == null) {
                break missingId;
            }
            i = R.id.txt_fonts_Style;
            CustomTextView fontsStyleTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_fonts_Style);
            if (fontsStyleTextView == null) {
                break missingId;
            }
            i = R.id.txt_letterspacing;
            CustomTextView letterSpacingTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_letterspacing);
            if (letterSpacingTextView == null) {
                break missingId;
            }
            i = R.id.txt_linespacing;
            CustomTextView lineSpacingTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_linespacing);
            if (lineSpacingTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow;
            CustomTextView shadowTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow);
            if (shadowTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow_blur;
            CustomTextView shadowBlurTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow_blur);
            if (shadowBlurTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow_color;
            CustomTextView shadowColorTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow_color);
            if (shadowColorTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow_off;
            CustomTextView shadowOffTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow_off);
            if (shadowOffTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow_opacity;
            CustomTextView shadowOpacityTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow_opacity);
            if (shadowOpacityTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow_position;
            CustomTextView shadowPositionTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow_position);
            if (shadowPositionTextView == null) {
                break missingId;
            }
            i = R.id.txt_shadow_size;
            CustomTextView shadowSizeTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_shadow_size);
            if (shadowSizeTextView == null) {
                break missingId;
            }
            i = R.id.txt_sticker_crop;
            CustomTextView stickerCropTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_sticker_crop);
            if (stickerCropTextView == null) {
                break missingId;
            }
            i = R.id.txt_stroke;
            CustomTextView strokeTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_stroke);
            if (strokeTextView == null) {
                break missingId;
            }
            i = R.id.txt_stroke_enable;
            CustomTextView strokeEnableTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_stroke_enable);
            if (strokeEnableTextView == null) {
                break missingId;
            }
            i = R.id.txt_text_controls;
            CustomTextView textControlsTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_text_controls);
            if (textControlsTextView == null) {
                break missingId;
            }
            i = R.id.txt_text_controls2;
            CustomTextView textControls2TextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txt_text_controls2);
            if (textControls2TextView == null) {
                break missingId;
            }
            i = R.id.btnCenter;
            // These three lookups come after all text views, and their variables are the last
            // three constructor arguments below, keeping lookup order and parameter order aligned.
            AppCompatImageView centerButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnCenter);
            if (centerButton == null) {
                break missingId;
            }
            i = R.id.btnVerticalCenter;
            AppCompatImageView verticalCenterButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnVerticalCenter);
            if (verticalCenterButton == null) {
                break missingId;
            }
            i = R.id.btnDuplicateText;
            AppCompatImageView duplicateTextButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnDuplicateText);
            if (duplicateTextButton == null) {
                break missingId;
            }
            // Reached only when every lookup returned non-null. Arguments must follow the
            // constructor's parameter order exactly, and mainLayout is passed twice, once as the
            // root and once in its own position.
            return new TextStickerEditBinding(mainLayout,
                    addFontButton, alignMentFontButton, boldFontButton, capitalFontButton,
                    centerFontButton, closeShadowButton, downButton, editControlColorTextButton,
                    horizontalFlipButton, italicFontButton, leftButton, rightButton, rightFontButton,
                    shadowDownButton, shadowLeftButton, shadowRightButton, shadowUpButton,
                    underlineFontButton, upButton, upDownButton, verticalFlipButton,
                    pickColorTextButton, controlsLayout, fontRecyclerView, horizontalScrollView,
                    letterSpaceMinusImage, letterSpacePlusImage, lineSpaceMinusImage,
                    lineSpacePlusImage, shadowColorImage, textLeftImage, textMinusImage,
                    textPlusImage, textRightImage, colorsControlLayout, editButton,
                    editControlLayout, eraserLayout, flipLayout, fontsControlLayout, opacityLayout,
                    replaceImage, stickerCropLayout, mainLayout, textRotationLayout,
                    textStyleControlLayout, textZoomLayout, stickerCropContainer,
                    stickerEraserContainer, textRotationContainer, textZoomContainer,
                    colorShowLayout, cropLayout, eraserOptionLayout, fillLayout, flipControlLayout,
                    fontsShowLayout, letterSpacingLayout, lineSpacingLayout, opacityOptionLayout,
                    shadowLayout, shadowColorLayout, shadowPositionLayout, shapeCropLayout,
                    strokeDashLayout, strokeDotLayout, strokeOpacityLayout, strokeSizeLayout,
                    strokeTypeLayout, textStyleLayout, shadowColorRecyclerView,
                    textColorRecyclerView, seekBarTwo, textRotationSeekBar, textZoomSeekBar,
                    letterSpacingSeekBar, lineSpacingSeekBar, strokeOpacitySeekBar,
                    strokeSizeSeekBar, opacityTextView, spaceTextView, spaceLineTextView,
                    strokeOpacityTextView, strokeSizeTextView, colorsControlTextView,
                    controlRotationTextView, controlZoomTextView, eraserTextView, flipTextView,
                    fontsControlTextView, fontsStyleTextView, letterSpacingTextView,
                    lineSpacingTextView, shadowTextView, shadowBlurTextView, shadowColorTextView,
                    shadowOffTextView, shadowOpacityTextView, shadowPositionTextView,
                    shadowSizeTextView, stickerCropTextView, strokeTextView, strokeEnableTextView,
                    textControlsTextView, textControls2TextView, centerButton, verticalCenterButton,
                    duplicateTextButton);
        }
        // Reached only through a break, so i holds the id whose lookup returned null.
        // getResourceName turns it into a full name of the form package:id/entry. A missing
        // btnDown, for example, is reported with a name ending in id/btnDown.
        String resourceName = rootView.getResources().getResourceName(i);
        // Only the first missing id is reported, because the block stops at the first null. Fixing
        // that id and running again may surface the next missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
