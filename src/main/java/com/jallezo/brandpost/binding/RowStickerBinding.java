/*
 * Binds the row_sticker layout: a LinearLayout root with two AppCompatImageView children, img_bg
 * and img_premium, and a ProgressBar. bind checks the three ids in that order and throws on the
 * first one absent; otherwise it returns a populated binding. The inflate overloads build the
 * hierarchy from the layout and then call bind, so every instance goes through the same checks.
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

public final class RowStickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgBg;

    @NonNull
    public final AppCompatImageView imgPremium;

    @NonNull
    public final ProgressBar progressBar;

    public RowStickerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgBg,
            @NonNull AppCompatImageView imgPremium, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgPremium = imgPremium;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout parameters on the XML root are dropped and the
        // root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater only borrows parent for layout parameters. The
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowStickerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // id is set before each lookup, so a break reports the right child. For example, with
        // img_bg present and img_premium missing, the throw names img_premium.
        missingId: {
            id = R.id.img_bg;
            AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }
            id = R.id.img_premium;
            AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Reached only once all three children are found. The cast requires the layout root to
            // be a LinearLayout.
            return new RowStickerBinding((LinearLayout) rootView, imgBg, imgPremium, progressBar);
        }
        // getResourceName gives the package:type/entry form of the failing id, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
