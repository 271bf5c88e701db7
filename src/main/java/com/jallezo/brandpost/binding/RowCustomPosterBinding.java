/*
 * Gives typed access to the row_custom_poster layout: a DynamicHeightRecyclerView and two text
 * views under a LinearLayout root. inflate yields the root and bind looks up the three children by
 * id. bind returns them in a new instance. If any child is missing, bind throws a
 * NullPointerException naming the first absent id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.view.DynamicHeightRecyclerView;

public final class RowCustomPosterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as DynamicHeightRecyclerView, so the view with id rv_trending_poster must be of that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final DynamicHeightRecyclerView rvTrendingPoster;

  @NonNull
  public final CustomTextView txtTrendingPoster;

  @NonNull
  public final CustomTextView txtTrendingPosterView;

  /**
   * Assigns the arguments directly; only bind ensures they were found.
   */
  public RowCustomPosterBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightRecyclerView rvTrendingPoster,
      @NonNull CustomTextView txtTrendingPoster, @NonNull CustomTextView txtTrendingPosterView) {
    this.rootView = rootView;
    this.rvTrendingPoster = rvTrendingPoster;
    this.txtTrendingPoster = txtTrendingPoster;
    this.txtTrendingPosterView = txtTrendingPosterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so bind always gets this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.row_custom_poster, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomPosterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null result, leaving id set to that view. Example: without
    // txt_trending_poster the message names it, and txt_trending_poster_view is not looked up.
    missingId: {
      id = R.id.rv_trending_poster;
      DynamicHeightRecyclerView rvTrendingPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingPoster == null) {
        break missingId;
      }

      id = R.id.txt_trending_poster;
      CustomTextView txtTrendingPoster = ViewBindings.findChildViewById(rootView, id);
      if (txtTrendingPoster == null) {
        break missingId;
      }

      id = R.id.txt_trending_poster_view;
      CustomTextView txtTrendingPosterView = ViewBindings.findChildViewById(rootView, id);
      if (txtTrendingPosterView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new RowCustomPosterBinding((LinearLayout) rootView, rvTrendingPoster,
          txtTrendingPoster, txtTrendingPosterView);
    }
    // Builds the error text from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
