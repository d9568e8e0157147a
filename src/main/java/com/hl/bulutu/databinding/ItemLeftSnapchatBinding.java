/*
 * Collects the views of the item_left_snapchat layout into one binding with a final field per
 * view, including the read status icon, the read status text and the rlSnapchat container. Both
 * inflate methods end in bind, which can also be given a root inflated elsewhere. bind throws
 * unless all seven required children are found, so any binding that exists holds every one of
 * them.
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

public final class ItemLeftSnapchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both fields.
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
  public final RelativeLayout llChat;

  @NonNull
  public final RelativeLayout rlSnapchat;

  @NonNull
  public final TextView tvReadStatus;

  /**
   * This only stores references and checks none of them; creation goes through bind, which has
   * already checked them.
   */
  private ItemLeftSnapchatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull TextView chatWithdraw,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivReadStatus,
      @NonNull RelativeLayout llChat, @NonNull RelativeLayout rlSnapchat,
      @NonNull TextView tvReadStatus) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivReadStatus = ivReadStatus;
    this.llChat = llChat;
    this.rlSnapchat = rlSnapchat;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftSnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached and with no parent, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftSnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the addView call below handles it.
    View root = inflater.inflate(R.layout.item_left_snapchat, parent, false);
    if (attachToParent) {
      // This dereferences parent, so this branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftSnapchatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // Null means no descendant of the root carries this ID. The check after each lookup sends
      // control to the throw below, with id left at that ID.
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

      id = R.id.ivReadStatus;
      ImageView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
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

      id = R.id.tvReadStatus;
      TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      return new ItemLeftSnapchatBinding((LinearLayout) rootView, chatBg, chatDateTime, chatWithdraw,
          ivChatUserIcon, ivReadStatus, llChat, rlSnapchat, tvReadStatus);
    }
    // Worked case: if every view through ll_chat exists but rlSnapchat does not, id equals
    // R.id.rlSnapchat here and the message names package:id/rlSnapchat; tvReadStatus is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
