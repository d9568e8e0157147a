/*
 * Holds typed references to the views of the layout_teenager_popup layout: an ImageView, a
 * LinearLayout and a TextView under a ConstraintLayout root. Instances come only from bind,
 * through the private constructor. bind returns one only when all three views were found, so
 * callers may use the fields without null checks.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutTeenagerPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout toOpenYouthModel;

  @NonNull
  public final TextView tvNext;

  private LayoutTeenagerPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout toOpenYouthModel, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.toOpenYouthModel = toOpenYouthModel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeenagerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeenagerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_teenager_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeenagerPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Failed lookups break out of this labeled block, skipping the return. id is declared outside
    // it so it stays in scope for the message.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.toOpenYouthModel;
      // toOpenYouthModel is looked up as a LinearLayout, so a view of another type under this id
      // makes the assignment throw ClassCastException.
      LinearLayout toOpenYouthModel = ViewBindings.findChildViewById(rootView, id);
      if (toOpenYouthModel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new LayoutTeenagerPopupBinding((ConstraintLayout) rootView, ivBg, toOpenYouthModel,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
