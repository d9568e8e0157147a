/*
 * Binds layout_dynamic_list_item: a ConstraintLayout root holding a nested
 * LayoutDynamicContentItemBinding, a LinearLayoutCompat, three image views including an
 * AvatarFrameView, and four text views including a VipNameTextView. Its lookups match those of
 * LayoutDynamicDetailCellBinding, without tvCommentCount, tvCommentTitle and tvTime. inflate
 * produces the root and passes it to bind, which checks nine ids in order, binds the nested
 * content, and throws a NullPointerException naming the first id it cannot find.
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

public final class LayoutDynamicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a binding, not a view: its own fields give the views inside the dynamicContent
   * child, and the child itself is that binding's root.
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
  public final TextView tvHeight;

  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTropism;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   */
  private LayoutDynamicListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDynamicContentItemBinding dynamicContent,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAuthTag,
      @NonNull AvatarFrameView ivHeader, @NonNull ImageView ivVipTag, @NonNull TextView tvAge,
      @NonNull TextView tvHeight, @NonNull VipNameTextView tvName, @NonNull TextView tvTropism) {
    this.rootView = rootView;
    this.dynamicContent = dynamicContent;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivHeader = ivHeader;
    this.ivVipTag = ivVipTag;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvTropism = tvTropism;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's XML layout attributes unresolved against a
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the inflated root; addView attaches it
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_dynamic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that is already inflated, such as a recycled item view, provided
   * rootView is a ConstraintLayout containing every id below.
   */
  @NonNull
  public static LayoutDynamicListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dynamicContent;
      View dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a view missing inside
      // dynamicContent, before infoLayout and the later ids are checked.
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

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; if several are missing, the earliest one in
      // the order above is the one reported.
      return new LayoutDynamicListItemBinding((ConstraintLayout) rootView, binding_dynamicContent,
          infoLayout, ivAuthTag, ivHeader, ivVipTag, tvAge, tvHeight, tvName, tvTropism);
    }
    // The name is in package:type/entry form, so a missing tvName yields a message ending in
    // :id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
