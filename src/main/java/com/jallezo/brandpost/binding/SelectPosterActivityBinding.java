/*
 * Inflates or wraps the select-poster screen layout and exposes its LinearLayout root, two nested
 * bindings (BannerBinding and LayoutErrorBinding) and nine child views, two of them RecyclerViews.
 * inflate passes the new root to bind, which looks up eleven ids in a fixed order. As it goes, it
 * wraps the banner and error views in their own bindings, and it builds the object only when every
 * lookup succeeds. The first missing id ends the search with a NullPointerException naming it, so
 * a binding returned by bind never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class SelectPosterActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BannerBinding banner;

    /**
     * Holds the binding of the included error layout, built by LayoutErrorBinding.bind from the
     * view with id error, not a raw View.
     */
    @NonNull
    public final LayoutErrorBinding error;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgFrame;

    @NonNull
    public final AppCompatImageView imgSync;

    @NonNull
    public final LinearLayout lnrData;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvBg;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final CustomTextView txtNext;

    @NonNull
    public final CustomTextView txtTitle;

    /**
     * Assigns fields as given, with no checks; only bind guarantees that each one is non-null.
     */
    public SelectPosterActivityBinding(@NonNull LinearLayout rootView,
                                       @NonNull BannerBinding banner, @NonNull LayoutErrorBinding error,
                                       @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgFrame,
                                       @NonNull AppCompatImageView imgSync, @NonNull LinearLayout lnrData,
                                       @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBg,
                                       @NonNull RecyclerView rvTag, @NonNull CustomTextView txtNext,
                                       @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.error = error;
        this.imgBack = imgBack;
        this.imgFrame = imgFrame;
        this.imgSync = imgSync;
        this.lnrData = lnrData;
        this.progressBar = progressBar;
        this.rvBg = rvBg;
        this.rvTag = rvTag;
        this.txtNext = txtNext;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPosterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPosterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root keeps its own identity and
        // gets the parent's layout parameters. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_select_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPosterActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out to the throw, leaving id at the view that was not found.
        missingId: {
            id = R.id.banner;
            // banner and error are fetched as plain Views because each is the root of a layout
            // with its own binding class.
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // Binding the banner here, before error is looked up, means any failure inside
            // BannerBinding.bind is raised ahead of the checks on later ids.
            BannerBinding binding_banner = BannerBinding.bind(banner);

            id = R.id.error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // As with the banner, the error view is bound immediately, so its own binding runs
            // before img_back is checked.
            LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_frame;
            AppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgFrame == null) {
                break missingId;
            }

            id = R.id.img_sync;
            AppCompatImageView imgSync = ViewBindings.findChildViewById(rootView, id);
            if (imgSync == null) {
                break missingId;
            }

            id = R.id.lnr_data;
            LinearLayout lnrData = ViewBindings.findChildViewById(rootView, id);
            if (lnrData == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_bg;
            RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
            if (rvBg == null) {
                break missingId;
            }

            id = R.id.rv_tag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.txt_next;
            CustomTextView txtNext = ViewBindings.findChildViewById(rootView, id);
            if (txtNext == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException if the layout's root is
            // another type.
            return new SelectPosterActivityBinding((LinearLayout) rootView, binding_banner,
                    binding_error, imgBack, imgFrame, imgSync, lnrData, progressBar, rvBg, rvTag,
                    txtNext, txtTitle);
        }
        // For example, with rv_tag absent, the eight lookups before it succeed, both nested
        // bindings included, and the message ends in id/rv_tag; txt_next and txt_title are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
