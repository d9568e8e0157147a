/*
 * Wraps pl_libutil_common_status_bar_layout, whose root is itself the only bound view, so both
 * fields refer to one View and bind needs no child lookups.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.bulutu.R;

public final class PlLibutilCommonStatusBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewCommonStatusBar;

  private PlLibutilCommonStatusBarLayoutBinding(@NonNull View rootView,
      @NonNull View viewCommonStatusBar) {
    this.rootView = rootView;
    this.viewCommonStatusBar = viewCommonStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlLibutilCommonStatusBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlLibutilCommonStatusBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pl_libutil_common_status_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlLibutilCommonStatusBarLayoutBinding bind(@NonNull View rootView) {
    // With no lookups to fail on a null root, this check is the only guard: a null argument raises
    // a NullPointerException with message "rootView" here, instead of yielding a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passes the same view as root and as viewCommonStatusBar, so getRoot() and that field are
    // identical; no cast is needed because both are typed as plain View.
    return new PlLibutilCommonStatusBarLayoutBinding(rootView, rootView);
  }
}
