/*
 * View binding for the activity_auth layout, whose root is a RelativeLayout holding a
 * FragmentContainerView, a LinearLayout, a CustomToolBar and a TextView. inflate creates the view
 * tree and calls bind. bind finds the four children by id and throws naming the first missing one.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type rather than a LinearLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView frameContainer;

  @NonNull
  public final LinearLayout rlAuthSuc;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvBack;

  /**
   * Private; bind is the only caller, once all four views are found.
   */
  private ActivityAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView frameContainer, @NonNull LinearLayout rlAuthSuc,
      @NonNull CustomToolBar toolbar, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.rlAuthSuc = rlAuthSuc;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id first, so a break leaves id on the missing view. For example, a
    // layout without tvBack exits after three successful lookups with id equal to R.id.tvBack.
    missingId: {
      id = R.id.frameContainer;
      FragmentContainerView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.rlAuthSuc;
      // The view with this id must be a LinearLayout; the generic lookup fails with
      // ClassCastException otherwise.
      LinearLayout rlAuthSuc = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthSuc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityAuthBinding((RelativeLayout) rootView, frameContainer, rlAuthSuc, toolbar,
          tvBack);
    }
    // Reached only through a break; the failing id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
