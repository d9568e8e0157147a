/*
 * Binds a layout with a LinearLayout root and one TextView child, tvNext, held as a final field.
 * bind looks the single id up directly and throws a NullPointerException with its resource name if
 * it is absent; both inflate overloads end in bind.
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

public final class FragmentYouthModelExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  private FragmentYouthModelExplainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouthModelExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouthModelExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; the optional parent still gives it
    // layout params before any explicit addView.
    View root = inflater.inflate(R.layout.fragment_youth_model_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouthModelExplainBinding bind(@NonNull View rootView) {
    int id = R.id.tvNext;
    // Searches only below rootView, so an id set on the root view itself is not matched.
    TextView tvNext = ViewBindings.findChildViewById(rootView, id);
    if (tvNext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentYouthModelExplainBinding((LinearLayout) rootView, tvNext);
  }
}
