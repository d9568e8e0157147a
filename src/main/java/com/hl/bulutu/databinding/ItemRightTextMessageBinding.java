/*
 * Maps the item_right_text_message layout onto final, typed view fields. Both inflate methods
 * inflate the layout and end in bind, which can also wrap a root inflated by other means. bind
 * requires a LinearLayout root and nine child views found by ID, building the binding only when
 * every one is present. No state is kept besides these view references.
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
 * As a ViewBinding, the inflated root is reachable through getRoot from code that knows only that
 * interface.
 */
public final class ItemRightTextMessageBinding implements ViewBinding {
  /**
   * Shares its object with chatBg, because bind passes the root view in for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled with the root view itself, not with a child found by ID.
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
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final TextView tvBeReadStatus;

  /**
   * Found under tv_chat_message; a view of another class there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView tvChatMessage;

  /**
   * Only bind invokes this, after checking that each of the nine looked-up views is non-null.
   */
  private ItemRightTextMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull TextView chatWithdraw,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivSendAgain,
      @NonNull ImageView ivSending, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull TextView tvBeReadStatus,
      @NonNull TextView tvChatMessage) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.tvBeReadStatus = tvBeReadStatus;
    this.tvChatMessage = tvChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached root without
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case, since attaching through inflate would return the parent
    // instead of the layout's root.
    View root = inflater.inflate(R.layout.item_right_text_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightTextMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root of any class other than LinearLayout throws ClassCastException here.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // Searches only beneath the root, not the root itself, and yields null if the ID is absent.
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

      // ll_chat_message is the only LinearLayout among this binding's lookups; the other two
      // LinearLayout fields are the root.
      id = R.id.ll_chat_message;
      LinearLayout llChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (llChatMessage == null) {
        break missingId;
      }

      id = R.id.tvBeReadStatus;
      TextView tvBeReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      TextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      // Runs only when all nine lookups found a view.
      return new ItemRightTextMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          chatWithdraw, ivChatUserIcon, ivSendAgain, ivSending, llChat, llChatMessage,
          tvBeReadStatus, tvChatMessage);
    }
    // id names the first absent view, since later lookups never run; with tv_chat_message alone
    // missing, the name ends in id/tv_chat_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than building the binding keeps every @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
