/*
 * Binds the layout_dynamic_add_topic_tag_item layout, a LinearLayout root with an ImageView and a
 * TextView, to typed fields. inflate produces the root and passes it to bind, which finds both
 * children by id or throws before any instance exists.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutDynamicAddTopicTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelTopic;

  @NonNull
  public final TextView tvTopicTitle;

  private LayoutDynamicAddTopicTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelTopic, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivDelTopic = ivDelTopic;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicAddTopicTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicAddTopicTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dynamic_add_topic_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicAddTopicTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then names the missing view in the
    // message: for example, package:id/tvTopicTitle when only the title is absent.
    missingId: {
      id = R.id.ivDelTopic;
      ImageView ivDelTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivDelTopic == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so any other root type throws
      // ClassCastException even when both children were found.
      return new LayoutDynamicAddTopicTagItemBinding((LinearLayout) rootView, ivDelTopic,
          tvTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
