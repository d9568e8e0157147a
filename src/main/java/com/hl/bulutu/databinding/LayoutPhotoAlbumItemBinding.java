/*
 * Wraps the photo album item layout so callers get its root FrameLayout, a rounded album image and
 * a check-status image as non-null fields. Both inflate overloads end in bind, which either
 * returns a complete binding or throws an exception naming the first view id it could not find.
 * Nothing is cached or shared between instances.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutPhotoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView albumImg;

  @NonNull
  public final ImageView ivCheckStatus;

  private LayoutPhotoAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView albumImg, @NonNull ImageView ivCheckStatus) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.ivCheckStatus = ivCheckStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build layout params from, so the root comes back
    // detached and sized by whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself afterwards. Here parent only helps build
    // layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.albumImg;
      RoundedImageView albumImg = ViewBindings.findChildViewById(rootView, id);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.ivCheckStatus;
      ImageView ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      return new LayoutPhotoAlbumItemBinding((FrameLayout) rootView, albumImg, ivCheckStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
