/*
 * Inflates R.layout.activity_screen_msg and binds its LinearLayout root plus three required
 * children: a ViewPager2, a CommonTabLayout and a CustomToolBar. Both inflate overloads end in
 * bind. bind resolves the ids in that order and returns a binding only when all three are present;
 * otherwise it throws a NullPointerException that names the first absent id.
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

public final class ActivityScreenMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 screenMsgViewPager;

  @NonNull
  public final CommonTabLayout tabLable;

  @NonNull
  public final CustomToolBar toolbar;

  private ActivityScreenMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 screenMsgViewPager, @NonNull CommonTabLayout tabLable,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.screenMsgViewPager = screenMsgViewPager;
    this.tabLable = tabLable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.screenMsgViewPager;
      // Searches below rootView only; the result is cast to ViewPager2, so a view of another class
      // with this id throws ClassCastException instead of breaking out.
      ViewPager2 screenMsgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (screenMsgViewPager == null) {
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

      // Reached only when all three lookups are non-null; the cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityScreenMsgBinding((LinearLayout) rootView, screenMsgViewPager, tabLable,
          toolbar);
    }
    // Example: with screenMsgViewPager present but tabLable missing, id is R.id.tabLable, toolbar
    // is never looked up, and the message names tabLable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
