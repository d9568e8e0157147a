/*
 * Wraps the all-reply screen layout, a LinearLayout root holding one FragmentContainerView, and
 * only locates that container; placing a fragment into it is left to callers.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutScreenAllReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container view is held; no fragment or fragment manager is referenced by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView frameContainerPop;

  private LayoutScreenAllReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView frameContainerPop) {
    this.rootView = rootView;
    this.frameContainerPop = frameContainerPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenAllReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_screen_all_reply, parent, false);
    // Attaching happens before bind, so if frameContainerPop is missing the root is already in
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenAllReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameContainerPop;
      FragmentContainerView frameContainerPop = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerPop == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutScreenAllReplyBinding((LinearLayout) rootView, frameContainerPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
