/*
 * Binds activity_tag_poster, whose root LinearLayout contains two included layouts, banner and
 * error, plus a back image, a load-more ProgressBar, a poster RecyclerView and a search
 * CustomTextView. bind resolves the includes first, wrapping each in its own binding through
 * BannerBinding.bind and LayoutErrorBinding.bind, and then finds the four plain views. It builds
 * the object only after all six lookups succeed; otherwise it throws a NullPointerException naming
 * the missing id. inflate creates the layout and delegates to bind.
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

public final class TagPosterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the binding of the banner include rather than the included view. The view found under
     * the banner id is passed to BannerBinding.bind and is not kept here.
     */
    @NonNull
    public final BannerBinding banner;

    @NonNull
    public final LayoutErrorBinding error;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final ProgressBar loadmoreProgress;

    @NonNull
    public final RecyclerView rvPoster;

    @NonNull
    public final CustomTextView txtSearch;

    /**
     * Assigns the references without checks, so a direct caller must supply both include bindings
     * and all four views. bind is the path that verifies them.
     */
    public TagPosterBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner, @NonNull LayoutErrorBinding error,
                             @NonNull AppCompatImageView imgBack, @NonNull ProgressBar loadmoreProgress, @NonNull RecyclerView rvPoster,
                             @NonNull CustomTextView txtSearch) {
        this.rootView = rootView;
        this.banner = banner;
        this.error = error;
        this.imgBack = imgBack;
        this.loadmoreProgress = loadmoreProgress;
        this.rvPoster = rvPoster;
        this.txtSearch = txtSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagPosterBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported.
        int id = R.id.banner;
        View bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView != null) {
            // The banner include is bound before the error id is even searched, so anything that
            // stops BannerBinding.bind prevents every later lookup.
            BannerBinding banner = BannerBinding.bind(bannerView);
            id = R.id.error;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView != null) {
                LayoutErrorBinding error = LayoutErrorBinding.bind(errorView);
                id = R.id.img_back;
                AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgBack != null) {
                    id = R.id.loadmore_progress;
                    ProgressBar loadmoreProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (loadmoreProgress != null) {
                        id = R.id.rv_poster;
                        RecyclerView rvPoster = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvPoster != null) {
                            id = R.id.txt_search;
                            CustomTextView txtSearch = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtSearch != null) {
                                // The root is cast only after all six lookups pass, so a root that
                                // is not a LinearLayout fails here with ClassCastException.
                                return new TagPosterBinding((LinearLayout) rootView, banner, error,
                                        imgBack, loadmoreProgress, rvPoster, txtSearch);
                            }
                        }
                    }
                }
            }
        }
        // With both img_back and rv_poster absent, the img_back check fails first, so id still
        // holds img_back and the message ends in id/img_back.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TagPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attachment is done below so that bind gets the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_tag_poster, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // If bind throws, a root attached just above remains in parent.
        return bind(root);
    }
}
