/*
 * Binds the fragment_chat_home layout to its LinearLayout root plus three children: an ImageView,
 * a CommonTabLayout and a ViewPager2. inflate creates the view tree, and bind looks up each child
 * by id, producing a holder only when all three are present.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;

public final class FragmentChatHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatMenu;

  @NonNull
  public final CommonTabLayout tabChat;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentChatHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatMenu,
      @NonNull CommonTabLayout tabChat, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivChatMenu = ivChatMenu;
    this.tabChat = tabChat;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's own layout_ attributes are ignored, since
    // there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as ivChatMenu, tabChat, vpContent. The error names whichever is missing first,
    // so a layout lacking two of them reports only the earlier one.
    missingId: {
      id = R.id.ivChatMenu;
      ImageView ivChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMenu == null) {
        break missingId;
      }

      id = R.id.tabChat;
      CommonTabLayout tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout shows
      // up as ClassCastException only when all three children exist.
      return new FragmentChatHomeBinding((LinearLayout) rootView, ivChatMenu, tabChat, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
