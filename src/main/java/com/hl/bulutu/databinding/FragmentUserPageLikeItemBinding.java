/*
 * Holds direct references to the nine child views of one inflated item layout and to its
 * ConstraintLayout root, so callers read widgets through fields instead of repeated lookups.
 * Either inflate overload inflates the layout and passes the new root to bind, and bind can also
 * be called on a view already inflated from the same layout. bind resolves the children in a fixed
 * order and either returns an instance with every field set or throws, naming the first id it
 * could not find.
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

public final class FragmentUserPageLikeItemBinding implements ViewBinding {
  /**
   * Root of the layout, private and handed out only through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIntro;

  /**
   * Declared with the app's own text view type, so the view found under this id in bind must be
   * that class or a subclass, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTropism;

  private FragmentUserPageLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull RoundedImageView ivHeader,
      @NonNull ImageView ivLike, @NonNull TextView tvAge, @NonNull TextView tvHeight,
      @NonNull TextView tvIntro, @NonNull VipNameTextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTropism) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTropism = tvTropism;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not turned into layout params, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static FragmentUserPageLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentUserPageLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which bind needs, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user_page_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top ConstraintLayout of this layout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentUserPageLikeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.infoLayout;
      // findChildViewById searches below the root, never the root itself, and returns null when no
      // descendant carries the id.
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      // Reached only after all nine lookups returned views.
      return new FragmentUserPageLikeItemBinding((ConstraintLayout) rootView, infoLayout, ivHeader,
          ivLike, tvAge, tvHeight, tvIntro, tvName, tvTime, tvTropism);
    }
    // id still holds the failing id; for a missing tvAge the message carries a name in
    // package:id/entry form ending in :id/tvAge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
