/*
 * Gives typed access to the dialog_edit_color_root layout, whose RelativeLayout root is also
 * exposed as the container, together with a ColorPickerCompatScrollView found by id. The inflate
 * methods inflate the layout and pass its root to bind. bind casts that root and looks up the
 * scroll view. It returns the binding if the scroll view is found, and otherwise throws naming its
 * id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.azeesoft.lib.colorpicker.ColorPickerCompatScrollView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class DialogEditColorRootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ColorPickerCompatScrollView scrollView;

    public DialogEditColorRootBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull ColorPickerCompatScrollView scrollView) {
        // When built by bind, rootView and container are the same object, so a change made through
        // either field affects the same view.
        this.rootView = rootView;
        this.container = container;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditColorRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditColorRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_color_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditColorRootBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        missingId: {
            // The root layout doubles as the container.
            RelativeLayout container = (RelativeLayout) rootView;

            // scrollView is the only lookup in this block, so it is the only id that can reach the
            // throw below.
            id = R.id.scrollView;
            ColorPickerCompatScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new DialogEditColorRootBinding((RelativeLayout) rootView, container, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
