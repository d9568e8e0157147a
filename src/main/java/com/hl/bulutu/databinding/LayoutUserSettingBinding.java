/*
 * Inflates layout_user_setting and binds a ConstraintLayout root with sixteen children: a close
 * icon, a title, ten LinearLayoutCompat rows, three more TextViews and a Flow helper. inflate
 * always creates the view detached, adds it to the parent only when asked, and then calls bind.
 * bind looks up each child by ID and either builds the binding or throws. Every public field is
 * final and non-null once an instance exists, because the private constructor is reached only
 * after all sixteen lookups succeed.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutUserSettingBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat setBlock;

  @NonNull
  public final LinearLayoutCompat setFollowQuiet;

  @NonNull
  public final LinearLayoutCompat setInvisible;

  @NonNull
  public final LinearLayoutCompat setRemark;

  @NonNull
  public final LinearLayoutCompat setReport;

  @NonNull
  public final LinearLayoutCompat shareCircle;

  @NonNull
  public final LinearLayoutCompat shareEmpty;

  @NonNull
  public final LinearLayoutCompat shareFriend;

  @NonNull
  public final LinearLayoutCompat shareQQ;

  @NonNull
  public final LinearLayoutCompat shareWechat;

  /**
   * tvBlock, tvFollowQuiet and tvInvisible are bound on their own and do not depend on setBlock,
   * setFollowQuiet and setInvisible. These lookups do not show whether each text sits inside its
   * row.
   */
  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvFollowQuiet;

  @NonNull
  public final TextView tvInvisible;

  @NonNull
  public final TextView tvTitle;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. It is still a View
   * with an ID in the hierarchy, so it is found the same way, and a missing Flow makes bind fail
   * like any visible child.
   */
  @NonNull
  public final Flow userSettings;

  private LayoutUserSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat setBlock, @NonNull LinearLayoutCompat setFollowQuiet,
      @NonNull LinearLayoutCompat setInvisible, @NonNull LinearLayoutCompat setRemark,
      @NonNull LinearLayoutCompat setReport, @NonNull LinearLayoutCompat shareCircle,
      @NonNull LinearLayoutCompat shareEmpty, @NonNull LinearLayoutCompat shareFriend,
      @NonNull LinearLayoutCompat shareQQ, @NonNull LinearLayoutCompat shareWechat,
      @NonNull TextView tvBlock, @NonNull TextView tvFollowQuiet, @NonNull TextView tvInvisible,
      @NonNull TextView tvTitle, @NonNull Flow userSettings) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.setBlock = setBlock;
    this.setFollowQuiet = setFollowQuiet;
    this.setInvisible = setInvisible;
    this.setRemark = setRemark;
    this.setReport = setReport;
    this.shareCircle = shareCircle;
    this.shareEmpty = shareEmpty;
    this.shareFriend = shareFriend;
    this.shareQQ = shareQQ;
    this.shareWechat = shareWechat;
    this.tvBlock = tvBlock;
    this.tvFollowQuiet = tvFollowQuiet;
    this.tvInvisible = tvInvisible;
    this.tvTitle = tvTitle;
    this.userSettings = userSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false for the inflater so that inflate returns the new root itself. Adding
    // it to the parent happens below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    missingId: {
      // The order is alphabetical by ID name. With several IDs missing, the error names the
      // earliest one: for instance, ivClose wins over userSettings.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.setBlock;
      LinearLayoutCompat setBlock = ViewBindings.findChildViewById(rootView, id);
      if (setBlock == null) {
        break missingId;
      }

      id = R.id.setFollowQuiet;
      LinearLayoutCompat setFollowQuiet = ViewBindings.findChildViewById(rootView, id);
      if (setFollowQuiet == null) {
        break missingId;
      }

      id = R.id.setInvisible;
      LinearLayoutCompat setInvisible = ViewBindings.findChildViewById(rootView, id);
      if (setInvisible == null) {
        break missingId;
      }

      id = R.id.setRemark;
      LinearLayoutCompat setRemark = ViewBindings.findChildViewById(rootView, id);
      if (setRemark == null) {
        break missingId;
      }

      id = R.id.setReport;
      LinearLayoutCompat setReport = ViewBindings.findChildViewById(rootView, id);
      if (setReport == null) {
        break missingId;
      }

      id = R.id.shareCircle;
      LinearLayoutCompat shareCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareCircle == null) {
        break missingId;
      }

      id = R.id.shareEmpty;
      LinearLayoutCompat shareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shareEmpty == null) {
        break missingId;
      }

      id = R.id.shareFriend;
      LinearLayoutCompat shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      LinearLayoutCompat shareQQ = ViewBindings.findChildViewById(rootView, id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareWechat;
      LinearLayoutCompat shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvFollowQuiet;
      TextView tvFollowQuiet = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowQuiet == null) {
        break missingId;
      }

      id = R.id.tvInvisible;
      TextView tvInvisible = ViewBindings.findChildViewById(rootView, id);
      if (tvInvisible == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userSettings;
      // The helper returns whatever type the target variable expects. A view in the XML that is
      // not a Flow throws ClassCastException on this assignment rather than returning null.
      Flow userSettings = ViewBindings.findChildViewById(rootView, id);
      if (userSettings == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is a different class throws
      // ClassCastException here, even though all the children were found.
      return new LayoutUserSettingBinding((ConstraintLayout) rootView, ivClose, setBlock,
          setFollowQuiet, setInvisible, setRemark, setReport, shareCircle, shareEmpty, shareFriend,
          shareQQ, shareWechat, tvBlock, tvFollowQuiet, tvInvisible, tvTitle, userSettings);
    }
    // getResourceName maps the int ID back to its package:id/entry name. If the ID is unknown to
    // these resources, it throws Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
