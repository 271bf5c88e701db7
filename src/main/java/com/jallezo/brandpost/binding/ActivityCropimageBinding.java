/*
 * Wraps the crop-image screen layout and holds typed references to its root and its container
 * child. inflate builds the view tree from R.layout.activity_cropimage and passes it to bind. bind
 * looks up the child and, if it is absent, throws with that id's resource name.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityCropimageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Set to the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public ActivityCropimageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent supply layout params without attaching the view. Attachment
    // happens below only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cropimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropimageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ActivityCropimageBinding((LinearLayout) rootView, container, contentLayout);
    }
    // Reached only through the break, so id still holds R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
