/*
 * Wraps the item_left_photo layout in a binding whose final fields give typed access to the root
 * and its five required children. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or by calling bind on a root they inflated themselves. bind
 * confirms every child before the private constructor stores them, so no field of a returned
 * binding is null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLeftPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not found among the children: bind stores the root view itself here, so it and getRoot
   * always refer to one object.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final TextView chatWithdraw;

  @NonNull
  public final RoundedImageView ivChatPhoto;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final RelativeLayout llChat;

  private ItemLeftPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull TextView chatWithdraw,
      @NonNull RoundedImageView ivChatPhoto, @NonNull AvatarFrameView ivChatUserIcon,
      @NonNull RelativeLayout llChat) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatPhoto = ivChatPhoto;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the layout parameters set on the root in XML are not
    // applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is always done by the step below.
    View root = inflater.inflate(R.layout.item_left_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call is made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a LinearLayout, before any child
      // is checked.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // findChildViewById searches all descendants of the root and gives null when none has this
      // ID; a match of another class throws ClassCastException at this assignment instead.
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.chat_withdraw;
      TextView chatWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (chatWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_chat_photo;
      RoundedImageView ivChatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPhoto == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      RelativeLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      return new ItemLeftPhotoBinding((LinearLayout) rootView, chatBg, chatDateTime, chatWithdraw,
          ivChatPhoto, ivChatUserIcon, llChat);
    }
    // id still holds the ID whose lookup failed. For example, with chat_date_time present and
    // chat_withdraw absent, the message ends with a name of the form package:id/chat_withdraw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
