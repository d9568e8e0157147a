/*
 * Binds the gift item layout: a LinearLayout root holding a RoundedImageView, a LinearLayout and
 * three text views. bind looks up each child by id in field order, builds the holder once all are
 * found, and otherwise throws naming the first missing id. inflate only creates the tree and
 * passes it to bind.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from the roundedimageview library. The lookup result is cast to it, so
   * the view with this id must be that type or a subclass.
   */
  @NonNull
  public final RoundedImageView ivGiftIcon;

  @NonNull
  public final LinearLayout layoutOriginalPrice;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  private LayoutGiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivGiftIcon, @NonNull LinearLayout layoutOriginalPrice,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached here. A true flag needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run ivGiftIcon, layoutOriginalPrice, tvGiftName, tvGiftPrice, tvOriginalPrice. For
      // example, a tree missing layoutOriginalPrice and tvGiftPrice fails naming
      // layoutOriginalPrice.
      id = R.id.ivGiftIcon;
      RoundedImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.layoutOriginalPrice;
      LinearLayout layoutOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout, even after all
      // five lookups succeed.
      return new LayoutGiftItemBinding((LinearLayout) rootView, ivGiftIcon, layoutOriginalPrice,
          tvGiftName, tvGiftPrice, tvOriginalPrice);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
