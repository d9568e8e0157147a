/*
 * Inflates R.layout.activity_screen and binds fifteen required views under its LinearLayout root,
 * among them an EditText, two ImageViews, layout containers, a RecyclerView, a CustomToolBar and
 * several TextViews. Both inflate overloads end in bind. bind resolves the ids one by one in
 * declaration order and stops at the first that is absent. Only when all fifteen are found does it
 * call the private constructor, so every public field of a returned binding is non-null and never
 * changes afterwards.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; filled only by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final RelativeLayout rlEditText;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvDeleteVoice;

  @NonNull
  public final TextView tvScreenHistory;

  @NonNull
  public final TextView tvScreenTypeSwitch;

  @NonNull
  public final TextView tvSendScreen;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTime;

  private ActivityScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecord, @NonNull LinearLayout playLayout,
      @NonNull RelativeLayout rlEditText, @NonNull RelativeLayout rlRecord,
      @NonNull RecyclerView rvPrice, @NonNull CustomToolBar toolbar, @NonNull TextView tvDeleteVoice,
      @NonNull TextView tvScreenHistory, @NonNull TextView tvScreenTypeSwitch,
      @NonNull TextView tvSendScreen, @NonNull TextView tvTextNum, @NonNull TextView tvTicket,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.playLayout = playLayout;
    this.rlEditText = rlEditText;
    this.rlRecord = rlRecord;
    this.rvPrice = rvPrice;
    this.toolbar = toolbar;
    this.tvDeleteVoice = tvDeleteVoice;
    this.tvScreenHistory = tvScreenHistory;
    this.tvScreenTypeSwitch = tvScreenTypeSwitch;
    this.tvSendScreen = tvSendScreen;
    this.tvTextNum = tvTextNum;
    this.tvTicket = tvTicket;
    this.tvTime = tvTime;
  }

  /**
   * Overrides the View return type of ViewBinding with LinearLayout, giving callers the concrete
   * root type directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the root's own layout attributes are then not
   * applied by the inflater.
   */
  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root; parent serves only to
   * build layout parameters. Attaching happens here through addView, which requires a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is a LinearLayout containing all fifteen ids; the same ids nested
   * deeper in child subtrees are also found, since each child's subtree is searched.
   */
  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this block with id left at that view, so the
    // statements after the block run only on failure.
    missingId: {
      id = R.id.etText;
      // Search covers rootView's children and their descendants but not rootView itself; with
      // duplicate ids the match in the earliest child subtree wins.
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.rlEditText;
      RelativeLayout rlEditText = ViewBindings.findChildViewById(rootView, id);
      if (rlEditText == null) {
        break missingId;
      }

      id = R.id.rlRecord;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      // The result is cast to CustomToolBar; a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDeleteVoice;
      TextView tvDeleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteVoice == null) {
        break missingId;
      }

      id = R.id.tvScreenHistory;
      TextView tvScreenHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenHistory == null) {
        break missingId;
      }

      id = R.id.tvScreenTypeSwitch;
      TextView tvScreenTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTypeSwitch == null) {
        break missingId;
      }

      id = R.id.tvSendScreen;
      TextView tvSendScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvSendScreen == null) {
        break missingId;
      }

      id = R.id.tvTextNum;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // the root element is not a LinearLayout.
      return new ActivityScreenBinding((LinearLayout) rootView, etText, ivPlay, ivRecord,
          playLayout, rlEditText, rlRecord, rvPrice, toolbar, tvDeleteVoice, tvScreenHistory,
          tvScreenTypeSwitch, tvSendScreen, tvTextNum, tvTicket, tvTime);
    }
    // Example: if the first seven views exist but toolbar does not, id equals R.id.toolbar and the
    // message names it in the package:id/toolbar form; the eight views after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
