/*
 * Gives typed access to the PinView and TextView of its layout, with the LinearLayout root
 * available through getRoot. inflate inflates the layout detached, attaches it to parent when
 * asked and hands the root to bind. bind checks pvCode and then tvNext and throws a
 * NullPointerException with the first missing id's resource name.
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
import com.hl.bulutu.widget.PinView;

/**
 * Immutable once built: all view fields are final and set only in the private constructor.
 */
public final class FragmentYouthModelSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinView pvCode;

  @NonNull
  public final TextView tvNext;

  private FragmentYouthModelSetPwdBinding(@NonNull LinearLayout rootView, @NonNull PinView pvCode,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.pvCode = pvCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModelSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthModelSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the value returned is the layout root; attachment to parent, if
    // requested, follows.
    View root = inflater.inflate(R.layout.fragment_youth_model_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthModelSetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pvCode;
      PinView pvCode = ViewBindings.findChildViewById(rootView, id);
      if (pvCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new FragmentYouthModelSetPwdBinding((LinearLayout) rootView, pvCode, tvNext);
    }
    // Runs only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
