/*
 * Binds the layout_dynamic_comment_reply_input layout, a LinearLayout root with an EditText and a
 * TextView, to typed fields. inflate builds the tree and calls bind, which finds both children by
 * id or throws, so a returned holder always has both fields set.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutDynamicCommentReplyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvSend;

  private LayoutDynamicCommentReplyInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicCommentReplyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent LayoutParams; the caller places getRoot() afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicCommentReplyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here, and attachment happens through addView below.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_dynamic_comment_reply_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicCommentReplyInputBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first child not found; id is left on it for the message. If only tvSend is
    // missing, etInput is found and the exception names tvSend.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, so another root type throws ClassCastException.
      return new LayoutDynamicCommentReplyInputBinding((LinearLayout) rootView, etInput, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
