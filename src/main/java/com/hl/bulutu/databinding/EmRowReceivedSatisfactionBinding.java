/*
 * Binds the em_row_received_satisfaction layout: a LinearLayout root with an evaluation Button, a
 * bubble and an inner RelativeLayout, a user-head ImageView and three TextViews for timestamp,
 * chat content and user id. inflate parses the layout and passes its root to bind. bind resolves
 * the seven children by id and returns an instance holding each, or throws a NullPointerException
 * naming the first absent id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class EmRowReceivedSatisfactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEval;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvUserid;

  /**
   * Only bind calls this, after confirming every child is non-null; relativeLayout1 and bubble
   * share a type, so their order must match bind's call.
   */
  private EmRowReceivedSatisfactionBinding(@NonNull LinearLayout rootView, @NonNull Button btnEval,
      @NonNull RelativeLayout bubble, @NonNull ImageView ivUserhead,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.btnEval = btnEval;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.relativeLayout1 = relativeLayout1;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmRowReceivedSatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmRowReceivedSatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView below attaches instead and throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.em_row_received_satisfaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmRowReceivedSatisfactionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With btn_eval missing, the error names btn_eval even if later views are missing too, because
    // it is checked first.
    missingId: {
      id = R.id.btn_eval;
      Button btnEval = ViewBindings.findChildViewById(rootView, id);
      if (btnEval == null) {
        break missingId;
      }

      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new EmRowReceivedSatisfactionBinding((LinearLayout) rootView, btnEval, bubble,
          ivUserhead, relativeLayout1, timestamp, tvChatcontent, tvUserid);
    }
    // getResourceName gives package:type/entry, so a missing tv_chatcontent yields a message
    // ending in id/tv_chatcontent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
