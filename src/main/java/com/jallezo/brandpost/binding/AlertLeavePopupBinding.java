/*
 * Binds two buttons and a text view from one inflated layout into a LinearLayout-rooted binding.
 * inflate creates the tree and hands it to bind, which looks up btn_no, btn_yes and txt_free in
 * that order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class AlertLeavePopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton btnNo;

    @NonNull
    public final AppCompatButton btnYes;

    @NonNull
    public final CustomTextView txtFree;

    /**
     * Stores the views only; bind is what ensures each one was found.
     */
    public AlertLeavePopupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNo,
                                  @NonNull AppCompatButton btnYes, @NonNull CustomTextView txtFree) {
        this.root = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.txtFree = txtFree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlertLeavePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertLeavePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. With attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.alert_leave_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertLeavePopupBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // A failed lookup breaks here to the throw. If both buttons are absent, only btn_no is
        // reported, because the search stops at the first failure.
        missingId:
        {
            id = R.id.btn_no;
            AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.txt_free;
            CustomTextView txtFree = ViewBindings.findChildViewById(rootView, id);
            if (txtFree == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException after all three lookups pass.
            return new AlertLeavePopupBinding((LinearLayout) rootView, btnNo, btnYes, txtFree);
        }
        // The message uses the package-qualified resource name of the id that failed, not its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
