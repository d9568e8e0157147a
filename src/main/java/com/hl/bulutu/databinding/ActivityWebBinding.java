/*
 * Binds the activity_web layout: a ConstraintLayout root holding six required child views, among
 * them an MWebView from the project's widget package. Both inflate methods resolve the layout and
 * then defer to bind. bind finds the six children in declaration order and builds an instance only
 * when every one exists; otherwise it throws a NullPointerException that names the first missing
 * ID.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.MWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout ivToolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webParent;

  /**
   * Typed as MWebView, so the view at R.id.webview must be that class; any other WebView type
   * makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final MWebView webview;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBarLayout, @NonNull ImageView ivBack,
      @NonNull FrameLayout ivToolbarLayout, @NonNull TextView tvTitle,
      @NonNull FrameLayout webParent, @NonNull MWebView webview) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.ivBack = ivBack;
    this.ivToolbarLayout = ivToolbarLayout;
    this.tvTitle = tvTitle;
    this.webParent = webParent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // adding it. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Checks run in the order actionBarLayout, ivBack, ivToolbarLayout, tvTitle, webParent,
    // webview. If, for instance, webParent is absent, the break leaves id at R.id.webParent and
    // webview is never looked up.
    missingId: {
      id = R.id.actionBarLayout;
      FrameLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarLayout;
      FrameLayout ivToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webParent;
      FrameLayout webParent = ViewBindings.findChildViewById(rootView, id);
      if (webParent == null) {
        break missingId;
      }

      id = R.id.webview;
      MWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups, so a root of the wrong
      // type is caught here, not by the missing-view path.
      return new ActivityWebBinding((ConstraintLayout) rootView, actionBarLayout, ivBack,
          ivToolbarLayout, tvTitle, webParent, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
