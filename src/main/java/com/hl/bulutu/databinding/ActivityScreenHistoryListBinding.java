/*
 * Inflates R.layout.activity_screen_history_list and binds its LinearLayout root plus two required
 * children, a FragmentContainerView and a CustomToolBar. Both inflate overloads end in bind. bind
 * looks up the two ids in order and either builds the binding or throws a NullPointerException
 * that names the first id it did not find.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityScreenHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView frameContainer;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Private, so only bind creates instances, and it does so only after both lookups are non-null.
   */
  private ActivityScreenHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView frameContainer, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent; addView
    // attaches it afterwards and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out leaves id at the missing view; a successful run returns inside the block, so
    // the code below it handles failure only.
    missingId: {
      id = R.id.frameContainer;
      FragmentContainerView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast assumes a LinearLayout root; otherwise ClassCastException follows after both lookups
      // passed.
      return new ActivityScreenHistoryListBinding((LinearLayout) rootView, frameContainer, toolbar);
    }
    // If frameContainer is absent, id is R.id.frameContainer and toolbar is never checked; only
    // one missing view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
