/*
 * Gives typed access to a FrameLayout root and three views under it: an avatar ImageView, a
 * VideoLayout and a RelativeLayout. The root is also exposed a second time as the public field
 * fixroot. The inflate overloads build the layout and pass it to bind. bind throws
 * NullPointerException naming the first id it cannot find, and otherwise builds the binding.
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
 * 拨出视频
 */
public final class ActivityVideoCallSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot() returns, because bind assigns the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout fixroot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final VideoLayout layoutVideo;

  @NonNull
  public final RelativeLayout rlBgAvatar;

  private ActivityVideoCallSendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fixroot, @NonNull ImageView ivAvatar, @NonNull VideoLayout layoutVideo,
      @NonNull RelativeLayout rlBgAvatar) {
    this.rootView = rootView;
    this.fixroot = fixroot;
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
  public static ActivityVideoCallSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_video_call_send, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachment is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout fixroot = (FrameLayout) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.rl_bg_avatar;
      RelativeLayout rlBgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlBgAvatar == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two arguments refer to one view.
      return new ActivityVideoCallSendBinding((FrameLayout) rootView, fixroot, ivAvatar, layoutVideo,
          rlBgAvatar);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
