/*
 * Binds the fragment_chat_gift layout: a LinearLayout root over a CommonTabLayout, a ViewPager2,
 * an ImageView, two linear containers and four TextViews. inflate produces the tree, and bind
 * resolves nine child ids in a fixed order and hands them with the root to the private
 * constructor. The holder only keeps references. It sets up neither the tab layout nor the pager,
 * so linking tabs to pages is up to the caller.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;

public final class FragmentChatGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind is generic, so a view of another class under giftTab fails with
   * ClassCastException on assignment, not with a null result.
   */
  @NonNull
  public final CommonTabLayout giftTab;

  @NonNull
  public final ViewPager2 giftVp;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * Declared as LinearLayoutCompat, while llTool is a plain LinearLayout. Each field's type must
   * match the class the layout uses under that id, or bind's assignment fails.
   */
  @NonNull
  public final LinearLayoutCompat layoutNum;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final TextView tvCustomNum;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind, which passes no argument until its lookup has
   * returned non-null.
   */
  private FragmentChatGiftBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout giftTab,
      @NonNull ViewPager2 giftVp, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayoutCompat layoutNum, @NonNull LinearLayout llTool,
      @NonNull TextView tvCustomNum, @NonNull TextView tvGoPay, @NonNull TextView tvMoney,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.giftTab = giftTab;
    this.giftVp = giftVp;
    this.ivTitleBg = ivTitleBg;
    this.layoutNum = layoutNum;
    this.llTool = llTool;
    this.tvCustomNum = tvCustomNum;
    this.tvGoPay = tvGoPay;
    this.tvMoney = tvMoney;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent,
    // while still returning the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_chat_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatGiftBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants, so each id below must belong to a view
    // inside the layout, not to the root element itself.
    missingId: {
      id = R.id.giftTab;
      CommonTabLayout giftTab = ViewBindings.findChildViewById(rootView, id);
      if (giftTab == null) {
        break missingId;
      }

      id = R.id.giftVp;
      ViewPager2 giftVp = ViewBindings.findChildViewById(rootView, id);
      if (giftVp == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.layoutNum;
      LinearLayoutCompat layoutNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.llTool;
      LinearLayout llTool = ViewBindings.findChildViewById(rootView, id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.tvCustomNum;
      TextView tvCustomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNum == null) {
        break missingId;
      }

      id = R.id.tvGoPay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new FragmentChatGiftBinding((LinearLayout) rootView, giftTab, giftVp, ivTitleBg,
          layoutNum, llTool, tvCustomNum, tvGoPay, tvMoney, tvSend);
    }
    // Reached only through a break. For example, if llTool is absent, giftTab through layoutNum
    // were found, the later ids were never searched, and the message names llTool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
