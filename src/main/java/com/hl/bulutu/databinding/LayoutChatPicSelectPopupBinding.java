/*
 * Holds the five child views of the chat picture-select popup: a FrameLayout root containing
 * llSnapchat, tvAlbum, tvCancel, tvSnapchatTip and vvDivider. Inflate creates the tree without
 * attaching it and passes it to bind. Bind finds each id in order and returns the binding only
 * when all five are present; otherwise it throws for the first missing one.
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

public final class LayoutChatPicSelectPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSnapchat;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSnapchatTip;

  @NonNull
  public final View vvDivider;

  private LayoutChatPicSelectPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llSnapchat, @NonNull TextView tvAlbum, @NonNull TextView tvCancel,
      @NonNull TextView tvSnapchatTip, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.llSnapchat = llSnapchat;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvSnapchatTip = tvSnapchatTip;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPicSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPicSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the popup's root for bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_chat_pic_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPicSelectPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The id variable carries the last attempted lookup out of this block; if only vvDivider is
    // missing, it is R.id.vv_divider when the message is built.
    missingId: {
      id = R.id.llSnapchat;
      LinearLayout llSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (llSnapchat == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      // tv_cancel here and vv_divider below are snake-case XML ids exposed as tvCancel and
      // vvDivider.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSnapchatTip;
      TextView tvSnapchatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapchatTip == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new LayoutChatPicSelectPopupBinding((FrameLayout) rootView, llSnapchat, tvAlbum,
          tvCancel, tvSnapchatTip, vvDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
