/*
 * Binds R.layout.activity_topic_detail, a CoordinatorLayout root with eleven required children.
 * These are an AppBarLayout, a FixCollapsingToolbarLayout, a CustomToolBar, a LinearLayout, an
 * ImageView, four TextViews, a SmartRefreshLayout and a RecyclerView. The two inflate overloads
 * build the tree and pass its root to bind. bind finds each child by ID below the root in
 * alphabetical field order, then either builds the binding or throws a NullPointerException naming
 * the first ID not found. Only the presence of each ID is checked, not how the views are nested.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;
import com.hl.bulutu.widget.FixCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTopicDetailBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout to match the cast in bind; reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final FixCollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDynamicCount;

  @NonNull
  public final TextView tvTopicSubhead;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvVisitCount;

  /**
   * Private, so every instance comes from bind with all eleven views already non-null.
   */
  private ActivityTopicDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivAlbum,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CustomToolBar toolbar, @NonNull LinearLayout toolbarContent,
      @NonNull FixCollapsingToolbarLayout toolbarLayout, @NonNull TextView tvDynamicCount,
      @NonNull TextView tvTopicSubhead, @NonNull TextView tvTopicTitle,
      @NonNull TextView tvVisitCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAlbum = ivAlbum;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.toolbarLayout = toolbarLayout;
    this.tvDynamicCount = tvDynamicCount;
    this.tvTopicSubhead = tvTopicSubhead;
    this.tvTopicTitle = tvTopicTitle;
    this.tvVisitCount = tvVisitCount;
  }

  /**
   * Returns the CoordinatorLayout itself rather than a plain View, so its own API is available
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root stays unattached and its XML layout attributes have
   * no parent to be resolved against.
   */
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout parameters; attaching is always done by addView,
   * which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    // Each step stores the ID before the lookup so a break carries it out. For example, if
    // appBarLayout, ivAlbum and recycler exist but refreshLayout does not, the block stops at the
    // fourth check and reports refreshLayout's ID without looking up the later views.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // findChildViewById has a generic return type inferred from this assignment, so a view of
      // another class under this ID fails with ClassCastException rather than yielding null.
      FixCollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvDynamicCount;
      TextView tvDynamicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicCount == null) {
        break missingId;
      }

      id = R.id.tvTopicSubhead;
      TextView tvTopicSubhead = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSubhead == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitCount;
      TextView tvVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the TextViews, would still compile but bind the wrong views.
      return new ActivityTopicDetailBinding((CoordinatorLayout) rootView, appBarLayout, ivAlbum,
          recycler, refreshLayout, toolbar, toolbarContent, toolbarLayout, tvDynamicCount,
          tvTopicSubhead, tvTopicTitle, tvVisitCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
