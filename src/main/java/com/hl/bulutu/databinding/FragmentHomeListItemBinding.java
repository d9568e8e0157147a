/*
 * Gives typed access to the twelve child views of the fragment_home_list_item layout, rooted in a
 * ConstraintLayout. Those children are: a LinearLayoutCompat, two ImageViews, two
 * RoundedImageViews, a RecyclerView, five TextViews and one VipNameTextView. inflate turns the
 * layout into a view tree and hands its root to bind. bind resolves each child in declaration
 * order and throws at the first one missing, so the constructor only ever receives non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.VipNameTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentHomeListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and cast from the inflated view in bind after every child lookup has
   * passed.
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

  /**
   * Typed RoundedImageView like ivHeader. The layout's view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RoundedImageView onlineView;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIntro;

  /**
   * Typed as the custom VipNameTextView rather than TextView. If the layout declares a plain
   * TextView under this id, bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTropism;

  /**
   * Receives views already checked by bind. Several parameters share a type, such as the five
   * TextViews tvAge, tvDistance, tvHeight, tvIntro and tvTropism, so a reordered call would
   * compile and bind the wrong view.
   */
  private FragmentHomeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAuthTag,
      @NonNull RoundedImageView ivHeader, @NonNull ImageView ivVipTag,
      @NonNull RoundedImageView onlineView, @NonNull RecyclerView rvPics, @NonNull TextView tvAge,
      @NonNull TextView tvDistance, @NonNull TextView tvHeight, @NonNull TextView tvIntro,
      @NonNull VipNameTextView tvName, @NonNull TextView tvTropism) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivHeader = ivHeader;
    this.ivVipTag = ivVipTag;
    this.onlineView = onlineView;
    this.rvPics = rvPics;
    this.tvAge = tvAge;
    this.tvDistance = tvDistance;
    this.tvHeight = tvHeight;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvTropism = tvTropism;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's root. When parent is given, it
    // only sizes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_list_item, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.infoLayout;
      // The returned view is checked against the variable's type at this assignment. A wrong type
      // throws ClassCastException here, while an absent id gives null and the break below.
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

      // This RecyclerView sits inside the item's own tree. Its adapter and contents are set up
      // elsewhere, not by the binding.
      id = R.id.rvPics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The order of lookups decides which view is reported when several are absent. For example,
      // if tvName and tvTropism are both missing, only tvName appears in the message.
      VipNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The ConstraintLayout cast runs last, after
      // the children are known to exist.
      return new FragmentHomeListItemBinding((ConstraintLayout) rootView, infoLayout, ivAuthTag,
          ivHeader, ivVipTag, onlineView, rvPics, tvAge, tvDistance, tvHeight, tvIntro, tvName,
          tvTropism);
    }
    // id still names the lookup that came back null, and getResourceName gives its readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
