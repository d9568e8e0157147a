/*
 * Gives typed access to the sixteen child views of the layout_dynamic_comment_item layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the tree and calls bind. bind finds
 * each child by id, in the order the fields are declared, and passes all sixteen to the private
 * constructor. If any child is absent, it throws a NullPointerException naming that id instead of
 * returning a partly filled holder. Every public field is therefore non-null for the life of the
 * object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.ExpandLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutDynamicCommentItemBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout expandReplyLayout;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final RoundedImageView ivCommentHeader;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final ImageView replyIcon;

  /**
   * A RecyclerView nested inside the comment item itself, so each inflated item carries its own
   * reply list.
   */
  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final TextView tvAge;

  /**
   * Declared as ExpandLayout, not TextView, despite its tv prefix, so code touching it works with
   * the ExpandLayout type.
   */
  @NonNull
  public final ExpandLayout tvCommentContent;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvExpandReply;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTropism;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all sixteen
   * lookups succeed.
   */
  private LayoutDynamicCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandArrow, @NonNull LinearLayout expandReplyLayout,
      @NonNull LinearLayoutCompat infoLayout, @NonNull RoundedImageView ivCommentHeader,
      @NonNull ImageView likeIcon, @NonNull LinearLayout likeLayout, @NonNull TextView likeNum,
      @NonNull ImageView replyIcon, @NonNull RecyclerView rvReplyList, @NonNull TextView tvAge,
      @NonNull ExpandLayout tvCommentContent, @NonNull TextView tvCommentTime,
      @NonNull TextView tvExpandReply, @NonNull TextView tvHeight, @NonNull TextView tvNickname,
      @NonNull TextView tvTropism) {
    this.rootView = rootView;
    this.expandArrow = expandArrow;
    this.expandReplyLayout = expandReplyLayout;
    this.infoLayout = infoLayout;
    this.ivCommentHeader = ivCommentHeader;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeNum = likeNum;
    this.replyIcon = replyIcon;
    this.rvReplyList = rvReplyList;
    this.tvAge = tvAge;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvExpandReply = tvExpandReply;
    this.tvHeight = tvHeight;
    this.tvNickname = tvNickname;
    this.tvTropism = tvTropism;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no LayoutParams and nothing is
    // attached; the caller adds getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and attaching happens by hand with
    // addView. A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.layout_dynamic_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that returned null.
    // For example, if likeNum is missing, the first six lookups succeed, id is R.id.likeNum, and
    // replyIcon through tvTropism are never searched.
    missingId: {
      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.expandReplyLayout;
      LinearLayout expandReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandReplyLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivCommentHeader;
      RoundedImageView ivCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentHeader == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.replyIcon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.rvReplyList;
      RecyclerView rvReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCommentContent;
      ExpandLayout tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tvCommentTime;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tvExpandReply;
      TextView tvExpandReply = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandReply == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, so a different root type throws
      // ClassCastException after all lookups pass.
      return new LayoutDynamicCommentItemBinding((ConstraintLayout) rootView, expandArrow,
          expandReplyLayout, infoLayout, ivCommentHeader, likeIcon, likeLayout, likeNum, replyIcon,
          rvReplyList, tvAge, tvCommentContent, tvCommentTime, tvExpandReply, tvHeight, tvNickname,
          tvTropism);
    }
    // getResourceName gives the full package:id/name form, for example package:id/likeNum, which
    // makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
