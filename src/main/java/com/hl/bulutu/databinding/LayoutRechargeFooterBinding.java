/*
 * Wraps the recharge footer layout under a LinearLayout root, exposing two pay-option rows, the
 * check image for each, a pay-method label and a tip text. Either inflate overload hands the new
 * root to bind, which searches six ids in a fixed order and builds the binding only once all six
 * resolve. The instance keeps just these references and sets no listeners or text.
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

public final class LayoutRechargeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAliPayCheck;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final LinearLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private LayoutRechargeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAliPayCheck, @NonNull ImageView ivWechatCheck,
      @NonNull LinearLayout layoutAliPay, @NonNull LinearLayout layoutWechat,
      @NonNull TextView tvPayMethod, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAliPayCheck = ivAliPayCheck;
    this.ivWechatCheck = ivWechatCheck;
    this.layoutAliPay = layoutAliPay;
    this.layoutWechat = layoutWechat;
    this.tvPayMethod = tvPayMethod;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recharge_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeFooterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read whichever id
    // was tried last.
    int id;
    missingId: {
      id = R.id.ivAliPayCheck;
      ImageView ivAliPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPayCheck == null) {
        break missingId;
      }

      id = R.id.ivWechatCheck;
      ImageView ivWechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatCheck == null) {
        break missingId;
      }

      id = R.id.layoutAliPay;
      LinearLayout layoutAliPay = ViewBindings.findChildViewById(rootView, id);
      // Example: if ivAliPayCheck and ivWechatCheck resolve but layoutAliPay does not, the break
      // leaves id set to R.id.layoutAliPay, and tvPayMethod and tvTip are never searched.
      if (layoutAliPay == null) {
        break missingId;
      }

      id = R.id.layoutWechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type makes this line
      // throw ClassCastException.
      return new LayoutRechargeFooterBinding((LinearLayout) rootView, ivAliPayCheck, ivWechatCheck,
          layoutAliPay, layoutWechat, tvPayMethod, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
