/*
 * Binds the row layout R.layout.row_frame_background_select_festivals to typed fields. The inflate
 * overloads build the view tree and hand its root to bind, which looks up eight required children
 * by id. bind passes them with the root to the constructor only when every lookup succeeds. The
 * first id that is not found ends the search and is reported by resource name in a
 * NullPointerException. The fields are final and set once, so a binding always points at the tree
 * it was built from.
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

/**
 * Holds direct references to the root LinearLayout and its children, so callers avoid repeated id
 * lookups. Instances meant for use come from bind, which checks each child before construction.
 */
public final class FrameBackgroundSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final DynamicHeightImageView backgroundImage;

    @NonNull
    public final AppCompatImageView deleteImage;

    @NonNull
    public final DynamicHeightImageView frameImage;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final DynamicHeightImageView selectImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomTextView dateText;

    /**
     * Stores the views as given with no checks of its own; bind is the path that verifies each one
     * was actually found.
     */
    public FrameBackgroundSelectBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardView, @NonNull DynamicHeightImageView backgroundImage,
            @NonNull AppCompatImageView deleteImage, @NonNull DynamicHeightImageView frameImage,
            @NonNull LinearLayout likeLayout, @NonNull DynamicHeightImageView selectImage,
            @NonNull ProgressBar progressBar, @NonNull CustomTextView dateText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.backgroundImage = backgroundImage;
        this.deleteImage = deleteImage;
        this.frameImage = frameImage;
        this.likeLayout = likeLayout;
        this.selectImage = selectImage;
        this.progressBar = progressBar;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBackgroundSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBackgroundSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater use parent only for layout params and return the
        // inflated row itself. Passing true would return the parent instead, so attaching is done
        // separately just below.
        View root = inflater.inflate(R.layout.row_frame_background_select_festivals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBackgroundSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message names the missing view.
        int id;
        // Labeled block: each break skips the constructor and falls to the error path with id
        // still holding the failed lookup. If several ids are missing, only the first in this
        // order is reported, from card_view through txt_date.
        missingId: {
            id = R.id.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.img_bg;
            DynamicHeightImageView backgroundImage = (DynamicHeightImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.img_delete;
            AppCompatImageView deleteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.img_frame;
            DynamicHeightImageView frameImage = (DynamicHeightImageView) ViewBindings.findChildViewById(rootView, id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.img_like;
            LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = R.id.img_select;
            DynamicHeightImageView selectImage = (DynamicHeightImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt_date;
            CustomTextView dateText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout makes bind throw ClassCastException for a root of
            // any other class. Each child cast above likewise requires the found view to match its
            // field type.
            return new FrameBackgroundSelectBinding((LinearLayout) rootView, cardView,
                    backgroundImage, deleteImage, frameImage, likeLayout, selectImage, progressBar,
                    dateText);
        }
        // getResourceName turns the int id into its full resource name, so a missing txt_date
        // yields a message ending in ":id/txt_date".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
