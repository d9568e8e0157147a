/*
 * Binds the empty-state layout: a LinearLayout root with a refresh button, an image and a text
 * view. Callers either inflate a fresh tree or pass an existing one to bind, and both routes end
 * in bind. bind resolves the three children by id in field order and fails on the first one that
 * is absent.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutEmptyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private LayoutEmptyTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached during inflation. Attaching
    // happens below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order btn_refresh, iv_empty, tv_empty, and only the first missing id is
      // reported. For example, a tree lacking both iv_empty and tv_empty fails naming iv_empty.
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new LayoutEmptyTextBinding((LinearLayout) rootView, btnRefresh, ivEmpty, tvEmpty);
    }
    // getResourceName gives the id's package:type/entry form, so the message ends in something
    // like ":id/tv_empty" instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
