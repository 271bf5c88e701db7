/*
 * Gives typed, non-null access to the views of the activity_sticker layout, including two included
 * sub-layouts that are held as their own bindings. inflate builds the layout and hands its root to
 * bind. bind looks up each required id in a fixed order and wraps the banner and error views in
 * their nested bindings as it reaches them. It either returns a complete instance or throws,
 * naming the first id it could not find. The instance does not change once built.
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
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityStickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Nested binding built by BannerBinding.bind from the view under R.id.banner.
     */
    @NonNull
    public final BannerBinding banner;

    @NonNull
    public final AppCompatImageView btnGallery;

    /**
     * Nested binding built by LayoutErrorBinding.bind, so the error layout's children are reached
     * through it.
     */
    @NonNull
    public final LayoutErrorBinding error;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabCategory;

    @NonNull
    public final CustomTextView txtTitle;

    @NonNull
    public final ViewPager viewpager;

    public ActivityStickerBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
            @NonNull AppCompatImageView btnGallery, @NonNull LayoutErrorBinding error,
            @NonNull AppCompatImageView imgBack, @NonNull ProgressBar progressBar,
            @NonNull TabLayout tabCategory, @NonNull CustomTextView txtTitle,
            @NonNull ViewPager viewpager) {
        this.root = rootView;
        this.banner = banner;
        this.btnGallery = btnGallery;
        this.error = error;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.tabCategory = tabCategory;
        this.txtTitle = txtTitle;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; when attachToParent is true the view is added
        // by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStickerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // A null lookup breaks to the throw after this block; the return inside runs only when all
        // eight required views exist.
        missingId:
        {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // Bound at once, so any failure in the banner's own binding appears before btn_gallery
            // and later ids are checked.
            BannerBinding binding_banner = BannerBinding.bind(banner);

            id = R.id.btn_gallery;
            AppCompatImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnGallery == null) {
                break missingId;
            }

            id = R.id.error;
            // Error, like banner, is found as a plain View. LayoutErrorBinding.bind validates its own
            // children and throws with its own message.
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tab_category;
            TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
            if (tabCategory == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a layout whose root element is another class
            // fails here with ClassCastException.
            return new ActivityStickerBinding((LinearLayout) rootView, binding_banner, btnGallery,
                    binding_error, imgBack, progressBar, tabCategory, txtTitle, viewpager);
        }
        // Example: with banner, btn_gallery, error and img_back found but progressBar missing, id
        // is R.id.progressBar and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
