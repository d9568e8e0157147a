/*
 * Gives typed access to a toolbar with a back icon, two right-side icons, a menu text and a title
 * text. inflate merges the toolbar layout into a caller-given parent and then binds on that
 * parent, which becomes the root. bind resolves the five views in a fixed order and builds the
 * binding only when all are present. The first missing one produces a NullPointerException naming
 * its id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutCenterTitleToolbarBinding implements ViewBinding {
  /**
   * Kept as plain View because the root is the parent container supplied to inflate, or any view
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightTwo;

  @NonNull
  public final TextView tvMenuText;

  @NonNull
  public final TextView tvTitle;

  private LayoutCenterTitleToolbarBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull ImageView ivRightTwo, @NonNull TextView tvMenuText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivRightTwo = ivRightTwo;
    this.tvMenuText = tvMenuText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs before inflation, so a null parent fails with a named exception instead of a
    // later failure inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated children to parent immediately; calling it twice
    // on one parent would add the toolbar views twice.
    inflater.inflate(R.layout.layout_center_title_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCenterTitleToolbarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Views are checked in this order: ivBack, ivRight, ivRightTwo, tvMenuText, tvTitle; a break
    // leaves id on the first one not found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivRightTwo;
      ImageView ivRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.tvMenuText;
      TextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCenterTitleToolbarBinding(rootView, ivBack, ivRight, ivRightTwo, tvMenuText,
          tvTitle);
    }
    // For example, a parent holding every view except tvMenuText produces a message with
    // tvMenuText's resource name, and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
