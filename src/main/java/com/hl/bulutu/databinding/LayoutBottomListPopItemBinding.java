/*
 * Binds one row of the bottom list popup: a LinearLayout root holding an ImageView and a TextView.
 * Each inflate overload inflates the row and passes its root to bind. bind finds iv_image and then
 * tv_text, and returns a binding holding both, or throws with the resource name of the first
 * missing id.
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

public final class LayoutBottomListPopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private LayoutBottomListPopItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomListPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; a list adapter or other caller is expected to add getRoot() to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomListPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; whether the row is actually added
    // depends on attachToParent below.
    View root = inflater.inflate(R.layout.layout_bottom_list_pop_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then throws a NullPointerException if parent
      // was null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomListPopItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The lookups fill id in turn, so after a break it identifies the view that was not found; if
    // both are absent, only iv_image is reported.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutBottomListPopItemBinding((LinearLayout) rootView, ivImage, tvText);
    }
    // getResourceName expands the numeric id into its full resource name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
