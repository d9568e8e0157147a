/*
 * View binding for the activity_about_us layout: a LinearLayout root holding five LinearLayout
 * rows, a CustomToolBar and a version TextView. inflate creates the view tree and delegates to
 * bind. bind looks up each child in a fixed order and throws on the first id it cannot find, so a
 * returned binding always has every field set.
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
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot for the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCustomerService;

  @NonNull
  public final LinearLayout layoutNewVersion;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutUserAgreement;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after all seven child lookups have succeeded.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCustomerService, @NonNull LinearLayout layoutNewVersion,
      @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutUserAgreement,
      @NonNull LinearLayout layoutVersion, @NonNull CustomToolBar toolbar,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutCustomerService = layoutCustomerService;
    this.layoutNewVersion = layoutNewVersion;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutUserAgreement = layoutUserAgreement;
    this.layoutVersion = layoutVersion;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so a true flag requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so after a break it identifies the missing view. For
    // example, a layout without layoutPrivacy stops the block with id equal to R.id.layoutPrivacy.
    missingId: {
      id = R.id.layoutCustomerService;
      LinearLayout layoutCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerService == null) {
        break missingId;
      }

      id = R.id.layoutNewVersion;
      LinearLayout layoutNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewVersion == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutUserAgreement;
      LinearLayout layoutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAgreement == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      LinearLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so the view found under this id must really be a
      // CustomToolBar, or the assignment fails with ClassCastException.
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAboutUsBinding((LinearLayout) rootView, layoutCustomerService,
          layoutNewVersion, layoutPrivacy, layoutUserAgreement, layoutVersion, toolbar, tvVersion);
    }
    // Only reached when a lookup returned null; the resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
