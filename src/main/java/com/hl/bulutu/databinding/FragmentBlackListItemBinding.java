/*
 * Gives typed access to the views of the fragment_black_list_item layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up ten child views by id and stores
 * them, together with the ConstraintLayout root, in one holder whose fields cannot be reassigned.
 * bind can also be called on a tree inflated elsewhere, so every path goes through the same
 * missing-view check. If any required view is absent, no holder is created and a
 * NullPointerException names that view's resource.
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
import com.hl.bulutu.widget.VipNameTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentBlackListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower ConstraintLayout type; bind casts
   * the root to this class, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivAuthTag;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final RoundedImageView onlineView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvHeight;

  /**
   * The lookup in bind is generic, so a view of another class under tvName fails with
   * ClassCastException when it is assigned, not with the missing-view error.
   */
  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTropism;

  private FragmentBlackListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAuthTag,
      @NonNull RoundedImageView ivHeader, @NonNull ImageView ivVipTag,
      @NonNull RoundedImageView onlineView, @NonNull TextView tvAge, @NonNull TextView tvBlack,
      @NonNull TextView tvHeight, @NonNull VipNameTextView tvName, @NonNull TextView tvTropism) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivHeader = ivHeader;
    this.ivVipTag = ivVipTag;
    this.onlineView = onlineView;
    this.tvAge = tvAge;
    this.tvBlack = tvBlack;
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
  public static FragmentBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // own layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make inflate return parent instead of
    // the new root that bind needs. The parent only supplies layout params. Because addView is
    // called on parent directly, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_black_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlackListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves the block with the first
    // missing id, in the order below, still held for the error message.
    missingId: {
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
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.onlineView;
      RoundedImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBlack;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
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

      return new FragmentBlackListItemBinding((ConstraintLayout) rootView, infoLayout, ivAuthTag,
          ivHeader, ivVipTag, onlineView, tvAge, tvBlack, tvHeight, tvName, tvTropism);
    }
    // getResourceName turns the number into a readable name; for example, a missing tvAge gives a
    // message ending in com.hl.bulutu:id/tvAge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
