/*
 * Binds R.layout.activity_user_bg_photo_upload, a LinearLayout root holding a RecyclerView
 * rvUserPics, a CustomToolBar and two TextViews, topTip and tvTip. The inflate overloads create
 * the tree and hand its root to bind. bind requires all four IDs below the root and throws a
 * NullPointerException naming the first one missing; otherwise it returns a binding with every
 * field set.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityUserBgPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUserPics;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is its only caller.
   */
  private ActivityUserBgPhotoUploadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUserPics, @NonNull CustomToolBar toolbar, @NonNull TextView topTip,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvUserPics = rvUserPics;
    this.toolbar = toolbar;
    this.topTip = topTip;
    this.tvTip = tvTip;
  }

  /**
   * Returns the stored LinearLayout, the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBgPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBgPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call and done by addView instead, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_bg_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBgPhotoUploadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    // Lookups run rvUserPics, toolbar, topTip, tvTip; if topTip and tvTip are both missing, topTip
    // is reported because the break happens at the first failed check.
    missingId: {
      id = R.id.rvUserPics;
      RecyclerView rvUserPics = ViewBindings.findChildViewById(rootView, id);
      if (rvUserPics == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topTip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      // tvTip and topTip are both TextViews, so only their IDs keep them apart.
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityUserBgPhotoUploadBinding((LinearLayout) rootView, rvUserPics, toolbar,
          topTip, tvTip);
    }
    // Resolves the numeric ID to its resource name so the exception message says which view is
    // absent instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
