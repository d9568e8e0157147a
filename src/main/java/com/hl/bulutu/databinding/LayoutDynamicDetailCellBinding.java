/*
 * Binds the views of layout_dynamic_detail_cell to typed, final fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each required child by id in a fixed order and wraps the dynamicContent child in its
 * own LayoutDynamicContentItemBinding. It builds the object only when every view is present, and
 * the first absent id ends in a NullPointerException that names it. An instance holds nothing
 * beyond these references, which the private constructor sets once.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;
import com.hl.bulutu.widget.VipNameTextView;

public final class LayoutDynamicDetailCellBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a root of any other type fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a plain view: bind resolves the dynamicContent child and
   * then binds that child's own views, so they are reached through this object's fields.
   */
  @NonNull
  public final LayoutDynamicContentItemBinding dynamicContent;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivAuthTag;

  @NonNull
  public final AvatarFrameView ivHeader;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTropism;

  private LayoutDynamicDetailCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDynamicContentItemBinding dynamicContent,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAuthTag,
      @NonNull AvatarFrameView ivHeader, @NonNull ImageView ivVipTag, @NonNull TextView tvAge,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvHeight, @NonNull VipNameTextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTropism) {
    this.rootView = rootView;
    this.dynamicContent = dynamicContent;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivHeader = ivHeader;
    this.ivVipTag = ivVipTag;
    this.tvAge = tvAge;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentTitle = tvCommentTitle;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTropism = tvTropism;
  }

  /**
   * Returns the same view that was passed to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static LayoutDynamicDetailCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicDetailCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // the inflated root stays the returned view; addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dynamic_detail_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a view is missing the exception is thrown after the
    // root has already joined parent.
    return bind(root);
  }

  /**
   * Any existing view that contains the expected ids can be passed, for example a view a list
   * adapter already holds; the lookups search inside rootView, and rootView itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static LayoutDynamicDetailCellBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dynamicContent;
      View dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }
      // Binding the nested layout here can throw its own NullPointerException for views missing
      // inside dynamicContent, before any later id in this method is checked.
      LayoutDynamicContentItemBinding binding_dynamicContent = LayoutDynamicContentItemBinding.bind(dynamicContent);

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAuthTag;
      ImageView ivAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTag == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AvatarFrameView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvName;
      VipNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the order of the checks above decides
      // which id is reported when several are missing.
      return new LayoutDynamicDetailCellBinding((ConstraintLayout) rootView, binding_dynamicContent,
          infoLayout, ivAuthTag, ivHeader, ivVipTag, tvAge, tvCommentCount, tvCommentTitle,
          tvHeight, tvName, tvTime, tvTropism);
    }
    // Turns the last id set before the break into its resource name in package:type/entry form, so
    // a missing tvAge gives a message ending in :id/tvAge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
