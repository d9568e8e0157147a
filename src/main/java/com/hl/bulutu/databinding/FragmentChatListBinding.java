/*
 * Binds the fragment_chat_list layout, whose root is itself a SmartRefreshLayout containing a
 * RecyclerView. bind looks up only the RecyclerView by id and reuses the root for the refresh
 * field.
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

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  /**
   * The same object as rootView, so getRoot() and sfLayout can be used interchangeably.
   */
  @NonNull
  public final SmartRefreshLayout sfLayout;

  private FragmentChatListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvRecycler, @NonNull SmartRefreshLayout sfLayout) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
    this.sfLayout = sfLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the id R.id.rv_recycler. findChildViewById checks only descendants of the
      // root, which is why the refresh layout at the root cannot be found this way.
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout sfLayout = (SmartRefreshLayout) rootView;

      // The root argument and sfLayout are the same view cast twice. A root that is not a
      // SmartRefreshLayout already throws ClassCastException at the earlier cast, before this line
      // runs.
      return new FragmentChatListBinding((SmartRefreshLayout) rootView, rvRecycler, sfLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
