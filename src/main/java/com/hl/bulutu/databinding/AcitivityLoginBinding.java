/*
 * View binding for the acitivity_login layout, holding typed references to fifteen child views
 * under a LinearLayout root. inflate inflates the layout and hands it to bind. bind resolves each
 * child by resource id and builds the instance through the private constructor. If the layout
 * lacks any of these ids, bind throws instead of returning a partial binding.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class AcitivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once bind succeeds, so callers can use them without
   * null checks.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etSmsPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginBottomSelect;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final LinearLayout llPwdLogin;

  @NonNull
  public final LinearLayout llSmsLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvLoginModel;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AcitivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull EditText etSmsCode,
      @NonNull EditText etSmsPhone, @NonNull ImageView ivBack, @NonNull ImageView ivLoginBottomSelect,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llOtherLogin,
      @NonNull LinearLayout llPwdLogin, @NonNull LinearLayout llSmsLogin,
      @NonNull TextView tvAgree, @NonNull TextView tvForgotPwd, @NonNull TextView tvLoginModel,
      @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etSmsCode = etSmsCode;
    this.etSmsPhone = etSmsPhone;
    this.ivBack = ivBack;
    this.ivLoginBottomSelect = ivLoginBottomSelect;
    this.ivWechat = ivWechat;
    this.llOtherLogin = llOtherLogin;
    this.llPwdLogin = llPwdLogin;
    this.llSmsLogin = llSmsLogin;
    this.tvAgree = tvAgree;
    this.tvForgotPwd = tvForgotPwd;
    this.tvLoginModel = tvLoginModel;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as the inflated layout root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static AcitivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is left to the next step.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.acitivity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on a break, id names exactly the first missing
    // view. For example, if et_pwd is absent, btnLogin and et_phone resolve and the block exits
    // with id equal to R.id.et_pwd; no later views are searched.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_sms_phone;
      EditText etSmsPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSmsPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_bottom_select;
      ImageView ivLoginBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBottomSelect == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.ll_pwd_login;
      LinearLayout llPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPwdLogin == null) {
        break missingId;
      }

      id = R.id.ll_sms_login;
      LinearLayout llSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_model;
      TextView tvLoginModel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModel == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AcitivityLoginBinding((LinearLayout) rootView, btnLogin, etPhone, etPwd, etSmsCode,
          etSmsPhone, ivBack, ivLoginBottomSelect, ivWechat, llOtherLogin, llPwdLogin, llSmsLogin,
          tvAgree, tvForgotPwd, tvLoginModel, tvSendSms);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, in the form com.hl.bulutu:id/tv_send_sms when that
    // view is the one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
