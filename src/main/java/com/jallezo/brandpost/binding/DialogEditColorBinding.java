/*
 * Gives typed access to the views in the dialog_edit_color layout: cancel and done buttons, a
 * footer layout, and three numbered sets of name text, suffix text and editable value. The inflate
 * methods inflate the layout and hand its root to bind; bind can also be called on a view that is
 * already inflated. bind looks up all twelve children by id in a fixed order. It builds the
 * binding only when every lookup succeeds, and otherwise throws with the name of the first id that
 * is missing.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor. When the binding comes from bind, each
 * field is non-null, because bind throws before construction if any lookup fails.
 */
public final class DialogEditColorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton cancelEditing;

    @NonNull
    public final AppCompatButton doneEditing;

    @NonNull
    public final RelativeLayout footer;

    /**
     * name1 to name3, suffix1 to suffix3 and val1 to val3 are separate views that differ only in
     * their trailing number, and each is looked up by its own id in bind.
     */
    @NonNull
    public final TextView name1;

    @NonNull
    public final TextView name2;

    @NonNull
    public final TextView name3;

    @NonNull
    public final TextView suffix1;

    @NonNull
    public final TextView suffix2;

    @NonNull
    public final TextView suffix3;

    @NonNull
    public final EditText val1;

    @NonNull
    public final EditText val2;

    @NonNull
    public final EditText val3;

    public DialogEditColorBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton cancelEditing, @NonNull AppCompatButton doneEditing,
            @NonNull RelativeLayout footer, @NonNull TextView name1, @NonNull TextView name2,
            @NonNull TextView name3, @NonNull TextView suffix1, @NonNull TextView suffix2,
            @NonNull TextView suffix3, @NonNull EditText val1, @NonNull EditText val2,
            @NonNull EditText val3) {
        this.rootView = rootView;
        this.cancelEditing = cancelEditing;
        this.doneEditing = doneEditing;
        this.footer = footer;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.suffix1 = suffix1;
        this.suffix2 = suffix2;
        this.suffix3 = suffix3;
        this.val1 = val1;
        this.val2 = val2;
        this.val3 = val3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only supplies layout parameters. An
        // attachToParent of true then calls addView on parent, which must therefore not be null.
        View root = inflater.inflate(R.layout.dialog_edit_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditColorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // The twelve lookups run in the order the fields are declared, and the first null one
        // breaks out with id set to its resource id. For example, if only suffix2 is absent, the
        // first seven lookups succeed, the eighth fails, val1 to val3 are never looked up, and the
        // error names suffix2.
        missingId: {
            id = R.id.cancelEditing;
            AppCompatButton cancelEditing = ViewBindings.findChildViewById(rootView, id);
            if (cancelEditing == null) {
                break missingId;
            }

            id = R.id.doneEditing;
            AppCompatButton doneEditing = ViewBindings.findChildViewById(rootView, id);
            if (doneEditing == null) {
                break missingId;
            }

            id = R.id.footer;
            RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.name1;
            TextView name1 = ViewBindings.findChildViewById(rootView, id);
            if (name1 == null) {
                break missingId;
            }

            id = R.id.name2;
            TextView name2 = ViewBindings.findChildViewById(rootView, id);
            if (name2 == null) {
                break missingId;
            }

            id = R.id.name3;
            TextView name3 = ViewBindings.findChildViewById(rootView, id);
            if (name3 == null) {
                break missingId;
            }

            id = R.id.suffix1;
            TextView suffix1 = ViewBindings.findChildViewById(rootView, id);
            if (suffix1 == null) {
                break missingId;
            }

            id = R.id.suffix2;
            TextView suffix2 = ViewBindings.findChildViewById(rootView, id);
            if (suffix2 == null) {
                break missingId;
            }

            id = R.id.suffix3;
            TextView suffix3 = ViewBindings.findChildViewById(rootView, id);
            if (suffix3 == null) {
                break missingId;
            }

            // The three EditText values are looked up last, so a missing button, footer or label
            // is reported before any missing value field.
            id = R.id.val1;
            EditText val1 = ViewBindings.findChildViewById(rootView, id);
            if (val1 == null) {
                break missingId;
            }

            id = R.id.val2;
            EditText val2 = ViewBindings.findChildViewById(rootView, id);
            if (val2 == null) {
                break missingId;
            }

            id = R.id.val3;
            EditText val3 = ViewBindings.findChildViewById(rootView, id);
            if (val3 == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout. footer is a different
            // RelativeLayout, found by its own id inside the root, and is not the root itself.
            return new DialogEditColorBinding((RelativeLayout) rootView, cancelEditing, doneEditing,
                    footer, name1, name2, name3, suffix1, suffix2, suffix3, val1, val2, val3);
        }
        // Reached only through a break, so id names the one child that was not found, given as its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
