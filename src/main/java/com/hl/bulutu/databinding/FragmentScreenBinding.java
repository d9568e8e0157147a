/*
 * Wraps the views of the fragment_screen layout so callers reach each widget through a typed final
 * field instead of repeated lookups. Callers get an instance from inflate, which builds the view
 * tree and hands it to bind, or they call bind on a tree they inflated themselves. bind resolves
 * all twenty child views in a fixed order and constructs the object only once every one is found,
 * so every public field is non-null afterwards. The root, returned by getRoot, must be a
 * RelativeLayout.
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
import com.jaygoo.widget.RangeSeekBar;

/**
 * The constructor is private, so bind is the only way to create an instance, and that keeps the
 * non-null guarantee on every field.
 */
public final class FragmentScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView ivOpenScreen;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlAuth;

  @NonNull
  public final RelativeLayout rlGoal;

  @NonNull
  public final RelativeLayout rlJoin;

  @NonNull
  public final RelativeLayout rlProvince;

  @NonNull
  public final RelativeLayout rlRole;

  @NonNull
  public final RelativeLayout rlShape;

  /**
   * Both RangeSeekBar fields come from an external widget library, so the layout must use that
   * exact class for these IDs or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RangeSeekBar rsbAge;

  @NonNull
  public final RangeSeekBar rsbDistance;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvShape;

  private FragmentScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnReset,
      @NonNull ImageView btnSave, @NonNull ImageView ivOpenScreen, @NonNull RelativeLayout rlAge,
      @NonNull RelativeLayout rlAuth, @NonNull RelativeLayout rlGoal, @NonNull RelativeLayout rlJoin,
      @NonNull RelativeLayout rlProvince, @NonNull RelativeLayout rlRole,
      @NonNull RelativeLayout rlShape, @NonNull RangeSeekBar rsbAge,
      @NonNull RangeSeekBar rsbDistance, @NonNull TextView tvAge, @NonNull TextView tvAuth,
      @NonNull TextView tvDistance, @NonNull TextView tvGoal, @NonNull TextView tvJoin,
      @NonNull TextView tvProvince, @NonNull TextView tvRole, @NonNull TextView tvShape) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.ivOpenScreen = ivOpenScreen;
    this.rlAge = rlAge;
    this.rlAuth = rlAuth;
    this.rlGoal = rlGoal;
    this.rlJoin = rlJoin;
    this.rlProvince = rlProvince;
    this.rlRole = rlRole;
    this.rlShape = rlShape;
    this.rsbAge = rsbAge;
    this.rsbDistance = rsbDistance;
    this.tvAge = tvAge;
    this.tvAuth = tvAuth;
    this.tvDistance = tvDistance;
    this.tvGoal = tvGoal;
    this.tvJoin = tvJoin;
    this.tvProvince = tvProvince;
    this.tvRole = tvRole;
    this.tvShape = tvShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout root that depend on a parent are
    // not resolved, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches manually afterwards. parent is still
    // passed so the root gets layout parameters for that parent type. When attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing, bind still throws even
    // though the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScreenBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID of the first view that
    // could not be found.
    int id;
    // Any failed lookup breaks out to the error path below, while success returns from inside the
    // block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnReset;
      // The generic lookup casts to the declared type at this assignment. A view with this ID but
      // a different class throws ClassCastException instead of reaching the null check.
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivOpenScreen;
      ImageView ivOpenScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenScreen == null) {
        break missingId;
      }

      id = R.id.rlAge;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      // This field is named rlAuth but is resolved from the layout ID rl_auth, unlike its
      // neighbours, whose IDs match their field names; renaming either side must keep the two in
      // step.
      id = R.id.rl_auth;
      RelativeLayout rlAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlAuth == null) {
        break missingId;
      }

      id = R.id.rlGoal;
      RelativeLayout rlGoal = ViewBindings.findChildViewById(rootView, id);
      if (rlGoal == null) {
        break missingId;
      }

      id = R.id.rlJoin;
      RelativeLayout rlJoin = ViewBindings.findChildViewById(rootView, id);
      if (rlJoin == null) {
        break missingId;
      }

      id = R.id.rlProvince;
      RelativeLayout rlProvince = ViewBindings.findChildViewById(rootView, id);
      if (rlProvince == null) {
        break missingId;
      }

      id = R.id.rlRole;
      RelativeLayout rlRole = ViewBindings.findChildViewById(rootView, id);
      if (rlRole == null) {
        break missingId;
      }

      id = R.id.rlShape;
      RelativeLayout rlShape = ViewBindings.findChildViewById(rootView, id);
      if (rlShape == null) {
        break missingId;
      }

      id = R.id.rsbAge;
      RangeSeekBar rsbAge = ViewBindings.findChildViewById(rootView, id);
      if (rsbAge == null) {
        break missingId;
      }

      id = R.id.rsbDistance;
      RangeSeekBar rsbDistance = ViewBindings.findChildViewById(rootView, id);
      if (rsbDistance == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvShape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      // Bind on a tree whose root is another type throws ClassCastException here, after all child
      // lookups have succeeded.
      return new FragmentScreenBinding((RelativeLayout) rootView, btnReset, btnSave, ivOpenScreen,
          rlAge, rlAuth, rlGoal, rlJoin, rlProvince, rlRole, rlShape, rsbAge, rsbDistance, tvAge,
          tvAuth, tvDistance, tvGoal, tvJoin, tvProvince, tvRole, tvShape);
    }
    // Turns the numeric ID into its package:id/name resource name for the message. The lookup
    // order above decides which ID is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
