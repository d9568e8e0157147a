/*
 * Holds typed references to the ten views of the layout_screen_user_info_popup layout under a
 * LinearLayout root. A binding comes from bind, either directly on an inflated view or through one
 * of the inflate overloads. bind builds it only after every view has been found, passing them to
 * the private constructor in the same order it looked them up. A missing view raises a
 * NullPointerException that names it, so a layout edit that drops or renames one of these ids
 * fails on the first bind rather than later, when the view is used.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;

public final class LayoutScreenUserInfoPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AvatarFrameView ivHeader;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvMatchHobby;

  @NonNull
  public final TextView tvMatchStyle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStyle;

  /**
   * The argument order must match the call in bind. Several neighbouring parameters share the
   * TextView type, so swapping two of them would still compile but bind the wrong views.
   */
  private LayoutScreenUserInfoPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull AvatarFrameView ivHeader, @NonNull LinearLayout llInfo,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvLocal,
      @NonNull TextView tvMatchHobby, @NonNull TextView tvMatchStyle, @NonNull TextView tvName,
      @NonNull TextView tvStyle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.llInfo = llInfo;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLocal = tvLocal;
    this.tvMatchHobby = tvMatchHobby;
    this.tvMatchStyle = tvMatchStyle;
    this.tvName = tvName;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenUserInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenUserInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_screen_user_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenUserInfoPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      // ivHeader is assigned as an AvatarFrameView, so the view with this id in the layout must be
      // of that type, or a ClassCastException follows.
      AvatarFrameView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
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

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvMatchHobby;
      TextView tvMatchHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchHobby == null) {
        break missingId;
      }

      id = R.id.tvMatchStyle;
      TextView tvMatchStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchStyle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      return new LayoutScreenUserInfoPopupBinding((LinearLayout) rootView, ivClose, ivHeader,
          llInfo, tvCancel, tvConfirm, tvLocal, tvMatchHobby, tvMatchStyle, tvName, tvStyle);
    }
    // With ten lookups in sequence, a layout missing both tvConfirm and tvName reports only
    // tvConfirm, because the block is left at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
