/*
 * Wraps a layout with a ConstraintLayout root and a single RecyclerView child, found once in bind
 * and then held as a final field. With only one view to find, bind checks it directly instead of
 * using a labeled block, throwing a NullPointerException that names the missing id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class FragmentUserPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  private FragmentUserPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumList) {
    this.rootView = rootView;
    this.albumList = albumList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_user_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPhotosBinding bind(@NonNull View rootView) {
    int id = R.id.albumList;
    // Returns null when no view below rootView has this id, including when rootView is not a
    // ViewGroup.
    RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
    if (albumList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentUserPhotosBinding((ConstraintLayout) rootView, albumList);
  }
}
