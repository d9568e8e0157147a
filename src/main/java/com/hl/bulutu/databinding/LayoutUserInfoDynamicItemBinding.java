/*
 * Holds typed references to all 27 views of the layout_user_info_dynamic_item layout under a
 * ConstraintLayout root, mixing platform widgets with app views such as AvatarFrameView,
 * VipNameTextView, ExpandLayout and CustomPrepareView and library views such as TagFlowLayout and
 * RoundedImageView. inflate builds the layout and passes its root to bind; bind may also be called
 * on a view inflated elsewhere, for example by a list adapter. bind resolves the children one by
 * one in field order and creates the holder only when every lookup succeeded, so each public field
 * is non-null for the life of the object. A missing child aborts with a NullPointerException
 * naming the first absent id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;
import com.hl.bulutu.widget.CustomPrepareView;
import com.hl.bulutu.widget.ExpandLayout;
import com.hl.bulutu.widget.VipNameTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class LayoutUserInfoDynamicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View clickVideo;

  /**
   * Barrier is a ConstraintLayout helper that places other views and draws nothing, yet it is
   * still required here: removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final LinearLayout dynamicCommentLayout;

  @NonNull
  public final FrameLayout dynamicImgLayout;

  @NonNull
  public final LinearLayout dynamicLikeLayout;

  @NonNull
  public final LinearLayout dynamicShareLayout;

  /**
   * TagFlowLayout comes from a library; the binding only finds it and sets no adapter or tags.
   */
  @NonNull
  public final TagFlowLayout dynamicTags;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivAuthTag;

  /**
   * AvatarFrameView is an app class, so the layout must declare this exact type, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final AvatarFrameView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RoundedImageView ivSingleImg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final CardView playerContainer;

  /**
   * Only located here; no adapter is attached by this class.
   */
  @NonNull
  public final RecyclerView rvDynamicImg;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Typed as the app's ExpandLayout, not a TextView, despite the tv prefix; callers must use
   * ExpandLayout's own methods.
   */
  @NonNull
  public final ExpandLayout tvDynamicContent;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvTropism;

  /**
   * CustomPrepareView is an app class; like every field it must exist in the layout even when no
   * video is shown.
   */
  @NonNull
  public final CustomPrepareView videoPrepareView;

  /**
   * Private, so the only way to get an instance is through bind, after all 27 views were found.
   */
  private LayoutUserInfoDynamicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickVideo, @NonNull Barrier contentBarrier,
      @NonNull LinearLayout dynamicCommentLayout, @NonNull FrameLayout dynamicImgLayout,
      @NonNull LinearLayout dynamicLikeLayout, @NonNull LinearLayout dynamicShareLayout,
      @NonNull TagFlowLayout dynamicTags, @NonNull LinearLayoutCompat infoLayout,
      @NonNull ImageView ivAuthTag, @NonNull AvatarFrameView ivHeader, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull RoundedImageView ivSingleImg, @NonNull ImageView ivStatus,
      @NonNull ImageView ivVipTag, @NonNull CardView playerContainer,
      @NonNull RecyclerView rvDynamicImg, @NonNull TextView tvAge, @NonNull TextView tvCommentNum,
      @NonNull ExpandLayout tvDynamicContent, @NonNull TextView tvHeight,
      @NonNull TextView tvLikeNum, @NonNull VipNameTextView tvName,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTopStatus,
      @NonNull TextView tvTropism, @NonNull CustomPrepareView videoPrepareView) {
    this.rootView = rootView;
    this.clickVideo = clickVideo;
    this.contentBarrier = contentBarrier;
    this.dynamicCommentLayout = dynamicCommentLayout;
    this.dynamicImgLayout = dynamicImgLayout;
    this.dynamicLikeLayout = dynamicLikeLayout;
    this.dynamicShareLayout = dynamicShareLayout;
    this.dynamicTags = dynamicTags;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivSingleImg = ivSingleImg;
    this.ivStatus = ivStatus;
    this.ivVipTag = ivVipTag;
    this.playerContainer = playerContainer;
    this.rvDynamicImg = rvDynamicImg;
    this.tvAge = tvAge;
    this.tvCommentNum = tvCommentNum;
    this.tvDynamicContent = tvDynamicContent;
    this.tvHeight = tvHeight;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
    this.tvTopStatus = tvTopStatus;
    this.tvTropism = tvTropism;
    this.videoPrepareView = videoPrepareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes have no container to build params from
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that root is always the layout's own top view, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_user_info_dynamic_item, parent, false);
    if (attachToParent) {
      // Manual attach; a true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoDynamicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clickVideo;
      // The checks run in field order and the first absent id wins: if both ivLike and tvAge were
      // missing, the message would name ivLike because it is checked earlier.
      View clickVideo = ViewBindings.findChildViewById(rootView, id);
      if (clickVideo == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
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

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAuthTag;
      ImageView ivAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTag == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      // The generic lookup casts to AvatarFrameView at this assignment; a plain ImageView with
      // this id throws ClassCastException and never reaches the missing-id path.
      AvatarFrameView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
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

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      // CardView is an AndroidX class, so a platform FrameLayout under this id would fail the
      // cast.
      CardView playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.rvDynamicImg;
      RecyclerView rvDynamicImg = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicImg == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvDynamicContent;
      // Cast to ExpandLayout at assignment, so the layout element for this id must be that class.
      ExpandLayout tvDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      // Cast to VipNameTextView; a plain TextView carrying this id throws ClassCastException.
      VipNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvTopStatus;
      TextView tvTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStatus == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      id = R.id.videoPrepareView;
      // Last lookup; if it passes, every field has a value and the constructor below runs.
      CustomPrepareView videoPrepareView = ViewBindings.findChildViewById(rootView, id);
      if (videoPrepareView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; another root class throws
      // ClassCastException even though all children were found.
      return new LayoutUserInfoDynamicItemBinding((ConstraintLayout) rootView, clickVideo,
          contentBarrier, dynamicCommentLayout, dynamicImgLayout, dynamicLikeLayout,
          dynamicShareLayout, dynamicTags, infoLayout, ivAuthTag, ivHeader, ivLike, ivMore,
          ivSingleImg, ivStatus, ivVipTag, playerContainer, rvDynamicImg, tvAge, tvCommentNum,
          tvDynamicContent, tvHeight, tvLikeNum, tvName, tvPublishTime, tvTopStatus, tvTropism,
          videoPrepareView);
    }
    // Reached only by a break, with id still holding the failing lookup's id; getResourceName
    // turns it into a name such as package:id/videoPrepareView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
