/*
 * Looks up every view of the image-sticker panel in the private constructor and keeps them as
 * final fields for the editor. inflate builds layout_sticker_edit and passes its root to bind.
 * bind wraps a root that already exists, such as one an include has created. Every id passed to
 * find in the constructor must exist under that root for the binding to succeed.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

/**
 * Holds the views of layout_sticker_edit, the image-sticker panel of the poster editor (the
 * sticker_edit include of activity_create_poster). stickerEditLayout is the root itself.
 */
public final class StickerEditBinding implements ViewBinding {
    /**
     * The same view object as stickerEditLayout and as the one getRoot() returns.
     */
    @NonNull
    public final LinearLayout rootView;

    public final LinearLayout adjustPanel;
    public final CustomTextView adjustTabText;
    public final LinearLayout blurPanel;
    public final CustomTextView blurTabText;
    public final CustomTextView colorLabel;
    public final LinearLayout colorLayout;
    public final CustomTextView controlLabel;
    public final LinearLayout controlLayout;
    public final LinearLayout cropPanel;
    public final CustomTextView cropTabText;
    public final AppCompatImageView discardButton;
    public final AppCompatImageView downNudgeTouchArea;
    public final LinearLayout editOptions;
    public final CustomTextView effectTabText;
    public final AppCompatImageView eraserButton;
    public final CustomTextView eraserLabel;
    public final LinearLayout eraserLayout;
    public final AppCompatImageView filterButton;
    public final LinearLayout filterPanel;
    public final CustomTextView filterTabText;
    public final CustomTextView flipLabel;
    public final LinearLayout flipLayout;
    public final RecyclerView frameColorRecyclerView;
    public final CustomTextView hueLabel;
    public final AppCompatImageView layerBackwardButton;
    public final AppCompatImageView layerForwardButton;
    public final LinearLayout layerPanel;
    public final AppCompatImageView leftNudgeTouchArea;
    public final LinearLayout lnrReplace;
    public final LinearLayout lockPanel;
    public final CustomTextView opacityLabel;
    public final LinearLayout opacityLayout;
    public final LinearLayout opacityPanel;
    public final AppCompatSeekBar opacitySeekBar;
    public final CustomTextView opacityTabText;
    public final CustomTextView opacityValue;
    public final CustomTextView opacityValueText;
    public final AppCompatImageView pickColorButton;
    public final AppCompatImageView rightNudgeTouchArea;
    public final AppCompatImageView rotateRightTouchArea;
    public final AppCompatImageView rotateTouchArea;
    public final CustomTextView rotationLabel;
    public final LinearLayout rotationLayout;
    public final AppCompatSeekBar rotationSeekBar;
    public final AppCompatImageView saveStickerButton;
    public final LinearLayout shadowPanel;
    public final AppCompatSeekBar shadowSeekBar;
    public final CustomTextView shadowTabText;
    public final AppCompatImageView shapeCropButton;
    public final AppCompatImageView skewButton;
    public final LinearLayout skewLayout;
    public final LinearLayout skewPanel;
    public final CustomTextView skewTabText;
    public final CustomTextView skewTextView;
    public final AppCompatImageView spacingOptionButton;
    public final LinearLayout spacingPanel;
    public final AppCompatImageView spacingTabButton;
    public final CustomTextView spacingTabText;
    /**
     * Not found by id: it is the root itself, so it can never fail to resolve.
     */
    public final LinearLayout stickerEditLayout;
    public final HorizontalScrollView stickerScroll;
    public final LinearLayout toolsPanel;
    public final AppCompatImageView upNudgeTouchArea;
    public final AppCompatImageView zoomInTouchArea;
    public final CustomTextView zoomLabel;
    public final LinearLayout zoomLayout;
    public final AppCompatImageView zoomOutTouchArea;
    public final AppCompatSeekBar zoomSeekBar;

    /**
     * Lookups run in field-name order, which decides which id a failure names when several are
     * missing. Several fields have names unlike their ids, so when tracing a field into the
     * layout, go by the id passed to find.
     */
    private StickerEditBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        adjustPanel = find(rootView, R.id.adjust_panel);
        adjustTabText = find(rootView, R.id.adjust_tab_text);
        blurPanel = find(rootView, R.id.blur_panel);
        blurTabText = find(rootView, R.id.blur_tab_text);
        colorLabel = find(rootView, R.id.color_label);
        colorLayout = find(rootView, R.id.color_layout);
        controlLabel = find(rootView, R.id.control_label);
        controlLayout = find(rootView, R.id.control_layout);
        cropPanel = find(rootView, R.id.crop_panel);
        cropTabText = find(rootView, R.id.crop_tab_text);
        discardButton = find(rootView, R.id.discard_button);
        // The four nudge fields read the ids btnUpS, btnDownS, btnLeftS and btnRightS.
        downNudgeTouchArea = find(rootView, R.id.btnDownS);
        editOptions = find(rootView, R.id.edit_options);
        effectTabText = find(rootView, R.id.effect_tab_text);
        eraserButton = find(rootView, R.id.eraser_button);
        eraserLabel = find(rootView, R.id.eraser_label);
        eraserLayout = find(rootView, R.id.eraser_layout);
        filterButton = find(rootView, R.id.filter_button);
        filterPanel = find(rootView, R.id.filter_panel);
        filterTabText = find(rootView, R.id.filter_tab_text);
        flipLabel = find(rootView, R.id.flip_label);
        flipLayout = find(rootView, R.id.flip_layout);
        frameColorRecyclerView = find(rootView, R.id.frame_color_recycler_view);
        hueLabel = find(rootView, R.id.hue_label);
        layerBackwardButton = find(rootView, R.id.layer_backward_button);
        layerForwardButton = find(rootView, R.id.layer_forward_button);
        layerPanel = find(rootView, R.id.layer_panel);
        leftNudgeTouchArea = find(rootView, R.id.btnLeftS);
        // lnrReplace reads the id lay_sticker_replace.
        lnrReplace = find(rootView, R.id.lay_sticker_replace);
        lockPanel = find(rootView, R.id.lock_panel);
        opacityLabel = find(rootView, R.id.opacity_label);
        opacityLayout = find(rootView, R.id.opacity_layout);
        opacityPanel = find(rootView, R.id.opacity_panel);
        // opacitySeekBar reads alpha_seekBar, while the other opacity fields use opacity_ ids.
        opacitySeekBar = find(rootView, R.id.alpha_seekBar);
        opacityTabText = find(rootView, R.id.opacity_tab_text);
        opacityValue = find(rootView, R.id.opacity_value);
        opacityValueText = find(rootView, R.id.opacity_value_text);
        pickColorButton = find(rootView, R.id.pick_color_button);
        rightNudgeTouchArea = find(rootView, R.id.btnRightS);
        // The rotate buttons read img_sticker_right for rotateRightTouchArea and img_sticker_left
        // for rotateTouchArea.
        rotateRightTouchArea = find(rootView, R.id.img_sticker_right);
        rotateTouchArea = find(rootView, R.id.img_sticker_left);
        rotationLabel = find(rootView, R.id.rotation_label);
        rotationLayout = find(rootView, R.id.rotation_layout);
        // The rotation and zoom seek bars read seekBar_rotation and seekBar_zoom.
        rotationSeekBar = find(rootView, R.id.seekBar_rotation);
        saveStickerButton = find(rootView, R.id.save_sticker_button);
        shadowPanel = find(rootView, R.id.shadow_panel);
        shadowSeekBar = find(rootView, R.id.shadow_seek_bar);
        shadowTabText = find(rootView, R.id.shadow_tab_text);
        shapeCropButton = find(rootView, R.id.shape_crop_button);
        skewButton = find(rootView, R.id.skew_button);
        skewLayout = find(rootView, R.id.skew_layout);
        skewPanel = find(rootView, R.id.skew_panel);
        skewTabText = find(rootView, R.id.skew_tab_text);
        skewTextView = find(rootView, R.id.skew_text_view);
        spacingOptionButton = find(rootView, R.id.spacing_option_button);
        spacingPanel = find(rootView, R.id.spacing_panel);
        spacingTabButton = find(rootView, R.id.spacing_tab_button);
        spacingTabText = find(rootView, R.id.spacing_tab_text);
        // Assigned the root directly rather than looked up, so this field and rootView are always
        // the same view.
        stickerEditLayout = rootView;
        stickerScroll = find(rootView, R.id.sticker_scroll);
        toolsPanel = find(rootView, R.id.tools_panel);
        upNudgeTouchArea = find(rootView, R.id.btnUpS);
        // The zoom buttons read img_sticker_plus for zooming in and img_sticker_minus for zooming
        // out.
        zoomInTouchArea = find(rootView, R.id.img_sticker_plus);
        zoomLabel = find(rootView, R.id.zoom_label);
        zoomLayout = find(rootView, R.id.zoom_layout);
        zoomOutTouchArea = find(rootView, R.id.img_sticker_minus);
        zoomSeekBar = find(rootView, R.id.seekBar_zoom);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; without a parent, the root's layout_
        // attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root's layout params a parent to resolve against.
        // attachToParent then adds the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_sticker_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    @NonNull
    public static StickerEditBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException before any
        // lookup.
        return new StickerEditBinding((LinearLayout) rootView);
    }

    /**
     * T comes from the type of the assigned field. A view of another class under the id fails with
     * ClassCastException at that assignment in the constructor.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName returns the full package:type/entry name used in the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
