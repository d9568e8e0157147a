/*
 * Gives callers typed references to the views of a user profile screen layout, so they are not
 * looked up again on every use. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated view straight to bind. bind
 * resolves each required id beneath the root in a fixed order, stops at the first one it cannot
 * find, and throws an exception naming it. When every lookup succeeds, bind passes all the views
 * to the private constructor. The resulting object never changes: every field is final and set
 * once, and getRoot returns the root as a CoordinatorLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hl.bulutu.R;
import com.hl.bulutu.widget.BannerView;
import com.hl.bulutu.widget.CustomToolBar;
import com.hl.bulutu.widget.FixCollapsingToolbarLayout;
import com.hl.bulutu.widget.VipNameTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so instances come only from bind, and each one has every field
 * filled.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to this type, so a root
   * of another class throws ClassCastException, but only after all id lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields stay non-null for as long as the binding exists. The binding keeps these
   * references, so holding on to it keeps the whole inflated view tree reachable.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnFollowBtn;

  @NonNull
  public final LinearLayout dynamicNumLayout;

  @NonNull
  public final LinearLayout fansNumLayout;

  @NonNull
  public final LinearLayout followNumLayout;

  /**
   * Typed only as View, so anything beyond View methods needs an explicit cast.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivAuthTag;

  @NonNull
  public final ImageView ivCopyUid;

  @NonNull
  public final ImageView ivFansLock;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivFollowLock;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOnlineGod;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final CommonTabLayout tabUserInfo;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final FixCollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAge;

  /**
   * Declared as ImageView rather than TextView, so TextView methods such as setText cannot be
   * called on it.
   */
  @NonNull
  public final ImageView tvChat;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDynamicNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTropism;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final BannerView userTopBanner;

  /**
   * Plain View, like guideView.
   */
  @NonNull
  public final View viewNewLike;

  @NonNull
  public final ViewPager2 vpUserInfo;

  /**
   * Only stores the references and checks nothing. The non-null guarantee therefore depends on
   * bind having rejected every missing view before it calls this.
   */
  private ActivityUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView btnFollowBtn, @NonNull LinearLayout dynamicNumLayout,
      @NonNull LinearLayout fansNumLayout, @NonNull LinearLayout followNumLayout,
      @NonNull View guideView, @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAuthTag,
      @NonNull ImageView ivCopyUid, @NonNull ImageView ivFansLock, @NonNull ImageView ivFlag,
      @NonNull ImageView ivFollowLock, @NonNull RoundedImageView ivHeader, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLike, @NonNull ImageView ivOnlineGod, @NonNull ImageView ivVipTag,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout llLike,
      @NonNull LinearLayout nameLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlLevel, @NonNull NestedScrollView scrollContent,
      @NonNull CommonTabLayout tabUserInfo, @NonNull CustomToolBar toolbar,
      @NonNull ConstraintLayout toolbarContent,
      @NonNull FixCollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAge,
      @NonNull ImageView tvChat, @NonNull TextView tvDistance, @NonNull TextView tvDynamicNum,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollowNum, @NonNull TextView tvHeight,
      @NonNull TextView tvIntro, @NonNull TextView tvIpAddress, @NonNull TextView tvLevel,
      @NonNull TextView tvLikeNum, @NonNull VipNameTextView tvName, @NonNull TextView tvTropism,
      @NonNull TextView tvUid, @NonNull BannerView userTopBanner, @NonNull View viewNewLike,
      @NonNull ViewPager2 vpUserInfo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.btnFollowBtn = btnFollowBtn;
    this.dynamicNumLayout = dynamicNumLayout;
    this.fansNumLayout = fansNumLayout;
    this.followNumLayout = followNumLayout;
    this.guideView = guideView;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivCopyUid = ivCopyUid;
    this.ivFansLock = ivFansLock;
    this.ivFlag = ivFlag;
    this.ivFollowLock = ivFollowLock;
    this.ivHeader = ivHeader;
    this.ivLevel = ivLevel;
    this.ivLike = ivLike;
    this.ivOnlineGod = ivOnlineGod;
    this.ivVipTag = ivVipTag;
    this.layoutLevel = layoutLevel;
    this.llLike = llLike;
    this.nameLayout = nameLayout;
    this.refreshLayout = refreshLayout;
    this.rlLevel = rlLevel;
    this.scrollContent = scrollContent;
    this.tabUserInfo = tabUserInfo;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.toolbarLayout = toolbarLayout;
    this.tvAge = tvAge;
    this.tvChat = tvChat;
    this.tvDistance = tvDistance;
    this.tvDynamicNum = tvDynamicNum;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvHeight = tvHeight;
    this.tvIntro = tvIntro;
    this.tvIpAddress = tvIpAddress;
    this.tvLevel = tvLevel;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvTropism = tvTropism;
    this.tvUid = tvUid;
    this.userTopBanner = userTopBanner;
    this.viewNewLike = viewNewLike;
    this.vpUserInfo = vpUserInfo;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout. It returns the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere. The caller must set getRoot() as content or add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachment is requested. The parent is given
    // only so that layout params are built from it. Attaching is done by hand below, so the view
    // handed to bind is the layout's own top view and not the parent that inflate returns when
    // attaching.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException. A
    // caller asking for attachment must therefore supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachment was requested, the root is already in the parent before bind runs. If bind
    // then throws, the root stays attached.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. That view must be this layout's top-level
   * CoordinatorLayout, with every id below present underneath it.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so all failures
    // share the single throw at the end.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when the id is absent. The result is assigned to the declared type, so a view
      // of another class with this id throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // Lookups run in field-name order and stop at the first miss. For example, if both
        // appBarLayout and vpUserInfo were absent, id stays R.id.appBarLayout and only that name
        // appears in the message.
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnFollowBtn;
      ImageView btnFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowBtn == null) {
        break missingId;
      }

      id = R.id.dynamicNumLayout;
      LinearLayout dynamicNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNumLayout == null) {
        break missingId;
      }

      id = R.id.fansNumLayout;
      LinearLayout fansNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansNumLayout == null) {
        break missingId;
      }

      id = R.id.followNumLayout;
      LinearLayout followNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (followNumLayout == null) {
        break missingId;
      }

      id = R.id.guideView;
      // Any view class fits a View variable, so this lookup can fail only because the id is
      // absent, never because of its type.
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // LinearLayoutCompat extends ViewGroup, not LinearLayout, so a plain LinearLayout with this
      // id fails the assignment.
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAuthTag;
      ImageView ivAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTag == null) {
        break missingId;
      }

      id = R.id.ivCopyUid;
      ImageView ivCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUid == null) {
        break missingId;
      }

      id = R.id.ivFansLock;
      ImageView ivFansLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFansLock == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivFollowLock;
      ImageView ivFollowLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowLock == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      // RoundedImageView is a subclass of ImageView, so a plain ImageView with this id does not
      // fit here.
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOnlineGod;
      ImageView ivOnlineGod = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineGod == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlLevel;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tabUserInfo;
      CommonTabLayout tabUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabUserInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FixCollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvChat;
      // Assigned to ImageView, so a TextView carrying this id would throw ClassCastException
      // rather than bind.
      ImageView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDynamicNum;
      TextView tvDynamicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicNum == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      VipNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.userTopBanner;
      BannerView userTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (userTopBanner == null) {
        break missingId;
      }

      id = R.id.viewNewLike;
      // Fails only by absence, as with guideView.
      View viewNewLike = ViewBindings.findChildViewById(rootView, id);
      if (viewNewLike == null) {
        break missingId;
      }

      id = R.id.vpUserInfo;
      // Last of the 45 lookups. Passing it means every public field has a view.
      ViewPager2 vpUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vpUserInfo == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The root is cast only at this point.
      return new ActivityUserInfoBinding((CoordinatorLayout) rootView, appBarLayout, bottomLayout,
          btnFollowBtn, dynamicNumLayout, fansNumLayout, followNumLayout, guideView, infoLayout,
          ivAuthTag, ivCopyUid, ivFansLock, ivFlag, ivFollowLock, ivHeader, ivLevel, ivLike,
          ivOnlineGod, ivVipTag, layoutLevel, llLike, nameLayout, refreshLayout, rlLevel,
          scrollContent, tabUserInfo, toolbar, toolbarContent, toolbarLayout, tvAge, tvChat,
          tvDistance, tvDynamicNum, tvFansNum, tvFollowNum, tvHeight, tvIntro, tvIpAddress,
          tvLevel, tvLikeNum, tvName, tvTropism, tvUid, userTopBanner, viewNewLike, vpUserInfo);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
