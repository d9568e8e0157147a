/*
 * Inflates R.layout.activity_screen_and_search, whose root is a LinearLayout, and binds three
 * required children: an EditText, a FragmentContainerView and a CustomToolBar. Both inflate
 * overloads end in bind. bind looks the views up in that order and either returns a binding with
 * all three set or throws a NullPointerException that names the first missing id. The fields are
 * final and set once in the private constructor.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.CustomToolBar;

public final class ActivityScreenAndSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CustomToolBar toolbar;

  private ActivityScreenAndSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull FragmentContainerView fragmentContainer,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenAndSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenAndSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of parent; addView
    // then attaches it, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_screen_and_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenAndSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etSearch;
      // The result is cast to the declared type, so a view carrying this id but of another class
      // throws ClassCastException rather than breaking out.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout; a different root throws
      // ClassCastException after all three lookups passed.
      return new ActivityScreenAndSearchBinding((LinearLayout) rootView, etSearch,
          fragmentContainer, toolbar);
    }
    // id still holds the first id not found, for example R.id.fragmentContainer when etSearch was
    // found but the container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
