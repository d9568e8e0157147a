/*
 * Binds the four required children of layout_dynamic_hot_topic_cell to final fields on a
 * LinearLayout root: an IndicatorView, an ImageView, a LinearLayout and a RecyclerView. Inflation
 * always ends in bind, which checks the ids in order and throws a NullPointerException naming the
 * first one it cannot find. Otherwise the object only holds the references.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.zhpan.indicator.IndicatorView;

public final class LayoutDynamicHotTopicCellBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the top element of the layout must be one, or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivHotTopicTitle;

  @NonNull
  public final LinearLayout moreTopicLayout;

  /**
   * Only the reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHotTopic;

  private LayoutDynamicHotTopicCellBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivHotTopicTitle,
      @NonNull LinearLayout moreTopicLayout, @NonNull RecyclerView rvHotTopic) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivHotTopicTitle = ivHotTopicTitle;
    this.moreTopicLayout = moreTopicLayout;
    this.rvHotTopic = rvHotTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicHotTopicCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicHotTopicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent resolve the root's layout parameters
    // without attaching it. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.layout_dynamic_hot_topic_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicHotTopicCellBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The checks run indicatorView, ivHotTopicTitle, moreTopicLayout, rvHotTopic; if two views are
    // missing, only the earlier one is reported.
    missingId: {
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivHotTopicTitle;
      ImageView ivHotTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTopicTitle == null) {
        break missingId;
      }

      id = R.id.moreTopicLayout;
      LinearLayout moreTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTopicLayout == null) {
        break missingId;
      }

      id = R.id.rvHotTopic;
      RecyclerView rvHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTopic == null) {
        break missingId;
      }

      return new LayoutDynamicHotTopicCellBinding((LinearLayout) rootView, indicatorView,
          ivHotTopicTitle, moreTopicLayout, rvHotTopic);
    }
    // getResourceName gives the package:type/entry form, so a missing rvHotTopic yields a message
    // ending in :id/rvHotTopic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
