/*
 * Binds the font upload fragment layout: a LinearLayout root holding a RelativeLayout under
 * R.id.btn_add_font and an image view under R.id.img_lock. Either inflate the layout through
 * inflate or wrap an existing tree with bind. Both paths end in bind, which throws with the
 * missing view's resource name rather than return a partial object.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentFontsUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a RelativeLayout, so the view under btn_add_font in the layout must be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout btnAddFont;

  @NonNull
  public final AppCompatImageView imgLock;

  public FragmentFontsUploadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnAddFont, @NonNull AppCompatImageView imgLock) {
    this.rootView = rootView;
    this.btnAddFont = btnAddFont;
    this.imgLock = imgLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontsUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontsUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The manual addView below keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_fonts_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontsUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_add_font;
      RelativeLayout btnAddFont = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFont == null) {
        break missingId;
      }

      // Checked only after btn_add_font succeeded, so a missing img_lock reports R.id.img_lock.
      id = R.id.img_lock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      return new FragmentFontsUploadBinding((LinearLayout) rootView, btnAddFont, imgLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
