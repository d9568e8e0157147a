/*
 * Binds the banner layout: a FrameLayout root containing a ViewPager2 for the banner pages and a
 * RecyclerView for the indicator. inflate creates the layout, adds it to a parent only when asked,
 * and passes the root to bind. bind resolves bannerContent before bannerIndicator and throws with
 * the name of the first one not found, so a binding exists only when both views are present.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.bulutu.R;

public final class LayoutBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 bannerContent;

  @NonNull
  public final RecyclerView bannerIndicator;

  private LayoutBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 bannerContent, @NonNull RecyclerView bannerIndicator) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
    this.bannerIndicator = bannerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and never attaches; the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root equal to
    // the inflated layout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched for;
    // the block can only end normally through the return, so the code after it is purely the error
    // path.
    missingId: {
      id = R.id.bannerContent;
      ViewPager2 bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      RecyclerView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException even when both
      // child views were found.
      return new LayoutBannerViewBinding((FrameLayout) rootView, bannerContent, bannerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
