/*
 * Binds the row_chat layout, one chat row with an admin side and a user side. The left side has an
 * image, message text and date inside lnr_admin; the right side has message text and date, and
 * lnr_user is a RelativeLayout. inflate builds the row, optionally under a list parent, and passes
 * it to bind. bind resolves all seven children in a fixed order. The first one absent produces a
 * NullPointerException naming its resource, so a returned row binding holds all seven views.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  /**
   * The admin container is a LinearLayout, while the user container below is a RelativeLayout;
   * each lookup must use the matching type.
   */
  @NonNull
  public final LinearLayout lnrAdmin;

  @NonNull
  public final RelativeLayout lnrUser;

  @NonNull
  public final CustomTextView tvLeftChat;

  @NonNull
  public final CustomTextView tvLeftDate;

  @NonNull
  public final CustomTextView tvRightChat;

  @NonNull
  public final CustomTextView tvRightDate;

  /**
   * Receives the root and the seven children that bind found; the argument order mirrors the field
   * order.
   */
  public RowChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
      @NonNull LinearLayout lnrAdmin, @NonNull RelativeLayout lnrUser,
      @NonNull CustomTextView tvLeftChat, @NonNull CustomTextView tvLeftDate,
      @NonNull CustomTextView tvRightChat, @NonNull CustomTextView tvRightDate) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.lnrAdmin = lnrAdmin;
    this.lnrUser = lnrUser;
    this.tvLeftChat = tvLeftChat;
    this.tvLeftDate = tvLeftDate;
    this.tvRightChat = tvRightChat;
    this.tvRightDate = tvRightDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the row its parent's layout params without attaching it,
    // which suits adapter rows that the list attaches later.
    View root = inflater.inflate(R.layout.row_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is img_left, lnr_admin, lnr_user, then the left text views, then the right text
    // views; only the first absent id is reported.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.lnr_admin;
      LinearLayout lnrAdmin = ViewBindings.findChildViewById(rootView, id);
      if (lnrAdmin == null) {
        break missingId;
      }

      id = R.id.lnr_user;
      RelativeLayout lnrUser = ViewBindings.findChildViewById(rootView, id);
      if (lnrUser == null) {
        break missingId;
      }

      id = R.id.tv_left_chat;
      CustomTextView tvLeftChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftChat == null) {
        break missingId;
      }

      id = R.id.tv_left_date;
      CustomTextView tvLeftDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDate == null) {
        break missingId;
      }

      id = R.id.tv_right_chat;
      CustomTextView tvRightChat = ViewBindings.findChildViewById(rootView, id);
      if (tvRightChat == null) {
        break missingId;
      }

      id = R.id.tv_right_date;
      CustomTextView tvRightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDate == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException.
      return new RowChatBinding((LinearLayout) rootView, imgLeft, lnrAdmin, lnrUser, tvLeftChat,
          tvLeftDate, tvRightChat, tvRightDate);
    }
    // For example, if only tv_right_date is absent, the six earlier lookups succeed and the
    // message names tv_right_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
