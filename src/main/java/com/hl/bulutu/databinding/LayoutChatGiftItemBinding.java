/*
 * Binds a gift item: a RelativeLayout root with a rounded gift icon, a lock image, a LinearLayout
 * grouping the original price, and TextViews for level, name, price and original price. Each
 * inflate overload creates the layout, attaches it only on request, and passes the root to bind.
 * bind performs seven lookups in field order and constructs the binding only if all succeed.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChatGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivGiftIcon;

  @NonNull
  public final ImageView ivGiftLock;

  /**
   * A container view separate from tvOriginalPrice, so both the group and the text inside it can
   * be reached directly.
   */
  @NonNull
  public final LinearLayout layoutOriginalPrice;

  @NonNull
  public final TextView tvGiftLevel;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Private, so a binding is only created by bind once all seven views have been found.
   */
  private LayoutChatGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivGiftIcon, @NonNull ImageView ivGiftLock,
      @NonNull LinearLayout layoutOriginalPrice, @NonNull TextView tvGiftLevel,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftLock = ivGiftLock;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.tvGiftLevel = tvGiftLevel;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is not attached to; when attachToParent is true,
    // the addView call below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatGiftItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookup order is ivGiftIcon, ivGiftLock, layoutOriginalPrice, tvGiftLevel, tvGiftName,
    // tvGiftPrice, tvOriginalPrice; each assignment to id comes before its search, so a break
    // leaves id on the failed view.
    missingId: {
      id = R.id.ivGiftIcon;
      RoundedImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivGiftLock;
      ImageView ivGiftLock = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLock == null) {
        break missingId;
      }

      id = R.id.layoutOriginalPrice;
      LinearLayout layoutOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftLevel;
      TextView tvGiftLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLevel == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; any other type throws
      // ClassCastException after all lookups passed.
      return new LayoutChatGiftItemBinding((RelativeLayout) rootView, ivGiftIcon, ivGiftLock,
          layoutOriginalPrice, tvGiftLevel, tvGiftName, tvGiftPrice, tvOriginalPrice);
    }
    // For example, with the first four views present and tvGiftName absent, the message names
    // tvGiftName and the two price TextViews are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
