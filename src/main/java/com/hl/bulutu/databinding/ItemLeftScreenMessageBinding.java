/*
 * Holds typed references to the root of the item_left_screen_message layout and to nine of its
 * children, among them the voice, length, reply and screen text views. inflate creates the layout
 * and hands the root to bind, and bind may also be called on a root inflated elsewhere. Each child
 * is resolved once in bind and kept in a final field, so callers never search the tree again. A
 * binding is built only when all nine exist.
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

public final class ItemLeftScreenMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This comes from the root itself rather than a child lookup, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final LinearLayout llVoiceScreen;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvReplyMsg;

  @NonNull
  public final TextView tvTextScreen;

  /**
   * Only bind reaches this, so each argument has already passed its null check.
   */
  private ItemLeftScreenMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivVoice,
      @NonNull RelativeLayout llChat, @NonNull LinearLayout llChatMessage,
      @NonNull LinearLayout llVoiceScreen, @NonNull TextView tvLength,
      @NonNull TextView tvReplyMsg, @NonNull TextView tvTextScreen) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.llVoiceScreen = llVoiceScreen;
    this.tvLength = tvLength;
    this.tvReplyMsg = tvReplyMsg;
    this.tvTextScreen = tvTextScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached view with no parent; the inflater then does not apply the
    // root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters, and the view
    // is attached by hand just below.
    View root = inflater.inflate(R.layout.item_left_screen_message, parent, false);
    if (attachToParent) {
      // This calls parent directly, so attachToParent set to true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftScreenMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout makes this cast throw ClassCastException before the
      // first lookup.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // A lookup counts as found only if the view with that ID has the declared type; a view with
      // the right ID but another class throws ClassCastException at the assignment.
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUserIcon == null) {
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

      id = R.id.llVoiceScreen;
      LinearLayout llVoiceScreen = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceScreen == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvReplyMsg;
      TextView tvReplyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyMsg == null) {
        break missingId;
      }

      id = R.id.tvTextScreen;
      TextView tvTextScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvTextScreen == null) {
        break missingId;
      }

      return new ItemLeftScreenMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, ivVoice, llChat, llChatMessage, llVoiceScreen, tvLength, tvReplyMsg,
          tvTextScreen);
    }
    // getResourceName turns the failed ID back into its resource name. For example, if tvReplyMsg
    // is missing after all earlier lookups succeed, the message contains package:id/tvReplyMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
