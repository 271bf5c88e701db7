/*
 * Inflates or wraps one gallery image row, whose root is a CardView, and exposes three children: a
 * CircleImageView, an image view and a ProgressBar. Both inflate overloads route to bind. bind
 * resolves the children by id in order and throws a NullPointerException naming the first one it
 * cannot find, so every binding it returns has all fields set.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CircleImageView;

public final class GalleryImageRowBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CircleImageView imgDelete;

    @NonNull
    public final AppCompatImageView imgPixabuy;

    @NonNull
    public final ProgressBar progressBar;

    public GalleryImageRowBinding(@NonNull CardView rootView, @NonNull CircleImageView imgDelete,
                                  @NonNull AppCompatImageView imgPixabuy, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgPixabuy = imgPixabuy;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryImageRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the card gets the parent's layout
        // parameters. The row is attached by hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_galleryimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryImageRowBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the throw, keeping id at the view that was missing.
        missingId: {
            id = R.id.img_delete;
            CircleImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_pixabuy;
            AppCompatImageView imgPixabuy = ViewBindings.findChildViewById(rootView, id);
            if (imgPixabuy == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a CardView; any other root type throws ClassCastException at this
            // cast.
            return new GalleryImageRowBinding((CardView) rootView, imgDelete, imgPixabuy,
                    progressBar);
        }
        // If img_pixabuy were missing, img_delete resolves first and the message reports
        // id/img_pixabuy in the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
