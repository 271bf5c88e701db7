/*
 * Binds the fragment_poster layout, a RelativeLayout root holding two progress bars and a
 * RecyclerView, into one immutable object. inflate creates the layout and hands it to bind, which
 * looks up loadmore_progress, progressBar and rv_poster in that order and throws naming the first
 * missing one.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentPosterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * A ProgressBar separate from progressBar below; bind requires both to exist under their own
     * ids.
     */
    @NonNull
    public final ProgressBar loadmoreProgress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvPoster;

    public FragmentPosterBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar loadmoreProgress, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvPoster) {
        this.root = rootView;
        this.loadmoreProgress = loadmoreProgress;
        this.progressBar = progressBar;
        this.rvPoster = rvPoster;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added to parent by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPosterBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // Any null lookup breaks out to the throw after this block, so the return runs only when
        // all three views are present.
        missingId:
        {
            id = R.id.loadmore_progress;
            ProgressBar loadmoreProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadmoreProgress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_poster;
            RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
            if (rvPoster == null) {
                break missingId;
            }

            // Casting to RelativeLayout fails with ClassCastException if the layout's root is
            // another class.
            return new FragmentPosterBinding((RelativeLayout) rootView, loadmoreProgress, progressBar,
                    rvPoster);
        }
        // Example: with both progress bars found and rv_poster missing, id is R.id.rv_poster and
        // the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
