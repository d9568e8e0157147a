/*
 * Binds R.layout.activity_simple_web, whose LinearLayout root must contain a CustomToolBar and a
 * WebView, to the fields toolbar and webview. Both inflate overloads route through bind, which
 * throws a NullPointerException naming the first of the two IDs it cannot find.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivitySimpleWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after both views have been confirmed non-null.
   */
  private ActivitySimpleWebBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView below, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_simple_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID left in id.
    int id;
    // toolbar is checked before webview, so if both are absent the error names the toolbar ID.
    missingId: {
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root element in the XML must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivitySimpleWebBinding((LinearLayout) rootView, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
