/*
 * Binds permissionx_dialog_layout: a LinearLayout root holding a message text, a permissions
 * container, and positive and negative action rows with their buttons. inflate builds the tree and
 * passes the root to bind, which looks up six child views in declaration order. bind builds the
 * instance only when all six exist; otherwise it throws with the name of the first one missing.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class PermissionxDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * Declared as a Button, while positiveBtn is declared as a TextView, so the layout needs a
   * Button or subclass here but may use any TextView for the positive action.
   */
  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final LinearLayout negativeLayout;

  @NonNull
  public final LinearLayout permissionsLayout;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final LinearLayout positiveLayout;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private PermissionxDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull Button negativeBtn,
      @NonNull LinearLayout negativeLayout, @NonNull LinearLayout permissionsLayout,
      @NonNull TextView positiveBtn, @NonNull LinearLayout positiveLayout) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeBtn = negativeBtn;
    this.negativeLayout = negativeLayout;
    this.permissionsLayout = permissionsLayout;
    this.positiveBtn = positiveBtn;
    this.positiveLayout = positiveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at parent.addView.
   */
  @NonNull
  public static PermissionxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.permissionx_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionxDialogLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A null from any of the six lookups jumps past the constructor to the throw. For example, if
    // negativeLayout and positiveLayout were both missing, the block exits at the third lookup
    // with id holding R.id.negativeLayout.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.negativeLayout;
      LinearLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.permissionsLayout;
      LinearLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.positiveLayout;
      LinearLayout positiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (positiveLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all six children were found.
      return new PermissionxDialogLayoutBinding((LinearLayout) rootView, messageText, negativeBtn,
          negativeLayout, permissionsLayout, positiveBtn, positiveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
