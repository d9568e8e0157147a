/*
 * Binds the fragment_dynamic_home layout: a ConstraintLayout root holding a FrameLayout, a
 * ViewPager2, two ImageViews, a CommonTabLayout and a TextView. Callers get a holder either from
 * inflate, which builds the tree and then calls bind, or from bind alone on an existing tree. bind
 * resolves six ids in order. It either returns a holder whose fields are all non-null or throws,
 * naming the first missing id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;

public final class FragmentDynamicHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind finds this view and tvDynamicMsg separately by id, so how they relate in the tree is not
   * checked here.
   */
  @NonNull
  public final FrameLayout dynamicMsgLayout;

  @NonNull
  public final ViewPager2 dynamicViewPager;

  @NonNull
  public final ImageView ivDynamicMsg;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final CommonTabLayout tabDynamic;

  @NonNull
  public final TextView tvDynamicMsg;

  private FragmentDynamicHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dynamicMsgLayout, @NonNull ViewPager2 dynamicViewPager,
      @NonNull ImageView ivDynamicMsg, @NonNull ImageView ivPublish,
      @NonNull CommonTabLayout tabDynamic, @NonNull TextView tvDynamicMsg) {
    this.rootView = rootView;
    this.dynamicMsgLayout = dynamicMsgLayout;
    this.dynamicViewPager = dynamicViewPager;
    this.ivDynamicMsg = ivDynamicMsg;
    this.ivPublish = ivPublish;
    this.tabDynamic = tabDynamic;
    this.tvDynamicMsg = tvDynamicMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() into a
    // container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. If attachToParent is true, parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_dynamic_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicHomeBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first null lookup. For instance, if ivPublish is missing, dynamicMsgLayout,
    // dynamicViewPager and ivDynamicMsg were found, tabDynamic and tvDynamicMsg are never
    // searched, and the error names ivPublish.
    missingId: {
      id = R.id.dynamicMsgLayout;
      FrameLayout dynamicMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMsgLayout == null) {
        break missingId;
      }

      id = R.id.dynamicViewPager;
      ViewPager2 dynamicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dynamicViewPager == null) {
        break missingId;
      }

      id = R.id.ivDynamicMsg;
      ImageView ivDynamicMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicMsg == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.tabDynamic;
      CommonTabLayout tabDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tabDynamic == null) {
        break missingId;
      }

      id = R.id.tvDynamicMsg;
      TextView tvDynamicMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicMsg == null) {
        break missingId;
      }

      return new FragmentDynamicHomeBinding((ConstraintLayout) rootView, dynamicMsgLayout,
          dynamicViewPager, ivDynamicMsg, ivPublish, tabDynamic, tvDynamicMsg);
    }
    // Runs only after a break out of the block; a successful bind returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
