/*
 * Holds typed references to the RoundedImageView and two TextViews of
 * layout_dynamic_hot_topic_item under a LinearLayout root. Both inflate overloads end in bind.
 * bind resolves the three ids in order and either builds the object or throws a
 * NullPointerException carrying the resource name of the first missing id.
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

public final class LayoutDynamicHotTopicItemBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so passing a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivTopicImg;

  @NonNull
  public final TextView tvTopicSubTitle;

  @NonNull
  public final TextView tvTopicTitle;

  private LayoutDynamicHotTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivTopicImg, @NonNull TextView tvTopicSubTitle,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivTopicImg = ivTopicImg;
    this.tvTopicSubTitle = tvTopicSubTitle;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicHotTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not applied against any container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dynamic_hot_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicHotTopicItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Example: if only tvTopicTitle is absent, the first two lookups pass and the break leaves id
    // set to R.id.tvTopicTitle, which the message then names.
    missingId: {
      id = R.id.ivTopicImg;
      RoundedImageView ivTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicImg == null) {
        break missingId;
      }

      id = R.id.tvTopicSubTitle;
      TextView tvTopicSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      return new LayoutDynamicHotTopicItemBinding((LinearLayout) rootView, ivTopicImg,
          tvTopicSubTitle, tvTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
