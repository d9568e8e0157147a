/*
 * Binds the activity_dynamic_publish layout to its ConstraintLayout root and eleven typed
 * children: three LinearLayouts, three TextViews, two RecyclerViews, an EditText, a TagFlowLayout
 * and the custom toolbar. Both inflate overloads inflate without attaching, attach by hand if
 * asked, and hand the root to bind. bind resolves the children one by one in a fixed order and
 * only builds the binding once all eleven are found, so no field is ever null. A failed lookup
 * surfaces as a NullPointerException naming the missing id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityDynamicPublishBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns the constraint root to callers without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addTopicLayout;

  @NonNull
  public final TagFlowLayout dynamicTopics;

  @NonNull
  public final EditText etDynamicContent;

  @NonNull
  public final RecyclerView recommendTopics;

  @NonNull
  public final RecyclerView rvDynamicPics;

  @NonNull
  public final LinearLayout showLocation;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvVisibleRange;

  @NonNull
  public final LinearLayout visibleRangeLayout;

  private ActivityDynamicPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addTopicLayout, @NonNull TagFlowLayout dynamicTopics,
      @NonNull EditText etDynamicContent, @NonNull RecyclerView recommendTopics,
      @NonNull RecyclerView rvDynamicPics, @NonNull LinearLayout showLocation,
      @NonNull CustomToolBar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvContentLength, @NonNull TextView tvVisibleRange,
      @NonNull LinearLayout visibleRangeLayout) {
    this.rootView = rootView;
    this.addTopicLayout = addTopicLayout;
    this.dynamicTopics = dynamicTopics;
    this.etDynamicContent = etDynamicContent;
    this.recommendTopics = recommendTopics;
    this.rvDynamicPics = rvDynamicPics;
    this.showLocation = showLocation;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvContentLength = tvContentLength;
    this.tvVisibleRange = tvVisibleRange;
    this.visibleRangeLayout = visibleRangeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the layout root, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.activity_dynamic_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block exits at the first missing view; if tvAddress were the first one absent,
    // the seven lookups before it succeed, the eighth breaks, and the last three are never
    // searched.
    missingId: {
      id = R.id.addTopicLayout;
      LinearLayout addTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTopicLayout == null) {
        break missingId;
      }

      id = R.id.dynamicTopics;
      TagFlowLayout dynamicTopics = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTopics == null) {
        break missingId;
      }

      id = R.id.etDynamicContent;
      EditText etDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (etDynamicContent == null) {
        break missingId;
      }

      // recommendTopics and rvDynamicPics share the RecyclerView type, so only the id tells them
      // apart; swapped ids in the layout would bind without any error.
      id = R.id.recommendTopics;
      RecyclerView recommendTopics = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopics == null) {
        break missingId;
      }

      id = R.id.rvDynamicPics;
      RecyclerView rvDynamicPics = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicPics == null) {
        break missingId;
      }

      id = R.id.showLocation;
      LinearLayout showLocation = ViewBindings.findChildViewById(rootView, id);
      if (showLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here rather than reaching the missing-view
      // message.
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContentLength;
      TextView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tvVisibleRange;
      TextView tvVisibleRange = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleRange == null) {
        break missingId;
      }

      id = R.id.visibleRangeLayout;
      LinearLayout visibleRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (visibleRangeLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; any other type throws
      // ClassCastException.
      return new ActivityDynamicPublishBinding((ConstraintLayout) rootView, addTopicLayout,
          dynamicTopics, etDynamicContent, recommendTopics, rvDynamicPics, showLocation, toolbar,
          tvAddress, tvContentLength, tvVisibleRange, visibleRangeLayout);
    }
    // Reached only by a break, with id holding the lookup that failed, converted here to its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
