/*
 * Binds layout_xpopup_image_viewer_popup_view, whose FrameLayout root also serves as the container
 * field, plus one child image view, iv_save. inflate creates the tree and hands the root to bind,
 * which needs only one lookup before it builds the instance.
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

public final class LayoutXpopupImageViewerPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, as set in bind, so getRoot() and container are
   * interchangeable.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivSave;

  private LayoutXpopupImageViewerPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.container = container;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXpopupImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or parent.addView throws.
   */
  @NonNull
  public static LayoutXpopupImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_xpopup_image_viewer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The FrameLayout cast of rootView runs before the lookup, so a root of any other type fails
   * with a ClassCastException before iv_save is searched.
   */
  @NonNull
  public static LayoutXpopupImageViewerPopupViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    FrameLayout container = (FrameLayout) rootView;

    // With a single lookup, id can only hold R.id.iv_save when the throw below is reached.
    int id;
    missingId: {
      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as container.
      return new LayoutXpopupImageViewerPopupViewBinding((FrameLayout) rootView, container, ivSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
