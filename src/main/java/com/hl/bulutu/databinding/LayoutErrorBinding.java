/*
 * Holds typed references into the error layout: a LinearLayout root with a refresh button and an
 * error text view. inflate builds the tree and delegates to bind. bind finds both children by id
 * and returns the holder, or throws naming the first id it could not find.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView tvLoadError;

  /**
   * The constructor is private, so instances come only from bind, which checks every child for
   * null before construction.
   */
  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull TextView tvLoadError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.tvLoadError = tvLoadError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached here. Attaching happens below, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn_refresh is checked before tv_load_error, so if both are missing the exception names
      // btn_refresh.
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_load_error;
      TextView tvLoadError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadError == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, btnRefresh, tvLoadError);
    }
    // This is reached only via a break, and at that point id holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
