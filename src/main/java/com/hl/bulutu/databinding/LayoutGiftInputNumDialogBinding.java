/*
 * Binds the gift-number input dialog layout: a LinearLayout root with a TextView named btnSure and
 * an EditText. bind finds btnSure and then etGiftNum by id and builds the holder, or throws naming
 * whichever was absent first. inflate creates the tree and delegates to bind.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutGiftInputNumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id btnSure may be a TextView or any subclass of it,
   * such as Button. A view of another type fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etGiftNum;

  private LayoutGiftInputNumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSure, @NonNull EditText etGiftNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etGiftNum = etGiftNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftInputNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftInputNumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is not attached here. A true flag needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_gift_input_num_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftInputNumDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.etGiftNum;
      // The assignment casts the result to EditText, so a view with this id of another type throws
      // ClassCastException rather than breaking to the missing-id path.
      EditText etGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (etGiftNum == null) {
        break missingId;
      }

      return new LayoutGiftInputNumDialogBinding((LinearLayout) rootView, btnSure, etGiftNum);
    }
    // This is reached only through a break, with id holding the first id not found, shown in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
