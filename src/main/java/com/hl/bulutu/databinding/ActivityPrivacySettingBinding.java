/*
 * Holds the views of the activity_privacy_setting layout: seven ImageViews and a toolbar under a
 * LinearLayout root. inflate builds the tree from the layout resource, optionally attaches it to a
 * parent, and gives the root to bind. bind looks up the eight views in field order, stops at the
 * first one it cannot find and throws with that id's name; otherwise it returns a holder whose
 * fields are all non-null. getRoot gives the root so the caller can install it as content.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDistanceSwitch;

  @NonNull
  public final ImageView ivHarassSwitch;

  @NonNull
  public final ImageView ivHideFansSwitch;

  @NonNull
  public final ImageView ivHideFollowSwitch;

  @NonNull
  public final ImageView ivOnlineSwitch;

  @NonNull
  public final ImageView ivQuietlyBrowseSwitch;

  @NonNull
  public final ImageView ivTracelessVisitSwitch;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Private, so a holder exists only after bind has found all eight views.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDistanceSwitch, @NonNull ImageView ivHarassSwitch,
      @NonNull ImageView ivHideFansSwitch, @NonNull ImageView ivHideFollowSwitch,
      @NonNull ImageView ivOnlineSwitch, @NonNull ImageView ivQuietlyBrowseSwitch,
      @NonNull ImageView ivTracelessVisitSwitch, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.ivDistanceSwitch = ivDistanceSwitch;
    this.ivHarassSwitch = ivHarassSwitch;
    this.ivHideFansSwitch = ivHideFansSwitch;
    this.ivHideFollowSwitch = ivHideFollowSwitch;
    this.ivOnlineSwitch = ivOnlineSwitch;
    this.ivQuietlyBrowseSwitch = ivQuietlyBrowseSwitch;
    this.ivTracelessVisitSwitch = ivTracelessVisitSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but the call itself
    // never attaches; with true it would return parent, not the root that bind takes.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The order of the lookups decides which id is reported: if ivHarassSwitch and ivOnlineSwitch
    // are both absent, the break leaves ivHarassSwitch's id because it is checked earlier, and the
    // later views are not searched.
    missingId: {
      id = R.id.ivDistanceSwitch;
      ImageView ivDistanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceSwitch == null) {
        break missingId;
      }

      id = R.id.ivHarassSwitch;
      ImageView ivHarassSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHarassSwitch == null) {
        break missingId;
      }

      id = R.id.ivHideFansSwitch;
      ImageView ivHideFansSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHideFansSwitch == null) {
        break missingId;
      }

      id = R.id.ivHideFollowSwitch;
      ImageView ivHideFollowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHideFollowSwitch == null) {
        break missingId;
      }

      id = R.id.ivOnlineSwitch;
      ImageView ivOnlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineSwitch == null) {
        break missingId;
      }

      id = R.id.ivQuietlyBrowseSwitch;
      ImageView ivQuietlyBrowseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivQuietlyBrowseSwitch == null) {
        break missingId;
      }

      id = R.id.ivTracelessVisitSwitch;
      ImageView ivTracelessVisitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTracelessVisitSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and runs only after every lookup
      // has passed.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, ivDistanceSwitch,
          ivHarassSwitch, ivHideFansSwitch, ivHideFollowSwitch, ivOnlineSwitch,
          ivQuietlyBrowseSwitch, ivTracelessVisitSwitch, toolbar);
    }
    // The id left by the break is turned into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a mismatch between the layout and this holder fail
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
