/*
 * Wraps the em_commom_back_btn layout, whose RelativeLayout root is its only view, so there are no
 * children to look up. Other bindings also call bind directly on an rl_back view found inside
 * their own layouts.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.bulutu.R;

public final class EmCommomBackBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmCommomBackBtnBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmCommomBackBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmCommomBackBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.em_commom_back_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmCommomBackBtnBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as root; a non-null view that is
    // not a RelativeLayout fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmCommomBackBtnBinding((RelativeLayout) rootView);
  }
}
