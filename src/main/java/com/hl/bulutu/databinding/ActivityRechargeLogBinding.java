/*
 * Binds the recharge log layout, activity_recharge_log, to typed fields: a RecyclerView, a
 * SmartRefreshLayout, a toolbar and two text views. inflate builds the tree and hands the root to
 * bind. bind checks the five ids in order and returns an immutable binding, or throws naming the
 * first missing id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All five child fields are final and non-null once bind returns, so callers can use them without
 * checks.
 */
public final class ActivityRechargeLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoData;

  private ActivityRechargeLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView logList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CustomToolBar toolbar, @NonNull TextView tvMonth, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.logList = logList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvMonth = tvMonth;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root rather than the parent; if
    // attaching is asked for, it is done by hand next.
    View root = inflater.inflate(R.layout.activity_recharge_log, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id holding that view's id; only a full pass reaches the
    // constructor.
    missingId: {
      id = R.id.logList;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityRechargeLogBinding((ConstraintLayout) rootView, logList, refreshLayout,
          toolbar, tvMonth, tvNoData);
    }
    // Resolves the id to its resource name so the thrown message names the absent view instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
