/*
 * Binds R.layout.activity_splash, a RelativeLayout root holding a FrameLayout with ID fl_splash
 * and an ImageView with ID iv_top, exposed as the fields flSplash and ivTop. bind checks both IDs
 * in that order and throws naming the first one missing.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSplash;

  @NonNull
  public final ImageView ivTop;

  /**
   * Reached only from bind, once both lookups have succeeded.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flSplash,
      @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.flSplash = flSplash;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means it is attached at most
    // once; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    // Lookups use the underscore IDs fl_splash and iv_top while the fields are camel-cased; if
    // both views are missing, fl_splash is reported because it is checked first.
    missingId: {
      id = R.id.fl_splash;
      FrameLayout flSplash = ViewBindings.findChildViewById(rootView, id);
      if (flSplash == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, flSplash, ivTop);
    }
    // Reached only through a break, so id holds either fl_splash or iv_top here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
