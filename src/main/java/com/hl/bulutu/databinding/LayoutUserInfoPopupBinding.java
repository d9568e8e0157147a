/*
 * Inflates layout_user_info_popup and collects its ten named children into public final fields on
 * a binding rooted at a LinearLayout. The children run from the close icon and the AvatarFrameView
 * header to the confirm and cancel texts. Each inflate call creates the view detached, adds it to
 * the parent only on request, and then hands it to bind. bind can also be called on a view that
 * was inflated elsewhere. The constructor is private and only bind calls it, after every lookup
 * has succeeded, so each field is non-null in any instance.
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

public final class LayoutUserInfoPopupBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AvatarFrameView ivHeader;

  @NonNull
  public final LinearLayout retry;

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
  public final TextView tvTitle;

  private LayoutUserInfoPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull AvatarFrameView ivHeader, @NonNull LinearLayout retry, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvLocal, @NonNull TextView tvMatchHobby,
      @NonNull TextView tvMatchStyle, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.retry = retry;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLocal = tvLocal;
    this.tvMatchHobby = tvMatchHobby;
    this.tvMatchStyle = tvMatchStyle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root have nothing to resolve against
    // and the view is attached nowhere; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here, and attaching happens through addView below. Passing true would make
    // inflate return the parent instead of the new root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.layout_user_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order. When several views are missing, only the first one
      // in this order is reported. For example, if both tvCancel and tvTitle are absent, the
      // message names tvCancel.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AvatarFrameView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.retry;
      // retry is a LinearLayout child looked up by ID. It is a separate view from the LinearLayout
      // root held in rootView.
      LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the popup's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new LayoutUserInfoPopupBinding((LinearLayout) rootView, ivClose, ivHeader, retry,
          tvCancel, tvConfirm, tvLocal, tvMatchHobby, tvMatchStyle, tvName, tvTitle);
    }
    // getResourceName turns the int ID back into its full package:id/entry name so that the
    // message is readable. If the ID is unknown to these resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
