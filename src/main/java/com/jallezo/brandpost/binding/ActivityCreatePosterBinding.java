/*
 * Binds the views of one inflated layout into typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required id in a fixed order and wraps five included sub-layouts (blur, effect,
 * lnr_main, sticker_edit, txt_edit) in their own binding classes. It constructs the object only
 * when every lookup succeeds. The first id that cannot be found stops the lookups and is reported
 * by resource name in a NullPointerException, so a partly filled binding is never returned.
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

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.view.CustomImageView;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

/**
 * Implements ViewBinding through getRoot. Every field is final and set once by the constructor, so
 * a binding always refers to the one view tree it was built from.
 */
public final class ActivityCreatePosterBinding implements ViewBinding {
    /**
     * Top view of the bound tree. bind casts it to LinearLayout, so the layout's top element must
     * be one.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CustomImageView backgroundImg;

    /**
     * Holds the binding that LayoutBgBlurBinding.bind built from the view with id blur, not that
     * view itself.
     */
    @NonNull
    public final LayoutBgBlurBinding blur;

    @NonNull
    public final AppCompatImageView btnFrameClose;

    @NonNull
    public final AppCompatImageView btnLayer;

    @NonNull
    public final AppCompatImageView btnRedo;

    @NonNull
    public final AppCompatImageView btnRefresh;

    @NonNull
    public final AppCompatImageView btnReplace;

    @NonNull
    public final CustomTextView btnSave;

    @NonNull
    public final AppCompatImageView btnUndo;

    @NonNull
    public final StickerView centerRel;

    /**
     * Like blur, lnrMain, stickerEdit and txtEdit, this holds a nested binding rather than the raw
     * view with the matching id.
     */
    @NonNull
    public final LayoutBgeffectBinding effect;

    @NonNull
    public final AppCompatImageView frameImageView;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final FrameLayout layContainer;

    @NonNull
    public final FrameLayout layFrameStickerBorder;

    @NonNull
    public final FrameLayout layScroll;

    @NonNull
    public final RelativeLayout lnrBottombar;

    @NonNull
    public final IncludeBgChangerMainBinding lnrMain;

    @NonNull
    public final LinearLayout lnrSave;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout relMainImage;

    @NonNull
    public final StickerEditBinding stickerEdit;

    @NonNull
    public final ImageView strokeImg;

    @NonNull
    public final AppCompatImageView transImg;

    @NonNull
    public final TextStickerEditBinding txtEdit;

    /**
     * Stores references only and checks nothing; bind is the path that ensures every argument was
     * actually found. A direct caller must supply non-null views from the same tree.
     */
    public ActivityCreatePosterBinding(@NonNull LinearLayout rootView,
                                       @NonNull CustomImageView backgroundImg, @NonNull LayoutBgBlurBinding blur,
                                       @NonNull AppCompatImageView btnFrameClose,
                                       @NonNull AppCompatImageView btnLayer,
                                       @NonNull AppCompatImageView btnRedo,
                                       @NonNull AppCompatImageView btnRefresh,
                                       @NonNull AppCompatImageView btnReplace,
                                       @NonNull CustomTextView btnSave,
                                       @NonNull AppCompatImageView btnUndo,
                                       @NonNull StickerView centerRel, @NonNull LayoutBgeffectBinding effect,
                                       @NonNull AppCompatImageView frameImageView,
                                       @NonNull AppCompatImageView imgBack,
                                       @NonNull FrameLayout layContainer,
                                       @NonNull FrameLayout layFrameStickerBorder,
                                       @NonNull FrameLayout layScroll,
                                       @NonNull RelativeLayout lnrBottombar, @NonNull IncludeBgChangerMainBinding lnrMain,
                                       @NonNull LinearLayout lnrSave,
                                       @NonNull ProgressBar progressBar,
                                       @NonNull RelativeLayout relMainImage,
                                       @NonNull StickerEditBinding stickerEdit, @NonNull ImageView strokeImg,
                                       @NonNull AppCompatImageView transImg,
                                       @NonNull TextStickerEditBinding txtEdit) {
        // References are assigned, not copied, so the binding and whoever built the tree share the
        // same view objects.
        this.root = rootView;
        this.backgroundImg = backgroundImg;
        this.blur = blur;
        this.btnFrameClose = btnFrameClose;
        this.btnLayer = btnLayer;
        this.btnRedo = btnRedo;
        this.btnRefresh = btnRefresh;
        this.btnReplace = btnReplace;
        this.btnSave = btnSave;
        this.btnUndo = btnUndo;
        this.centerRel = centerRel;
        this.effect = effect;
        this.frameImageView = frameImageView;
        this.imgBack = imgBack;
        this.layContainer = layContainer;
        this.layFrameStickerBorder = layFrameStickerBorder;
        this.layScroll = layScroll;
        this.lnrBottombar = lnrBottombar;
        this.lnrMain = lnrMain;
        this.lnrSave = lnrSave;
        this.progressBar = progressBar;
        this.relMainImage = relMainImage;
        this.stickerEdit = stickerEdit;
        this.strokeImg = strokeImg;
        this.transImg = transImg;
        this.txtEdit = txtEdit;
    }

    /**
     * Returns the rootView given at construction, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
     * layout params from, and the root is left unattached.
     */
    @NonNull
    public static ActivityCreatePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it; a null parent with true throws NullPointerException.
     */
    @NonNull
    public static ActivityCreatePosterBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater is always told not to attach, but it still receives parent so it can create
        // the root's layout params from it. Attaching, if requested, is done explicitly below.
        View root = inflater.inflate(R.layout.activity_create_poster, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing id, the new root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind propagates unchanged; inflate returns only a fully bound object.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required ids, not only one from inflate. rootView is
     * cast to LinearLayout only at the end, so another root type throws ClassCastException after
     * every lookup has passed.
     */
    @NonNull
    public static ActivityCreatePosterBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block straight to the throw below, skipping the
        // return, and id still holds the id that failed. For example, if btn_save is absent:
        // background_img through btn_replace pass, id is set to btn_save's id, the break fires,
        // the message names btn_save, and later ids are never looked up.
        missingId:
        {
            // Each lookup starts from rootView, and a null result counts as missing. The order of
            // these steps decides which id is reported when several are absent.
            id = R.id.background_img;
            CustomImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImg == null) {
                break missingId;
            }

            // Fetched as a plain View because only the nested binding made from it, not the view,
            // is passed to the constructor.
            id = R.id.blur;
            View blur = ViewBindings.findChildViewById(rootView, id);
            if (blur == null) {
                break missingId;
            }
            // The include is bound as soon as it is found. A view missing inside the include
            // throws from LayoutBgBlurBinding.bind, reporting that inner id before any later id here is
            // checked.
            LayoutBgBlurBinding blurBinding = LayoutBgBlurBinding.bind(blur);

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

            id = R.id.btn_redo;
            AppCompatImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
            if (btnRedo == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            AppCompatImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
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

            id = R.id.btn_undo;
            AppCompatImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo == null) {
                break missingId;
            }

            id = R.id.center_rel;
            StickerView centerRel = ViewBindings.findChildViewById(rootView, id);
            if (centerRel == null) {
                break missingId;
            }

            id = R.id.effect;
            View effect = ViewBindings.findChildViewById(rootView, id);
            if (effect == null) {
                break missingId;
            }
            // The raw effect view stays a local. Since this bind runs before frameImageView is
            // looked up, a failure inside it surfaces ahead of any absent view further down this
            // list.
            LayoutBgeffectBinding effectBinding = LayoutBgeffectBinding.bind(effect);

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
            FrameLayout layScroll = ViewBindings.findChildViewById(rootView, id);
            if (layScroll == null) {
                break missingId;
            }

            id = R.id.lnr_bottombar;
            RelativeLayout lnrBottombar = ViewBindings.findChildViewById(rootView, id);
            if (lnrBottombar == null) {
                break missingId;
            }

            id = R.id.lnr_main;
            View lnrMain = ViewBindings.findChildViewById(rootView, id);
            if (lnrMain == null) {
                break missingId;
            }
            // lnr_main is exposed as a IncludeBgChangerMainBinding rather than as a raw view. Inner views
            // missing from it fail inside IncludeBgChangerMainBinding.bind.
            IncludeBgChangerMainBinding lnrMainBinding = IncludeBgChangerMainBinding.bind(lnrMain);

            id = R.id.lnr_save;
            LinearLayout lnrSave = ViewBindings.findChildViewById(rootView, id);
            if (lnrSave == null) {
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

            id = R.id.sticker_edit;
            View stickerEdit = ViewBindings.findChildViewById(rootView, id);
            if (stickerEdit == null) {
                break missingId;
            }
            // Same pattern as effect: found as a View, then wrapped. stickerEditBinding is what
            // the constructor receives.
            StickerEditBinding stickerEditBinding = StickerEditBinding.bind(stickerEdit);

            id = R.id.strokeImg;
            ImageView strokeImg = ViewBindings.findChildViewById(rootView, id);
            if (strokeImg == null) {
                break missingId;
            }

            id = R.id.trans_img;
            AppCompatImageView transImg = ViewBindings.findChildViewById(rootView, id);
            if (transImg == null) {
                break missingId;
            }

            id = R.id.txt_edit;
            View txtEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }
            // txt_edit is the last id checked, so any failure inside TextStickerEditBinding.bind
            // comes only after all the other views here were found.
            TextStickerEditBinding txtEditBinding = TextStickerEditBinding.bind(txtEdit);

            // Reached only when every lookup above succeeded. Arguments follow the constructor's
            // parameter order, which mixes raw views with the five nested bindings.
            return new ActivityCreatePosterBinding((LinearLayout) rootView, backgroundImg,
                    blurBinding, btnFrameClose, btnLayer, btnRedo, btnRefresh, btnReplace, btnSave,
                    btnUndo, centerRel, effectBinding, frameImageView, imgBack, layContainer,
                    layFrameStickerBorder, layScroll, lnrBottombar, lnrMainBinding, lnrSave,
                    progressBar, relMainImage, stickerEditBinding, strokeImg, transImg,
                    txtEditBinding);
        }
        // getResourceName returns the package-qualified form package:type/entry, so the message
        // names the id, for example ending in id/btn_save, rather than showing its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate either get a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
