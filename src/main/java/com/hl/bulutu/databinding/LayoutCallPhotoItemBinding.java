/*
 * Wraps a layout whose root is a single ImageView, so the ivImg field and getRoot() return the
 * same object. inflate creates the view and bind only checks and casts it. No child lookup takes
 * place, so unlike the other bindings there is no missing-id error path.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.bulutu.R;

public final class LayoutCallPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImg;

  private LayoutCallPhotoItemBinding(@NonNull ImageView rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallPhotoItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard against a null argument,
    // and it reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself; passing a view that is not an ImageView throws
    // ClassCastException.
    ImageView ivImg = (ImageView) rootView;

    // The same view is passed twice, as the root and as ivImg.
    return new LayoutCallPhotoItemBinding((ImageView) rootView, ivImg);
  }
}
