/*
 * Gathers typed references to the 28 child views of the fragment_mine layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout resource and passes its root to bind.
 * bind looks up each child in a fixed order and builds the binding only once all 28 are found.
 * Callers reach the views through the public final fields. The class keeps no other state, so one
 * binding matches one inflated tree.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;
import com.hl.bulutu.widget.VipNameTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView ivAuth;

  /**
   * Typed as AvatarFrameView, so bind requires the ivAvatar view to be that class or a subclass.
   */
  @NonNull
  public final AvatarFrameView ivAvatar;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout layoutAccost;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final RelativeLayout rlAuth;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlGold;

  @NonNull
  public final RelativeLayout rlHelp;

  /**
   * Typed LinearLayout despite the rl prefix shared with the RelativeLayout fields, so code that
   * treats it as a RelativeLayout will not compile.
   */
  @NonNull
  public final LinearLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMall;

  @NonNull
  public final RelativeLayout rlMyGift;

  @NonNull
  public final RelativeLayout rlMyGold;

  @NonNull
  public final RelativeLayout rlProtect;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlVipLayout;

  @NonNull
  public final TextView tvEditUInfo;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvMoney;

  /**
   * Typed as VipNameTextView rather than TextView, so a plain TextView carrying the tvName id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvSayHi;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final LinearLayout visitLayout;

  /**
   * Private and called only from bind after every lookup is null-checked, so no field ever holds
   * null.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout fansLayout,
      @NonNull LinearLayout followLayout, @NonNull ImageView ivAuth,
      @NonNull AvatarFrameView ivAvatar, @NonNull ImageView ivVipTag,
      @NonNull LinearLayout layoutAccost, @NonNull LinearLayout llNum,
      @NonNull RelativeLayout rlAuth, @NonNull RelativeLayout rlCustomerService,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlGift,
      @NonNull RelativeLayout rlGold, @NonNull RelativeLayout rlHelp, @NonNull LinearLayout rlInfo,
      @NonNull RelativeLayout rlMall, @NonNull RelativeLayout rlMyGift,
      @NonNull RelativeLayout rlMyGold, @NonNull RelativeLayout rlProtect,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlVipLayout,
      @NonNull TextView tvEditUInfo, @NonNull TextView tvFans, @NonNull TextView tvFollow,
      @NonNull TextView tvMoney, @NonNull VipNameTextView tvName, @NonNull TextView tvSayHi,
      @NonNull TextView tvVisitor, @NonNull LinearLayout visitLayout) {
    this.rootView = rootView;
    this.fansLayout = fansLayout;
    this.followLayout = followLayout;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ivVipTag = ivVipTag;
    this.layoutAccost = layoutAccost;
    this.llNum = llNum;
    this.rlAuth = rlAuth;
    this.rlCustomerService = rlCustomerService;
    this.rlFeedback = rlFeedback;
    this.rlGift = rlGift;
    this.rlGold = rlGold;
    this.rlHelp = rlHelp;
    this.rlInfo = rlInfo;
    this.rlMall = rlMall;
    this.rlMyGift = rlMyGift;
    this.rlMyGold = rlMyGold;
    this.rlProtect = rlProtect;
    this.rlSetting = rlSetting;
    this.rlVipLayout = rlVipLayout;
    this.tvEditUInfo = tvEditUInfo;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvSayHi = tvSayHi;
    this.tvVisitor = tvVisitor;
    this.visitLayout = visitLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; parent only lends layout params, and attaching is done
    // by hand so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id. For example, if ivAuth is missing, fansLayout and followLayout are found first, id is
    // R.id.ivAuth, and the error names ivAuth even when later views are also absent.
    missingId: {
      id = R.id.fansLayout;
      // findChildViewById searches below the root and skips the root itself. A view found under
      // the id but of another class throws ClassCastException on this assignment.
      LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.followLayout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.ivAuth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarFrameView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.layoutAccost;
      LinearLayout layoutAccost = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccost == null) {
        break missingId;
      }

      // The resource id is ll_num while the field is llNum. Error messages use the resource name,
      // so an absent view here is reported as id/ll_num.
      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.rl_auth;
      RelativeLayout rlAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlAuth == null) {
        break missingId;
      }

      // Snake-case ids such as rl_customer_service map to camel-case fields, so search the layout
      // by the id, not the field name.
      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rlGold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_info;
      LinearLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlMall;
      RelativeLayout rlMall = ViewBindings.findChildViewById(rootView, id);
      if (rlMall == null) {
        break missingId;
      }

      id = R.id.rlMyGift;
      RelativeLayout rlMyGift = ViewBindings.findChildViewById(rootView, id);
      if (rlMyGift == null) {
        break missingId;
      }

      id = R.id.rlMyGold;
      RelativeLayout rlMyGold = ViewBindings.findChildViewById(rootView, id);
      if (rlMyGold == null) {
        break missingId;
      }

      id = R.id.rl_protect;
      RelativeLayout rlProtect = ViewBindings.findChildViewById(rootView, id);
      if (rlProtect == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rlVipLayout;
      RelativeLayout rlVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVipLayout == null) {
        break missingId;
      }

      id = R.id.tvEditUInfo;
      TextView tvEditUInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditUInfo == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      VipNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_say_hi;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.visitLayout;
      LinearLayout visitLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitLayout == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new FragmentMineBinding((RelativeLayout) rootView, fansLayout, followLayout, ivAuth,
          ivAvatar, ivVipTag, layoutAccost, llNum, rlAuth, rlCustomerService, rlFeedback, rlGift,
          rlGold, rlHelp, rlInfo, rlMall, rlMyGift, rlMyGold, rlProtect, rlSetting, rlVipLayout,
          tvEditUInfo, tvFans, tvFollow, tvMoney, tvName, tvSayHi, tvVisitor, visitLayout);
    }
    // getResourceName returns a package:type/entry string, so a missing help row reads "Missing
    // required view with ID: " followed by the package and id/rl_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
