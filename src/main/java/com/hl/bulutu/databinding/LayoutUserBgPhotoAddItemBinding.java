/*
 * Binds the layout_user_bg_photo_add_item layout, a FrameLayout holding a delete icon, a rounded
 * image, an add icon and an upload-failure text, to four typed fields. inflate creates the layout
 * and passes it to bind, which checks the children in declaration order and either returns a
 * complete holder or throws naming the first absent id. Callers reach the views through the fields
 * and attach or show getRoot.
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

public final class LayoutUserBgPhotoAddItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelPic;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final ImageView ivImgAdd;

  @NonNull
  public final TextView tvUploadFailure;

  private LayoutUserBgPhotoAddItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelPic, @NonNull RoundedImageView ivImg, @NonNull ImageView ivImgAdd,
      @NonNull TextView tvUploadFailure) {
    this.rootView = rootView;
    this.ivDelPic = ivDelPic;
    this.ivImg = ivImg;
    this.ivImgAdd = ivImgAdd;
    this.tvUploadFailure = tvUploadFailure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBgPhotoAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserBgPhotoAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attaching happens below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_user_bg_photo_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserBgPhotoAddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivDelPic;
      ImageView ivDelPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPic == null) {
        break missingId;
      }

      id = R.id.ivImg;
      // The lookup's generic type makes this assignment cast to RoundedImageView, so an id
      // pointing at a different view class fails with ClassCastException.
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivImgAdd;
      ImageView ivImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivImgAdd == null) {
        break missingId;
      }

      id = R.id.tvUploadFailure;
      TextView tvUploadFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFailure == null) {
        break missingId;
      }

      // Only reached when none of the four lookups returned null; the root must be a FrameLayout
      // for the cast.
      return new LayoutUserBgPhotoAddItemBinding((FrameLayout) rootView, ivDelPic, ivImg, ivImgAdd,
          tvUploadFailure);
    }
    // For example, if ivDelPic and ivImg are present but ivImgAdd is absent, the break leaves id
    // at R.id.ivImgAdd and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
