/*
 * Gives typed access to the views of the item_right_photo layout through final fields, so callers
 * need no ID lookups of their own. Either inflate overload inflates the layout and hands the new
 * root to bind, and bind can also be called on a view already inflated from that layout. bind
 * finds eight child views by ID and builds the binding only when all eight exist; otherwise it
 * throws.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemRightPhotoBinding implements ViewBinding {
  /**
   * Same object as chatBg, since bind passes the root in for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final TextView chatWithdraw;

  /**
   * Typed as RoundedImageView, so the layout must put that class under iv_chat_photo, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivChatPhoto;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final TextView tvBeReadStatus;

  /**
   * Private, so the only instances are the ones bind builds after every lookup has returned a
   * view.
   */
  private ItemRightPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull TextView chatWithdraw,
      @NonNull RoundedImageView ivChatPhoto, @NonNull AvatarFrameView ivChatUserIcon,
      @NonNull ImageView ivSendAgain, @NonNull ImageView ivSending,
      @NonNull RelativeLayout llChat, @NonNull TextView tvBeReadStatus) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatPhoto = ivChatPhoto;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.llChat = llChat;
    this.tvBeReadStatus = tvBeReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent rather than the layout's root; a given parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_right_photo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view has the ID.
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        // id still holds this lookup's ID, so the code after the block reports chat_date_time.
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

      id = R.id.iv_send_again;
      ImageView ivSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAgain == null) {
        break missingId;
      }

      id = R.id.iv_sending;
      ImageView ivSending = ViewBindings.findChildViewById(rootView, id);
      if (ivSending == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      RelativeLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.tvBeReadStatus;
      TextView tvBeReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReadStatus == null) {
        break missingId;
      }

      return new ItemRightPhotoBinding((LinearLayout) rootView, chatBg, chatDateTime, chatWithdraw,
          ivChatPhoto, ivChatUserIcon, ivSendAgain, ivSending, llChat, tvBeReadStatus);
    }
    // Turns the first missing ID into its full package:type/entry name; if chat_date_time exists
    // but chat_withdraw does not, the name ends in id/chat_withdraw.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of building a partial binding means every @NonNull field of a built
    // instance refers to a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
