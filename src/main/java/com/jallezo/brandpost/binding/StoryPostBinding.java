/*
 * Inflates or wraps the activity_story_post layout and keeps its LinearLayout root, a nested
 * BannerBinding, a FrameLayout and a back image. inflate builds the hierarchy and hands it to
 * bind. bind resolves banner first and passes that view on to BannerBinding.bind, then resolves
 * the two remaining ids. Any null lookup makes it throw a NullPointerException naming that id.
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
import com.jallezo.brandpost.u5.b;
import com.jallezo.brandpost.u5.c;

public final class StoryPostBinding implements b {
  @NonNull
  public final LinearLayout getRoot;

  /**
   * Holds the object returned by BannerBinding.bind for the view with id banner, not the view
   * itself.
   */
  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgBack;

  public StoryPostBinding(@NonNull LinearLayout getRoot, @NonNull BannerBinding banner,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgBack) {
    this.getRoot = getRoot;
    this.banner = banner;
    this.frameLayout = frameLayout;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return getRoot;
  }

  @NonNull
  public static StoryPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryPostBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.banner;
      // The banner view is kept as a plain View with no cast because it is passed on to
      // BannerBinding.bind rather than stored.
      View banner = c.a(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // This runs before framelayout and img_back are looked up, so any exception thrown by
      // BannerBinding.bind surfaces before those two ids are checked.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.framelayout;
      FrameLayout frameLayout = (FrameLayout) c.a(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) c.a(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new StoryPostBinding((LinearLayout) rootView, binding_banner, frameLayout, imgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
