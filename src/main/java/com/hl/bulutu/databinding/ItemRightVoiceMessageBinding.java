/*
 * Holds typed references to the views of the item_right_voice_message layout, so callers can reach
 * them without looking each one up again. The static inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind can also be used on a tree inflated elsewhere:
 * it looks up every required child by id and passes them all to the private constructor. If a
 * child is missing, no object is built, and bind throws a NullPointerException naming the first
 * absent id. The public fields are final and set once.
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

public final class ItemRightVoiceMessageBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the given view to LinearLayout, so a tree whose root has another
   * type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final TextView chatWithdraw;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivFailVoice;

  @NonNull
  public final ImageView ivSendAgain;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final LinearLayout llSendFail;

  @NonNull
  public final TextView tvBeReadStatus;

  @NonNull
  public final TextView tvFailLength;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvVoiceFail;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemRightVoiceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull TextView chatWithdraw, @NonNull AvatarFrameView ivChatUserIcon,
      @NonNull ImageView ivFailVoice, @NonNull ImageView ivSendAgain, @NonNull ImageView ivSending,
      @NonNull ImageView ivVoice, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull LinearLayout llSendFail,
      @NonNull TextView tvBeReadStatus, @NonNull TextView tvFailLength, @NonNull TextView tvLength,
      @NonNull TextView tvVoiceFail) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivFailVoice = ivFailVoice;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.llSendFail = llSendFail;
    this.tvBeReadStatus = tvBeReadStatus;
    this.tvFailLength = tvFailLength;
    this.tvLength = tvLength;
    this.tvVoiceFail = tvVoiceFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_* attributes on the layout's root element are not turned into
    // layout params; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; attach is always
    // false here, so LayoutInflater returns the inflated root rather than the parent, and bind
    // receives the item's own root.
    View root = inflater.inflate(R.layout.item_right_voice_message, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightVoiceMessageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // id is stored before each lookup, so after a break it still holds the id that failed. Views
    // are checked in a fixed order and only the first missing one is reported: if both
    // chat_withdraw and tv_length are absent, the message names chat_withdraw.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // chatBg is not looked up; the root itself fills it, so chatBg and getRoot() return the same
      // LinearLayout.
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

      id = R.id.iv_fail_voice;
      ImageView ivFailVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivFailVoice == null) {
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

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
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

      id = R.id.ll_send_fail;
      LinearLayout llSendFail = ViewBindings.findChildViewById(rootView, id);
      if (llSendFail == null) {
        break missingId;
      }

      id = R.id.tvBeReadStatus;
      TextView tvBeReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_fail_length;
      TextView tvFailLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFailLength == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_voice_fail;
      TextView tvVoiceFail = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceFail == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ItemRightVoiceMessageBinding((LinearLayout) rootView, bubble, chatBg,
          chatDateTime, chatWithdraw, ivChatUserIcon, ivFailVoice, ivSendAgain, ivSending, ivVoice,
          llChat, llChatMessage, llSendFail, tvBeReadStatus, tvFailLength, tvLength, tvVoiceFail);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry, so the
    // message reads like "Missing required view with ID: <package>:id/tv_length".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
