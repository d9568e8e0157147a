/*
 * Holds typed references for the layout_album layout: a FrameLayout root with an ImageView, a
 * RoundedImageView and a LinearLayout child, all required. inflate builds the tree and calls bind,
 * which locates each child by id. bind either returns the holder or throws a NullPointerException
 * with the resource name of the first id missing.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Typed as RoundedImageView, so the view under iv_image must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LinearLayout llAdd;

  private LayoutAlbumBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull RoundedImageView ivImage, @NonNull LinearLayout llAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.llAdd = llAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Ids are checked in the order iv_add, iv_image, llAdd; with iv_image and llAdd both absent,
    // the message names iv_image.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      // getRoot() returns this FrameLayout, the same view object the caller passed to bind.
      return new LayoutAlbumBinding((FrameLayout) rootView, ivAdd, ivImage, llAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
