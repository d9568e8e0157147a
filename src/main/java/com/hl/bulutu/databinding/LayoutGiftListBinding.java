/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookups happen. bind casts the
 * root and exposes it twice, as getRoot() and as rvGiftList, and inflate creates the tree and
 * delegates to bind.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hl.bulutu.R;

public final class LayoutGiftListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same instance as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RecyclerView rvGiftList;

  private LayoutGiftListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvGiftList) {
    this.rootView = rootView;
    this.rvGiftList = rvGiftList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached here. A true flag needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftListBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is reported here, and a root
    // that is not a RecyclerView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvGiftList = (RecyclerView) rootView;

    return new LayoutGiftListBinding((RecyclerView) rootView, rvGiftList);
  }
}
