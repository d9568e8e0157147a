/*
 * Wraps the recharge item layout: a ConstraintLayout root holding a guide view, three images, and
 * text views for coin count, discounts and price. Both inflate overloads lead to bind, which
 * resolves seven ids one after another and stops at the first one that is absent. A binding
 * therefore either carries all seven views or is never created.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout places under this id
   * without a narrower cast.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFirstOffer;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvPrice;

  private LayoutRechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View guideView,
      @NonNull ImageView ivCoin, @NonNull ImageView ivFirstOffer, @NonNull ImageView ivItemBg,
      @NonNull TextView tvCoinNum, @NonNull TextView tvDiscounts, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.ivCoin = ivCoin;
    this.ivFirstOffer = ivFirstOffer;
    this.ivItemBg = ivItemBg;
    this.tvCoinNum = tvCoinNum;
    this.tvDiscounts = tvDiscounts;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, giving a detached root whose size comes from
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like a jump: each failed lookup breaks straight to the error path
    // below, skipping the remaining searches and the constructor.
    missingId: {
      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      // Example: if guideView and ivCoin resolve but ivFirstOffer is missing, only three searches
      // run and the thrown message names ivFirstOffer's resource.
      id = R.id.ivFirstOffer;
      ImageView ivFirstOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstOffer == null) {
        break missingId;
      }

      id = R.id.ivItemBg;
      ImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvDiscounts;
      TextView tvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounts == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new LayoutRechargeItemBinding((ConstraintLayout) rootView, guideView, ivCoin,
          ivFirstOffer, ivItemBg, tvCoinNum, tvDiscounts, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
