/*
 * Binds the fast login layout, whose FrameLayout root also serves as flyContainer and holds an
 * image view and a LinearLayout found by id. bind takes the root as flyContainer without a lookup.
 * It then resolves iv_wechat and ll_other_login in that order, building the holder or throwing
 * with the first missing id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutFastLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This refers to the same FrameLayout as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout flyContainer;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llOtherLogin;

  private LayoutFastLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flyContainer, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llOtherLogin) {
    this.rootView = rootView;
    this.flyContainer = flyContainer;
    this.ivWechat = ivWechat;
    this.llOtherLogin = llOtherLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached here. A true flag needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_fast_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is still unassigned at this step. Java accepts this because no break can happen before
      // the iv_wechat lookup assigns it, so the message below always has a defined id.
      FrameLayout flyContainer = (FrameLayout) rootView;

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, though the cast above
      // would already have failed first.
      return new LayoutFastLoginBinding((FrameLayout) rootView, flyContainer, ivWechat,
          llOtherLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
