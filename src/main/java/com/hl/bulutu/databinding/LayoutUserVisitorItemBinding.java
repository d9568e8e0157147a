/*
 * Inflates layout_user_visitor_item and binds a ConstraintLayout root with eleven children. These
 * include two RoundedImageView views from the makeramen library, a custom VipNameTextView and
 * several plain TextViews and ImageViews. inflate builds the view detached, adds it to the parent
 * when attachToParent is set, and then passes it to bind. bind looks up each child in a fixed
 * order and either returns a fully populated binding or throws on the first absent ID.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.VipNameTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutUserVisitorItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. When this binding is used per row of a list, this
   * is the view handed to the list.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivAuthTag;

  /**
   * ivHeader and onlineView are both typed as RoundedImageView, so callers get that class's API
   * directly from the field.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final RoundedImageView onlineView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  /**
   * Typed as the custom VipNameTextView rather than TextView. The lookup assignment throws
   * ClassCastException if the XML declares a different class for this ID.
   */
  @NonNull
  public final VipNameTextView tvName;

  @NonNull
  public final TextView tvTropism;

  @NonNull
  public final TextView tvVisitStatus;

  @NonNull
  public final TextView tvVisitTime;

  private LayoutUserVisitorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAuthTag,
      @NonNull RoundedImageView ivHeader, @NonNull ImageView ivVipTag,
      @NonNull RoundedImageView onlineView, @NonNull TextView tvAge, @NonNull TextView tvHeight,
      @NonNull VipNameTextView tvName, @NonNull TextView tvTropism,
      @NonNull TextView tvVisitStatus, @NonNull TextView tvVisitTime) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivAuthTag = ivAuthTag;
    this.ivHeader = ivHeader;
    this.ivVipTag = ivVipTag;
    this.onlineView = onlineView;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvTropism = tvTropism;
    this.tvVisitStatus = tvVisitStatus;
    this.tvVisitTime = tvVisitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params, and the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root instead of the parent; when attachToParent is
    // true, attaching is done below and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_user_visitor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserVisitorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    missingId: {
      // IDs are checked alphabetically, from infoLayout to tvVisitTime. If both ivHeader and tvAge
      // are missing, the thrown message names ivHeader.
      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAuthTag;
      ImageView ivAuthTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTag == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.onlineView;
      RoundedImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvName;
      VipNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      id = R.id.tvVisitStatus;
      TextView tvVisitStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitStatus == null) {
        break missingId;
      }

      id = R.id.tvVisitTime;
      TextView tvVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new LayoutUserVisitorItemBinding((ConstraintLayout) rootView, infoLayout, ivAuthTag,
          ivHeader, ivVipTag, onlineView, tvAge, tvHeight, tvName, tvTropism, tvVisitStatus,
          tvVisitTime);
    }
    // getResourceName expands the int ID into its package:id/entry name for the message. An ID
    // that these resources do not know makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
