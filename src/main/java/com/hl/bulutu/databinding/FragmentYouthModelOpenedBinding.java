/*
 * Wraps a layout with a LinearLayout root and two TextViews, tvNext and tvTitle, as final fields.
 * The inflate overloads inflate without attaching, optionally add the root to the parent and pass
 * it to bind. bind looks up tvNext, then tvTitle, and throws, naming whichever is missing first.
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

public final class FragmentYouthModelOpenedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private FragmentYouthModelOpenedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModelOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires parent whenever attachToParent is true; the one-argument overload passes null and
   * false.
   */
  @NonNull
  public static FragmentYouthModelOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_youth_model_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The returned binding holds the passed rootView cast to LinearLayout, so it must be this
   * layout's root.
   */
  @NonNull
  public static FragmentYouthModelOpenedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentYouthModelOpenedBinding((LinearLayout) rootView, tvNext, tvTitle);
    }
    // For a missing tvTitle, for instance, the resource name in the message ends in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
