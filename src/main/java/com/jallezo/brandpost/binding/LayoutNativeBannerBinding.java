/*
 * Binds the native banner layout. inflate builds it from layout_nativebanner and hands the root to
 * bind, which finds a loading view and a TemplateView by id and builds the binding. The root needs
 * no lookup, so it is cast and stored under both rootView and rootLayout, and getRoot returns it.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ads.TemplateView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class LayoutNativeBannerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout loadingView;

  public final TemplateView myTemplate;

  // The root layout itself, exposed a second time.
  public final LinearLayout rootLayout;

  /**
   * bind passes the same object for both root parameters, and the parameters come in a different
   * order from the field declarations.
   */
  public LayoutNativeBannerBinding(LinearLayout rootView, LinearLayout rootLayout,
      LinearLayout loadingView, TemplateView myTemplate) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.myTemplate = myTemplate;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutNativeBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNativeBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nativebanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNativeBannerBinding bind(View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      // rootLayout fills both root parameters, so the two root fields always refer to the same
      // view.
      return new LayoutNativeBannerBinding(rootLayout, rootLayout, loadingView, myTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
