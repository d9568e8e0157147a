/*
 * Gives typed access to the views of the fragment_dynamic_list layout: a SmartRefreshLayout root
 * that holds one RecyclerView. Both inflate overloads end in bind, which resolves and checks the
 * views before the private constructor stores them.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDynamicListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDynamicList;

  private FragmentDynamicListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDynamicList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvDynamicList = rvDynamicList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, with layout params sized for
    // parent when one is given. Attaching by hand afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.fragment_dynamic_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicListBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rvDynamicList;
      // The lookup searches beneath rootView, not rootView itself, so the refresh layout is taken
      // from the cast above instead.
      RecyclerView rvDynamicList = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicList == null) {
        break missingId;
      }

      return new FragmentDynamicListBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvDynamicList);
    }
    // Reached only by the break. id still holds the view that came back null, and the message
    // reports it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
