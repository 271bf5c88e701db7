/*
 * Binds the row_personal_profile layout, whose root is a CardView, to eight child views: two
 * ImageViews, three AppCompatImageViews, a LinearLayout and two CustomTextViews. inflate creates
 * the card, attaching it to the parent only when asked, and hands it to bind. bind finds the
 * children in a fixed order and throws at the first absent one, naming its resource. Callers then
 * reach each view through a final field rather than searching the tree again.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.view.CustomTextView;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class PersonalProfileRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed as plain ImageView, like imgSync, while the other three images are AppCompatImageView.
   * Changing a type here means changing the constructor parameter and the matching local in bind
   * together.
   */
  @NonNull
  public final ImageView imgDeactive;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final AppCompatImageView imgSelect;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final LinearLayout lnrPrimary;

  @NonNull
  public final CustomTextView txtNumber;

  @NonNull
  public final CustomTextView txtPersonName;

  /**
   * bind passes its locals in this exact order, which matches the field order. Reordering one
   * without the other could swap same-typed views such as imgMore, imgProfile and imgSelect, or
   * txtNumber and txtPersonName, without any compile error.
   */
  public PersonalProfileRowBinding(@NonNull CardView rootView, @NonNull ImageView imgDeactive,
      @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView imgProfile,
      @NonNull AppCompatImageView imgSelect, @NonNull ImageView imgSync,
      @NonNull LinearLayout lnrPrimary, @NonNull CustomTextView txtNumber,
      @NonNull CustomTextView txtPersonName) {
    this.rootView = rootView;
    this.imgDeactive = imgDeactive;
    this.imgMore = imgMore;
    this.imgProfile = imgProfile;
    this.imgSelect = imgSelect;
    this.imgSync = imgSync;
    this.lnrPrimary = lnrPrimary;
    this.txtNumber = txtNumber;
    this.txtPersonName = txtPersonName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card that parent's layout params.
    // The explicit addView then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.row_personal_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalProfileRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Eight lookups run in field order. For example, if only img_select is missing, img_deactive,
    // img_more and img_profile are found first, the break happens at img_select, and img_sync
    // through txt_personname are never searched.
    missingId: {
      id = R.id.img_deactive;
      ImageView imgDeactive = ViewBindings.findChildViewById(rootView, id);
      if (imgDeactive == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_profile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_select;
      AppCompatImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.img_sync;
      ImageView imgSync = ViewBindings.findChildViewById(rootView, id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.lnr_primary;
      LinearLayout lnrPrimary = ViewBindings.findChildViewById(rootView, id);
      if (lnrPrimary == null) {
        break missingId;
      }

      id = R.id.txt_number;
      CustomTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_personname;
      CustomTextView txtPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; otherwise ClassCastException is
      // thrown even though every child was found.
      return new PersonalProfileRowBinding((CardView) rootView, imgDeactive, imgMore, imgProfile,
          imgSelect, imgSync, lnrPrimary, txtNumber, txtPersonName);
    }
    // Reached only through a break, so the message names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
