/*
 * Gives typed access to the thirteen child views of the per-chat more-action popup. These are an
 * avatar, the tvNick and tvRemark texts, six LinearLayout rows and four ImageView icons. The
 * inflate overloads produce the FrameLayout-rooted tree and call bind, which looks up each id in a
 * fixed order. Bind returns a holder only when all thirteen exist; otherwise it throws
 * NullPointerException naming the first absent id. Fields are final and assigned once in the
 * private constructor.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChatMoreActionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names that start with a capital letter, such as NoUnreadLayout and SpecialCareLayout,
   * mirror the resource ids R.id.NoUnreadLayout and R.id.SpecialCareLayout used in bind.
   */
  @NonNull
  public final LinearLayout NoUnreadLayout;

  @NonNull
  public final LinearLayout SpecialCareLayout;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivNoUnread;

  @NonNull
  public final ImageView ivSpecialCare;

  @NonNull
  public final ImageView ivTopChat;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LinearLayout topChatLayout;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvRemark;

  /**
   * The parameter order must match the call in bind. Many neighbouring parameters share the type
   * LinearLayout or ImageView, so a swap would compile but bind the wrong view.
   */
  private LayoutChatMoreActionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout NoUnreadLayout, @NonNull LinearLayout SpecialCareLayout,
      @NonNull LinearLayout blockLayout, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBlock, @NonNull ImageView ivNoUnread, @NonNull ImageView ivSpecialCare,
      @NonNull ImageView ivTopChat, @NonNull LinearLayout remarkLayout,
      @NonNull LinearLayout reportLayout, @NonNull LinearLayout topChatLayout,
      @NonNull TextView tvNick, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.NoUnreadLayout = NoUnreadLayout;
    this.SpecialCareLayout = SpecialCareLayout;
    this.blockLayout = blockLayout;
    this.ivAvatar = ivAvatar;
    this.ivBlock = ivBlock;
    this.ivNoUnread = ivNoUnread;
    this.ivSpecialCare = ivSpecialCare;
    this.ivTopChat = ivTopChat;
    this.remarkLayout = remarkLayout;
    this.reportLayout = reportLayout;
    this.topChatLayout = topChatLayout;
    this.tvNick = tvNick;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays detached and receives no parent-generated layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the popup's own root for bind. Attaching happens
    // below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_chat_more_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMoreActionPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the resource id of the failed lookup. For example, if the
    // first five views are found but ivNoUnread is not, id is R.id.ivNoUnread.
    missingId: {
      id = R.id.NoUnreadLayout;
      LinearLayout NoUnreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (NoUnreadLayout == null) {
        break missingId;
      }

      id = R.id.SpecialCareLayout;
      LinearLayout SpecialCareLayout = ViewBindings.findChildViewById(rootView, id);
      if (SpecialCareLayout == null) {
        break missingId;
      }

      id = R.id.blockLayout;
      LinearLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivNoUnread;
      ImageView ivNoUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUnread == null) {
        break missingId;
      }

      id = R.id.ivSpecialCare;
      ImageView ivSpecialCare = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialCare == null) {
        break missingId;
      }

      id = R.id.ivTopChat;
      ImageView ivTopChat = ViewBindings.findChildViewById(rootView, id);
      if (ivTopChat == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.topChatLayout;
      LinearLayout topChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (topChatLayout == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The cast needs a FrameLayout root and throws
      // ClassCastException otherwise.
      return new LayoutChatMoreActionPopupBinding((FrameLayout) rootView, NoUnreadLayout,
          SpecialCareLayout, blockLayout, ivAvatar, ivBlock, ivNoUnread, ivSpecialCare, ivTopChat,
          remarkLayout, reportLayout, topChatLayout, tvNick, tvRemark);
    }
    // The numeric id becomes its resource name, so the exception text identifies the view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
