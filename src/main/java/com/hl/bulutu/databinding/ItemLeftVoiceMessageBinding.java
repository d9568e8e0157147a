/*
 * Binds the item_left_voice_message layout: the root plus thirteen required children, from bubble
 * to view_read, covering the date and withdraw texts, the avatar frame, the voice icons and
 * lengths, and the send-failure views. inflate builds the layout and hands the root to bind, which
 * resolves every child once and stores it in a final field. A binding is created only after all
 * thirteen lookups have found a view, so callers can use any field without null checks.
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

public final class ItemLeftVoiceMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same root as chatBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * Not a child: bind casts the root itself into this field.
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
  public final ImageView ivFailVoice;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final LinearLayout llSendFail;

  @NonNull
  public final TextView tvFailLength;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvVoiceFail;

  /**
   * Declared as plain View, so a view of any class carrying the view_read ID satisfies the lookup.
   */
  @NonNull
  public final View viewRead;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded.
   */
  private ItemLeftVoiceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull TextView chatWithdraw, @NonNull AvatarFrameView ivChatUserIcon,
      @NonNull ImageView ivFailVoice, @NonNull ImageView ivVoice, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull LinearLayout llSendFail,
      @NonNull TextView tvFailLength, @NonNull TextView tvLength, @NonNull TextView tvVoiceFail,
      @NonNull View viewRead) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.chatWithdraw = chatWithdraw;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivFailVoice = ivFailVoice;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.llSendFail = llSendFail;
    this.tvFailLength = tvFailLength;
    this.tvLength = tvLength;
    this.tvVoiceFail = tvVoiceFail;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a non-null parent only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.item_left_voice_message, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftVoiceMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Unlike in the other bindings, bubble is checked before the root is cast. A root missing
      // bubble therefore throws NullPointerException even when it is not a LinearLayout.
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The cast comes after the bubble check, so a root of another class throws
      // ClassCastException here only once bubble has been found.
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
      // Each typed lookup throws ClassCastException at the assignment when the found view is not
      // of the declared class, for example an iv_fail_voice that is not an ImageView.
      ImageView ivFailVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivFailVoice == null) {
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

      id = R.id.view_read;
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      return new ItemLeftVoiceMessageBinding((LinearLayout) rootView, bubble, chatBg, chatDateTime,
          chatWithdraw, ivChatUserIcon, ivFailVoice, ivVoice, llChat, llChatMessage, llSendFail,
          tvFailLength, tvLength, tvVoiceFail, viewRead);
    }
    // Trace: with bubble through ll_send_fail present and tv_fail_length absent, control leaves
    // the block at that check, id equals R.id.tv_fail_length, and the message names
    // package:id/tv_fail_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
