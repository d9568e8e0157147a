/*
 * Maps the layout_update_app layout onto nine typed final fields: two button texts, title,
 * subtitle and body texts, a background image, a scroll area, and a frame holding a progress bar.
 * An instance comes either from inflate, which builds the layout and passes its root to bind, or
 * from bind on a view inflated elsewhere. bind looks up every child in a fixed order and builds
 * the object only once all nine are found, so no field is ever null. getRoot returns the top
 * ConstraintLayout, which is the view a caller attaches or shows.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout updateLayout;

  @NonNull
  public final ProgressBar updateProgress;

  /**
   * Private, so instances come only from bind, after it has found each argument.
   */
  private LayoutUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnUpdate, @NonNull ImageView ivBg, @NonNull NestedScrollView svContent,
      @NonNull TextView tvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull FrameLayout updateLayout, @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.ivBg = ivBg;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.updateLayout = updateLayout;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to build params from, and
    // nothing is attached; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params and root stays the
    // layout's own top view, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_update_app, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so this assignment casts the found view to TextView; a view
      // of another type with this id throws ClassCastException instead of taking the missing-id
      // path.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      FrameLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.updateProgress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new LayoutUpdateAppBinding((ConstraintLayout) rootView, btnCancel, btnUpdate, ivBg,
          svContent, tvContent, tvSubTitle, tvTitle, updateLayout, updateProgress);
    }
    // Reached only by a break; getResourceName turns the numeric id into a name such as
    // package:id/tvTitle, so a missing tvTitle gives the message Missing required view with ID:
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
