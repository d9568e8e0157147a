/*
 * Binds layout_dynamic_photo_add_item: a FrameLayout root holding a RoundedImageView, three
 * ImageViews and a TextView. Callers reach the views through the final fields after inflate or
 * bind. bind resolves five ids in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutDynamicPhotoAddItemBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelPic;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final ImageView ivImgAdd;

  /**
   * Filled from the view whose id is iv_video_play; the field name is the camelCase form of that
   * id.
   */
  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvUploadFailure;

  private LayoutDynamicPhotoAddItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelPic, @NonNull RoundedImageView ivImg, @NonNull ImageView ivImgAdd,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvUploadFailure) {
    this.rootView = rootView;
    this.ivDelPic = ivDelPic;
    this.ivImg = ivImg;
    this.ivImgAdd = ivImgAdd;
    this.ivVideoPlay = ivVideoPlay;
    this.tvUploadFailure = tvUploadFailure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicPhotoAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicPhotoAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is always the inflated view; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_dynamic_photo_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicPhotoAddItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The checks run ivDelPic, ivImg, ivImgAdd, iv_video_play, tvUploadFailure; when several are
    // missing, only the earliest one is reported.
    missingId: {
      id = R.id.ivDelPic;
      ImageView ivDelPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPic == null) {
        break missingId;
      }

      id = R.id.ivImg;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivImgAdd;
      ImageView ivImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivImgAdd == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is snake_case, so renaming it in the layout requires
      // changing this reference as well.
      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tvUploadFailure;
      TextView tvUploadFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFailure == null) {
        break missingId;
      }

      return new LayoutDynamicPhotoAddItemBinding((FrameLayout) rootView, ivDelPic, ivImg, ivImgAdd,
          ivVideoPlay, tvUploadFailure);
    }
    // The message carries the resource name, not the field name: a missing ivVideoPlay is reported
    // as ending in :id/iv_video_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
