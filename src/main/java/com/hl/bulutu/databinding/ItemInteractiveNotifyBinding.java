/*
 * Gives typed access to the item_interactive_notify layout: a LinearLayout root with eight named
 * children, namely two RoundedImageViews from the roundedimageview library, an ImageView, two
 * containers and three text views. inflate builds the tree without attaching it, attaches it to
 * parent only when asked, and hands it to bind. bind looks up each child by ID in a fixed order
 * and either returns a binding holding all eight or throws naming the first missing ID, so no
 * field of a returned binding is null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemInteractiveNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout rlDynamicName;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivHeader, @NonNull RoundedImageView ivPhoto,
      @NonNull ImageView ivPlay, @NonNull LinearLayout rlDynamicName,
      @NonNull RelativeLayout rlPhoto, @NonNull TextView tvContent, @NonNull TextView tvNickname,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.rlDynamicName = rlDynamicName;
    this.rlPhoto = rlPhoto;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself; attaching through the inflater would
    // return parent instead, so addView does it below.
    View root = inflater.inflate(R.layout.item_interactive_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the current lookup, and a null result breaks out of this block past the
    // return; e.g. a layout without ivPlay leaves id at R.id.ivPlay, and the five later lookups
    // never run.
    missingId: {
      id = R.id.ivHeader;
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The declared type must match the view in the layout; a mismatch fails here with
      // ClassCastException, not with the missing-ID error.
      id = R.id.rl_dynamic_name;
      LinearLayout rlDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamicName == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemInteractiveNotifyBinding((LinearLayout) rootView, ivHeader, ivPhoto, ivPlay,
          rlDynamicName, rlPhoto, tvContent, tvNickname, tvTime);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
