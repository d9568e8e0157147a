/*
 * Holds typed references to the emoji_face_item layout, whose root is a RelativeLayout. bind
 * reuses the root itself as emojiBg and looks up only itemImage by ID. That makes itemImage the
 * only view whose absence can raise the missing-ID NullPointerException.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class EmojiFaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; bind assigns it from a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout emojiBg;

  @NonNull
  public final ImageView itemImage;

  private EmojiFaceItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout emojiBg,
      @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.emojiBg = emojiBg;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_face_item, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiFaceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly with no ID check; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout emojiBg = (RelativeLayout) rootView;

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      return new EmojiFaceItemBinding((RelativeLayout) rootView, emojiBg, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
