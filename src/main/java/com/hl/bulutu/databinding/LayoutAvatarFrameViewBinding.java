/*
 * Gives typed access to the four views of the avatar frame layout: a RoundedImageView for the
 * avatar, and an ImageView, a LottieAnimationView and an SVGAImageView for the frame. inflate
 * merges the layout's children straight into a caller-supplied parent and then hands that parent
 * to bind. bind looks the views up beneath it, so the parent itself becomes the binding's root.
 * Lookups run in a fixed order and stop at the first missing id, so a returned binding always
 * holds all four views.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutAvatarFrameViewBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class, because the root is whatever container was
   * passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivFramePng;

  @NonNull
  public final LottieAnimationView lavFrameLottie;

  @NonNull
  public final SVGAImageView svgFrame;

  private LayoutAvatarFrameViewBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivFramePng,
      @NonNull LottieAnimationView lavFrameLottie, @NonNull SVGAImageView svgFrame) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFramePng = ivFramePng;
    this.lavFrameLottie = lavFrameLottie;
    this.svgFrame = svgFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into a
    // named NullPointerException before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's children directly to
    // parent, so there is no separate inflated root, which is why bind is called on parent.
    inflater.inflate(R.layout.layout_avatar_frame_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvatarFrameViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFramePng;
      ImageView ivFramePng = ViewBindings.findChildViewById(rootView, id);
      if (ivFramePng == null) {
        break missingId;
      }

      id = R.id.lavFrameLottie;
      LottieAnimationView lavFrameLottie = ViewBindings.findChildViewById(rootView, id);
      if (lavFrameLottie == null) {
        break missingId;
      }

      id = R.id.svgFrame;
      SVGAImageView svgFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgFrame == null) {
        break missingId;
      }

      return new LayoutAvatarFrameViewBinding(rootView, ivAvatar, ivFramePng, lavFrameLottie,
          svgFrame);
    }
    // Only reached through a break, when id still names the lookup that failed; e.g. if ivAvatar
    // and ivFramePng are found but lavFrameLottie is not, the message names lavFrameLottie and
    // svgFrame is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
