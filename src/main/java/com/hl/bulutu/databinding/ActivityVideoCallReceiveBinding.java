/*
 * Gives typed access to three views inside a FrameLayout root: an avatar ImageView, a VideoLayout
 * and a RelativeLayout. The inflate overloads build the layout and pass it to bind. bind looks up
 * each id in turn, throws NullPointerException naming the first one missing, and otherwise builds
 * the binding.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.call.widget.VideoLayout;

/**
 * 接收视频
 */
public final class ActivityVideoCallReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final VideoLayout layoutVideo;

  @NonNull
  public final RelativeLayout rlBgAvatar;

  /**
   * Private, so only bind creates instances, and every field is non-null.
   */
  private ActivityVideoCallReceiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull VideoLayout layoutVideo,
      @NonNull RelativeLayout rlBgAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutVideo = layoutVideo;
    this.rlBgAvatar = rlBgAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens by hand below, so bind receives the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_video_call_receive, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachment is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both iv_avatar and rl_bg_avatar are absent, id stays R.id.iv_avatar, so only that name is
    // reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // A view of another class under this id makes the assignment throw ClassCastException
      // instead of breaking out.
      VideoLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.rl_bg_avatar;
      RelativeLayout rlBgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlBgAvatar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a wrong root type surfaces only
      // after them.
      return new ActivityVideoCallReceiveBinding((FrameLayout) rootView, ivAvatar, layoutVideo,
          rlBgAvatar);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
