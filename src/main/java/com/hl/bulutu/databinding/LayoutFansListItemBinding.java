/*
 * Binds the fans list item: a LinearLayout root that contains an included block, a follow
 * LinearLayout, an image and two text views. The included block is wrapped as a
 * FragmentHomeListItemBinding. bind resolves the ids in field order and wraps the included view as
 * soon as it is found, then builds the holder. Any missing id stops the process with an exception
 * naming that id. inflate only creates the tree and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutFansListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with id contentLayout, rather than that view
   * itself.
   */
  @NonNull
  public final FragmentHomeListItemBinding contentLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvText;

  private LayoutFansListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentHomeListItemBinding contentLayout,
      @NonNull LinearLayout followLayout, @NonNull ImageView ivAdd,
      @NonNull TextView tvFollowed, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.followLayout = followLayout;
    this.ivAdd = ivAdd;
    this.tvFollowed = tvFollowed;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached here. A true flag needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_fans_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The view is fetched as a plain View because its concrete type matters only to the nested
      // bind call below.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, that happens before
      // followLayout, ivAdd and the two text views are checked.
      FragmentHomeListItemBinding binding_contentLayout = FragmentHomeListItemBinding.bind(contentLayout);

      id = R.id.followLayout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvFollowed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      // tvText is the last lookup. For example, with only tvText absent, every earlier view is
      // found and the message names tvText.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutFansListItemBinding((LinearLayout) rootView, binding_contentLayout,
          followLayout, ivAdd, tvFollowed, tvText);
    }
    // At this point id is the first id whose lookup returned null, shown in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
