/*
 * Binds the chat card item layout: a LinearLayout root holding a rounded image view and a
 * TextView, exposed as ivGiftIcon and tvGiftName. Both inflate overloads create the layout and
 * send the root to bind. bind resolves the two views in order and returns an immutable binding, or
 * throws with the first missing id's resource name.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChatCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutChatCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivGiftIcon, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually below keeps root as the item's own LinearLayout,
    // which bind then casts.
    View root = inflater.inflate(R.layout.layout_chat_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatCardItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // If ivGiftIcon is missing the block exits at once, so tvGiftName is not searched and the
    // error names ivGiftIcon.
    missingId: {
      id = R.id.ivGiftIcon;
      RoundedImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout, even if both
      // children were found.
      return new LayoutChatCardItemBinding((LinearLayout) rootView, ivGiftIcon, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
