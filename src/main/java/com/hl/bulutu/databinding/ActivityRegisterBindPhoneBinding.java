/*
 * Binds the phone-binding registration layout, activity_register_bind_phone, to typed fields: two
 * EditText inputs, two TextViews and a back ImageView. inflate produces the tree, and bind
 * resolves the five ids in order. It returns an immutable binding, or throws with the first
 * missing id's name.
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
 * The root is a LinearLayout; all fields are final and set once by the private constructor.
 */
public final class ActivityRegisterBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final EditText etMsgCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSendSms;

  private ActivityRegisterBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBind, @NonNull EditText etMsgCode, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etMsgCode = etMsgCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; attaching is handled
    // separately just below.
    View root = inflater.inflate(R.layout.activity_register_bind_phone, parent, false);
    // A true flag needs a parent; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout ids here are snake_case, such as btn_bind, while the fields are their camelCase
      // forms, such as btnBind.
      id = R.id.btn_bind;
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_msg_code;
      EditText etMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityRegisterBindPhoneBinding((LinearLayout) rootView, btnBind, etMsgCode,
          etPhone, ivBack, tvSendSms);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
