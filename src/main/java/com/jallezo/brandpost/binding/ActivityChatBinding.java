/*
 * Gives typed access to the eight required views of the activity_chat layout, which has a
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing view tree to bind. Both routes end in bind, which looks each child up by
 * resource ID in a fixed order and builds the binding only when every lookup succeeds. The views
 * are held in public final fields set once by the constructor, and getRoot returns the root view.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgRefresh;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final LinearLayout lnrData;

  @NonNull
  public final LinearLayout lnrTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatEditText searchView;

  public ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgRefresh, @NonNull AppCompatImageView imgSend,
      @NonNull LinearLayout lnrData, @NonNull LinearLayout lnrTop,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvChat,
      @NonNull AppCompatEditText searchView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRefresh = imgRefresh;
    this.imgSend = imgSend;
    this.lnrData = lnrData;
    this.lnrTop = lnrTop;
    this.progressBar = progressBar;
    this.rvChat = rvChat;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params; attachment
    // is done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first missing view; with
    // img_back found but img_refresh and img_send both absent, the message names img_refresh and
    // img_send is never looked up.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      AppCompatImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.img_send;
      AppCompatImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.lnr_data;
      LinearLayout lnrData = ViewBindings.findChildViewById(rootView, id);
      if (lnrData == null) {
        break missingId;
      }

      id = R.id.lnr_top;
      LinearLayout lnrTop = ViewBindings.findChildViewById(rootView, id);
      if (lnrTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityChatBinding((RelativeLayout) rootView, imgBack, imgRefresh, imgSend,
          lnrData, lnrTop, progressBar, rvChat, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
