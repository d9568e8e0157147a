/*
 * Binds layout_dynamic_reply_item: a LinearLayout root holding a RoundedImageView, two ImageViews,
 * three TextViews and an ExpandLayout. Both inflate overloads end in bind. bind looks up seven ids
 * in order, stops at the first missing one with a NullPointerException naming it, and otherwise
 * passes every view to the private constructor. The object keeps only these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.ExpandLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutDynamicReplyItemBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final RoundedImageView replyHeader;

  @NonNull
  public final ImageView replyLikeIcon;

  @NonNull
  public final ImageView replyReplyIcon;

  @NonNull
  public final TextView replyUserName;

  /**
   * Filled from the view whose id is tv_reply_content; the field uses the camelCase form of that
   * id.
   */
  @NonNull
  public final ExpandLayout tvReplyContent;

  @NonNull
  public final TextView tvTime;

  private LayoutDynamicReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView likeNum, @NonNull RoundedImageView replyHeader,
      @NonNull ImageView replyLikeIcon, @NonNull ImageView replyReplyIcon,
      @NonNull TextView replyUserName, @NonNull ExpandLayout tvReplyContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.likeNum = likeNum;
    this.replyHeader = replyHeader;
    this.replyLikeIcon = replyLikeIcon;
    this.replyReplyIcon = replyReplyIcon;
    this.replyUserName = replyUserName;
    this.tvReplyContent = tvReplyContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView does any attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dynamic_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicReplyItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The checks run likeNum, replyHeader, replyLikeIcon, replyReplyIcon, replyUserName,
    // tv_reply_content, tvTime; the break leaves id at the first one that fails.
    missingId: {
      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.replyHeader;
      RoundedImageView replyHeader = ViewBindings.findChildViewById(rootView, id);
      if (replyHeader == null) {
        break missingId;
      }

      id = R.id.replyLikeIcon;
      ImageView replyLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyLikeIcon == null) {
        break missingId;
      }

      id = R.id.replyReplyIcon;
      ImageView replyReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyReplyIcon == null) {
        break missingId;
      }

      id = R.id.replyUserName;
      TextView replyUserName = ViewBindings.findChildViewById(rootView, id);
      if (replyUserName == null) {
        break missingId;
      }

      // This id is snake_case, unlike the others, so renaming it in the layout means changing this
      // reference too.
      id = R.id.tv_reply_content;
      ExpandLayout tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutDynamicReplyItemBinding((LinearLayout) rootView, likeNum, replyHeader,
          replyLikeIcon, replyReplyIcon, replyUserName, tvReplyContent, tvTime);
    }
    // The name is in package:type/entry form, so a missing tvReplyContent is reported as ending in
    // :id/tv_reply_content, and a missing tvTime as :id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
