/*
 * Inflates the layout_user_info_more_info_item layout and binds it to a FrameLayout root that
 * holds one TextView, tvItemText. Both inflate variants end in bind, which looks up the child by
 * ID and fails at once if it is absent.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutUserInfoMoreInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemText;

  private LayoutUserInfoMoreInfoItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params, and attachToParent is
    // passed as false. Adding the view is done separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_info_more_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoMoreInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and fall through to the error path,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.tvItemText;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutUserInfoMoreInfoItemBinding((FrameLayout) rootView, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
