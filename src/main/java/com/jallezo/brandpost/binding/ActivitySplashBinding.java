/*
 * Wraps the views of activity_splash. inflate creates the tree, and bind checks the error,
 * img_icon, progressBar and txt_title children in that order, then passes them to the constructor.
 * bind returns a binding only when every result is non-null. Otherwise it throws a
 * NullPointerException that names the first resource that came back null.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;

/**
 * Holds the views of layout activity_splash, with the included error layout bound as a nested
 * LayoutErrorBinding.
 */
public final class ActivitySplashBinding implements com.jallezo.brandpost.u5.b {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutErrorBinding error;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * The constructor stores the views as given. The non-null guarantee comes from bind, not from
   * here.
   */
  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull LayoutErrorBinding error,
      @NonNull AppCompatImageView imgIcon, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.error = error;
    this.imgIcon = imgIcon;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout a() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only so that layout params resolve, and it is added by hand
    // afterwards. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block reaches the throw, with id still set to the id of the lookup that
    // returned null.
    missingId: {
      id = R.id.error;
      View error = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (error == null) {
        break missingId;
      }
      // A view missing inside the error layout is reported by LayoutErrorBinding.bind with its own id,
      // before the remaining lookups run.
      LayoutErrorBinding binding_error = LayoutErrorBinding.bind(error);

      id = R.id.img_icon;
      AppCompatImageView imgIcon = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CustomTextView txtTitle = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type that rootView and a()
      // expose.
      return new ActivitySplashBinding((RelativeLayout) rootView, binding_error, imgIcon,
          progressBar, txtTitle);
    }
    // For example, if progressBar is absent, control breaks out with id equal to R.id.progressBar,
    // and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
