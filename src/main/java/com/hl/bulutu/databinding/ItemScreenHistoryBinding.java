/*
 * Gives typed access to the twelve required children of the item_screen_history layout, whose root
 * is a LinearLayout. The children are two image views, two LinearLayout containers, a RecyclerView
 * and seven text views. inflate creates the tree from the layout resource and forwards its root to
 * bind. bind resolves each child by id in declaration order. It then either builds the holder
 * through the private constructor or throws a NullPointerException carrying the resource name of
 * the first id not found. Only references are captured: no text, listener or adapter is set here.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class ItemScreenHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout playLayout;

  /**
   * bind attaches no adapter to this list, so it shows nothing until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final LinearLayout screenLikeLayout;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvMoreReply;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Private: the only caller is bind, after all twelve lookups returned non-null views.
   */
  private ItemScreenHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike,
      @NonNull ImageView ivPlay, @NonNull LinearLayout playLayout,
      @NonNull RecyclerView rvReplyList, @NonNull LinearLayout screenLikeLayout,
      @NonNull TextView tvLikeNum, @NonNull TextView tvMoreReply, @NonNull TextView tvMsg,
      @NonNull TextView tvPrice, @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.playLayout = playLayout;
    this.rvReplyList = rvReplyList;
    this.screenLikeLayout = screenLikeLayout;
    this.tvLikeNum = tvLikeNum;
    this.tvMoreReply = tvMoreReply;
    this.tvMsg = tvMsg;
    this.tvPrice = tvPrice;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root gets layout params only when it is later added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the inflated root rather than the parent. The
    // optional addView below gives the attach behaviour while bind still receives the item's own
    // root.
    View root = inflater.inflate(R.layout.item_screen_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, ivLike first and tvVoiceTime last. id is updated before each
    // lookup, so a break reports that view: a missing tvPrice, with every earlier view present,
    // reports tvPrice.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.rvReplyList;
      RecyclerView rvReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.screenLikeLayout;
      LinearLayout screenLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenLikeLayout == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvMoreReply;
      TextView tvMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreReply == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // when every child was found.
      return new ItemScreenHistoryBinding((LinearLayout) rootView, ivLike, ivPlay, playLayout,
          rvReplyList, screenLikeLayout, tvLikeNum, tvMoreReply, tvMsg, tvPrice, tvReply, tvTime,
          tvVoiceTime);
    }
    // Maps the int id back to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
