/*
 * Gives typed access to the item_left_gift_message layout: its LinearLayout root, exposed again as
 * chatBg, and seven children, namely a RoundedImageView, an SvgaPlayView, an AvatarFrameView, two
 * containers and two text views. inflate builds the tree without attaching it, attaches it only
 * when asked and hands it to bind. bind resolves the children by ID in a fixed order and returns a
 * binding only when all seven are found; otherwise it throws, naming the first ID that failed.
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
import com.hl.bulutu.utils.svgeanim.SvgaPlayView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLeftGiftMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout chatBg;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final RoundedImageView ivChatGift;

  @NonNull
  public final SvgaPlayView ivChatGiftIcon;

  @NonNull
  public final AvatarFrameView ivChatUserIcon;

  @NonNull
  public final RelativeLayout llChat;

  @NonNull
  public final LinearLayout llChatMessage;

  @NonNull
  public final TextView tvChatGiftNameNum;

  private ItemLeftGiftMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
      @NonNull RoundedImageView ivChatGift, @NonNull SvgaPlayView ivChatGiftIcon,
      @NonNull AvatarFrameView ivChatUserIcon, @NonNull RelativeLayout llChat,
      @NonNull LinearLayout llChatMessage, @NonNull TextView tvChatGiftNameNum) {
    this.rootView = rootView;
    this.chatBg = chatBg;
    this.chatDateTime = chatDateTime;
    this.ivChatGift = ivChatGift;
    this.ivChatGiftIcon = ivChatGiftIcon;
    this.ivChatUserIcon = ivChatUserIcon;
    this.llChat = llChat;
    this.llChatMessage = llChatMessage;
    this.tvChatGiftNameNum = tvChatGiftNameNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_left_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftGiftMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from the root without a lookup, so it cannot trigger the missing-ID path; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout chatBg = (LinearLayout) rootView;

      // Each following lookup sets id to its own ID before testing; e.g. if iv_chat_gift_icon is
      // absent, id equals R.id.iv_chat_gift_icon at the break and the last four lookups are
      // skipped.
      id = R.id.chat_date_time;
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.iv_chat_gift;
      RoundedImageView ivChatGift = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGift == null) {
        break missingId;
      }

      id = R.id.iv_chat_gift_icon;
      // Assigning to SvgaPlayView casts the found view; the layout must declare that type, or this
      // fails with ClassCastException instead of the missing-ID error.
      SvgaPlayView ivChatGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGiftIcon == null) {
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

      id = R.id.tv_chat_gift_name_num;
      TextView tvChatGiftNameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatGiftNameNum == null) {
        break missingId;
      }

      return new ItemLeftGiftMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
          ivChatGift, ivChatGiftIcon, ivChatUserIcon, llChat, llChatMessage, tvChatGiftNameNum);
    }
    // Only a break reaches here; the message carries the full resource name of the missing view's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
