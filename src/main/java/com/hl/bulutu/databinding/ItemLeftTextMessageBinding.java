/*
 * Gives typed access to the item_left_text_message layout: its root plus six children, covering
 * the date and time text, the withdraw text, the avatar frame, the two chat containers and the
 * message text. inflate creates the layout and forwards the root to bind, which checks that all
 * six exist before the binding is made.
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

public final class ItemLeftTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root cast to LinearLayout, not a separate child, so changes made through chatBg
   * show on getRoot's view as well.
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
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final TextView tvChatMessage;

  /**
   * Only bind calls this, after each reference has passed its null check.
   */
  private ItemLeftTextMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull TextView chatWithdraw,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull TextView tvChatMessage) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.tvChatMessage = tvChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation here has no parent and does not attach; layout parameters set on the root in XML
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is there only to shape the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_left_text_message, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftTextMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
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

      id = R.id.ll_chat;
      RelativeLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_chat_message;
      LinearLayout llChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (llChatMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_message;
      // A view with ID tv_chat_message that is not a TextView throws ClassCastException here
      // rather than taking the missing-view path.
      TextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      return new ItemLeftTextMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          chatWithdraw, ivChatUserIcon, llChat, llChatMessage, tvChatMessage);
    }
    // Example: when only tv_chat_message is absent, the five earlier lookups succeed, id is
    // R.id.tv_chat_message, and the exception text ends in id/tv_chat_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
