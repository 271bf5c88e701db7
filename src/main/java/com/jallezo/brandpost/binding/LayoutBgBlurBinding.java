/*
 * Gives typed access to the layout_bgblur layout, which holds a close image, a seek bar and a text
 * view. inflate hands the root to bind. bind looks up those three children and also exposes the
 * root a second time as the main field. A missing child ends bind with a NullPointerException
 * naming that id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class LayoutBgBlurBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the id iv_close_layoutblurView, the one lookup bind performs before casting the root.
   */
  @NonNull
  public final AppCompatImageView ivCloseLayoutBlurView;

  /**
   * Filled from the root by a cast rather than a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final AppCompatSeekBar skBlurOpacity;

  @NonNull
  public final CustomTextView tvBlurOpacity;

  /**
   * Does not relate main to rootView; bind is what passes the same view for both.
   */
  public LayoutBgBlurBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseLayoutBlurView, @NonNull LinearLayout main,
      @NonNull AppCompatSeekBar skBlurOpacity, @NonNull CustomTextView tvBlurOpacity) {
    this.rootView = rootView;
    this.ivCloseLayoutBlurView = ivCloseLayoutBlurView;
    this.main = main;
    this.skBlurOpacity = skBlurOpacity;
    this.tvBlurOpacity = tvBlurOpacity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives this layout's root and not the parent; attaching is done
    // below when asked.
    View root = inflater.inflate(R.layout.layout_bgblur, parent, false);
    // True with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgBlurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_layoutblurView;
      AppCompatImageView ivCloseLayoutBlurView = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLayoutBlurView == null) {
        break missingId;
      }

      // Casting before the remaining lookups means a non-LinearLayout root throws
      // ClassCastException here, before the seek bar is looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sk_blur_opacity;
      AppCompatSeekBar skBlurOpacity = ViewBindings.findChildViewById(rootView, id);
      if (skBlurOpacity == null) {
        break missingId;
      }

      id = R.id.tv_blur_opacity;
      CustomTextView tvBlurOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurOpacity == null) {
        break missingId;
      }

      // Casts the root a second time; the rootView and main arguments therefore refer to the same
      // view.
      return new LayoutBgBlurBinding((LinearLayout) rootView, ivCloseLayoutBlurView, main,
          skBlurOpacity, tvBlurOpacity);
    }
    // Reports the missing view by resource name, taken from the id held at the moment of the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
