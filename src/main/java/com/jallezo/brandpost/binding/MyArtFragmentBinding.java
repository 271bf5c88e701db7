/*
 * Binds the fragment layout R.layout.fragment_myart to typed fields. inflate builds the tree, adds
 * it to a parent only on request, and hands the root to bind. bind looks up five required children
 * by id and constructs the binding only when all are present. A missing child stops the search at
 * the first failed id, which is turned into its resource name and thrown as a
 * NullPointerException.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Exposes the fragment's root RelativeLayout and its children as final fields, all set once by the
 * constructor.
 */
public final class MyArtFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final LinearLayout noImageLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView imageList;

    /**
     * Stores the views without checking them; bind is the path that guarantees none is null.
     */
    public MyArtFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton floatingActionButton, @NonNull CustomButton actionButton,
            @NonNull LinearLayout noImageLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView imageList) {
        this.rootView = rootView;
        this.floatingActionButton = floatingActionButton;
        this.actionButton = actionButton;
        this.noImageLayout = noImageLayout;
        this.progressBar = progressBar;
        this.imageList = imageList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyArtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is inflated without container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyArtFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value. When attachToParent is true, the root
        // is added to parent only after inflation.
        View root = inflater.inflate(R.layout.fragment_myart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyArtFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message names the missing view.
        int id;
        // Each break leaves the block with id set to the lookup that failed. The constructor is
        // reached only when all five lookups succeed, and the first missing id in this order is
        // the one reported.
        missingId: {
            id = R.id.floating_action_button;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            // Under floating_action_button1 the layout must hold a CustomButton, while
            // floating_action_button above must hold a FloatingActionButton. A view of another
            // class at either id fails the cast.
            id = R.id.floating_action_button1;
            CustomButton actionButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.img_noimage;
            LinearLayout noImageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noImageLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_image;
            RecyclerView imageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new MyArtFragmentBinding((RelativeLayout) rootView, floatingActionButton,
                    actionButton, noImageLayout, progressBar, imageList);
        }
        // Converts the numeric id to its full resource name, so the message names the view, for
        // example ending in ":id/rv_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
