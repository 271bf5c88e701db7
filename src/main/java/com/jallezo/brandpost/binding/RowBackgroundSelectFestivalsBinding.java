/*
 * Binds the eight required child views of the row_background_select_festivals layout, whose root
 * is a LinearLayout, into one immutable object. inflate creates the layout and passes the root to
 * bind. bind looks up each id in a fixed order from btn_save to txt_date and either returns a
 * complete binding or throws an exception naming the first id that was missing. Nothing here
 * changes after construction.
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
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightImageView;

public final class RowBackgroundSelectFestivalsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as LinearLayout, not a button, since that is the class bind looks it up as.
     */
    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final CardView cardView;

    /**
     * imgBg and imgFrame share the DynamicHeightImageView type and are held as separate fields
     * found under img_bg and img_frame.
     */
    @NonNull
    public final DynamicHeightImageView imgBg;

    @NonNull
    public final AppCompatImageView imgDelete;

    @NonNull
    public final DynamicHeightImageView imgFrame;

    /**
     * Held as a LinearLayout, the type bind looks it up as, not an image view.
     */
    @NonNull
    public final LinearLayout imgLike;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomTextView txtDate;

    public RowBackgroundSelectFestivalsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnSave, @NonNull CardView cardView,
            @NonNull DynamicHeightImageView imgBg, @NonNull AppCompatImageView imgDelete,
            @NonNull DynamicHeightImageView imgFrame, @NonNull LinearLayout imgLike,
            @NonNull ProgressBar progressBar, @NonNull CustomTextView txtDate) {
        this.root = rootView;
        this.btnSave = btnSave;
        this.cardView = cardView;
        this.imgBg = imgBg;
        this.imgDelete = imgDelete;
        this.imgFrame = imgFrame;
        this.imgLike = imgLike;
        this.progressBar = progressBar;
        this.txtDate = txtDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowBackgroundSelectFestivalsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBackgroundSelectFestivalsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the view is added to parent by hand below; this
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_background_select_festivals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBackgroundSelectFestivalsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // A null lookup breaks to the throw that follows this block; the return inside runs only
        // when all eight views were found.
        missingId:
        {
            id = R.id.btn_save;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.img_bg;
            DynamicHeightImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_delete;
            AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_frame;
            DynamicHeightImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgFrame == null) {
                break missingId;
            }

            id = R.id.img_like;
            LinearLayout imgLike = ViewBindings.findChildViewById(rootView, id);
            if (imgLike == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt_date;
            CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RowBackgroundSelectFestivalsBinding((LinearLayout) rootView, btnSave, cardView,
                    imgBg, imgDelete, imgFrame, imgLike, progressBar, txtDate);
        }
        // Example: if btn_save, card_view and img_bg are found but img_delete is not, id holds
        // R.id.img_delete and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
