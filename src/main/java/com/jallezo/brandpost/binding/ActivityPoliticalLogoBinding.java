/*
 * Gives typed access to activity_politicallogo. The inflate overloads produce the layout root and
 * pass it to bind. bind resolves the four required children by id and returns them in a new
 * instance, or throws a NullPointerException naming the first id it could not find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

/**
 * Binding for activity_politicallogo. It includes a nested LayoutErrorBinding alongside the back button,
 * progress bar and list.
 */
public final class ActivityPoliticalLogoBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBg;

  /**
   * Assigns the arguments as given; no lookup or null check happens here.
   */
  public ActivityPoliticalLogoBinding(@NonNull LinearLayout rootView, @NonNull LayoutErrorBinding error,
      @NonNull AppCompatImageView imgBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBg) {
    this.rootView = rootView;
    this.error = error;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rvBg = rvBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliticalLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliticalLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets inflate attach, so the layout's own root comes back rather than the parent;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_politicallogo, parent, false);
    // Attaching needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliticalLogoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break goes straight to the error below with id still set to the last
    // id tried. Example: if img_back is absent, the message names img_back even when rv_bg is
    // missing too.
    missingId: {
      id = R.id.error;
      // The included error layout is found as a plain View. It is then wrapped by LayoutErrorBinding so
      // its children get typed access.
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Failures inside LayoutErrorBinding.bind throw from that class. Only a missing top-level error
      // view is reported through this method's handler.
      LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      // Casting the root here throws ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new ActivityPoliticalLogoBinding((LinearLayout) rootView, binding_error, imgBack,
          progressBar, rvBg);
    }
    // Builds the message from the resource name of the failed id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
