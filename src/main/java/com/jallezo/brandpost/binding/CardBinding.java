/*
 * Wraps the CardView root of layout_card. inflate creates the view and bind wraps one that already
 * exists.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;

/**
 * Binding for layout_card, the card include of activity_postereditview. Its only view is the
 * CardView root, so there are no children to look up.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    public CardBinding(@NonNull CardView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only for layout params and is never attached there.
        // A true attachToParent adds it afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // The root must be a CardView, or the cast throws ClassCastException.
        return new CardBinding((CardView) rootView);
    }
}
