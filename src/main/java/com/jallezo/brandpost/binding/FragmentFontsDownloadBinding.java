/*
 * Binds a layout's close button, search field, RecyclerView, progress views and search container
 * into typed fields. inflate builds the tree and passes its root to bind. bind looks up six ids in
 * order and either returns a binding with every field set or throws a NullPointerException naming
 * the first id not found.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentFontsDownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final LinearLayout progress;

    /**
     * A separate view from progress; it is found by the id progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout relSearch;

    /**
     * Bound as found. No adapter or layout manager is set here, so the caller has to attach them
     * before the list shows anything.
     */
    @NonNull
    public final RecyclerView rvFonts;

    @NonNull
    public final AppCompatEditText searchView;

    /**
     * Assigns fields in the order given; all validation lives in bind.
     */
    public FragmentFontsDownloadBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView imgClose,
                                        @NonNull LinearLayout progress,
                                        @NonNull ProgressBar progressBar,
                                        @NonNull RelativeLayout relSearch,
                                        @NonNull RecyclerView rvFonts,
                                        @NonNull AppCompatEditText searchView) {
        this.root = rootView;
        this.imgClose = imgClose;
        this.progress = progress;
        this.progressBar = progressBar;
        this.relSearch = relSearch;
        this.rvFonts = rvFonts;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFontsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFontsDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent is used for layout params only. Attaching happens below when requested, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_fonts_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFontsDownloadBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks to the throw with id still set to the lookup that failed.
        missingId:
        {
            id = R.id.img_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // The id here is lnr_no_fonts, not a name matching the field progress. When this
            // lookup fails, the message names lnr_no_fonts.
            id = R.id.lnr_no_fonts;
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rel_search;
            RelativeLayout relSearch = ViewBindings.findChildViewById(rootView, id);
            if (relSearch == null) {
                break missingId;
            }

            id = R.id.rv_fonts;
            RecyclerView rvFonts = ViewBindings.findChildViewById(rootView, id);
            if (rvFonts == null) {
                break missingId;
            }

            id = R.id.search_view;
            AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // All six views were found; the cast needs a LinearLayout root or throws
            // ClassCastException.
            return new FragmentFontsDownloadBinding((LinearLayout) rootView, imgClose, progress,
                    progressBar, relSearch, rvFonts, searchView);
        }
        // For example, if rv_fonts and search_view are both absent, the search stops at rv_fonts,
        // and only rv_fonts is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
