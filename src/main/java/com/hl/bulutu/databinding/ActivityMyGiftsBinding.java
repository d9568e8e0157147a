/*
 * Holds the views of the activity_my_gifts layout so callers can use its list and toolbar through
 * typed fields instead of looking them up each time. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind finds each required child, stops at the
 * first one that is absent, and otherwise builds the holder; bind can also be called directly on a
 * tree inflated elsewhere.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityMyGiftsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMyGiftList;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Private, so an instance exists only after bind has found every view, which keeps each field
   * non-null.
   */
  private ActivityMyGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMyGiftList, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.rvMyGiftList = rvMyGiftList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; with true the call would return parent rather than the new root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_my_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGiftsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.rvMyGiftList;
      RecyclerView rvMyGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyGiftList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMyGiftsBinding((RelativeLayout) rootView, rvMyGiftList, toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
