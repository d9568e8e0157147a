/*
 * Inflates R.layout.activity_match, or wraps a view inflated from it, and exposes its
 * RelativeLayout root and four child views: a RoundedImageView, an ImageView, an SVGAImageView and
 * a TextView. Either inflate overload ends in bind, which finds them by id in a fixed order and
 * calls the private constructor only when all four exist, so each field is set once and non-null.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for R.layout.activity_match: the avatar, the back button, the SVGA background and the
 * title, all required.
 */
public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SVGAImageView svgBg;

  @NonNull
  public final TextView tvTitle;

  private ActivityMatchBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull SVGAImageView svgBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.svgBg = svgBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach: the returned root is detached and has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the return value is the layout root that bind expects;
    // attaching, if asked, happens next.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break skips the return with id left at the failed lookup; the lookup order ivAvatar,
    // ivBack, svgBg, tvTitle picks which is reported when several are missing.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.svgBg;
      SVGAImageView svgBg = ViewBindings.findChildViewById(rootView, id);
      if (svgBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMatchBinding((RelativeLayout) rootView, ivAvatar, ivBack, svgBg, tvTitle);
    }
    // E.g. with svgBg absent the first two lookups pass and the message ends with
    // package:id/svgBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
