/*
 * Inflates R.layout.activity_like_page_list, or wraps a view inflated from it, and exposes its
 * LinearLayout root and five child views: a ViewPager2, a CommonTabLayout and three TextViews.
 * Both inflate overloads end in bind, which finds the five by id in a fixed order and builds the
 * binding only when none is missing; the fields are then final and non-null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;

/**
 * Binding for R.layout.activity_like_page_list: the tab row, the ViewPager2, the back text and the
 * two like counters, all required.
 */
public final class ActivityLikePageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 lableViewPager;

  @NonNull
  public final CommonTabLayout tabLable;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLikeTodayTotal;

  @NonNull
  public final TextView tvLikeTotal;

  /**
   * Reached only from bind, after all five lookups returned non-null views.
   */
  private ActivityLikePageListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 lableViewPager, @NonNull CommonTabLayout tabLable,
      @NonNull TextView tvBack, @NonNull TextView tvLikeTodayTotal, @NonNull TextView tvLikeTotal) {
    this.rootView = rootView;
    this.lableViewPager = lableViewPager;
    this.tabLable = tabLable;
    this.tvBack = tvBack;
    this.tvLikeTodayTotal = tvLikeTodayTotal;
    this.tvLikeTotal = tvLikeTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikePageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikePageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_like_page_list, parent, false);
    // Skipped when attachToParent is false; when true, parent must not be null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikePageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its id, so a break out of this block leaves id at the view that
    // was not found, and the code after the block throws for it.
    missingId: {
      id = R.id.lableViewPager;
      ViewPager2 lableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lableViewPager == null) {
        break missingId;
      }

      id = R.id.tabLable;
      CommonTabLayout tabLable = ViewBindings.findChildViewById(rootView, id);
      if (tabLable == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvLikeTodayTotal;
      TextView tvLikeTodayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTodayTotal == null) {
        break missingId;
      }

      id = R.id.tvLikeTotal;
      TextView tvLikeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new ActivityLikePageListBinding((LinearLayout) rootView, lableViewPager, tabLable,
          tvBack, tvLikeTodayTotal, tvLikeTotal);
    }
    // E.g. if tvLikeTodayTotal and tvLikeTotal are both absent, the fourth check breaks first and
    // only package:id/tvLikeTodayTotal is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
