/*
 * Binds fragment_home_list_pic_item, whose only view is a RoundedImageView. So rootView and
 * ivPicItem end up as the same object, and no child lookup happens.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentHomeListPicItemBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * The view with this id is the root itself, so this field and getRoot return one object.
   */
  @NonNull
  public final RoundedImageView ivPicItem;

  private FragmentHomeListPicItemBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivPicItem) {
    this.rootView = rootView;
    this.ivPicItem = ivPicItem;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when asked. So bind always receives
    // the RoundedImageView itself.
    View root = inflater.inflate(R.layout.fragment_home_list_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListPicItemBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the casts below, since casting null succeeds,
    // and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoundedImageView throws ClassCastException here, before any binding is
    // built.
    RoundedImageView ivPicItem = (RoundedImageView) rootView;

    return new FragmentHomeListPicItemBinding((RoundedImageView) rootView, ivPicItem);
  }
}
