/*
 * Binds the fragment_gradient layout. inflate builds the tree, and bind finds the error include,
 * the progress bar and the gradient list, then stores them with the RelativeLayout root. A missing
 * id stops bind and is named in a NullPointerException.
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

public final class GradientBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Exposed as LayoutErrorBinding, so the error layout's own children are reached through it.
   */
  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvGradient;

  /**
   * Stores the arguments without checks; bind calls it only after all three lookups succeed.
   */
  public GradientBinding(@NonNull RelativeLayout rootView, @NonNull LayoutErrorBinding error,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvGradient) {
    this.rootView = rootView;
    this.error = error;
    this.progressBar = progressBar;
    this.rvGradient = rvGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind casts to
    // RelativeLayout. Attachment, if requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error;
      // The include is null-checked before LayoutErrorBinding.bind, so its absence is reported
      // under R.id.error.
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      LayoutErrorBinding errorBinding = LayoutErrorBinding.bind(error);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_gradient;
      RecyclerView rvGradient = ViewBindings.findChildViewById(rootView, id);
      if (rvGradient == null) {
        break missingId;
      }

      // Lookup order decides the report: with both progressBar and rv_gradient absent, the message
      // names progressBar.
      return new GradientBinding((RelativeLayout) rootView, errorBinding, progressBar, rvGradient);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
