/*
 * Binds the recharge layout, activity_recharge, to typed fields so callers reach its ten child
 * views without their own lookups. Either inflate overload builds the view tree and passes the
 * root to bind. bind resolves each required id in a fixed order. It then either returns a filled,
 * immutable binding or throws, naming the first id it could not find. Callers keep the instance,
 * use getRoot as the screen's content, and reach views through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

/**
 * Holds one root and ten child views, all final and set only by the private constructor, so every
 * instance comes from bind.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPayHistory;

  @NonNull
  public final ImageView ivRechargeCheck;

  @NonNull
  public final LinearLayout layoutRechargeProtocol;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvRechargeProtocol;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvToPay;

  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivPayHistory, @NonNull ImageView ivRechargeCheck,
      @NonNull LinearLayout layoutRechargeProtocol, @NonNull RecyclerView rechargeList,
      @NonNull CustomToolBar toolbar, @NonNull TextView tvCoinNum,
      @NonNull TextView tvRechargeProtocol, @NonNull TextView tvSubTitle, @NonNull TextView tvToPay) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPayHistory = ivPayHistory;
    this.ivRechargeCheck = ivRechargeCheck;
    this.layoutRechargeProtocol = layoutRechargeProtocol;
    this.rechargeList = rechargeList;
    this.toolbar = toolbar;
    this.tvCoinNum = tvCoinNum;
    this.tvRechargeProtocol = tvRechargeProtocol;
    this.tvSubTitle = tvSubTitle;
    this.tvToPay = tvToPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received. bind's cast has already thrown ClassCastException if
    // the layout root was not a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no parent layout params and is not
    // attached; the caller places getRoot itself, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because LayoutInflater would
    // otherwise return the parent instead of the new root, and bind needs the root. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // Attaching after inflation needs a non-null parent; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below while id
    // still holds the failing id; reaching the return means all ten views were found.
    missingId: {
      // Lookups run in this order, so if ivBg and toolbar were both missing, only ivBg is
      // reported.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPayHistory;
      ImageView ivPayHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPayHistory == null) {
        break missingId;
      }

      id = R.id.ivRechargeCheck;
      ImageView ivRechargeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeCheck == null) {
        break missingId;
      }

      id = R.id.layoutRechargeProtocol;
      LinearLayout layoutRechargeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.rechargeList;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvRechargeProtocol;
      TextView tvRechargeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvToPay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // children were found.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, ivBg, ivPayHistory,
          ivRechargeCheck, layoutRechargeProtocol, rechargeList, toolbar, tvCoinNum,
          tvRechargeProtocol, tvSubTitle, tvToPay);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because a binding is never built with a null view, which
    // keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
