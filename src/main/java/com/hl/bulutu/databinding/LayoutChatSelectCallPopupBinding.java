/*
 * Holds direct references to the views of one inflated popup layout, so callers read fields
 * instead of searching the tree themselves. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required child by id and throws if one is absent, so a binding is
 * only ever created with every field set.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

/**
 * Binding for R.layout.layout_chat_select_call_popup: the two rows that pick a video or a voice call.
 */
public final class LayoutChatSelectCallPopupBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to LinearLayout; getRoot hands it out so the caller
   * can show or attach the whole popup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout businessGetLayout;

  @NonNull
  public final LinearLayout businessSendLayout;

  private LayoutChatSelectCallPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessGetLayout, @NonNull LinearLayout businessSendLayout) {
    this.rootView = rootView;
    this.businessGetLayout = businessGetLayout;
    this.businessSendLayout = businessSendLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSelectCallPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-supplied LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSelectCallPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but told not to attach, so LayoutParams come from the
    // parent while the returned root is still this layout and not the parent. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_chat_select_call_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSelectCallPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the child that was not
    // found. For example, with businessGetLayout present and businessSendLayout absent, the
    // message names businessSendLayout.
    missingId: {
      id = R.id.businessGetLayout;
      LinearLayout businessGetLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessGetLayout == null) {
        break missingId;
      }

      id = R.id.businessSendLayout;
      LinearLayout businessSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessSendLayout == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new LayoutChatSelectCallPopupBinding((LinearLayout) rootView, businessGetLayout,
          businessSendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
