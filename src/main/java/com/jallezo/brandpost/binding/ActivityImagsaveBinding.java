/*
 * Gives typed, non-null access to the views of the activity_imagsave layout through one immutable
 * object. Callers either use inflate, which passes the new root straight to bind, or call bind on
 * a view that is already inflated. bind checks each required id in a fixed order and returns a
 * populated instance only when all of them are found; otherwise it throws, naming the first
 * missing id. All fields are final and set once by the constructor.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityImagsaveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * A nested binding, not a plain view: bind wraps the view found under R.id.banner with
     * BannerBinding.bind.
     */
    @NonNull
    public final BannerBinding banner;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout imageLay;

    @NonNull
    public final AppCompatImageView imgAppShare;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgRating;

    @NonNull
    public final LinearLayout lnrShare;

    public ActivityImagsaveBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
            @NonNull AppCompatImageView image, @NonNull LinearLayout imageLay,
            @NonNull AppCompatImageView imgAppShare, @NonNull AppCompatImageView imgBack,
            @NonNull AppCompatImageView imgRating, @NonNull LinearLayout lnrShare) {
        this.root = rootView;
        this.banner = banner;
        this.image = image;
        this.imageLay = imageLay;
        this.imgAppShare = imgAppShare;
        this.imgBack = imgBack;
        this.imgRating = imgRating;
        this.lnrShare = lnrShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityImagsaveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagsaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so parent here only supplies layout params and the
        // view is added by hand below; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_imagsave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagsaveBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // Any null lookup breaks out of this labelled block to the throw after it, so the return
        // inside is reached only when all seven views were found.
        missingId:
        {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything BannerBinding.bind throws comes ahead
            // of the checks on image and later ids.
            BannerBinding binding_banner = BannerBinding.bind(banner);

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageLay;
            LinearLayout imageLay = ViewBindings.findChildViewById(rootView, id);
            if (imageLay == null) {
                break missingId;
            }

            id = R.id.img_app_share;
            AppCompatImageView imgAppShare = ViewBindings.findChildViewById(rootView, id);
            if (imgAppShare == null) {
                break missingId;
            }

            id = R.id.img_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_rating;
            AppCompatImageView imgRating = ViewBindings.findChildViewById(rootView, id);
            if (imgRating == null) {
                break missingId;
            }

            id = R.id.lnr_share;
            LinearLayout lnrShare = ViewBindings.findChildViewById(rootView, id);
            if (lnrShare == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root class
            // raises ClassCastException here.
            return new ActivityImagsaveBinding((LinearLayout) rootView, binding_banner, image,
                    imageLay, imgAppShare, imgBack, imgRating, lnrShare);
        }
        // Example: if banner and image are found but imageLay is not, id still holds R.id.imageLay
        // and the message ends with that id's package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
