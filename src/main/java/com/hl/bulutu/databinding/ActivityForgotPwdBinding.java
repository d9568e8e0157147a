/*
 * Inflates R.layout.activity_forgot_pwd, or wraps a view already inflated from it, and hands out
 * its root and six child views as final fields. Both inflate overloads end in bind, and bind alone
 * calls the private constructor, so an instance exists only after every lookup has succeeded.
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

/**
 * View binding for the activity_forgot_pwd layout. Each public field is a required child view, and
 * bind fails if any of them is absent.
 */
public final class ActivityForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfim;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSetPwd;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSendSms;

  private ActivityForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfim,
      @NonNull EditText etPhone, @NonNull EditText etSetPwd, @NonNull EditText etSmsCode,
      @NonNull ImageView ivBack, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnConfim = btnConfim;
    this.etPhone = etPhone;
    this.etSetPwd = etSetPwd;
    this.etSmsCode = etSmsCode;
    this.ivBack = ivBack;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root rather than the
    // parent; the parent is still passed so the root gets layout parameters made for it.
    View root = inflater.inflate(R.layout.activity_forgot_pwd, parent, false);
    // True needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the id
    // that failed, so the one throw below names the first missing view in lookup order.
    missingId: {
      id = R.id.btn_confim;
      TextView btnConfim = ViewBindings.findChildViewById(rootView, id);
      if (btnConfim == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_set_pwd;
      EditText etSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (etSetPwd == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, since getRoot is
      // typed to it.
      return new ActivityForgotPwdBinding((LinearLayout) rootView, btnConfim, etPhone, etSetPwd,
          etSmsCode, ivBack, tvSendSms);
    }
    // E.g. if only et_sms_code is absent, the first three lookups pass, id is R.id.et_sms_code,
    // and the message ends with the full name in the form package:id/et_sms_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
