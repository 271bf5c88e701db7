/*
 * Gives typed access to the sticker RecyclerView in the fragment_sticker layout, whose root must
 * be a LinearLayout. inflate inflates the layout and passes its root to bind. bind either returns
 * the binding or throws naming the missing rv_sticker id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentStickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView stickerList;

    public FragmentStickerBinding(@NonNull LinearLayout rootView,
                                  @NonNull RecyclerView stickerList) {
        this.rootView = rootView;
        this.stickerList = stickerList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and addView attaches it only when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickerBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block: a null result throws straight
        // away, naming the rv_sticker resource.
        RecyclerView stickerList = ViewBindings.findChildViewById(rootView,
                R.id.rv_sticker);
        if (stickerList == null) {
            int missingId = R.id.rv_sticker;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(missingId));
        }

        // The cast requires the fragment_sticker root to be a LinearLayout.
        return new FragmentStickerBinding((LinearLayout) rootView, stickerList);
    }
}
