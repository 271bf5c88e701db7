/*
 * Inflates or wraps the fragment_progress_dialog layout, keeping its FrameLayout root and a single
 * ProgressBar. inflate creates the hierarchy and passes it to bind. bind either builds the binding
 * or throws a NullPointerException naming the progress id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;

public final class ProgressDialogBinding implements b {
  @NonNull
  public final FrameLayout getRoot;

  @NonNull
  public final ProgressBar progress;

  public ProgressDialogBinding(@NonNull FrameLayout getRoot, @NonNull ProgressBar progress) {
    this.getRoot = getRoot;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout a() {
    return getRoot;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of the parent, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With only one lookup in the block, a missing progress view is the only path to the throw
      // below.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) c.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ProgressDialogBinding((FrameLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
