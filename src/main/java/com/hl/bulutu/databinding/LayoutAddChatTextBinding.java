/*
 * Exposes the required views of the layout_add_chat_text layout: an EditText, an ImageView and
 * four text views inside a LinearLayout root. inflate creates the tree and forwards it to bind.
 * bind finds each child by id in the order etText, ivDel, tvCancel, tvConfirm, tvTextLen, tvTitle.
 * It either constructs the holder or throws a NullPointerException naming the first id it could
 * not find. No listeners or text are set; callers do that through the public fields.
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

public final class LayoutAddChatTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the found view to an EditText variable, so any other view type under this id
   * throws ClassCastException.
   */
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextLen;

  @NonNull
  public final TextView tvTitle;

  private LayoutAddChatTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivDel, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTextLen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDel = ivDel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTextLen = tvTextLen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. The manual addView
    // keeps that true when attachToParent is set, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddChatTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTextLen;
      TextView tvTextLen = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new LayoutAddChatTextBinding((LinearLayout) rootView, etText, ivDel, tvCancel,
          tvConfirm, tvTextLen, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
