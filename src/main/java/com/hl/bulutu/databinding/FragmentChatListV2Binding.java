/*
 * Binds fragment_chat_list_v2, where a LinearLayout root wraps a SmartRefreshLayout and a
 * RecyclerView, both found by id. Because the refresh layout is a child here rather than the root,
 * bind finds it with a lookup instead of casting the root.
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

public final class FragmentChatListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id as a descendant of the root. bind does not check whether rvChatList sits inside
   * it, only that both ids exist somewhere under the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChatList;

  private FragmentChatListV2Binding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvChatList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvChatList = rvChatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, and its layout_ attributes are ignored; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvChatList;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after both lookups, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      return new FragmentChatListV2Binding((LinearLayout) rootView, refreshLayout, rvChatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
