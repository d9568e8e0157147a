/*
 * Inflates R.layout.activity_gift_log, or wraps a view inflated from it, and exposes its
 * LinearLayout root plus four child views found by id. inflate always goes through bind, which
 * looks up logList, refreshLayout, tvMonth and tvNoData in that order and builds the binding only
 * when all four are present.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_gift_log: the list, its SmartRefreshLayout and two TextViews, all
 * required.
 */
public final class ActivityGiftLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoData;

  private ActivityGiftLogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView logList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvMonth,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.logList = logList;
    this.refreshLayout = refreshLayout;
    this.tvMonth = tvMonth;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the layout root unattached and without layout parameters made by a
    // parent; use the three-argument form to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gift_log, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflating unattached, so the value handed to bind is the
      // layout root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out, id is exactly the one not
    // found; the return inside the block is reached only after all four checks pass.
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

      return new ActivityGiftLogBinding((LinearLayout) rootView, logList, refreshLayout, tvMonth,
          tvNoData);
    }
    // E.g. a layout with logList and refreshLayout but no tvMonth stops at the third check, and
    // the NullPointerException message ends with package:id/tvMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
