/*
 * Wraps layout_dynamic_img_item, whose root is a SquareRelativeLayout, together with its single
 * RoundedImageView. bind looks up that one id and either returns the binding or throws a
 * NullPointerException naming the id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutDynamicImgItemBinding implements ViewBinding {
  /**
   * bind casts the root to SquareRelativeLayout; a view of another type passed to bind fails with
   * ClassCastException.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivDynamicImg;

  private LayoutDynamicImgItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull RoundedImageView ivDynamicImg) {
    this.rootView = rootView;
    this.ivDynamicImg = ivDynamicImg;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned as is; addView attaches it only on request and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_dynamic_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicImgItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivDynamicImg;
      RoundedImageView ivDynamicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicImg == null) {
        break missingId;
      }

      // Reached only when the lookup found ivDynamicImg among rootView's descendants.
      return new LayoutDynamicImgItemBinding((SquareRelativeLayout) rootView, ivDynamicImg);
    }
    // The resource name is in package:type/entry form, so the message ends in :id/ivDynamicImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
