/*
 * Wraps the inflated draft-screen layout. inflate builds the view tree and hands its root to bind.
 * bind finds a frame layout and a back image by id and gives them, with the root, to the
 * constructor. Callers then read the children from public final fields, which are set once, and
 * the root from getRoot.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityDraftBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final AppCompatImageView imgBack;

  public ActivityDraftBinding(LinearLayout rootView, FrameLayout frameLayout,
      AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgBack = imgBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  public static ActivityDraftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDraftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, so bind gets the
    // layout itself; the parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDraftBinding bind(View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      return new ActivityDraftBinding((LinearLayout) rootView, frameLayout, imgBack);
    }
    // id still holds the lookup that failed, so if framelayout is found but img_back is not, the
    // message names img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
