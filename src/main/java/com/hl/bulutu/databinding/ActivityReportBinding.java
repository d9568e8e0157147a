/*
 * Inflates R.layout.activity_report and holds typed references to fifteen of its views plus its
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each view by id in a
 * fixed order. It then either builds the binding from all of them or throws an exception naming
 * the first id it could not find. The fields are final and only the private constructor sets them,
 * so a returned binding has every reference filled in and keeps no other state.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Private so that instances come only from bind, which passes each argument only after checking
   * it is non-null.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivResult, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout resultLayout, @NonNull RecyclerView rvTypeList,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvCommit, @NonNull TextView tvConfirm,
      @NonNull TextView tvContentTitle, @NonNull TextView tvPicTitle, @NonNull TextView tvResult,
      @NonNull TextView tvResultDesc, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.recyclerview = recyclerview;
    this.resultLayout = resultLayout;
    this.rvTypeList = rvTypeList;
    this.toolbarLayout = toolbarLayout;
    this.tvCommit = tvCommit;
    this.tvConfirm = tvConfirm;
    this.tvContentTitle = tvContentTitle;
    this.tvPicTitle = tvPicTitle;
    this.tvResult = tvResult;
    this.tvResultDesc = tvResultDesc;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with a null parent, LayoutInflater drops the layout attributes
   * declared on the root element, so the root gets default parameters from whatever container it
   * is later added to.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so that the root's layout parameters are built for that
   * parent type, and always with attachToRoot false so the inflater returns the layout root rather
   * than parent. Attaching is done afterwards with addView, which means parent must be non-null
   * whenever attachToParent is true, or a NullPointerException follows.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, provided it is a ConstraintLayout holding all fifteen
   * ids; any other root type fails with ClassCastException, but only after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block can be left early only by break, which keeps id at the view that was not
    // found; the code after the block therefore runs only on a missing view, since success returns
    // from inside.
    missingId: {
      id = R.id.etContent;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns the first match in child order; a view with this id but another type
      // fails here with ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rvTypeList;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResultDesc;
      TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityReportBinding((ConstraintLayout) rootView, etContent, ivBack, ivResult,
          recyclerview, resultLayout, rvTypeList, toolbarLayout, tvCommit, tvConfirm,
          tvContentTitle, tvPicTitle, tvResult, tvResultDesc, tvTitle, tvTypeTitle);
    }
    // Example: if etContent is found but ivBack is not, id is R.id.ivBack here, getResourceName
    // turns it into a name of the form package:id/ivBack, and that name ends the message; later
    // ids are never checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
