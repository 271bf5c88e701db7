/*
 * Binds the fragment_custom layout, a LinearLayout root with four required children exposed as
 * public final fields. Both inflate overloads create the view tree and pass it to bind. bind
 * resolves img_close, progressBar, rv_general_cate and search_view in that order and builds the
 * binding only when all four resolve; otherwise it throws, naming the first missing ID.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvGeneralCate;

  @NonNull
  public final AppCompatEditText searchView;

  public FragmentCustomBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgClose,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvGeneralCate,
      @NonNull AppCompatEditText searchView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.progressBar = progressBar;
    this.rvGeneralCate = rvGeneralCate;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment is left to the addView below, which
    // runs after inflation and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Setting id before each lookup lets the code after the block report whichever ID caused the
    // break.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_general_cate;
      RecyclerView rvGeneralCate = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralCate == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast assumes fragment_custom has a LinearLayout at its top.
      return new FragmentCustomBinding((LinearLayout) rootView, imgClose, progressBar,
          rvGeneralCate, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
