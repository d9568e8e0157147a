/*
 * Binds the voice recording layout, activity_record_bottle_voice, to typed fields under a
 * RelativeLayout root: five image views, five LinearLayout containers and three text views. Both
 * inflate overloads go through bind. bind looks up all thirteen ids in declaration order, stops at
 * the first absent one and throws with its resource name. The binding is built only when every
 * view exists. It holds nothing but these view references.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

/**
 * Each instance references views of a single inflated tree; the fields are final, so a view
 * swapped into the layout later is not seen through this binding.
 */
public final class ActivityRecordBottleVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRerecord;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout rerecordLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvVoiceLength;

  private ActivityRecordBottleVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivPlay, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRerecord, @NonNull ImageView ivSave, @NonNull LinearLayout playLayout,
      @NonNull LinearLayout previewLayout, @NonNull LinearLayout recordLayout,
      @NonNull LinearLayout rerecordLayout, @NonNull LinearLayout saveLayout,
      @NonNull TextView tvBack, @NonNull TextView tvRecordHint, @NonNull TextView tvVoiceLength) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivRerecord = ivRerecord;
    this.ivSave = ivSave;
    this.playLayout = playLayout;
    this.previewLayout = previewLayout;
    this.recordLayout = recordLayout;
    this.rerecordLayout = rerecordLayout;
    this.saveLayout = saveLayout;
    this.tvBack = tvBack;
    this.tvRecordHint = tvRecordHint;
    this.tvVoiceLength = tvVoiceLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the view to pass to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityRecordBottleVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBottleVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; with true, LayoutInflater would return
    // the parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_record_bottle_voice, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBottleVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup that returns null breaks out of this block; id then identifies the missing view
    // for the message below.
    missingId: {
      // Ids are checked top to bottom, so when several views are missing the error reports the
      // earliest, for example ivPlay before tvBack.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.ivRerecord;
      ImageView ivRerecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRerecord == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.rerecordLayout;
      LinearLayout rerecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rerecordLayout == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvRecordHint;
      TextView tvRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tvVoiceLength;
      TextView tvVoiceLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLength == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is another view
      // type.
      return new ActivityRecordBottleVoiceBinding((RelativeLayout) rootView, ivBg, ivPlay, ivRecord,
          ivRerecord, ivSave, playLayout, previewLayout, recordLayout, rerecordLayout, saveLayout,
          tvBack, tvRecordHint, tvVoiceLength);
    }
    // getResourceName gives a readable package:id/name form for the message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a view declared non-null could not be supplied.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
