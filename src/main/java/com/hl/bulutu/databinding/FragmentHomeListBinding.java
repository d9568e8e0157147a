/*
 * Gives typed access to the fragment_home_list layout: a LinearLayout root holding a RecyclerView
 * and a SmartRefreshLayout. Both inflate overloads pass the inflated root to bind. bind looks up
 * the two children and constructs the binding only when both exist.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentHomeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeListView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.homeListView = homeListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent. The root is then attached by
    // hand, so bind always sees the same view either way.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    // A true flag with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The list is looked up before the refresh layout. So if both are absent, the exception
      // names homeListView.
      id = R.id.homeListView;
      RecyclerView homeListView = ViewBindings.findChildViewById(rootView, id);
      if (homeListView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The search starts from rootView's children and goes down through their subtrees. So
      // refreshLayout is found at any depth below the root, but not if it is the root itself.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs last. A wrong root type therefore only shows up once both
      // children have been found.
      return new FragmentHomeListBinding((LinearLayout) rootView, homeListView, refreshLayout);
    }
    // The full resource name of id is used, so the message points at the view that came back null
    // rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
