/*
 * Holds typed references to the fourteen children of the chat list row layout, whose root is a
 * FrameLayout. The inflate overloads create the view tree and pass it to bind. Bind resolves each
 * child by resource id in a fixed order and either returns a fully populated holder or throws,
 * naming the first id that was not found. Every view field is final and set only through the
 * private constructor, so no holder has a null or partly bound field.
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
import com.hl.bulutu.widget.VipNameTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChatListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivNewFirend;

  @NonNull
  public final ImageView ivTopChatFlag;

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
  public final TextView tvIntimacyLevel;

  @NonNull
  public final TextView tvMenuDel;

  @NonNull
  public final VipNameTextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnReadNum;

  @NonNull
  public final View viewTopBg;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null. The
   * argument order must match this parameter list: several neighbouring parameters share the type
   * TextView or View, so a swap would still compile but bind the wrong view.
   */
  private LayoutChatListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivNewFirend,
      @NonNull ImageView ivTopChatFlag, @NonNull LinearLayout layoutContent,
      @NonNull View splineViewBottom, @NonNull View splineViewTop,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvContext,
      @NonNull TextView tvIntimacyLevel, @NonNull TextView tvMenuDel,
      @NonNull VipNameTextView tvNickname, @NonNull TextView tvTime, @NonNull TextView tvUnReadNum,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNewFirend = ivNewFirend;
    this.ivTopChatFlag = ivTopChatFlag;
    this.layoutContent = layoutContent;
    this.splineViewBottom = splineViewBottom;
    this.splineViewTop = splineViewTop;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvContext = tvContext;
    this.tvIntimacyLevel = tvIntimacyLevel;
    this.tvMenuDel = tvMenuDel;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvUnReadNum = tvUnReadNum;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and gets no layout
    // parameters generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the row root itself; passing true here
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.layout_chat_list_item, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The id variable lives outside this labelled block, so after any break it still holds the
    // resource id of the lookup that failed. For example, if ivAvatar is found but ivNewFirend is
    // not, id is R.id.ivNewFirend when the message is built.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivNewFirend;
      ImageView ivNewFirend = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFirend == null) {
        break missingId;
      }

      id = R.id.ivTopChatFlag;
      ImageView ivTopChatFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopChatFlag == null) {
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

      // The XML id is swipe_menu_layout while the field is swipeMenuLayout; renaming the id in the
      // layout means updating this reference too.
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

      id = R.id.tvIntimacyLevel;
      TextView tvIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel == null) {
        break missingId;
      }

      // The same applies to tv_menu_del, which is exposed as tvMenuDel.
      id = R.id.tv_menu_del;
      TextView tvMenuDel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDel == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      VipNameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // This line runs only when all fourteen lookups succeeded. The FrameLayout cast relies on
      // the layout's root being a FrameLayout and throws ClassCastException otherwise.
      return new LayoutChatListItemBinding((FrameLayout) rootView, ivAvatar, ivNewFirend,
          ivTopChatFlag, layoutContent, splineViewBottom, splineViewTop, swipeMenuLayout, tvContext,
          tvIntimacyLevel, tvMenuDel, tvNickname, tvTime, tvUnReadNum, viewTopBg);
    }
    // Turns the failing numeric id into its full resource name, in the package:type/entry form,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
