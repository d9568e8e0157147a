/*
 * Binds the fragment_time_select layout: a RelativeLayout root holding cancel and submit buttons,
 * a RadioGroup with start and end RadioButtons, two plain View lines, a FrameLayout, and the title
 * and selection containers. inflate creates the tree and hands it to bind, which resolves ten
 * children in a fixed order and constructs the holder only if all are found. One ID comes from a
 * picker library's resources rather than the app's, so the layout and that library must agree on
 * it.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

/**
 * The private constructor leaves bind as the only way to create an instance, so every field is
 * non-null.
 */
public final class FragmentTimeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * endLine and startLine are typed as plain View, so a widget of any class with those IDs binds
   * without a cast failure.
   */
  @NonNull
  public final View endLine;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioButton rbEnd;

  @NonNull
  public final RadioButton rbStart;

  @NonNull
  public final RadioGroup rgTime;

  /**
   * Despite its prefix, this field is a LinearLayout. The layout must declare a LinearLayout for
   * rlSelect or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlSelect;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final View startLine;

  private FragmentTimeSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull View endLine, @NonNull FrameLayout frameLayout,
      @NonNull RadioButton rbEnd, @NonNull RadioButton rbStart, @NonNull RadioGroup rgTime,
      @NonNull LinearLayout rlSelect, @NonNull RelativeLayout rlTitle, @NonNull View startLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.endLine = endLine;
    this.frameLayout = frameLayout;
    this.rbEnd = rbEnd;
    this.rbStart = rbStart;
    this.rgTime = rgTime;
    this.rlSelect = rlSelect;
    this.rlTitle = rlTitle;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at inflation. If attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so breaking out leaves id on the first view not
    // found, and the message below names it.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The submit button id comes from the picker library's resources
      id = com.bigkoo.pickerview.R.id.btnSubmit;
      // The layout must use the ID this constant resolves to. Otherwise this lookup returns null
      // and bind reports the library's btnSubmit ID as missing.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rbEnd;
      RadioButton rbEnd = ViewBindings.findChildViewById(rootView, id);
      if (rbEnd == null) {
        break missingId;
      }

      id = R.id.rbStart;
      RadioButton rbStart = ViewBindings.findChildViewById(rootView, id);
      if (rbStart == null) {
        break missingId;
      }

      id = R.id.rgTime;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.rlSelect;
      LinearLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.startLine;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // Binding fails with ClassCastException here if the root is not a RelativeLayout.
      return new FragmentTimeSelectBinding((RelativeLayout) rootView, btnCancel, btnSubmit, endLine,
          frameLayout, rbEnd, rbStart, rgTime, rlSelect, rlTitle, startLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
