/*
 * Inflates R.layout.activity_set_password and binds its RelativeLayout root plus six required
 * views: a TextView, three EditTexts, a LinearLayout and a CustomToolBar. Both inflate overloads
 * end in bind. bind looks up the six ids in declaration order and stops at the first one missing.
 * The private constructor runs only when every lookup succeeded, so every public field is non-null
 * and final for the life of the binding.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Unlike the other fields it is not looked up by id; bind takes it from the view passed in, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfim;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final LinearLayout llOldPwd;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Private so bind, which checks each view first, is the only way to construct a binding.
   */
  private ActivitySetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfim, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd, @NonNull LinearLayout llOldPwd, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.btnConfim = btnConfim;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.llOldPwd = llOldPwd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root even when parent is
    // given; addView attaches it afterwards, which fails with NullPointerException if parent is
    // null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out with id set to that view; returning from inside on success means
    // the code after the block runs only for a missing view.
    missingId: {
      id = R.id.btnConfim;
      // The lookup searches rootView's children and their subtrees, so the root's own id is never
      // matched, and a wrong view class for this id throws ClassCastException.
      TextView btnConfim = ViewBindings.findChildViewById(rootView, id);
      if (btnConfim == null) {
        break missingId;
      }

      id = R.id.etConfirmPwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etOldPwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.llOldPwd;
      LinearLayout llOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (llOldPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; any other type throws
      // ClassCastException after all six lookups passed.
      return new ActivitySetPasswordBinding((RelativeLayout) rootView, btnConfim, etConfirmPwd,
          etNewPwd, etOldPwd, llOldPwd, toolbar);
    }
    // Example: if btnConfim, etConfirmPwd and etNewPwd are found but etOldPwd is not, the message
    // names etOldPwd, and llOldPwd and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
