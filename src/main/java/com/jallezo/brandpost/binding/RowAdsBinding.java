/*
 * Binds the row_ads layout, whose root is a CardView rather than a LinearLayout and holds a
 * DynamicHeightImageView and a ProgressBar. bind resolves both by id and returns the binding, or
 * throws on the first missing one. The inflate overloads build the views and defer to bind.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class RowAdsBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final DynamicHeightImageView imgAds;

    @NonNull
    public final ProgressBar progressBar;

    public RowAdsBinding(@NonNull CardView rootView, @NonNull DynamicHeightImageView imgAds,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgAds = imgAds;
        this.progressBar = progressBar;
    }

    /**
     * The return type is narrowed to CardView, so callers get the card without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. It is added to afterwards only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.row_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAdsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // img_ads is checked before progressBar, so if both are missing the message names img_ads.
        missingId: {
            id = R.id.img_ads;
            DynamicHeightImageView imgAds = ViewBindings.findChildViewById(rootView, id);
            if (imgAds == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root must be a CardView here; any other root type fails this cast.
            return new RowAdsBinding((CardView) rootView, imgAds, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
