/*
 * Binds the second chat list row layout: a FrameLayout root with eleven child views, including a
 * swipe menu container, an avatar, ivRight and the nickname, time, content and unread count texts.
 * Inflation and lookup follow one path. Inflate creates the tree without attaching it and can add
 * it to the parent. Bind then resolves each id in order and either builds the holder or throws for
 * the first missing child. Unlike the other row binding in this package, tvNickname is a plain
 * TextView, and bind looks up no ivNewFirend, ivTopChatFlag, tvIntimacyLevel or viewTopBg.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChatListItemV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View splineViewBottom;

  @NonNull
  public final View splineViewTop;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvMenuDel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnReadNum;

  private LayoutChatListItemV2Binding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivRight,
      @NonNull LinearLayout layoutContent, @NonNull View splineViewBottom,
      @NonNull View splineViewTop, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvContext, @NonNull TextView tvMenuDel, @NonNull TextView tvNickname,
      @NonNull TextView tvTime, @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRight = ivRight;
    this.layoutContent = layoutContent;
    this.splineViewBottom = splineViewBottom;
    this.splineViewTop = splineViewTop;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvContext = tvContext;
    this.tvMenuDel = tvMenuDel;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout parameters;
    // callers that need those should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root, which bind needs;
    // passing true would return the parent.
    View root = inflater.inflate(R.layout.layout_chat_list_item_v2, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListItemV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The id variable holds the id of the current lookup, so the code after this block can name
    // the missing view. For example, it is R.id.layoutContent if ivAvatar and ivRight were found
    // but layoutContent was not.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.splineViewBottom;
      View splineViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (splineViewBottom == null) {
        break missingId;
      }

      id = R.id.splineViewTop;
      View splineViewTop = ViewBindings.findChildViewById(rootView, id);
      if (splineViewTop == null) {
        break missingId;
      }

      // The resource ids swipe_menu_layout here and tv_menu_del below map to camel-case fields;
      // keep these references in step with the layout XML.
      id = R.id.swipe_menu_layout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_menu_del;
      TextView tvMenuDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      // Every local is non-null here. The cast requires a FrameLayout root and throws
      // ClassCastException for any other root type.
      return new LayoutChatListItemV2Binding((FrameLayout) rootView, ivAvatar, ivRight,
          layoutContent, splineViewBottom, splineViewTop, swipeMenuLayout, tvContext, tvMenuDel,
          tvNickname, tvTime, tvUnReadNum);
    }
    // getResourceName resolves the id to its full name for the message, so the error points to the
    // XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
