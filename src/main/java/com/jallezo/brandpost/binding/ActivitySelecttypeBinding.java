/*
 * Binds the activity_selecttype layout: a LinearLayout root holding an included banner, a
 * FrameLayout, a back image and a title text. bind first resolves the banner child and wraps it
 * with BannerBinding.bind, then finds the other three by id. It returns an instance only when all
 * of them are present; otherwise it throws and names the first missing id. The inflate overloads
 * create the views and then delegate to bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivitySelecttypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the BannerBinding built from the banner child, not the child view itself.
     */
    @NonNull
    public final BannerBinding banner;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final CustomTextView txtTitle;

    public ActivitySelecttypeBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgBack,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.frameLayout = frameLayout;
        this.imgBack = imgBack;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelecttypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout parameters on the XML root are dropped and the root
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelecttypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters during inflation. It is added to only when
        // attachToParent is true, in which case it must not be null.
        View root = inflater.inflate(R.layout.activity_selecttype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelecttypeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // Wrapping happens before frameLayout is looked up, so an exception from
            // BannerBinding.bind comes first.
            BannerBinding binding_banner = BannerBinding.bind(banner);
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            return new ActivitySelecttypeBinding((LinearLayout) rootView, binding_banner,
                    frameLayout, imgBack, txtTitle);
        }
        // If frameLayout is absent, id is R.id.frameLayout at this point, so the message names
        // that id rather than banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
