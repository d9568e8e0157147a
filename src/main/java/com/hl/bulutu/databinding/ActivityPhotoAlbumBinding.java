/*
 * Holds the views of the activity_photo_album layout under a ConstraintLayout root: a back image,
 * a list, a RelativeLayout, a FrameLayout and four text views. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind resolves the eight children in field
 * order, stops at the first one that is absent, and builds the holder only when all are present.
 * The fields are final, so they keep pointing at the same views for the life of the holder.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class ActivityPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed and looked up as a TextView, not an ImageView, so code that uses this field gets
   * TextView methods.
   */
  @NonNull
  public final TextView ivEditor;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private: bind is the only caller, which means the holder never exists with a missing view.
   */
  private ActivityPhotoAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivEditor, @NonNull RecyclerView rvPhotoList, @NonNull RelativeLayout tip,
      @NonNull FrameLayout toolbarLayout, @NonNull TextView tvPhotoNum, @NonNull TextView tvTitle,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEditor = ivEditor;
    this.rvPhotoList = rvPhotoList;
    this.tip = tip;
    this.toolbarLayout = toolbarLayout;
    this.tvPhotoNum = tvPhotoNum;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot become layout params, so they take
    // effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent keeps the returned view the inflated root; inflating
    // with true would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break leaves the id of the view just
      // missed for the error message.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEditor;
      TextView ivEditor = ViewBindings.findChildViewById(rootView, id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.rvPhotoList;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Assignment to FrameLayout casts the generic result, so a view with this id but another
      // class throws ClassCastException rather than being reported as missing.
      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvPhotoNum;
      TextView tvPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivityPhotoAlbumBinding((ConstraintLayout) rootView, ivBack, ivEditor,
          rvPhotoList, tip, toolbarLayout, tvPhotoNum, tvTitle, tvUpload);
    }
    // getResourceName turns the stored numeric id into a readable package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
