/*
 * Wraps the report image item layout: a FrameLayout root with a rounded image, add, delete and
 * failure images, an add row, an error row and a cover text. bind resolves seven ids in order and
 * returns a binding only when each one exists; otherwise it throws with the first missing id's
 * name. Resource ids here use underscores while fields use camel case, so iv_add in the layout
 * becomes ivAdd in code.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutReportImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFail;

  /**
   * Typed as RoundedImageView, so a view of another class under iv_image makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvCover;

  private LayoutReportImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFail, @NonNull RoundedImageView ivImage,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llError, @NonNull TextView tvCover) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivFail = ivFail;
    this.ivImage = ivImage;
    this.llAdd = llAdd;
    this.llError = llError;
    this.tvCover = tvCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. The manual addView below attaches it only when asked,
    // and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_report_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      // Example: if iv_add, iv_delete and iv_fail resolve but iv_image is absent, four searches
      // run and the message names iv_image; ll_add, ll_error and tv_cover are skipped.
      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, while the other views may be any subclass of their
      // declared types.
      return new LayoutReportImageItemBinding((FrameLayout) rootView, ivAdd, ivDelete, ivFail,
          ivImage, llAdd, llError, tvCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
