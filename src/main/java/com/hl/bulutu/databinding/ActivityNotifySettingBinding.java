/*
 * Holds the views of the activity_notify_setting layout: five ImageViews, five LinearLayouts and a
 * toolbar, each exposed as a final non-null field. inflate builds the tree from the layout
 * resource and may attach it to a parent. bind then looks up all eleven views under the root in a
 * fixed order and builds the holder only when every one is present. A caller keeps the returned
 * instance and uses getRoot as the content view, reaching the children through the fields.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityNotifySettingBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as LinearLayout, so callers need no cast to use the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatSwitch;

  @NonNull
  public final ImageView ivCommentSwitch;

  @NonNull
  public final ImageView ivFollowSwitch;

  @NonNull
  public final ImageView ivLikeSwitch;

  @NonNull
  public final ImageView ivReplySwitch;

  @NonNull
  public final LinearLayout llChatNotify;

  @NonNull
  public final LinearLayout llCommentNotify;

  @NonNull
  public final LinearLayout llFollowNotify;

  @NonNull
  public final LinearLayout llLikeNotify;

  @NonNull
  public final LinearLayout llReplyNotify;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Only bind calls this, and only after all eleven lookups succeed, so no field is ever null.
   */
  private ActivityNotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChatSwitch, @NonNull ImageView ivCommentSwitch,
      @NonNull ImageView ivFollowSwitch, @NonNull ImageView ivLikeSwitch,
      @NonNull ImageView ivReplySwitch, @NonNull LinearLayout llChatNotify,
      @NonNull LinearLayout llCommentNotify, @NonNull LinearLayout llFollowNotify,
      @NonNull LinearLayout llLikeNotify, @NonNull LinearLayout llReplyNotify,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.ivChatSwitch = ivChatSwitch;
    this.ivCommentSwitch = ivCommentSwitch;
    this.ivFollowSwitch = ivFollowSwitch;
    this.ivLikeSwitch = ivLikeSwitch;
    this.ivReplySwitch = ivReplySwitch;
    this.llChatNotify = llChatNotify;
    this.llCommentNotify = llCommentNotify;
    this.llFollowNotify = llFollowNotify;
    this.llLikeNotify = llLikeNotify;
    this.llReplyNotify = llReplyNotify;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot turn the root's layout_ attributes into layout params, so
    // they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The lookups run in field order, so when several views are absent only the first is reported:
    // if both ivLikeSwitch and toolbar are missing, the id captured at the break is
    // ivLikeSwitch's, and toolbar is never searched.
    missingId: {
      id = R.id.ivChatSwitch;
      ImageView ivChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSwitch == null) {
        break missingId;
      }

      id = R.id.ivCommentSwitch;
      ImageView ivCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSwitch == null) {
        break missingId;
      }

      id = R.id.ivFollowSwitch;
      ImageView ivFollowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSwitch == null) {
        break missingId;
      }

      id = R.id.ivLikeSwitch;
      ImageView ivLikeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeSwitch == null) {
        break missingId;
      }

      id = R.id.ivReplySwitch;
      ImageView ivReplySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivReplySwitch == null) {
        break missingId;
      }

      id = R.id.llChatNotify;
      LinearLayout llChatNotify = ViewBindings.findChildViewById(rootView, id);
      if (llChatNotify == null) {
        break missingId;
      }

      id = R.id.llCommentNotify;
      LinearLayout llCommentNotify = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNotify == null) {
        break missingId;
      }

      id = R.id.llFollowNotify;
      LinearLayout llFollowNotify = ViewBindings.findChildViewById(rootView, id);
      if (llFollowNotify == null) {
        break missingId;
      }

      id = R.id.llLikeNotify;
      LinearLayout llLikeNotify = ViewBindings.findChildViewById(rootView, id);
      if (llLikeNotify == null) {
        break missingId;
      }

      id = R.id.llReplyNotify;
      LinearLayout llReplyNotify = ViewBindings.findChildViewById(rootView, id);
      if (llReplyNotify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityNotifySettingBinding((LinearLayout) rootView, ivChatSwitch,
          ivCommentSwitch, ivFollowSwitch, ivLikeSwitch, ivReplySwitch, llChatNotify,
          llCommentNotify, llFollowNotify, llLikeNotify, llReplyNotify, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a mismatch between the layout and these fields
    // fail at bind time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
