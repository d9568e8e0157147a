/*
 * Binds the item_right_snapchat layout's views to final, typed fields for direct use. The inflate
 * methods create the layout and feed its root to bind, while bind alone wraps a root inflated
 * elsewhere. bind casts the root to LinearLayout, then looks up ten child views in a fixed order
 * and throws on the first that is absent. Instances keep only the view references set by the
 * private constructor.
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

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * type.
 */
public final class ItemRightSnapchatBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind, also stored as chatBg.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this from the root view itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final TextView chatWithdraw;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivReadStatus;

  @NonNull
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final RelativeLayout rlSnapchat;

  @NonNull
  public final TextView tvBeReadStatus;

  @NonNull
  public final TextView tvReadStatus;

  /**
   * Private: instances come only from bind, so no field is ever set to null.
   */
  private ItemRightSnapchatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull TextView chatWithdraw,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivReadStatus,
      @NonNull ImageView ivSendAgain, @NonNull ImageView ivSending,
      @NonNull RelativeLayout llChat, @NonNull RelativeLayout rlSnapchat,
      @NonNull TextView tvBeReadStatus, @NonNull TextView tvReadStatus) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivReadStatus = ivReadStatus;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.llChat = llChat;
    this.rlSnapchat = rlSnapchat;
    this.tvBeReadStatus = tvBeReadStatus;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightSnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightSnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToRoot is false so that inflate returns
    // the new root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.item_right_snapchat, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightSnapchatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any lookup
      // runs.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // findChildViewById returns null when the ID is not under the root, and the returned view is
      // cast to the declared type on assignment.
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.chat_withdraw;
      TextView chatWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (chatWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUserIcon == null) {
        break missingId;
      }

      // ivReadStatus and tvReadStatus are the two lookups not found in the text-message binding; a
      // layout without either fails here.
      id = R.id.ivReadStatus;
      ImageView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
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

      id = R.id.rlSnapchat;
      RelativeLayout rlSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (rlSnapchat == null) {
        break missingId;
      }

      id = R.id.tvBeReadStatus;
      TextView tvBeReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReadStatus == null) {
        break missingId;
      }

      id = R.id.tvReadStatus;
      TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root goes in twice, as the root and as chatBg.
      return new ItemRightSnapchatBinding((LinearLayout) rootView, chatBg, chatDateTime,
          chatWithdraw, ivChatUserIcon, ivReadStatus, ivSendAgain, ivSending, llChat, rlSnapchat,
          tvBeReadStatus, tvReadStatus);
    }
    // id holds the ID of the lookup that broke out; if only rlSnapchat is missing, the eight
    // lookups before it succeed and the name ends in id/rlSnapchat.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a binding with a null field, so code holding an instance can use
    // every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
