/*
 * Binds the row_trending layout, a LinearLayout holding a RecyclerView and two CustomTextViews, to
 * typed fields. inflate creates the views and hands the root to bind, which looks up the three
 * children by id. bind throws a NullPointerException naming the first child it cannot find.
 * Otherwise it returns an instance with every field filled, whose getRoot gives back the top view.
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
import com.jallezo.brandpost.view.CustomTextView;

public final class TrendingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUpcoming;

  @NonNull
  public final CustomTextView txtName;

  @NonNull
  public final CustomTextView txtViewall;

  /**
   * Keeps the views as given. They are checked only when the instance is built through bind.
   */
  public TrendingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvUpcoming,
      @NonNull CustomTextView txtName, @NonNull CustomTextView txtViewall) {
    this.rootView = rootView;
    this.rvUpcoming = rvUpcoming;
    this.txtName = txtName;
    this.txtViewall = txtViewall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, while a non-null parent still provides
    // layout params. attachToParent set to true needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.rv_upcoming;
      RecyclerView rvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcoming == null) {
        break missingId;
      }

      id = R.id.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_viewall;
      CustomTextView txtViewall = ViewBindings.findChildViewById(rootView, id);
      if (txtViewall == null) {
        break missingId;
      }

      // The cast holds only when the layout's top view is a LinearLayout.
      return new TrendingBinding((LinearLayout) rootView, rvUpcoming, txtName, txtViewall);
    }
    // If rv_upcoming is found but txt_name is not, id still holds txt_name here and txt_viewall is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
