/*
 * Gives typed access to the three children of the layout_upload_dynamic_progress layout: a rounded
 * thumbnail image and two text views, under a FrameLayout root. inflate builds the layout and
 * hands it to bind, and bind returns a holder only when all three children are present, otherwise
 * it throws with the name of the first one missing.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutUploadDynamicProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivThumb;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUploadStatus;

  private LayoutUploadDynamicProgressBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivThumb, @NonNull TextView tvProgress,
      @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvProgress = tvProgress;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadDynamicProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadDynamicProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned root is the layout itself; when attachToParent
    // is true the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.layout_upload_dynamic_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadDynamicProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivThumb;
      // RoundedImageView comes from a library, so the generic lookup casts to that class; an
      // ordinary ImageView under this id throws ClassCastException.
      RoundedImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvUploadStatus;
      TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new LayoutUploadDynamicProgressBinding((FrameLayout) rootView, ivThumb, tvProgress,
          tvUploadStatus);
    }
    // The id still holds the first missing child, for example tvProgress if the thumbnail exists
    // but tvProgress does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
