/*
 * Holds direct references to the views of the dialog_diy_sysytem layout: a FrameLayout root plus
 * five children found by id. Either inflate overload parses the layout and passes its root to
 * bind, which looks up every child, builds the object through the private constructor, and throws
 * if any child is absent, so a returned instance always has every field set. Callers then reach
 * the views through the public final fields and getRoot.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class DialogDiySysytemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView diyDialogCancle;

  @NonNull
  public final TextView diyDialogMsg;

  @NonNull
  public final LinearLayout diyDialogMsgLl;

  @NonNull
  public final TextView diyDialogOk;

  @NonNull
  public final TextView diyDialogTitle;

  private DialogDiySysytemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView diyDialogCancle, @NonNull TextView diyDialogMsg,
      @NonNull LinearLayout diyDialogMsgLl, @NonNull TextView diyDialogOk,
      @NonNull TextView diyDialogTitle) {
    this.rootView = rootView;
    this.diyDialogCancle = diyDialogCancle;
    this.diyDialogMsg = diyDialogMsg;
    this.diyDialogMsgLl = diyDialogMsgLl;
    this.diyDialogOk = diyDialogOk;
    this.diyDialogTitle = diyDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiySysytemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiySysytemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lets the inflater build layout params.
    // Attaching is done by addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_diy_sysytem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiySysytemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so with two views missing only the one checked first is named in
    // the error, e.g. diy_dialog_cancle before diy_dialog_ok.
    missingId: {
      id = R.id.diy_dialog_cancle;
      TextView diyDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (diyDialogCancle == null) {
        break missingId;
      }

      id = R.id.diy_dialog_msg;
      TextView diyDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (diyDialogMsg == null) {
        break missingId;
      }

      id = R.id.diy_dialog_msg_ll;
      LinearLayout diyDialogMsgLl = ViewBindings.findChildViewById(rootView, id);
      if (diyDialogMsgLl == null) {
        break missingId;
      }

      id = R.id.diy_dialog_ok;
      TextView diyDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (diyDialogOk == null) {
        break missingId;
      }

      id = R.id.diy_dialog_title;
      TextView diyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (diyDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type gives
      // ClassCastException here rather than the missing-view error.
      return new DialogDiySysytemBinding((FrameLayout) rootView, diyDialogCancle, diyDialogMsg,
          diyDialogMsgLl, diyDialogOk, diyDialogTitle);
    }
    // Turns the numeric id into its resource name, e.g. a missing diy_dialog_msg yields a message
    // ending in id/diy_dialog_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
