/*
 * Binds the screen layout R.layout.activity_saved_poster_editview to typed fields. inflate builds
 * the tree and hands its root to bind, which looks up nine required children by id. One child,
 * banner, is not kept as a view but is wrapped at once in its own LayoutNativeBannerBinding. The
 * binding is constructed only after every lookup succeeds. Otherwise the first id not found is
 * thrown by resource name as a NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Holds final references to the screen root, a nested banner binding, five image views, two
 * progress bars, a bottom layout and a title text. All are set once by the constructor.
 */
public final class SavedPosterEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the included banner as its own binding, so the banner's children are reached through
     * this field rather than directly.
     */
    @NonNull
    public final LayoutNativeBannerBinding banner;

    @NonNull
    public final AppCompatImageView imgAppShare;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgPremium;

    @NonNull
    public final AppCompatImageView imgRating;

    @NonNull
    public final AppCompatImageView imgSaved;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarSecondary;

    @NonNull
    public final LinearLayout relBottom;

    @NonNull
    public final CustomTextView txtTitle;

    /**
     * Stores the views and nested binding as given; bind is the path that ensures each was found.
     */
    public SavedPosterEditBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutNativeBannerBinding banner, @NonNull AppCompatImageView imgAppShare,
            @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPremium,
            @NonNull AppCompatImageView imgRating, @NonNull AppCompatImageView imgSaved,
            @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarSecondary,
            @NonNull LinearLayout relBottom, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.imgAppShare = imgAppShare;
        this.imgBack = imgBack;
        this.imgPremium = imgPremium;
        this.imgRating = imgRating;
        this.imgSaved = imgSaved;
        this.progressBar = progressBar;
        this.progressBarSecondary = progressBarSecondary;
        this.relBottom = relBottom;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedPosterEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedPosterEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes LayoutInflater return the inflated root rather than parent. Attaching is
        // done just below, and only when asked.
        View root = inflater.inflate(R.layout.activity_saved_poster_editview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedPosterEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message names the missing view.
        int id;
        // Each break leaves the block with id set to the failed lookup. If several are missing,
        // the first in this order is reported, starting with banner.
        missingId: {
            id = R.id.banner;
            // Fetched as a plain View with no cast, because it is handed to the nested binding
            // rather than stored.
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // The nested binding is built as soon as banner is found, before the remaining
            // lookups. Its bind therefore runs even when a later id here is missing and this
            // method goes on to throw.
            LayoutNativeBannerBinding bannerBinding = LayoutNativeBannerBinding.bind(banner);

            id = R.id.img_app_share;
            AppCompatImageView imgAppShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAppShare == null) {
                break missingId;
            }

            id = R.id.img_back;
            AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_premium;
            AppCompatImageView imgPremium = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.img_rating;
            AppCompatImageView imgRating = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgRating == null) {
                break missingId;
            }

            id = R.id.img_saved;
            AppCompatImageView imgSaved = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSaved == null) {
                break missingId;
            }

            // pBar is stored as progressBar and pBar1 as progressBarSecondary, so the field names
            // differ from the ids.
            id = R.id.pBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.pBar1;
            ProgressBar progressBarSecondary = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBarSecondary == null) {
                break missingId;
            }

            id = R.id.rel_bottom;
            LinearLayout relBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (relBottom == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SavedPosterEditBinding((LinearLayout) rootView, bannerBinding, imgAppShare,
                    imgBack, imgPremium, imgRating, imgSaved, progressBar, progressBarSecondary,
                    relBottom, txtTitle);
        }
        // Turns the numeric id into its full resource name, for example a message ending in
        // ":id/txt_title" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
