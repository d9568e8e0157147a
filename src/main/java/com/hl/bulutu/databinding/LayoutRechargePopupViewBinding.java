/*
 * Wraps the recharge popup layout: a ConstraintLayout root with a close image, a protocol row with
 * its check image and text, two RecyclerViews for pay types and recharge options, and text views
 * for title, coin count, pay type and the pay action. bind resolves ten ids in field order and
 * returns a binding only when all ten are present, and both inflate overloads go through it. The
 * binding only stores references and sets no adapter, layout manager or listener on any view.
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

public final class LayoutRechargePopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRechargeCheck;

  @NonNull
  public final LinearLayout layoutRechargeProtocol;

  /**
   * Found by id only; whoever uses this binding must give both RecyclerViews an adapter and a
   * layout manager before they can show items.
   */
  @NonNull
  public final RecyclerView payTypeList;

  @NonNull
  public final RecyclerView recyclerRecharge;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRechargeProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToPay;

  private LayoutRechargePopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRechargeCheck,
      @NonNull LinearLayout layoutRechargeProtocol, @NonNull RecyclerView payTypeList,
      @NonNull RecyclerView recyclerRecharge, @NonNull TextView tvCoinNum,
      @NonNull TextView tvPayType, @NonNull TextView tvRechargeProtocol, @NonNull TextView tvTitle,
      @NonNull TextView tvToPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRechargeCheck = ivRechargeCheck;
    this.layoutRechargeProtocol = layoutRechargeProtocol;
    this.payTypeList = payTypeList;
    this.recyclerRecharge = recyclerRecharge;
    this.tvCoinNum = tvCoinNum;
    this.tvPayType = tvPayType;
    this.tvRechargeProtocol = tvRechargeProtocol;
    this.tvTitle = tvTitle;
    this.tvToPay = tvToPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that fit it, yet attach stays
    // false, so the add below happens only on request.
    View root = inflater.inflate(R.layout.layout_recharge_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePopupViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. It is assigned before each lookup so that the error
    // path reports the right one.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.payTypeList;
      RecyclerView payTypeList = ViewBindings.findChildViewById(rootView, id);
      if (payTypeList == null) {
        break missingId;
      }

      id = R.id.recyclerRecharge;
      RecyclerView recyclerRecharge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecharge == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvRechargeProtocol;
      TextView tvRechargeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: this is the tenth and last lookup. If only tvToPay is missing, all nine earlier
      // views were found and are discarded, and the message names tvToPay's resource.
      id = R.id.tvToPay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      // A layout whose root has another type fails here with ClassCastException even though every
      // child was found.
      return new LayoutRechargePopupViewBinding((ConstraintLayout) rootView, ivClose,
          ivRechargeCheck, layoutRechargeProtocol, payTypeList, recyclerRecharge, tvCoinNum,
          tvPayType, tvRechargeProtocol, tvTitle, tvToPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
