/*
 * Binds a layout with exit and refresh buttons, an image and two text views, exposing the top view
 * both as root and as container. inflate builds the tree and passes it to bind. bind looks up five
 * ids in order and throws a NullPointerException naming the first one missing; otherwise it
 * returns a complete binding.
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
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout btnExit;

    @NonNull
    public final LinearLayout btnRefresh;

    /**
     * Always the same object as root, because bind passes the top view for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView imgWhatsapp;

    @NonNull
    public final CustomTextView txtDescription;

    @NonNull
    public final CustomTextView txtMail;

    /**
     * Parameter order differs from field order: imgWhatsapp comes before container here.
     * Positional calls must follow this list, not the field list.
     */
    public LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnExit,
                              @NonNull LinearLayout btnRefresh,
                              @NonNull AppCompatImageView imgWhatsapp,
                              @NonNull LinearLayout container,
                              @NonNull CustomTextView txtDescription,
                              @NonNull CustomTextView txtMail) {
        this.root = rootView;
        this.btnExit = btnExit;
        this.btnRefresh = btnRefresh;
        this.container = container;
        this.imgWhatsapp = imgWhatsapp;
        this.txtDescription = txtDescription;
        this.txtMail = txtMail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent only supplies layout params. attachToParent true with
        // a null parent throws NullPointerException on the next line.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // A failed lookup jumps to the throw, with id naming the view that was not found.
        missingId:
        {
            id = R.id.btn_exit;
            LinearLayout btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.img_whatsapp;
            AppCompatImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (imgWhatsapp == null) {
                break missingId;
            }

            // container is the top view itself, not a looked-up child, so it cannot fail and
            // leaves id unchanged. This cast runs before the last two lookups, so a
            // non-LinearLayout root throws ClassCastException even if txtDescription or txt_mail
            // is also absent.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.txtDescription;
            CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_mail;
            CustomTextView txtMail = ViewBindings.findChildViewById(rootView, id);
            if (txtMail == null) {
                break missingId;
            }

            // container fills two slots: first as rootView, then as the container argument after
            // imgWhatsapp.
            return new LayoutErrorBinding(container, btnExit, btnRefresh, imgWhatsapp,
                    container, txtDescription, txtMail);
        }
        // If only txt_mail is absent, id was last set to txt_mail, and its resource name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
