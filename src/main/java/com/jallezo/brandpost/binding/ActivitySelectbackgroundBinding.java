/*
 * Binds the activity_selectbackground layout and collects sixteen required children of its
 * LinearLayout root into final fields. Two of them, banner and error, are included sub-layouts.
 * For each of these, the plain View is found first and then wrapped by that layout's own binding
 * class, so the fields hold nested bindings rather than views. Both inflate overloads lead into
 * bind, which checks the ids in a fixed order and either returns a complete instance or throws on
 * the first one that is absent. The two progress bars, pBar and progressBar, are separate views
 * with distinct ids.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.jallezo.brandpost.view.MyCardView;

public final class ActivitySelectbackgroundBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the BannerBinding built from the banner child rather than the raw view, so the views
     * inside the banner are reached through this object.
     */
    @NonNull
    public final BannerBinding banner;

    /**
     * A nested binding over the child with id error, built by LayoutErrorBinding.bind during this
     * class's bind.
     */
    @NonNull
    public final LayoutErrorBinding error;

    @NonNull
    public final MyCardView frameMycardview;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgBg;

    @NonNull
    public final ImageView imgBlur;

    @NonNull
    public final AppCompatImageView imgFrame;

    @NonNull
    public final AppCompatImageView imgFrameBg;

    @NonNull
    public final AppCompatImageView imgSync;

    @NonNull
    public final LinearLayout lnrData;

    /**
     * pBar and progressBar are two lookups of different ids, so a layout that has only one of them
     * fails bind.
     */
    @NonNull
    public final ProgressBar pBar;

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
     * Assigns every argument unchecked. bind passes the two nested bindings here, not the banner
     * and error views they wrap.
     */
    public ActivitySelectbackgroundBinding(@NonNull LinearLayout rootView,
            @NonNull BannerBinding banner, @NonNull LayoutErrorBinding error,
            @NonNull MyCardView frameMycardview, @NonNull AppCompatImageView imgBack,
            @NonNull AppCompatImageView imgBg, @NonNull ImageView imgBlur,
            @NonNull AppCompatImageView imgFrame, @NonNull AppCompatImageView imgFrameBg,
            @NonNull AppCompatImageView imgSync, @NonNull LinearLayout lnrData,
            @NonNull ProgressBar pBar, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvBg, @NonNull RecyclerView rvTag, @NonNull CustomTextView txtNext,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.error = error;
        this.frameMycardview = frameMycardview;
        this.imgBack = imgBack;
        this.imgBg = imgBg;
        this.imgBlur = imgBlur;
        this.imgFrame = imgFrame;
        this.imgFrameBg = imgFrameBg;
        this.imgSync = imgSync;
        this.lnrData = lnrData;
        this.pBar = pBar;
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
    public static ActivitySelectbackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters on the XML root are dropped and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectbackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. The view is added afterwards, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_selectbackground, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectbackgroundBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Any break jumps past the return to the throw, with id left at the id that failed. Ids
        // are tried in the order written, starting with banner.
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // The banner view is wrapped at once, before error is looked up. Any exception thrown
            // inside BannerBinding.bind propagates from here, and the remaining ids are never
            // checked.
            BannerBinding binding_banner = BannerBinding.bind(banner);
            id = R.id.error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // error is nested the same way: LayoutErrorBinding.bind runs on the found view, so a
            // problem inside that sub-layout surfaces before frame_mycardview is tried.
            LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);
            id = R.id.frame_mycardview;
            MyCardView frameMycardview = ViewBindings.findChildViewById(rootView, id);
            if (frameMycardview == null) {
                break missingId;
            }
            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.img_bg;
            AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }
            id = R.id.img_blur;
            ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
            if (imgBlur == null) {
                break missingId;
            }
            id = R.id.img_frame;
            AppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgFrame == null) {
                break missingId;
            }
            id = R.id.img_frame_bg;
            AppCompatImageView imgFrameBg = ViewBindings.findChildViewById(rootView, id);
            if (imgFrameBg == null) {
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
            id = R.id.pBar;
            ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
            if (pBar == null) {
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
            // Reached only after all sixteen lookups succeed. The nested bindings are passed in,
            // and the root must be a LinearLayout for the cast to hold.
            return new ActivitySelectbackgroundBinding((LinearLayout) rootView, binding_banner,
                    binding_error, frameMycardview, imgBack, imgBg, imgBlur, imgFrame, imgFrameBg,
                    imgSync, lnrData, pBar, progressBar, rvBg, rvTag, txtNext, txtTitle);
        }
        // If img_blur is absent, for example, id still holds R.id.img_blur here and the message
        // names it. A failure inside a nested bind throws earlier and never reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
