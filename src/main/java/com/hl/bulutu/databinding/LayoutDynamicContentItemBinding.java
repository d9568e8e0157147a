/*
 * Gives typed access to the sixteen child views of the layout_dynamic_content_item layout, whose
 * root is a ConstraintLayout. The children include a tag flow layout, a single rounded image, an
 * image RecyclerView, a CardView player container and a plain View named clickVideo. Either
 * inflate overload builds the tree and calls bind, which finds every child by id in field order.
 * bind then passes them to the private constructor, or throws naming the first id that returned
 * null. A holder that exists therefore has every field set, and getRoot returns the
 * ConstraintLayout for the caller to attach or return.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomPrepareView;
import com.hl.bulutu.widget.ExpandLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class LayoutDynamicContentItemBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as click listeners and visibility apply to it
   * without a cast.
   */
  @NonNull
  public final View clickVideo;

  @NonNull
  public final LinearLayout dynamicCommentLayout;

  @NonNull
  public final FrameLayout dynamicImgLayout;

  @NonNull
  public final LinearLayout dynamicLikeLayout;

  @NonNull
  public final LinearLayout dynamicShareLayout;

  @NonNull
  public final TagFlowLayout dynamicTags;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  /**
   * Both ivSingleImg and rvDynamicImg are always bound, because bind requires each to exist. Which
   * one shows for a given item is left to the code that fills the fields.
   */
  @NonNull
  public final RoundedImageView ivSingleImg;

  @NonNull
  public final CardView playerContainer;

  @NonNull
  public final RecyclerView rvDynamicImg;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Declared as ExpandLayout rather than TextView despite its tv prefix, so callers work with the
   * ExpandLayout type.
   */
  @NonNull
  public final ExpandLayout tvDynamicContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Typed as CustomPrepareView and found by id like the others, so a layout without it fails bind.
   */
  @NonNull
  public final CustomPrepareView videoPrepareView;

  /**
   * Private; bind calls it only after all sixteen lookups succeed, so no field is ever left null.
   */
  private LayoutDynamicContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickVideo, @NonNull LinearLayout dynamicCommentLayout,
      @NonNull FrameLayout dynamicImgLayout, @NonNull LinearLayout dynamicLikeLayout,
      @NonNull LinearLayout dynamicShareLayout, @NonNull TagFlowLayout dynamicTags,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull RoundedImageView ivSingleImg,
      @NonNull CardView playerContainer, @NonNull RecyclerView rvDynamicImg,
      @NonNull TextView tvCommentNum, @NonNull ExpandLayout tvDynamicContent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvPublishTime,
      @NonNull CustomPrepareView videoPrepareView) {
    this.rootView = rootView;
    this.clickVideo = clickVideo;
    this.dynamicCommentLayout = dynamicCommentLayout;
    this.dynamicImgLayout = dynamicImgLayout;
    this.dynamicLikeLayout = dynamicLikeLayout;
    this.dynamicShareLayout = dynamicShareLayout;
    this.dynamicTags = dynamicTags;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivSingleImg = ivSingleImg;
    this.playerContainer = playerContainer;
    this.rvDynamicImg = rvDynamicImg;
    this.tvCommentNum = tvCommentNum;
    this.tvDynamicContent = tvDynamicContent;
    this.tvLikeNum = tvLikeNum;
    this.tvPublishTime = tvPublishTime;
    this.videoPrepareView = videoPrepareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach: the root's layout attributes get no parent LayoutParams,
    // and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attachment is done by hand with addView.
    // Passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_dynamic_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicContentItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. For example, if
    // ivSingleImg is absent, eight lookups have succeeded, id is R.id.ivSingleImg, and
    // playerContainer onward are never searched.
    missingId: {
      id = R.id.clickVideo;
      View clickVideo = ViewBindings.findChildViewById(rootView, id);
      if (clickVideo == null) {
        break missingId;
      }

      id = R.id.dynamicCommentLayout;
      LinearLayout dynamicCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCommentLayout == null) {
        break missingId;
      }

      id = R.id.dynamicImgLayout;
      FrameLayout dynamicImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicImgLayout == null) {
        break missingId;
      }

      id = R.id.dynamicLikeLayout;
      LinearLayout dynamicLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLikeLayout == null) {
        break missingId;
      }

      id = R.id.dynamicShareLayout;
      LinearLayout dynamicShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicShareLayout == null) {
        break missingId;
      }

      id = R.id.dynamicTags;
      TagFlowLayout dynamicTags = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTags == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSingleImg;
      RoundedImageView ivSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImg == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      CardView playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.rvDynamicImg;
      RecyclerView rvDynamicImg = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicImg == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvDynamicContent;
      ExpandLayout tvDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.videoPrepareView;
      CustomPrepareView videoPrepareView = ViewBindings.findChildViewById(rootView, id);
      if (videoPrepareView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new LayoutDynamicContentItemBinding((ConstraintLayout) rootView, clickVideo,
          dynamicCommentLayout, dynamicImgLayout, dynamicLikeLayout, dynamicShareLayout,
          dynamicTags, ivLike, ivMore, ivSingleImg, playerContainer, rvDynamicImg, tvCommentNum,
          tvDynamicContent, tvLikeNum, tvPublishTime, videoPrepareView);
    }
    // getResourceName returns the package:id/name form, so the message reads, for example, Missing
    // required view with ID: package:id/ivSingleImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
