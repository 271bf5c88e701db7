/*
 * Binds a layout whose top view is a CardView, together with a MyCardView, an image and a progress
 * bar found by id. inflate creates the tree and passes it to bind. bind looks up card, img_bg and
 * progressBar in order and throws a NullPointerException naming the first one missing.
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
import com.jallezo.brandpost.view.DynamicHeightImageView;
import com.jallezo.brandpost.view.MyCardView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowDownloadFontsBinding implements ViewBinding {
    /**
     * The outer CardView; it is a different object from card, which is the MyCardView looked up by
     * id from this root.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final MyCardView card;

    @NonNull
    public final DynamicHeightImageView imgBg;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only stores references; bind is responsible for ensuring they were found.
     */
    public RowDownloadFontsBinding(@NonNull CardView rootView, @NonNull MyCardView card,
                                   @NonNull DynamicHeightImageView imgBg,
                                   @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.card = card;
        this.imgBg = imgBg;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static RowDownloadFontsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDownloadFontsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Attaching is done explicitly below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_download_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDownloadFontsBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out to the throw, and id keeps the id that failed.
        missingId:
        {
            id = R.id.card;
            MyCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.img_bg;
            DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView must be a CardView; a different top view passes every lookup and then
            // throws ClassCastException here.
            return new RowDownloadFontsBinding((CardView) rootView, card, imgBg, progressBar);
        }
        // For example, a row without img_bg gets past card, stops there, and reports img_bg's
        // package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
