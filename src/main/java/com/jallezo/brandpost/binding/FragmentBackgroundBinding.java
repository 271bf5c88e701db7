/*
 * Binds the fragment_background layout to an included error layout, two progress bars and two
 * recycler views under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * wraps the error view in its own LayoutErrorBinding before finding the remaining children. The
 * first missing id stops binding with a NullPointerException naming it.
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

public final class FragmentBackgroundBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the given view to RelativeLayout, so this
   * binding fails on a tree whose root is any other type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested holder built from the view under the error id, not the raw view.
   */
  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final ProgressBar loadmoreProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvPosterTag;

  public FragmentBackgroundBinding(@NonNull RelativeLayout rootView, @NonNull LayoutErrorBinding error,
      @NonNull ProgressBar loadmoreProgress, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvPosterTag) {
    this.rootView = rootView;
    this.error = error;
    this.loadmoreProgress = loadmoreProgress;
    this.progressBar = progressBar;
    this.rvBg = rvBg;
    this.rvPosterTag = rvPosterTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; attaching below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The error view is handled first, so a fault inside the included layout is reported before
    // any later id here is checked.
    missingId: {
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // A missing child inside the included layout throws from LayoutErrorBinding.bind, not from the
      // message below.
      LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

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

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_poster_tag;
      RecyclerView rvPosterTag = ViewBindings.findChildViewById(rootView, id);
      if (rvPosterTag == null) {
        break missingId;
      }

      // loadmoreProgress and progressBar share a type, as do rvBg and rvPosterTag, so this order
      // must match the constructor or the fields get swapped with no compile error.
      return new FragmentBackgroundBinding((RelativeLayout) rootView, binding_error,
          loadmoreProgress, progressBar, rvBg, rvPosterTag);
    }
    // Only the first missing view is named; for example, a tree lacking both rv_bg and
    // rv_poster_tag reports only rv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
