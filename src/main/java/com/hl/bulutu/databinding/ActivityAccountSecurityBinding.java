/*
 * View binding for the activity_account_security layout with a LinearLayout root, three
 * LinearLayout rows, a CustomToolBar and a phone TextView. inflate creates the view tree and
 * delegates to bind. bind resolves the five children by id and throws naming the first one it
 * cannot find.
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

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBindPhone;

  @NonNull
  public final LinearLayout layoutCancelAccount;

  @NonNull
  public final LinearLayout layoutSetPwd;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvPhone;

  /**
   * Reachable only from bind, after each of the five lookups has succeeded.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBindPhone, @NonNull LinearLayout layoutCancelAccount,
      @NonNull LinearLayout layoutSetPwd, @NonNull CustomToolBar toolbar,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutCancelAccount = layoutCancelAccount;
    this.layoutSetPwd = layoutSetPwd;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and stop at the first null. If layoutSetPwd were missing,
    // layoutBindPhone and layoutCancelAccount would be found and id would remain
    // R.id.layoutSetPwd.
    missingId: {
      id = R.id.layoutBindPhone;
      LinearLayout layoutBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindPhone == null) {
        break missingId;
      }

      id = R.id.layoutCancelAccount;
      LinearLayout layoutCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelAccount == null) {
        break missingId;
      }

      id = R.id.layoutSetPwd;
      LinearLayout layoutSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under this id must be a CustomToolBar for the generic lookup to assign without a
      // ClassCastException.
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, layoutBindPhone,
          layoutCancelAccount, layoutSetPwd, toolbar, tvPhone);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
