/*
 * Holds typed references to the effect panel in R.layout.layout_bgeffect: a close image, an inner
 * LinearLayout, a RecyclerView, an AppCompatSeekBar and a CustomTextView. bind resolves these by
 * ID in a fixed order, except layoutEffectContainer, which is the root itself. rootView and
 * layoutEffectContainer therefore always refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class LayoutBgeffectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseLayoutEffectView;

  /**
   * Same object as rootView; it is never looked up by ID and so can never be reported missing.
   */
  @NonNull
  public final LinearLayout layoutEffectContainer;

  @NonNull
  public final LinearLayout layoutEffectView;

  @NonNull
  public final RecyclerView overlayRecycle;

  @NonNull
  public final AppCompatSeekBar skOverlayOpacity;

  @NonNull
  public final CustomTextView txtEffect;

  public LayoutBgeffectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseLayoutEffectView,
      @NonNull LinearLayout layoutEffectContainer, @NonNull LinearLayout layoutEffectView,
      @NonNull RecyclerView overlayRecycle, @NonNull AppCompatSeekBar skOverlayOpacity,
      @NonNull CustomTextView txtEffect) {
    this.rootView = rootView;
    this.ivCloseLayoutEffectView = ivCloseLayoutEffectView;
    this.layoutEffectContainer = layoutEffectContainer;
    this.layoutEffectView = layoutEffectView;
    this.overlayRecycle = overlayRecycle;
    this.skOverlayOpacity = skOverlayOpacity;
    this.txtEffect = txtEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgeffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgeffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_bgeffect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgeffectBinding bind(@NonNull View rootView) {
    // The first required view that is not found ends in the exception below.
    int id;
    // For example, if iv_close_layoutEffectView is found but layoutEffectView is not, the block
    // exits with id equal to R.id.layoutEffectView and the remaining three IDs are not checked.
    missingId: {
      id = R.id.iv_close_layoutEffectView;
      AppCompatImageView ivCloseLayoutEffectView = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLayoutEffectView == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup and before the rest, so a root that is not a
      // LinearLayout throws ClassCastException at this point even if later children are missing.
      LinearLayout layoutEffectContainer = (LinearLayout) rootView;

      id = R.id.layoutEffectView;
      LinearLayout layoutEffectView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffectView == null) {
        break missingId;
      }

      id = R.id.overlay_recycle;
      RecyclerView overlayRecycle = ViewBindings.findChildViewById(rootView, id);
      if (overlayRecycle == null) {
        break missingId;
      }

      id = R.id.sk_overlay_opacity;
      AppCompatSeekBar skOverlayOpacity = ViewBindings.findChildViewById(rootView, id);
      if (skOverlayOpacity == null) {
        break missingId;
      }

      id = R.id.txt_effect;
      CustomTextView txtEffect = ViewBindings.findChildViewById(rootView, id);
      if (txtEffect == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same reference.
      return new LayoutBgeffectBinding((LinearLayout) rootView, ivCloseLayoutEffectView,
          layoutEffectContainer, layoutEffectView, overlayRecycle, skOverlayOpacity, txtEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
