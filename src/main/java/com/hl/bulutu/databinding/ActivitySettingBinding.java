/*
 * Binds the views of the R.layout.activity_setting layout to public final fields, so callers reach
 * them without their own findViewById calls. The layout has a LinearLayout root and thirteen
 * required children: a CustomToolBar, an ImageView, nine LinearLayouts and two TextViews. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each child by ID
 * in a fixed order, then either builds the binding or throws naming the first ID it could not
 * find. The constructor is private, so every instance comes from bind and every field is set once
 * and is never null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutAccountSecurity;

  @NonNull
  public final LinearLayout layoutBlackList;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final LinearLayout layoutClearChat;

  @NonNull
  public final LinearLayout layoutLogOut;

  @NonNull
  public final LinearLayout layoutNotifySetting;

  @NonNull
  public final LinearLayout layoutPrivacySettings;

  @NonNull
  public final LinearLayout layoutRealAuth;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvCacheSize;

  /**
   * Only bind calls this, so it just stores views that bind has already checked for null, in the
   * same order as the fields.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuth,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutAccountSecurity,
      @NonNull LinearLayout layoutBlackList, @NonNull LinearLayout layoutClearCache,
      @NonNull LinearLayout layoutClearChat, @NonNull LinearLayout layoutLogOut,
      @NonNull LinearLayout layoutNotifySetting, @NonNull LinearLayout layoutPrivacySettings,
      @NonNull LinearLayout layoutRealAuth, @NonNull CustomToolBar toolbar, @NonNull TextView tvAuth,
      @NonNull TextView tvCacheSize) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutAccountSecurity = layoutAccountSecurity;
    this.layoutBlackList = layoutBlackList;
    this.layoutClearCache = layoutClearCache;
    this.layoutClearChat = layoutClearChat;
    this.layoutLogOut = layoutLogOut;
    this.layoutNotifySetting = layoutNotifySetting;
    this.layoutPrivacySettings = layoutPrivacySettings;
    this.layoutRealAuth = layoutRealAuth;
    this.toolbar = toolbar;
    this.tvAuth = tvAuth;
    this.tvCacheSize = tvCacheSize;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root's XML layout attributes have no container
   * to be resolved against and the result is a detached view tree.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build fitting layout parameters for the root;
   * attach is always false there and is done by addView instead, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: if any of the thirteen expected children is missing under rootView, this throws a
   * NullPointerException instead of returning a binding with null fields.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still holding the ID just looked up. Lookups run in field order, so if both toolbar
    // and tvAuth are absent, the toolbar ID is the one reported and tvAuth is never searched.
    missingId: {
      id = R.id.ivAuth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutAccountSecurity;
      LinearLayout layoutAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountSecurity == null) {
        break missingId;
      }

      id = R.id.layoutBlackList;
      LinearLayout layoutBlackList = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackList == null) {
        break missingId;
      }

      id = R.id.layoutClearCache;
      LinearLayout layoutClearCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layoutClearChat;
      LinearLayout layoutClearChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearChat == null) {
        break missingId;
      }

      id = R.id.layoutLogOut;
      LinearLayout layoutLogOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogOut == null) {
        break missingId;
      }

      id = R.id.layoutNotifySetting;
      LinearLayout layoutNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifySetting == null) {
        break missingId;
      }

      id = R.id.layoutPrivacySettings;
      LinearLayout layoutPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacySettings == null) {
        break missingId;
      }

      id = R.id.layoutRealAuth;
      LinearLayout layoutRealAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealAuth == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a LinearLayout; any other root type
      // would throw ClassCastException here, after all children were found.
      return new ActivitySettingBinding((LinearLayout) rootView, ivAuth, layoutAboutUs,
          layoutAccountSecurity, layoutBlackList, layoutClearCache, layoutClearChat, layoutLogOut,
          layoutNotifySetting, layoutPrivacySettings, layoutRealAuth, toolbar, tvAuth, tvCacheSize);
    }
    // Resolves the numeric ID to its resource name, in package:type/entry form, so the message
    // says which view is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
