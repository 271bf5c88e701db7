/*
 * Binds the dialog layout R.layout.alert_privatednspop to typed fields. inflate builds the tree,
 * adds it to a parent only on request, and passes the root to bind. bind finds five required
 * children by id and constructs the binding once all are found. The first id that is not found
 * ends the lookups and is thrown by resource name in a NullPointerException. The root must be a
 * LinearLayout.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Keeps final references to the dialog root and its four text views and one inner layout, all set
 * once by the constructor.
 */
public final class PrivateDnsAlertBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView buyNowText;

    @NonNull
    public final CustomTextView exitText;

    @NonNull
    public final LinearLayout whatsappLayout;

    @NonNull
    public final CustomTextView dnsOffText;

    @NonNull
    public final CustomTextView messageText;

    /**
     * Assigns the views as given with no checks; bind supplies only views it has found.
     */
    public PrivateDnsAlertBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView buyNowText, @NonNull CustomTextView exitText,
            @NonNull LinearLayout whatsappLayout, @NonNull CustomTextView dnsOffText,
            @NonNull CustomTextView messageText) {
        this.rootView = rootView;
        this.buyNowText = buyNowText;
        this.exitText = exitText;
        this.whatsappLayout = whatsappLayout;
        this.dnsOffText = dnsOffText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateDnsAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateDnsAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the inflated root. Attaching to parent, when requested,
        // happens in the next step.
        View root = inflater.inflate(R.layout.alert_privatednspop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateDnsAlertBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message names the missing view.
        int id;
        // A break from any lookup jumps past the constructor to the error path, with id naming the
        // failed lookup. Only the first missing id in this order is reported.
        missingId: {
            // imgbuynow and imgexit must resolve to CustomTextView instances, or the cast throws
            // ClassCastException.
            id = R.id.imgbuynow;
            CustomTextView buyNowText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (buyNowText == null) {
                break missingId;
            }

            id = R.id.imgexit;
            CustomTextView exitText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (exitText == null) {
                break missingId;
            }

            id = R.id.lnr_whatsapp;
            LinearLayout whatsappLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (whatsappLayout == null) {
                break missingId;
            }

            id = R.id.txt_dns_off;
            CustomTextView dnsOffText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (dnsOffText == null) {
                break missingId;
            }

            id = R.id.txt_msg;
            CustomTextView messageText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root handed to bind is not a LinearLayout.
            return new PrivateDnsAlertBinding((LinearLayout) rootView, buyNowText, exitText,
                    whatsappLayout, dnsOffText, messageText);
        }
        // Converts the numeric id into its full resource name, so a missing txt_msg gives a
        // message ending in ":id/txt_msg".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
