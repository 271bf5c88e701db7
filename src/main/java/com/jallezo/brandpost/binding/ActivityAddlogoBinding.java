/*
 * Gives typed access to the views of the activity_addlogo layout. inflate builds the view tree and
 * passes it to bind. bind looks up the banner, the frame layout and the back image by id, then
 * stores them with the root LinearLayout in final fields. The banner is wrapped in its own nested
 * BannerBinding. If a required view is absent, bind throws a NullPointerException naming that id,
 * so a caller gets either a complete binding or none.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityAddlogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgBack;

  public ActivityAddlogoBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.banner = banner;
    this.frameLayout = frameLayout;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddlogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddlogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; the parent only supplies layout
    // params. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_addlogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddlogoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The included banner view is turned into its own binding before the frame layout and back
      // image are checked.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddlogoBinding((LinearLayout) rootView, binding_banner, frameLayout,
          imgBack);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/frameLayout, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
