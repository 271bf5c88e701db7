/*
 * Binds the fragment_mycollection layout, a LinearLayout root with a nested banner binding, the
 * lnrNoimage container and the rvBg RecyclerView. inflate builds the tree and defers to bind. bind
 * finds each child by id in order and either constructs the binding or throws for the first id it
 * cannot find.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class FragmentMycollectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final LinearLayout lnrNoimage;

  @NonNull
  public final RecyclerView rvBg;

  public FragmentMycollectionBinding(@NonNull LinearLayout rootView, @NonNull BannerBinding banner,
      @NonNull LinearLayout lnrNoimage, @NonNull RecyclerView rvBg) {
    this.rootView = rootView;
    this.banner = banner;
    this.lnrNoimage = lnrNoimage;
    this.rvBg = rvBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMycollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMycollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added below only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mycollection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMycollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The banner view is handed to BannerBinding.bind before lnr_noimage is checked, so any
      // failure there surfaces ahead of the later lookups in this method.
      BannerBinding bindingBanner = BannerBinding.bind(banner);

      id = R.id.lnr_noimage;
      LinearLayout lnrNoimage = ViewBindings.findChildViewById(rootView, id);
      if (lnrNoimage == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      return new FragmentMycollectionBinding((LinearLayout) rootView, bindingBanner, lnrNoimage,
          rvBg);
    }
    // Reached only through a break, with id still set to the failed lookup; a successful bind
    // returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
