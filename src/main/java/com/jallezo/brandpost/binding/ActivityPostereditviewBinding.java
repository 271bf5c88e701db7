/*
 * Binds one inflated layout's views into typed fields; three of them (banner, card, error) hold
 * nested bindings for included layouts. inflate creates the tree and passes its root to bind. bind
 * checks seven ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. A successful bind returns a binding with every field set.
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
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityPostereditviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * banner, card and error hold bindings built from the included views, not the views
     * themselves.
     */
    @NonNull
    public final BannerBinding banner;

    @NonNull
    public final CardBinding card;

    @NonNull
    public final LayoutErrorBinding error;

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Filled from id pBar1, so a missing-view message for it names pBar1 rather than pBar.
     */
    @NonNull
    public final ProgressBar pBar;

    @NonNull
    public final LinearLayout relBottom;

    @NonNull
    public final CustomTextView txtTitle;

    /**
     * Only assigns fields; all checking happens in bind.
     */
    public ActivityPostereditviewBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
                                         @NonNull CardBinding card, @NonNull LayoutErrorBinding error,
                                         @NonNull AppCompatImageView imgBack,
                                         @NonNull ProgressBar pBar,
                                         @NonNull LinearLayout relBottom,
                                         @NonNull CustomTextView txtTitle) {
        this.root = rootView;
        this.banner = banner;
        this.card = card;
        this.error = error;
        this.imgBack = imgBack;
        this.pBar = pBar;
        this.relBottom = relBottom;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPostereditviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostereditviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // parent is passed so the inflater can create layout params, not to attach. When
        // attachToParent is true, the next line attaches, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_postereditview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the cast at the end throws ClassCastException otherwise.
     */
    @NonNull
    public static ActivityPostereditviewBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out to the throw below, carrying the failed id in id.
        missingId:
        {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found, so any failure in
            // BannerBinding.bind surfaces before card or any later id is looked up.
            BannerBinding bannerBinding = BannerBinding.bind(banner);

            id = R.id.card;
            View card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            CardBinding cardBinding = CardBinding.bind(card);

            id = R.id.error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            LayoutErrorBinding errorBinding = LayoutErrorBinding.bind(error);

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // The id here is pBar1 while the field is pBar; keep both in step when renaming.
            id = R.id.pBar1;
            ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
            if (pBar == null) {
                break missingId;
            }

            id = R.id.rel_bottom;
            LinearLayout relBottom = ViewBindings.findChildViewById(rootView, id);
            if (relBottom == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed.
            return new ActivityPostereditviewBinding((LinearLayout) rootView, bannerBinding,
                    cardBinding, errorBinding, imgBack, pBar, relBottom, txtTitle);
        }
        // id still holds the lookup that broke out. For example, if only txt_title is absent, the
        // message carries txt_title's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
