/*
 * Binds the row_list_new_layout layout, whose root is a FrameLayout, into one immutable object
 * holding eight required child views, one of them a DragListView from the
 * com.woxthebox.draglistview library. inflate creates the layout and passes its root to bind. bind
 * looks up each id in a fixed order from HintView to txt_Nolayers and throws naming the first id
 * it cannot find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.woxthebox.draglistview.DragListView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowListNewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Kept as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View HintView;

    @NonNull
    public final AppCompatImageView btnLayControls;

    @NonNull
    public final DragListView dragListView;

    @NonNull
    public final RelativeLayout layFrame;

    @NonNull
    public final RelativeLayout layLeft;

    @NonNull
    public final RelativeLayout layText;

    /**
     * Held as a LinearLayout, the class bind looks it up as, under R.id.swipe_refresh_layout.
     */
    @NonNull
    public final LinearLayout swipeRefreshLayout;

    /**
     * Looked up under R.id.txt_Nolayers; the field name's casing differs from the id's.
     */
    @NonNull
    public final CustomTextView txtNoLayers;

    public RowListNewBinding(@NonNull FrameLayout rootView, @NonNull View HintView,
            @NonNull AppCompatImageView btnLayControls, @NonNull DragListView dragListView,
            @NonNull RelativeLayout layFrame, @NonNull RelativeLayout layLeft,
            @NonNull RelativeLayout layText, @NonNull LinearLayout swipeRefreshLayout,
            @NonNull CustomTextView txtNoLayers) {
        this.root = rootView;
        this.HintView = HintView;
        this.btnLayControls = btnLayControls;
        this.dragListView = dragListView;
        this.layFrame = layFrame;
        this.layLeft = layLeft;
        this.layText = layText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtNoLayers = txtNoLayers;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is row_list_new_layout; attaching is done by hand below and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.row_list_new_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowListNewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // Each null lookup breaks out of this labelled block to the throw, so the return is
        // reached only after all eight lookups succeed.
        missingId:
        {
            id = R.id.HintView;
            View HintView = ViewBindings.findChildViewById(rootView, id);
            if (HintView == null) {
                break missingId;
            }

            id = R.id.btn_layControls;
            AppCompatImageView btnLayControls = ViewBindings.findChildViewById(rootView, id);
            if (btnLayControls == null) {
                break missingId;
            }

            id = R.id.drag_list_view;
            DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
            if (dragListView == null) {
                break missingId;
            }

            id = R.id.lay_frame;
            RelativeLayout layFrame = ViewBindings.findChildViewById(rootView, id);
            if (layFrame == null) {
                break missingId;
            }

            id = R.id.lay_left;
            RelativeLayout layLeft = ViewBindings.findChildViewById(rootView, id);
            if (layLeft == null) {
                break missingId;
            }

            id = R.id.lay_text;
            RelativeLayout layText = ViewBindings.findChildViewById(rootView, id);
            if (layText == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            LinearLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.txt_Nolayers;
            CustomTextView txtNoLayers = ViewBindings.findChildViewById(rootView, id);
            if (txtNoLayers == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new RowListNewBinding((FrameLayout) rootView, HintView, btnLayControls,
                    dragListView, layFrame, layLeft, layText, swipeRefreshLayout, txtNoLayers);
        }
        // Example: if HintView, btn_layControls and drag_list_view are found but lay_frame is not,
        // id holds R.id.lay_frame and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
