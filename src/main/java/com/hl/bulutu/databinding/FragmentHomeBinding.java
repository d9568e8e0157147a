/*
 * Gives typed access to the nineteen child views of the fragment_home layout, rooted in a
 * CoordinatorLayout. The children are: an AppBarLayout, a CollapsingToolbarLayout, a ViewPager2, a
 * CommonTabLayout, an ImageView, four LinearLayouts, a RelativeLayout, two RecyclerViews and seven
 * TextViews. inflate produces the view tree and passes its root to bind. bind looks each child up
 * in declaration order and stops at the first one missing. As a result, a binding either holds
 * every view or is never created.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hl.bulutu.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the top view of the layout, cast to CoordinatorLayout at
   * the end of bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Typed as LinearLayout despite the iv prefix, so callers get LinearLayout methods, not
   * ImageView ones.
   */
  @NonNull
  public final LinearLayout ivHomeCircle;

  @NonNull
  public final LinearLayout rlHomeChatMatch;

  @NonNull
  public final LinearLayout rlHomeVideoMatch;

  @NonNull
  public final LinearLayout rlHomeVoiceMatch;

  @NonNull
  public final RelativeLayout rlScreenNum;

  @NonNull
  public final RecyclerView rvScreenInfo;

  /**
   * A separate RecyclerView from rvScreenInfo, bound from its own id.
   */
  @NonNull
  public final RecyclerView rvScreenTitle;

  @NonNull
  public final CommonTabLayout tabHome;

  @NonNull
  public final TextView tvChatMatchNum;

  @NonNull
  public final TextView tvNoScreenInfo;

  @NonNull
  public final TextView tvNoScreenMoney;

  @NonNull
  public final TextView tvSendScreenMsg;

  @NonNull
  public final TextView tvUnReadScreenNum;

  @NonNull
  public final TextView tvVideoMatchNum;

  @NonNull
  public final TextView tvVoiceMatchNum;

  /**
   * Receives views that bind has already checked for null. Many parameters share a type (seven
   * TextViews, four LinearLayouts), so a swapped pair in the call from bind would still compile
   * and silently bind the wrong view.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout ctlLayout,
      @NonNull ViewPager2 homeViewPager, @NonNull ImageView ivFilter,
      @NonNull LinearLayout ivHomeCircle, @NonNull LinearLayout rlHomeChatMatch,
      @NonNull LinearLayout rlHomeVideoMatch, @NonNull LinearLayout rlHomeVoiceMatch,
      @NonNull RelativeLayout rlScreenNum, @NonNull RecyclerView rvScreenInfo,
      @NonNull RecyclerView rvScreenTitle, @NonNull CommonTabLayout tabHome,
      @NonNull TextView tvChatMatchNum, @NonNull TextView tvNoScreenInfo,
      @NonNull TextView tvNoScreenMoney, @NonNull TextView tvSendScreenMsg,
      @NonNull TextView tvUnReadScreenNum, @NonNull TextView tvVideoMatchNum,
      @NonNull TextView tvVoiceMatchNum) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctlLayout = ctlLayout;
    this.homeViewPager = homeViewPager;
    this.ivFilter = ivFilter;
    this.ivHomeCircle = ivHomeCircle;
    this.rlHomeChatMatch = rlHomeChatMatch;
    this.rlHomeVideoMatch = rlHomeVideoMatch;
    this.rlHomeVoiceMatch = rlHomeVoiceMatch;
    this.rlScreenNum = rlScreenNum;
    this.rvScreenInfo = rvScreenInfo;
    this.rvScreenTitle = rvScreenTitle;
    this.tabHome = tabHome;
    this.tvChatMatchNum = tvChatMatchNum;
    this.tvNoScreenInfo = tvNoScreenInfo;
    this.tvNoScreenMoney = tvNoScreenMoney;
    this.tvSendScreenMsg = tvSendScreenMsg;
    this.tvUnReadScreenNum = tvUnReadScreenNum;
    this.tvVideoMatchNum = tvVideoMatchNum;
    this.tvVoiceMatchNum = tvVoiceMatchNum;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind gets the layout's root. When parent is given,
    // it only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns a generic type, so the type check happens at this assignment. If
      // the view with this id is not an AppBarLayout, ClassCastException is thrown here rather
      // than null being returned.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The layout's id is ctl_layout, while the field uses the camel-case form ctlLayout.
      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivHomeCircle;
      LinearLayout ivHomeCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCircle == null) {
        break missingId;
      }

      id = R.id.rlHomeChatMatch;
      LinearLayout rlHomeChatMatch = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeChatMatch == null) {
        break missingId;
      }

      id = R.id.rlHomeVideoMatch;
      LinearLayout rlHomeVideoMatch = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeVideoMatch == null) {
        break missingId;
      }

      id = R.id.rlHomeVoiceMatch;
      LinearLayout rlHomeVoiceMatch = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeVoiceMatch == null) {
        break missingId;
      }

      // Lookups stay in this fixed order, and each one overwrites id first. That is what lets the
      // error name the exact view that failed.
      id = R.id.rlScreenNum;
      RelativeLayout rlScreenNum = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenNum == null) {
        break missingId;
      }

      id = R.id.rvScreenInfo;
      RecyclerView rvScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenInfo == null) {
        break missingId;
      }

      id = R.id.rvScreenTitle;
      RecyclerView rvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tabHome;
      CommonTabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tvChatMatchNum;
      TextView tvChatMatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMatchNum == null) {
        break missingId;
      }

      id = R.id.tvNoScreenInfo;
      TextView tvNoScreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScreenInfo == null) {
        break missingId;
      }

      id = R.id.tvNoScreenMoney;
      TextView tvNoScreenMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScreenMoney == null) {
        break missingId;
      }

      id = R.id.tvSendScreenMsg;
      TextView tvSendScreenMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendScreenMsg == null) {
        break missingId;
      }

      id = R.id.tvUnReadScreenNum;
      TextView tvUnReadScreenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadScreenNum == null) {
        break missingId;
      }

      id = R.id.tvVideoMatchNum;
      TextView tvVideoMatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMatchNum == null) {
        break missingId;
      }

      id = R.id.tvVoiceMatchNum;
      TextView tvVoiceMatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMatchNum == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root cast comes after them,
      // so a missing child is reported before a wrong root type could throw ClassCastException.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appbar, ctlLayout, homeViewPager,
          ivFilter, ivHomeCircle, rlHomeChatMatch, rlHomeVideoMatch, rlHomeVoiceMatch, rlScreenNum,
          rvScreenInfo, rvScreenTitle, tabHome, tvChatMatchNum, tvNoScreenInfo, tvNoScreenMoney,
          tvSendScreenMsg, tvUnReadScreenNum, tvVideoMatchNum, tvVoiceMatchNum);
    }
    // id holds whichever assignment ran last before the break. For example, it is
    // R.id.rvScreenInfo if the first nine views exist and that tenth one does not, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
