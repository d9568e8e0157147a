/*
 * Binds the item_right_screen_message layout's views to final, typed fields. Callers either
 * inflate the layout through one of the two inflate methods, which end in bind, or pass an already
 * inflated root straight to bind. bind requires a LinearLayout root and eleven child views found
 * by ID, and it fails at the first one absent. Once built, an instance only holds these view
 * references.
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
 * Implements ViewBinding, so code that knows only that interface can still reach the inflated root
 * through getRoot.
 */
public final class ItemRightScreenMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by ID: bind stores the root view itself here, so chatBg and getRoot() return
   * one object.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  /**
   * Typed as AvatarFrameView, so a view of another class under iv_chat_user_icon makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AvatarFrameView ivChatUserIcon;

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
  public final LinearLayout llVoiceScreen;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvReplyMsg;

  @NonNull
  public final TextView tvTextScreen;

  /**
   * Only bind calls this, and only once all eleven views have been found non-null.
   */
  private ItemRightScreenMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivSendAgain,
      @NonNull ImageView ivSending, @NonNull ImageView ivVoice, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull LinearLayout llVoiceScreen,
      @NonNull TextView tvLength, @NonNull TextView tvReplyMsg, @NonNull TextView tvTextScreen) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivSendAgain = ivSendAgain;
    this.ivSending = ivSending;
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
  public static ItemRightScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the new root detached and without parent LayoutParams; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; attaching, when asked, happens on the next step.
    View root = inflater.inflate(R.layout.item_right_screen_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightScreenMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is any other view type.
      LinearLayout chatBg = (LinearLayout) rootView;

      id = R.id.chat_date_time;
      // Returns null when no child or descendant of the root carries this ID; the root itself is
      // not matched.
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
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

      // This and the next two IDs are spelled in camel case, unlike the others, and must match the
      // layout exactly.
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

      // Reached only after all eleven lookups returned views.
      return new ItemRightScreenMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, ivSendAgain, ivSending, ivVoice, llChat, llChatMessage, llVoiceScreen,
          tvLength, tvReplyMsg, tvTextScreen);
    }
    // If the first nine views exist but tvReplyMsg does not, the search stops there, tvTextScreen
    // is never checked, and the name built here ends in id/tvReplyMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
