/*
 * View binding for the view_chat_title layout. bind looks up each required child by ID under a
 * given root and, only if every one is found, wraps them all in one holder whose root and titleBg
 * are the same FrameLayout. The inflate overloads inflate the layout detached, add it to the
 * parent themselves when asked, and then go through bind, so every path runs the same lookup. If a
 * child is missing, bind throws a NullPointerException that names the resource of the first ID it
 * could not find.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.VipNameTextView;

public final class ViewChatTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout intimacyLayout;

  @NonNull
  public final ImageView ivChatMore;

  @NonNull
  public final ImageView ivCloseIntro;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final FrameLayout titleBg;

  @NonNull
  public final TextView tvIntimacyLevel;

  @NonNull
  public final VipNameTextView tvNick;

  @NonNull
  public final TextView tvUnReadNum;

  private ViewChatTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout intimacyLayout, @NonNull ImageView ivChatMore,
      @NonNull ImageView ivCloseIntro, @NonNull ImageView ivTitleBack,
      @NonNull FrameLayout titleBg, @NonNull TextView tvIntimacyLevel, @NonNull VipNameTextView tvNick,
      @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.intimacyLayout = intimacyLayout;
    this.ivChatMore = ivChatMore;
    this.ivCloseIntro = ivCloseIntro;
    this.ivTitleBack = ivTitleBack;
    this.titleBg = titleBg;
    this.tvIntimacyLevel = tvIntimacyLevel;
    this.tvNick = tvNick;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets bind run on the layout root
    // itself, not on the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTitleBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break out of the block the error message can name
    // exactly the child that was missing.
    int id;
    // Any break from this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.intimacyLayout;
      FrameLayout intimacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimacyLayout == null) {
        break missingId;
      }

      id = R.id.iv_chat_more;
      ImageView ivChatMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = R.id.ivCloseIntro;
      ImageView ivCloseIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIntro == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      // titleBg is the root itself, so there is no lookup and no missing-ID check; a root that is
      // not a FrameLayout fails with ClassCastException instead.
      FrameLayout titleBg = (FrameLayout) rootView;

      id = R.id.tvIntimacyLevel;
      TextView tvIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment, not with the missing-ID error.
      VipNameTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      return new ViewChatTitleBinding((FrameLayout) rootView, intimacyLayout, ivChatMore,
          ivCloseIntro, ivTitleBack, titleBg, tvIntimacyLevel, tvNick, tvUnReadNum);
    }
    // getResourceName gives the full "package:id/name" form, which makes the message point at the
    // exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
