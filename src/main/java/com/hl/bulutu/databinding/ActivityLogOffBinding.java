/*
 * Inflates R.layout.activity_log_off, or wraps a view inflated from it, and exposes its
 * LinearLayout root, a TextView, a CustomToolBar and a LinearLayout named webview, all found by
 * id. Either inflate overload ends in bind, the only caller of the private constructor, so an
 * instance holds all three views or is not made.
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
import com.hl.bulutu.widget.CustomToolBar;

/**
 * Binding for R.layout.activity_log_off: the toolbar, the container the web page is put in and the
 * log-off button, all required.
 */
public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogoff;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Typed LinearLayout, so code using it gets a container and not a web view widget.
   */
  @NonNull
  public final LinearLayout webview;

  private ActivityLogOffBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogoff,
      @NonNull CustomToolBar toolbar, @NonNull LinearLayout webview) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if any, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order btn_logoff, toolbar, webview decides which id is reported when more than
    // one is missing; the break keeps id at the failed one.
    missingId: {
      id = R.id.btn_logoff;
      TextView btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      LinearLayout webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityLogOffBinding((LinearLayout) rootView, btnLogoff, toolbar, webview);
    }
    // E.g. a root missing only webview gives a message ending in package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
