/*
 * Holds typed references to the views of the fragment_auth_confirm layout, whose root is a
 * LinearLayout. The inflate methods create the tree and pass it to bind. bind finds four children
 * by ID in order, one of them a RoundedImageView from the makeramen library, and hands them to the
 * private constructor. A missing child raises a NullPointerException that names the first absent
 * ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentAuthConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfrim;

  private FragmentAuthConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull LinearLayout llBack, @NonNull TextView tvBack,
      @NonNull TextView tvConfrim) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llBack = llBack;
    this.tvBack = tvBack;
    this.tvConfrim = tvConfrim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added below when attachToParent is
    // true, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_auth_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each ID before its search, so the thrown message names whichever of ivAvatar,
    // llBack, tvBack or tvConfrim was first found missing, and later ones are not searched.
    missingId: {
      id = R.id.ivAvatar;
      // The lookup returns whatever type the variable expects, so a view with this ID that is not
      // a RoundedImageView fails with ClassCastException at this assignment.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvConfrim;
      TextView tvConfrim = ViewBindings.findChildViewById(rootView, id);
      if (tvConfrim == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAuthConfirmBinding((LinearLayout) rootView, ivAvatar, llBack, tvBack,
          tvConfrim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
