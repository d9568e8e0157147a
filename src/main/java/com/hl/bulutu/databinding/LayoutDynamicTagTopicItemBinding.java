/*
 * Wraps the topic item layout, a LinearLayout root holding one TextView, in a typed holder. Both
 * inflate overloads build the view tree and hand it to bind, which looks up the title view by id
 * and either returns the holder or throws an exception naming the missing id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutDynamicTagTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopicTitle;

  private LayoutDynamicTagTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicTagTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicTagTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is not attached during inflation.
    // Attaching is done separately below, so passing true for attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dynamic_tag_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicTagTopicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found and the message below can name it.
      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      return new LayoutDynamicTagTopicItemBinding((LinearLayout) rootView, tvTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through the break, and getResourceName turns the numeric id into
    // its package:type/entry name rather than printing a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
