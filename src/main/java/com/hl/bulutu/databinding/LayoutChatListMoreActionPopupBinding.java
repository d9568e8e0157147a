/*
 * Exposes the four text views of the chat list more-action popup, under a FrameLayout root, as
 * final fields. Inflate builds the view tree and passes it to bind. Bind resolves tvClearChatList,
 * tvClearUnRead, tvClose and tvQuietlyLook in that order and throws on the first one absent, so a
 * returned binding always has all four set.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutChatListMoreActionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClearChatList;

  @NonNull
  public final TextView tvClearUnRead;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvQuietlyLook;

  private LayoutChatListMoreActionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvClearChatList, @NonNull TextView tvClearUnRead, @NonNull TextView tvClose,
      @NonNull TextView tvQuietlyLook) {
    this.rootView = rootView;
    this.tvClearChatList = tvClearChatList;
    this.tvClearUnRead = tvClearUnRead;
    this.tvClose = tvClose;
    this.tvQuietlyLook = tvQuietlyLook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListMoreActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_list_more_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListMoreActionPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tvClose is the first id not found, the break leaves id set to R.id.tvClose, and the
    // message names that id.
    missingId: {
      id = R.id.tvClearChatList;
      TextView tvClearChatList = ViewBindings.findChildViewById(rootView, id);
      if (tvClearChatList == null) {
        break missingId;
      }

      id = R.id.tvClearUnRead;
      TextView tvClearUnRead = ViewBindings.findChildViewById(rootView, id);
      if (tvClearUnRead == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvQuietlyLook;
      TextView tvQuietlyLook = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietlyLook == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException rather
      // than the missing-view exception.
      return new LayoutChatListMoreActionPopupBinding((FrameLayout) rootView, tvClearChatList,
          tvClearUnRead, tvClose, tvQuietlyLook);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
