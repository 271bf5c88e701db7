/*
 * Gives typed access to the row_card_cat_img layout, whose root must be a LinearLayout: a
 * card_view child wrapped in a nested RowAspectRatioCatImgBinding, a poster layout, and two
 * progress bars. The inflate methods inflate the layout and pass its root to bind. bind finds each
 * child by id in a fixed order and hands card_view to the nested binding's bind. It either returns
 * the binding or throws naming the first missing id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class RowCardCatImgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This field holds a nested binding, not a view, so code reaches the card view's own children
     * through it.
     */
    @NonNull
    public final RowAspectRatioCatImgBinding cardView;

    @NonNull
    public final LinearLayout posterLayout;

    /**
     * There are two separate progress bars: progressBar is found under the id pbar, and progress
     * under the id progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progress;

    public RowCardCatImgBinding(@NonNull LinearLayout rootView,
            @NonNull RowAspectRatioCatImgBinding cardView, @NonNull LinearLayout posterLayout,
            @NonNull ProgressBar progressBar, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.posterLayout = posterLayout;
        this.progressBar = progressBar;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCardCatImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCardCatImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true, addView attaches the
        // layout, so parent must then be non-null.
        View root = inflater.inflate(R.layout.row_card_cat_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCardCatImgBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // There are four lookups, in the order card_view, lnr_posterview, pbar, progress, and each
        // null result breaks out with id set to the id that failed.
        missingId: {
            id = R.id.card_view;
            // card_view is fetched as a plain View because it is only passed on to the nested
            // binding.
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            // The nested bind is called as soon as card_view is found, so it runs even if a later
            // lookup then fails and this bind throws.
            RowAspectRatioCatImgBinding binding_cardView = RowAspectRatioCatImgBinding.bind(cardView);

            id = R.id.lnr_posterview;
            LinearLayout posterLayout = ViewBindings.findChildViewById(rootView, id);
            if (posterLayout == null) {
                break missingId;
            }

            id = R.id.pbar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new RowCardCatImgBinding((LinearLayout) rootView, binding_cardView, posterLayout,
                    progressBar, progress);
        }
        // Reached only through a break, and it reports the first absent child by its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
