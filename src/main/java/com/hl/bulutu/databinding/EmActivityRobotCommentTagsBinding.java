/*
 * Binds the em_activity_robot_comment_tags layout: a LinearLayout root, two buttons, a
 * FlowTagLayout, a name TextView, two toolbar containers, and a nested binding for the rl_back
 * view. inflate parses the layout and delegates to bind, which finds each child by id in a fixed
 * order and either returns a fully populated instance or throws naming the first absent id. The
 * rl_back child is wrapped in its own EmCommomBackBtnBinding rather than exposed as a raw view.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.kefu.widget.flow.FlowTagLayout;

public final class EmActivityRobotCommentTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FlowTagLayout idFlowlayout;

  @NonNull
  public final TextView name;

  /**
   * Wraps the rl_back view; its getRoot() gives that RelativeLayout itself.
   */
  @NonNull
  public final EmCommomBackBtnBinding rlBack;

  @NonNull
  public final Button submit;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final RelativeLayout topBar;

  private EmActivityRobotCommentTagsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull FlowTagLayout idFlowlayout, @NonNull TextView name,
      @NonNull EmCommomBackBtnBinding rlBack, @NonNull Button submit,
      @NonNull FrameLayout toolbarLayout, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.idFlowlayout = idFlowlayout;
    this.name = name;
    this.rlBack = rlBack;
    this.submit = submit;
    this.toolbarLayout = toolbarLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityRobotCommentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityRobotCommentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it, so attachToParent true requires a
    // non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.em_activity_robot_comment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityRobotCommentTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids are checked in field order, so if both submit and top_bar are missing the error names
    // submit.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.id_flowlayout;
      FlowTagLayout idFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (idFlowlayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_back;
      // Fetched as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which casts rl_back to RelativeLayout; a different
      // view type there throws ClassCastException instead of the missing-view error.
      EmCommomBackBtnBinding binding_rlBack = EmCommomBackBtnBinding.bind(rlBack);

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded; the root must still be a LinearLayout or
      // this cast throws ClassCastException.
      return new EmActivityRobotCommentTagsBinding((LinearLayout) rootView, btnCancel, idFlowlayout,
          name, binding_rlBack, submit, toolbarLayout, topBar);
    }
    // id still holds the first missing view's resource id, which getResourceName renders as
    // package:type/entry, e.g. a message ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
