/*
 * Binds R.layout.activity_snapchat, which has a RelativeLayout root, to an ImageView ivImage and
 * two TextViews, time and tip. The inflate overloads create the tree and call bind. bind finds the
 * three children in that order and throws naming the first missing ID; otherwise it returns a
 * binding whose getRoot hands back the RelativeLayout.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class ActivitySnapchatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tip;

  /**
   * Private, and bind is its only caller, so the three public fields are set once and are never
   * null.
   */
  private ActivitySnapchatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView time, @NonNull TextView tip) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.time = time;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so parent may be null only
    // when it is false.
    View root = inflater.inflate(R.layout.activity_snapchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnapchatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found; for example, with ivImage present but time absent, time's ID is reported and tip is
    // not searched.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast matches the declared root type; any other root element in the XML would throw
      // ClassCastException.
      return new ActivitySnapchatBinding((RelativeLayout) rootView, ivImage, time, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
