/*
 * Wraps the activity_video_player layout in one object that holds typed references to its thirteen
 * views with ids: a PlayerView, a PlayerControlView, a SeekBar, a Button, and several images, text
 * views and RelativeLayouts. Both inflate methods build the view tree and pass its root to bind.
 * bind finds each view by id in a fixed order and creates the instance only when every view
 * exists. A finished binding therefore never holds a null view, and getRoot returns the
 * FrameLayout at the top of that tree.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hl.bulutu.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Top of the tree that was passed to bind, typed as the layout's root FrameLayout and reached
   * only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a view that bind has
   * already checked for null, so callers can use these fields without null checks.
   */
  @NonNull
  public final PlayerView exoPlayView;

  @NonNull
  public final PlayerControlView exoPlayerControls;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final ImageView ivVoidPlay;

  @NonNull
  public final RelativeLayout rlControllayout;

  @NonNull
  public final TextView tvVideoCurrentTime;

  @NonNull
  public final TextView tvVideoTotalTime;

  @NonNull
  public final SeekBar vChatVideoSeekbar;

  @NonNull
  public final RelativeLayout videoPlayErrorLayout;

  @NonNull
  public final TextView videoPlayErrorTextContent;

  @NonNull
  public final Button videoPlayErrorTextbtn;

  @NonNull
  public final RelativeLayout videoPlayPlayLayout;

  /**
   * Private, so bind is the only way to get an instance, and that keeps every field non-null; the
   * constructor only stores its arguments and checks nothing itself.
   */
  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView exoPlayView, @NonNull PlayerControlView exoPlayerControls,
      @NonNull ImageView ivVideoBtn, @NonNull ImageView ivVideoClose, @NonNull ImageView ivVoidPlay,
      @NonNull RelativeLayout rlControllayout, @NonNull TextView tvVideoCurrentTime,
      @NonNull TextView tvVideoTotalTime, @NonNull SeekBar vChatVideoSeekbar,
      @NonNull RelativeLayout videoPlayErrorLayout, @NonNull TextView videoPlayErrorTextContent,
      @NonNull Button videoPlayErrorTextbtn, @NonNull RelativeLayout videoPlayPlayLayout) {
    this.rootView = rootView;
    this.exoPlayView = exoPlayView;
    this.exoPlayerControls = exoPlayerControls;
    this.ivVideoBtn = ivVideoBtn;
    this.ivVideoClose = ivVideoClose;
    this.ivVoidPlay = ivVoidPlay;
    this.rlControllayout = rlControllayout;
    this.tvVideoCurrentTime = tvVideoCurrentTime;
    this.tvVideoTotalTime = tvVideoTotalTime;
    this.vChatVideoSeekbar = vChatVideoSeekbar;
    this.videoPlayErrorLayout = videoPlayErrorLayout;
    this.videoPlayErrorTextContent = videoPlayErrorTextContent;
    this.videoPlayErrorTextbtn = videoPlayErrorTextbtn;
    this.videoPlayPlayLayout = videoPlayPlayLayout;
  }

  /**
   * Returns the same FrameLayout on every call; the narrowed return type spares callers a cast
   * from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false, so the new
   * tree is not added to any view group.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; a
   * true flag therefore needs a non-null parent, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build the root's layout params from it, and false
    // stops the inflater from attaching, which leaves the addView below as the only attach.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the inflater did not attach, root is the layout's own top view, not the parent, so
    // it is the right view to hand to bind.
    return bind(root);
  }

  /**
   * Finds every required view under rootView and returns a binding, or throws at the first lookup
   * that gives null; rootView must be a FrameLayout, or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the id of
    // the view that was not found, and no later lookup runs.
    missingId: {
      // Example: if exo_play_view is found but exoPlayerControls is not, the second check breaks
      // with id equal to R.id.exoPlayerControls; id constants keep the layout's own spelling,
      // mixed snake and camel case here.
      id = R.id.exo_play_view;
      PlayerView exoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayView == null) {
        break missingId;
      }

      id = R.id.exoPlayerControls;
      PlayerControlView exoPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerControls == null) {
        break missingId;
      }

      id = R.id.iv_video_btn;
      ImageView ivVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBtn == null) {
        break missingId;
      }

      id = R.id.iv_video_close;
      ImageView ivVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.iv_void_play;
      ImageView ivVoidPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoidPlay == null) {
        break missingId;
      }

      id = R.id.rl_controllayout;
      RelativeLayout rlControllayout = ViewBindings.findChildViewById(rootView, id);
      if (rlControllayout == null) {
        break missingId;
      }

      id = R.id.tv_video_current_time;
      TextView tvVideoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_video_total_time;
      TextView tvVideoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTotalTime == null) {
        break missingId;
      }

      id = R.id.v_chat_video_seekbar;
      SeekBar vChatVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vChatVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.videoPlayErrorLayout;
      RelativeLayout videoPlayErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayErrorLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayErrorTextContent;
      TextView videoPlayErrorTextContent = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayErrorTextContent == null) {
        break missingId;
      }

      id = R.id.videoPlayErrorTextbtn;
      Button videoPlayErrorTextbtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayErrorTextbtn == null) {
        break missingId;
      }

      id = R.id.videoPlayPlayLayout;
      RelativeLayout videoPlayPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayPlayLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every argument is non-null.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, exoPlayView, exoPlayerControls,
          ivVideoBtn, ivVideoClose, ivVoidPlay, rlControllayout, tvVideoCurrentTime,
          tvVideoTotalTime, vChatVideoSeekbar, videoPlayErrorLayout, videoPlayErrorTextContent,
          videoPlayErrorTextbtn, videoPlayPlayLayout);
    }
    // getResourceName gives the full name, in the form package:id/entry, so the message names the
    // absent view, such as one ending in id/exoPlayerControls in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, not a null binding, when the layout lacks any required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
