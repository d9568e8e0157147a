/*
 * Wraps the views of a popup holding a close image, a RecyclerView and an add text, exposing them
 * as final fields. inflate creates the tree and delegates to bind. bind checks the three required
 * children in a fixed order, so any binding that exists has all three set, and the first absent
 * child aborts with a NullPointerException.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

/**
 * Binding for R.layout.layout_chat_useful_list: the close button, the phrase list and the add
 * button, all required.
 */
public final class LayoutChatUsefulListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddText;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private LayoutChatUsefulListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull TextView tvAddText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvAddText = tvAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatUsefulListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatUsefulListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through the inflater lets the parent's LayoutParams apply
    // while the method still returns this layout's own root.
    View root = inflater.inflate(R.layout.layout_chat_useful_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatUsefulListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is ivClose, rvList, tvAddText, and id always holds the last one tried. If
    // rvList and tvAddText are both missing, the error names rvList, because the search stops
    // there.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      TextView tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      return new LayoutChatUsefulListBinding((LinearLayout) rootView, ivClose, rvList, tvAddText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // view itself is never named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
