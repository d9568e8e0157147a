/*
 * Binds the common_toolbar_layout layout: a LinearLayout root with an AndroidX Toolbar, three
 * AppCompatTextView children and a plain View. bind resolves the five children in declaration
 * order and returns an instance only when all are present. Callers that inflate and callers that
 * bind an existing view therefore get the same non-null guarantee. Otherwise bind throws a
 * NullPointerException carrying the missing ID's resource name.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class CommonToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An androidx.appcompat Toolbar, not the framework android.widget.Toolbar, so the view at this
   * ID must be the AppCompat class.
   */
  @NonNull
  public final Toolbar appCommonToolbarLayout;

  @NonNull
  public final AppCompatTextView appCommonTvToolbarSubtitle;

  @NonNull
  public final AppCompatTextView appCommonTvToolbarTitle;

  @NonNull
  public final AppCompatTextView tvAppCommonTvToolbarBack;

  /**
   * Declared as a plain View, so any view type at this ID satisfies bind.
   */
  @NonNull
  public final View vFragmentDiscoverXian;

  private CommonToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar appCommonToolbarLayout,
      @NonNull AppCompatTextView appCommonTvToolbarSubtitle,
      @NonNull AppCompatTextView appCommonTvToolbarTitle,
      @NonNull AppCompatTextView tvAppCommonTvToolbarBack,
      @NonNull View vFragmentDiscoverXian) {
    this.rootView = rootView;
    this.appCommonToolbarLayout = appCommonToolbarLayout;
    this.appCommonTvToolbarSubtitle = appCommonTvToolbarSubtitle;
    this.appCommonTvToolbarTitle = appCommonTvToolbarTitle;
    this.tvAppCommonTvToolbarBack = tvAppCommonTvToolbarBack;
    this.vFragmentDiscoverXian = vFragmentDiscoverXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root's own
   * layout_ attributes are dropped.
   */
  @NonNull
  public static CommonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // The title is looked up after the subtitle. If both IDs are absent, the reported name is
    // app_common_tv_toolbar_subtitle, since the block breaks at the first null.
    missingId: {
      id = R.id.app_common_toolbar_layout;
      Toolbar appCommonToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appCommonToolbarLayout == null) {
        break missingId;
      }

      id = R.id.app_common_tv_toolbar_subtitle;
      AppCompatTextView appCommonTvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appCommonTvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.app_common_tv_toolbar_title;
      AppCompatTextView appCommonTvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appCommonTvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_common_tv_toolbar_back;
      AppCompatTextView tvAppCommonTvToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCommonTvToolbarBack == null) {
        break missingId;
      }

      id = R.id.v_fragment_discover_xian;
      View vFragmentDiscoverXian = ViewBindings.findChildViewById(rootView, id);
      if (vFragmentDiscoverXian == null) {
        break missingId;
      }

      return new CommonToolbarLayoutBinding((LinearLayout) rootView, appCommonToolbarLayout,
          appCommonTvToolbarSubtitle, appCommonTvToolbarTitle, tvAppCommonTvToolbarBack,
          vFragmentDiscoverXian);
    }
    // Reached only through a break, with id still holding the last assigned ID, that is, the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
