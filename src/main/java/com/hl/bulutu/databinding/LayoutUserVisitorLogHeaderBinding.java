/*
 * Inflates layout_user_visitor_log_header and binds a ConstraintLayout root with ten children. Two
 * are plain background Views, two are ConstraintLayout Group helpers, two are ImageViews and four
 * are TextViews. inflate builds the view detached, optionally adds it to the parent, and then
 * calls bind. bind resolves every child by ID in a fixed order and throws on the first one that is
 * missing. The private constructor is reached only from bind, so every public field of an instance
 * is non-null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutUserVisitorLogHeaderBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgRepeatVisit and bgVisitCount are typed as plain View, so any view class declared in the XML
   * passes the lookup, but callers get only the View API.
   */
  @NonNull
  public final View bgRepeatVisit;

  @NonNull
  public final View bgVisitCount;

  /**
   * A ConstraintLayout Group shows or hides the views it references all at once. It is bound like
   * any other child view.
   */
  @NonNull
  public final Group groupRepeatNum;

  @NonNull
  public final Group groupVisitorCount;

  @NonNull
  public final ImageView ivCountVip;

  @NonNull
  public final ImageView ivRepeatVip;

  @NonNull
  public final TextView tvRepeatNum;

  @NonNull
  public final TextView tvRepeatNumTitle;

  @NonNull
  public final TextView tvVisitCount;

  @NonNull
  public final TextView tvVisitCountTitle;

  private LayoutUserVisitorLogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRepeatVisit, @NonNull View bgVisitCount, @NonNull Group groupRepeatNum,
      @NonNull Group groupVisitorCount, @NonNull ImageView ivCountVip,
      @NonNull ImageView ivRepeatVip, @NonNull TextView tvRepeatNum,
      @NonNull TextView tvRepeatNumTitle, @NonNull TextView tvVisitCount,
      @NonNull TextView tvVisitCountTitle) {
    this.rootView = rootView;
    this.bgRepeatVisit = bgRepeatVisit;
    this.bgVisitCount = bgVisitCount;
    this.groupRepeatNum = groupRepeatNum;
    this.groupVisitorCount = groupVisitorCount;
    this.ivCountVip = ivCountVip;
    this.ivRepeatVip = ivRepeatVip;
    this.tvRepeatNum = tvRepeatNum;
    this.tvRepeatNumTitle = tvRepeatNumTitle;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitCountTitle = tvVisitCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserVisitorLogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserVisitorLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root; addView below does the
    // attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_visitor_log_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserVisitorLogHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    missingId: {
      // Lookups go in alphabetical ID order, so if bgVisitCount and tvRepeatNum are both missing,
      // only bgVisitCount appears in the error.
      id = R.id.bgRepeatVisit;
      View bgRepeatVisit = ViewBindings.findChildViewById(rootView, id);
      if (bgRepeatVisit == null) {
        break missingId;
      }

      id = R.id.bgVisitCount;
      View bgVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (bgVisitCount == null) {
        break missingId;
      }

      id = R.id.groupRepeatNum;
      Group groupRepeatNum = ViewBindings.findChildViewById(rootView, id);
      if (groupRepeatNum == null) {
        break missingId;
      }

      id = R.id.groupVisitorCount;
      Group groupVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (groupVisitorCount == null) {
        break missingId;
      }

      id = R.id.ivCountVip;
      ImageView ivCountVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCountVip == null) {
        break missingId;
      }

      id = R.id.ivRepeatVip;
      ImageView ivRepeatVip = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatVip == null) {
        break missingId;
      }

      id = R.id.tvRepeatNum;
      TextView tvRepeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatNum == null) {
        break missingId;
      }

      id = R.id.tvRepeatNumTitle;
      TextView tvRepeatNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatNumTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitCount;
      TextView tvVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tvVisitCountTitle;
      TextView tvVisitCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCountTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class in the XML throws
      // ClassCastException here, after all the child lookups have passed.
      return new LayoutUserVisitorLogHeaderBinding((ConstraintLayout) rootView, bgRepeatVisit,
          bgVisitCount, groupRepeatNum, groupVisitorCount, ivCountVip, ivRepeatVip, tvRepeatNum,
          tvRepeatNumTitle, tvVisitCount, tvVisitCountTitle);
    }
    // getResourceName converts the int ID to its package:id/entry form for the message. It throws
    // Resources.NotFoundException if the ID does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
