/*
 * Turns the activity_imagewithwatermark layout into a holder of typed view references. inflate
 * builds the view tree and passes its root to bind. bind requests each required child by id,
 * checks that the result is not null, and then hands everything to the constructor, which only
 * stores it. The banner child gets its own BannerBinding. The first null result ends bind with a
 * NullPointerException that names that resource, so any binding bind returns has every field
 * filled.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;

public final class ActivityImageWithWatermarkBinding implements com.jallezo.brandpost.u5.b {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout imageLay;

  @NonNull
  public final AppCompatImageView imgAppShare;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgRating;

  @NonNull
  public final LinearLayout lnrShare;

  /**
   * The constructor stores its arguments and checks nothing, so only bind guarantees that they are
   * non-null and all come from one view tree.
   */
  public ActivityImageWithWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding banner, @NonNull AppCompatImageView image,
      @NonNull LinearLayout imageLay, @NonNull AppCompatImageView imgAppShare,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgRating,
      @NonNull LinearLayout lnrShare) {
    this.rootView = rootView;
    this.banner = banner;
    this.image = image;
    this.imageLay = imageLay;
    this.imgAppShare = imgAppShare;
    this.imgBack = imgBack;
    this.imgRating = imgRating;
    this.lnrShare = lnrShare;
  }

  @Override
  @NonNull
  public LinearLayout a() {
    return rootView;
  }

  @NonNull
  public static ActivityImageWithWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the new root detached, and the root's own layout attributes
    // have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageWithWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets parent supply layout params without adding
    // the view. Attaching is done by hand below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_imagewithwatermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageWithWatermarkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // while id still holds the id whose result was null.
    missingId: {
      id = R.id.banner;
      View banner = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The lookups after this line run only if BannerBinding.bind returns for the banner view.
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.image;
      AppCompatImageView image = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLay;
      LinearLayout imageLay = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imageLay == null) {
        break missingId;
      }

      id = R.id.img_app_share;
      AppCompatImageView imgAppShare = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgAppShare == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_rating;
      AppCompatImageView imgRating = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (imgRating == null) {
        break missingId;
      }

      id = R.id.lnr_share;
      LinearLayout lnrShare = com.jallezo.brandpost.u5.c.a(rootView, id);
      if (lnrShare == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new ActivityImageWithWatermarkBinding((LinearLayout) rootView, binding_banner, image,
          imageLay, imgAppShare, imgBack, imgRating, lnrShare);
    }
    // For example, if img_back comes back null, id was last set to R.id.img_back, so the message
    // names that resource in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
