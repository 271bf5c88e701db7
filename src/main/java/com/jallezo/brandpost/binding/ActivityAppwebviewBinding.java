/*
 * Gives typed access to the activity_appwebview layout: a root LinearLayout, a ProgressBar and a
 * WebView. inflate creates the tree and passes it to bind, which finds both children by id. If
 * either is absent, bind throws a NullPointerException naming the resource instead of returning a
 * partial binding.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityAppwebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webview;

  public ActivityAppwebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progress = progress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the optional addView below happens exactly
    // once. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityAppwebviewBinding((LinearLayout) rootView, progress, webview);
    }
    // id still holds whichever lookup failed: progress if the first one did, webview if only the
    // second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
