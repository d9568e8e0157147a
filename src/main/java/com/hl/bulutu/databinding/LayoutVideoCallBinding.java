/*
 * Holds direct references to the views of the video-call screen so callers can reach them without
 * repeated lookups. A caller gets an instance through inflate, which builds the view tree from
 * R.layout.layout_video_call and hands its root to bind. bind looks up each of the 28 required
 * child views by id in a fixed order and calls the private constructor only after all of them are
 * found, so every public field of a returned instance is non-null. If any id is absent, bind
 * throws instead of returning a partial object. The root itself must be a RelativeLayout for the
 * final cast to succeed.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.call.widget.RoundRadiusLayout;
import com.hl.bulutu.utils.svgeanim.GiftPlayView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once in the private constructor, so bind is the only place an
 * instance is created and nothing changes afterwards.
 */
public final class LayoutVideoCallBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it is the same object passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as GiftPlayView, so the view declared under animation_container must be that class or a
   * subclass; otherwise the assignment in bind fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final GiftPlayView animationContainer;

  @NonNull
  public final View clickView;

  @NonNull
  public final FrameLayout flLocalParent;

  /**
   * Declared as RoundRadiusLayout, unlike the FrameLayout siblings flLocalParent and
   * flRemoteUserContainer, so the lookup in bind enforces that custom type.
   */
  @NonNull
  public final RoundRadiusLayout flLocalUserContainer;

  @NonNull
  public final FrameLayout flRemoteUserContainer;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMute;

  /**
   * Declared as a makeramen RoundedImageView, so the iv_other_avatar entry must be of that type.
   */
  @NonNull
  public final RoundedImageView ivOtherAvatar;

  @NonNull
  public final ImageView ivSpeakerphone;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llBottomTool;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llSendGift;

  @NonNull
  public final LinearLayout llToolTop;

  @NonNull
  public final LinearLayout llWaitTool;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvOtherName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTropism;

  @NonNull
  public final View viewBar;

  /**
   * Only stores references and performs no checks, because bind has already confirmed each
   * argument is non-null before calling it.
   */
  private LayoutVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull GiftPlayView animationContainer, @NonNull View clickView,
      @NonNull FrameLayout flLocalParent, @NonNull RoundRadiusLayout flLocalUserContainer,
      @NonNull FrameLayout flRemoteUserContainer, @NonNull LinearLayoutCompat infoLayout,
      @NonNull ImageView ivBeauty, @NonNull ImageView ivClose, @NonNull ImageView ivFollow,
      @NonNull ImageView ivMute, @NonNull RoundedImageView ivOtherAvatar,
      @NonNull ImageView ivSpeakerphone, @NonNull ImageView ivSwitchCamera,
      @NonNull LinearLayout llBottomTool, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llInfo, @NonNull LinearLayout llReject,
      @NonNull LinearLayout llSendGift, @NonNull LinearLayout llToolTop,
      @NonNull LinearLayout llWaitTool, @NonNull TextView tvAge, @NonNull TextView tvHeight,
      @NonNull TextView tvOtherName, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTropism, @NonNull View viewBar) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.clickView = clickView;
    this.flLocalParent = flLocalParent;
    this.flLocalUserContainer = flLocalUserContainer;
    this.flRemoteUserContainer = flRemoteUserContainer;
    this.infoLayout = infoLayout;
    this.ivBeauty = ivBeauty;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.ivMute = ivMute;
    this.ivOtherAvatar = ivOtherAvatar;
    this.ivSpeakerphone = ivSpeakerphone;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llBottomTool = llBottomTool;
    this.llCall = llCall;
    this.llHeader = llHeader;
    this.llInfo = llInfo;
    this.llReject = llReject;
    this.llSendGift = llSendGift;
    this.llToolTop = llToolTop;
    this.llWaitTool = llWaitTool;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvOtherName = tvOtherName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTropism = tvTropism;
    this.viewBar = viewBar;
  }

  /**
   * The narrowed return type RelativeLayout spares callers a cast when they need layout-specific
   * methods on the outermost view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout parameters and is attached nowhere; the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static LayoutVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; with attachToParent true and
   * parent null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root, with layout
    // params from parent if one is given, rather than parent itself; attaching is done by hand
    // afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.layout_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of a layout_video_call hierarchy: each lookup searches
   * beneath rootView, and the cast at the end needs a RelativeLayout.
   */
  @NonNull
  public static LayoutVideoCallBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A labeled block acts as a single failure exit: any null lookup breaks out to the throw
    // below, skipping the remaining lookups and the constructor call.
    missingId: {
      // Because id is set before every lookup, if both iv_mute and tvAge were missing, the break
      // happens at the tenth lookup with id still holding R.id.iv_mute, and tvAge is never
      // searched.
      id = R.id.animation_container;
      GiftPlayView animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.fl_local_parent;
      FrameLayout flLocalParent = ViewBindings.findChildViewById(rootView, id);
      if (flLocalParent == null) {
        break missingId;
      }

      id = R.id.fl_local_user_container;
      RoundRadiusLayout flLocalUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLocalUserContainer == null) {
        break missingId;
      }

      id = R.id.fl_remote_user_container;
      FrameLayout flRemoteUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteUserContainer == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_other_avatar;
      RoundedImageView ivOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAvatar == null) {
        break missingId;
      }

      id = R.id.iv_speakerphone;
      ImageView ivSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerphone == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tool;
      LinearLayout llBottomTool = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTool == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llReject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.ll_send_gift;
      LinearLayout llSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.ll_tool_top;
      LinearLayout llToolTop = ViewBindings.findChildViewById(rootView, id);
      if (llToolTop == null) {
        break missingId;
      }

      id = R.id.llWaitTool;
      LinearLayout llWaitTool = ViewBindings.findChildViewById(rootView, id);
      if (llWaitTool == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_other_name;
      TextView tvOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; a root that is not a RelativeLayout still
      // fails here with a ClassCastException.
      return new LayoutVideoCallBinding((RelativeLayout) rootView, animationContainer, clickView,
          flLocalParent, flLocalUserContainer, flRemoteUserContainer, infoLayout, ivBeauty, ivClose,
          ivFollow, ivMute, ivOtherAvatar, ivSpeakerphone, ivSwitchCamera, llBottomTool, llCall,
          llHeader, llInfo, llReject, llSendGift, llToolTop, llWaitTool, tvAge, tvHeight,
          tvOtherName, tvStatus, tvTime, tvTropism, viewBar);
    }
    // Turns the numeric id into its full package:type/entry resource name through the root view's
    // resources, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so no binding is
    // ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
