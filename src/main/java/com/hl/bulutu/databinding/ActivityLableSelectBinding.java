/*
 * Inflates R.layout.activity_lable_select, or wraps a view inflated from it, and exposes the
 * LinearLayout root with a ViewPager2, a CommonTabLayout and a CustomToolBar found by id. Either
 * inflate overload hands the root to bind, the one caller of the private constructor, so the
 * fields are set once and are never null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

/**
 * Binding for R.layout.activity_lable_select: the toolbar, the tab row and the ViewPager2, all
 * required.
 */
public final class ActivityLableSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 lableViewPager;

  @NonNull
  public final CommonTabLayout tabLable;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Private so that only bind, after its null checks, can fill these final fields.
   */
  private ActivityLableSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 lableViewPager, @NonNull CommonTabLayout tabLable,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.lableViewPager = lableViewPager;
    this.tabLable = tabLable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLableSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only to size the root's layout parameters; attaching is done below so that
    // the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_lable_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLableSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks go lableViewPager, tabLable, toolbar; on the first null the break skips the return
    // and id still names that view.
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

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLableSelectBinding((LinearLayout) rootView, lableViewPager, tabLable,
          toolbar);
    }
    // Example: with toolbar absent the first two lookups succeed and the message reads "Missing
    // required view with ID: " followed by package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
