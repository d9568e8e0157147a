/*
 * Gives typed access to the item_left_call_message layout: its LinearLayout root, which is also
 * exposed as chatBg, plus six children, namely two text views, an AvatarFrameView, an ImageView
 * and two containers. inflate builds the tree without attaching it, attaches it only on request
 * and passes it to bind. bind resolves the children by ID in order and throws for the first one
 * that is absent.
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

public final class ItemLeftCallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final ImageView ivVoiceOrVideo;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final TextView tvChatMessage;

  private ItemLeftCallMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatBg,
      @NonNull TextView chatDateTime, @NonNull AvatarFrameView ivChatUserIcon,
      @NonNull ImageView ivVoiceOrVideo, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull TextView tvChatMessage) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatUserIcon = ivChatUserIcon;
    this.ivVoiceOrVideo = ivVoiceOrVideo;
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
  public static ItemLeftCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root rather than parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_left_call_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftCallMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // chatBg needs no lookup because it is the root itself, so it can never cause a break; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout chatBg = (LinearLayout) rootView;

      // From here on each null lookup breaks out with id naming that view; e.g. a missing
      // iv_chat_user_icon stops the search before iv_voice_or_video is tried.
      id = R.id.chat_date_time;
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_user_icon;
      AvatarFrameView ivChatUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice_or_video;
      ImageView ivVoiceOrVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceOrVideo == null) {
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
      TextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      return new ItemLeftCallMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatUserIcon, ivVoiceOrVideo, llChat, llChatMessage, tvChatMessage);
    }
    // Reached only through a break, when id holds the first missing view's ID, which is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
