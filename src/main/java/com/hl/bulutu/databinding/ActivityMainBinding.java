/*
 * Inflates R.layout.activity_main, or wraps a view inflated from it, and exposes its
 * RelativeLayout root, a FrameLayout, a CommonTabLayout and a plain View found by id. Both inflate
 * overloads pass the root to bind, which alone calls the private constructor once mainContainer,
 * mainTab and view_bg are all found.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;

/**
 * Binding for R.layout.activity_main: the fragment container, the bottom CommonTabLayout and the
 * dimming background view, all required.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final CommonTabLayout mainTab;

  /**
   * Plain View type: bind needs nothing more specific and accepts any widget with the view_bg id.
   */
  @NonNull
  public final View viewBg;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mainContainer,
      @NonNull CommonTabLayout mainTab, @NonNull View viewBg) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainTab = mainTab;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without layout parameters made by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when one returns null the break leaves id naming it,
    // and the throw after the block reports that view.
    missingId: {
      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainTab;
      CommonTabLayout mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, as getRoot is typed to it; otherwise this cast throws
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, mainContainer, mainTab, viewBg);
    }
    // E.g. when only view_bg is absent the message ends with package:id/view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
