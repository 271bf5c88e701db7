/*
 * Gives typed access to the views of the gnt_medium_template_view layout, including a NativeAdView
 * and a MediaView from the Google Mobile Ads library. Unlike the other bindings, inflate adds the
 * layout's views to the given parent and then binds parent itself, so getRoot returns the caller's
 * ViewGroup. bind looks up thirteen children by id in a fixed order. It builds the binding only if
 * all thirteen are found, and otherwise throws with the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GntMediumTemplateViewBinding implements ViewBinding {
    /**
     * This field is typed as a plain View because bind stores whatever view it receives, without a
     * cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final TextView body;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatButton callToAction;

    @NonNull
    public final LinearLayout headline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final ConstraintLayout middle;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final TextView secondary;

    public GntMediumTemplateViewBinding(@NonNull View rootView,
            @NonNull TextView adNotificationView, @NonNull ConstraintLayout background,
            @NonNull TextView body, @NonNull ConstraintLayout content, @NonNull AppCompatButton callToAction,
            @NonNull LinearLayout headline, @NonNull ImageView icon, @NonNull MediaView mediaView,
            @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
            @NonNull TextView primary, @NonNull LinearLayout rowTwo, @NonNull TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.content = content;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.mediaView = mediaView;
        this.middle = middle;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.rowTwo = rowTwo;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, and no attach flag, because this layout is always
     * inflated into parent.
     */
    @NonNull
    public static GntMediumTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check throws a NullPointerException with the message "parent" before any inflation
        // is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates into parent and binds parent itself as the root.
        inflater.inflate(R.layout.gnt_medium_template_view, parent);
        // LayoutInflater.inflate with a non-null root attaches the inflated views to it. The
        // lookups therefore run on parent, and the binding's root is parent, not the top view of
        // the inflated layout.
        return bind(parent);
    }

    @NonNull
    public static GntMediumTemplateViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // There are thirteen lookups, made in the order the fields are declared, and the first
        // null one breaks out with id set to its resource id. For example, if media_view is
        // absent, the first seven lookups succeed, the eighth fails, and middle through secondary
        // are never checked.
        missingId: {
            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            id = R.id.background;
            ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The field name and the id differ here: callToAction is found under the id cta.
            id = R.id.cta;
            AppCompatButton callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.headline;
            LinearLayout headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.media_view;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.middle;
            ConstraintLayout middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.primary;
            TextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.row_two;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            // No cast is applied, so any View root is accepted, which is what lets inflate pass
            // its parent ViewGroup directly.
            return new GntMediumTemplateViewBinding(rootView, adNotificationView, background, body,
                    content, callToAction, headline, icon, mediaView, middle, nativeAdView, primary,
                    rowTwo, secondary);
        }
        // Only a break reaches this line, and id then names the first child that was missing,
        // shown by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
