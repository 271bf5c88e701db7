/*
 * Binds the three required views of the alert_update_dialog layout, whose root is a
 * RelativeLayout, into one immutable object. inflate creates the layout and passes it to bind,
 * which checks btn_cancel, btn_update and txt_version in that order and throws naming the first
 * one it cannot find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class AlertUpdateDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnUpdate;

    @NonNull
    public final CustomTextView txtVersion;

    public AlertUpdateDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnUpdate,
            @NonNull CustomTextView txtVersion) {
        this.root = rootView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlertUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand rather than by the inflater, so a true attachToParent requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.alert_update_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertUpdateDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw below.
        missingId:
        {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_update;
            AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.txt_version;
            CustomTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new AlertUpdateDialogBinding((RelativeLayout) rootView, btnCancel, btnUpdate,
                    txtVersion);
        }
        // Example: if both buttons exist but txt_version does not, id is R.id.txt_version and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
