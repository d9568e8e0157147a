/*
 * Wraps the layout_user_info_album_item layout, whose single view is a RoundedImageView that is
 * both the root and the picImg field, so both references point to the same object.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutUserInfoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView picImg;

  private LayoutUserInfoAlbumItemBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView picImg) {
    this.rootView = rootView;
    this.picImg = picImg;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_info_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoAlbumItemBinding bind(@NonNull View rootView) {
    // An explicit check, since there are no child lookups that would fail first on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed: the root itself is the image, and a root of any other class throws
    // ClassCastException here.
    RoundedImageView picImg = (RoundedImageView) rootView;

    return new LayoutUserInfoAlbumItemBinding((RoundedImageView) rootView, picImg);
  }
}
