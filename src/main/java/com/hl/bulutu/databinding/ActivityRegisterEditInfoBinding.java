/*
 * Binds the registration profile layout, activity_register_edit_info, to typed fields. These are a
 * name input, a RoundedImageView, four radio buttons, a RadioGroup, an age row with its text, and
 * a confirm text. inflate builds the tree, and bind looks up the ten ids in declaration order. It
 * returns a binding only when every one is present, and otherwise throws with the first missing
 * id's resource name.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each field is non-null and final after bind, so the binding is a fixed set of references into
 * one view tree.
 */
public final class ActivityRegisterEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RadioButton rbBtm;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbTp;

  @NonNull
  public final RadioButton rbVers;

  @NonNull
  public final RadioGroup rgRole;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final TextView tvAge;

  private ActivityRegisterEditInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull EditText etName, @NonNull RoundedImageView ivAvatar, @NonNull RadioButton rbBtm,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbTp, @NonNull RadioButton rbVers,
      @NonNull RadioGroup rgRole, @NonNull RelativeLayout rlAge, @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.rbBtm = rbBtm;
    this.rbOther = rbOther;
    this.rbTp = rbTp;
    this.rbVers = rbVers;
    this.rgRole = rgRole;
    this.rlAge = rlAge;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind's cast already checked.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; a parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_register_edit_info, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterEditInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any null lookup breaks here with id set to that view's id; falling through means all ten
    // exist.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The four radio buttons are checked before rgRole, so if a button and the group are both
      // missing, the button's id is reported.
      id = R.id.rbBtm;
      RadioButton rbBtm = ViewBindings.findChildViewById(rootView, id);
      if (rbBtm == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbTp;
      RadioButton rbTp = ViewBindings.findChildViewById(rootView, id);
      if (rbTp == null) {
        break missingId;
      }

      id = R.id.rbVers;
      RadioButton rbVers = ViewBindings.findChildViewById(rootView, id);
      if (rbVers == null) {
        break missingId;
      }

      id = R.id.rgRole;
      RadioGroup rgRole = ViewBindings.findChildViewById(rootView, id);
      if (rgRole == null) {
        break missingId;
      }

      id = R.id.rlAge;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityRegisterEditInfoBinding((LinearLayout) rootView, btnOk, etName, ivAvatar,
          rbBtm, rbOther, rbTp, rbVers, rgRole, rlAge, tvAge);
    }
    // Turns the integer id into its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
