/*
 * Binds the em_activity_satisfaction layout: a LinearLayout root, an EditText, a RatingBar, a
 * FlowTagLayout, a submit Button, several LinearLayout and TextView children, toolbar containers
 * and a nested EmCommomBackBtnBinding for rl_back. Both inflate overloads end in bind, which
 * resolves sixteen child ids one after another and either returns an instance with all seventeen
 * fields set or throws naming the first absent id. Instances are created only inside bind through
 * the private constructor, so each final field is assigned once and never changes.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.kefu.widget.flow.FlowTagLayout;

public final class EmActivitySatisfactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final FlowTagLayout idFlowlayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout pingJiaOneLlt;

  @NonNull
  public final TextView pingJiaOneTv;

  @NonNull
  public final TextView pingJiaTv;

  @NonNull
  public final LinearLayout pingJiaTwoLlt;

  @NonNull
  public final TextView pingJiaTwoTv;

  @NonNull
  public final LinearLayout pintJiaCLlt;

  @NonNull
  public final RatingBar ratingBar1;

  /**
   * Holds a binding, not a view; the RelativeLayout itself is reached through rlBack.getRoot().
   */
  @NonNull
  public final EmCommomBackBtnBinding rlBack;

  @NonNull
  public final Button submit;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLevelName;

  /**
   * Stores references only; the argument order must match bind's call, since several parameters
   * share a type (six TextViews, three LinearLayout children) and a swap would still compile.
   */
  private EmActivitySatisfactionBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
      @NonNull FlowTagLayout idFlowlayout, @NonNull TextView name,
      @NonNull LinearLayout pingJiaOneLlt, @NonNull TextView pingJiaOneTv,
      @NonNull TextView pingJiaTv, @NonNull LinearLayout pingJiaTwoLlt,
      @NonNull TextView pingJiaTwoTv, @NonNull LinearLayout pintJiaCLlt,
      @NonNull RatingBar ratingBar1, @NonNull EmCommomBackBtnBinding rlBack,
      @NonNull Button submit, @NonNull FrameLayout toolbarLayout, @NonNull RelativeLayout topBar,
      @NonNull TextView tvDescription, @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.idFlowlayout = idFlowlayout;
    this.name = name;
    this.pingJiaOneLlt = pingJiaOneLlt;
    this.pingJiaOneTv = pingJiaOneTv;
    this.pingJiaTv = pingJiaTv;
    this.pingJiaTwoLlt = pingJiaTwoLlt;
    this.pingJiaTwoTv = pingJiaTwoTv;
    this.pintJiaCLlt = pintJiaCLlt;
    this.ratingBar1 = ratingBar1;
    this.rlBack = rlBack;
    this.submit = submit;
    this.toolbarLayout = toolbarLayout;
    this.topBar = topBar;
    this.tvDescription = tvDescription;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivitySatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivitySatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.em_activity_satisfaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivitySatisfactionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order of checks decides which id the error names: with ratingBar1 and submit both
    // absent, ratingBar1 is reported because it is checked earlier.
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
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

      id = R.id.pingJiaOneLlt;
      LinearLayout pingJiaOneLlt = ViewBindings.findChildViewById(rootView, id);
      if (pingJiaOneLlt == null) {
        break missingId;
      }

      id = R.id.pingJiaOneTv;
      TextView pingJiaOneTv = ViewBindings.findChildViewById(rootView, id);
      if (pingJiaOneTv == null) {
        break missingId;
      }

      id = R.id.pingJiaTv;
      TextView pingJiaTv = ViewBindings.findChildViewById(rootView, id);
      if (pingJiaTv == null) {
        break missingId;
      }

      id = R.id.pingJiaTwoLlt;
      LinearLayout pingJiaTwoLlt = ViewBindings.findChildViewById(rootView, id);
      if (pingJiaTwoLlt == null) {
        break missingId;
      }

      id = R.id.pingJiaTwoTv;
      TextView pingJiaTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (pingJiaTwoTv == null) {
        break missingId;
      }

      id = R.id.pintJiaCLlt;
      LinearLayout pintJiaCLlt = ViewBindings.findChildViewById(rootView, id);
      if (pintJiaCLlt == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.rl_back;
      // Looked up as a plain View and passed on to the nested binding rather than cast here.
      View rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }
      // The nested bind casts this view to RelativeLayout, so a wrong type fails with
      // ClassCastException; the lookups after this line run only if it succeeds.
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

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // All sixteen lookups passed; the root cast still throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new EmActivitySatisfactionBinding((LinearLayout) rootView, edittext, idFlowlayout,
          name, pingJiaOneLlt, pingJiaOneTv, pingJiaTv, pingJiaTwoLlt, pingJiaTwoTv, pintJiaCLlt,
          ratingBar1, binding_rlBack, submit, toolbarLayout, topBar, tvDescription, tvLevelName);
    }
    // Converts the failed id to package:type/entry form, e.g. a message ending in id/tv_level_name
    // when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
