/*
 * Holds typed references to the views of the layout_topic_list_item layout: a RoundedImageView and
 * two TextViews in a LinearLayout root. The inflate overloads inflate the layout and pass the
 * result to bind. bind finds the three views in order and passes them to the private constructor,
 * or throws a NullPointerException naming the first one it could not find.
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

public final class LayoutTopicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView topicImg;

  @NonNull
  public final TextView topicSubhead;

  @NonNull
  public final TextView topicTitle;

  private LayoutTopicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView topicImg, @NonNull TextView topicSubhead,
      @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.topicImg = topicImg;
    this.topicSubhead = topicSubhead;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach here. If attachToParent is
    // true, the root is added below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.topicImg;
      // topicImg must be a RoundedImageView in the layout, or this assignment throws
      // ClassCastException.
      RoundedImageView topicImg = ViewBindings.findChildViewById(rootView, id);
      if (topicImg == null) {
        break missingId;
      }

      id = R.id.topicSubhead;
      TextView topicSubhead = ViewBindings.findChildViewById(rootView, id);
      if (topicSubhead == null) {
        break missingId;
      }

      id = R.id.topicTitle;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      return new LayoutTopicListItemBinding((LinearLayout) rootView, topicImg, topicSubhead,
          topicTitle);
    }
    // A layout without topicSubhead ends here with id set to it, so topicTitle is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
