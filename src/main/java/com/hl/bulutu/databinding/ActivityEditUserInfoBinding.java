/*
 * Wraps the activity_edit_user_info layout in typed view references. inflate builds the view tree
 * and hands it to bind, which looks up 37 required descendants by id in a fixed order. The lookup
 * stops at the first id it cannot find. Only a tree where every lookup succeeds reaches the
 * private constructor, so each public field of a returned instance is non-null and belongs to the
 * tree returned by getRoot.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.DataCompleProgressLayout;
import com.hl.bulutu.widget.ReboundScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances cannot change after construction and can only be built through bind, because the
 * constructor is private; the annotation silences every warning for the whole class.
 */
@SuppressWarnings("all")
public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ReboundScrollView rather than a plain scroll view, so callers can use its own methods
   * without casting. The same holds for the other custom-typed fields, such as editProgress and
   * ivAvatar.
   */
  @NonNull
  public final ReboundScrollView centerScrollview;

  @NonNull
  public final DataCompleProgressLayout editProgress;

  @NonNull
  public final EditText etLike;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangeBg;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlGoal;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlHobby;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlLikeTrait;

  @NonNull
  public final RelativeLayout rlMaritalStatus;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final RelativeLayout rlRole;

  @NonNull
  public final RelativeLayout rlShape;

  @NonNull
  public final RelativeLayout rlStyle;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAvatarProgress;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeTrait;

  @NonNull
  public final TextView tvMaritalStatus;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvStyle;

  /**
   * Only stores its arguments; the null checks all happen in bind before this runs. Several
   * neighbouring parameters share a type, so a reordered argument in bind would still compile and
   * silently bind the wrong view.
   */
  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ReboundScrollView centerScrollview, @NonNull DataCompleProgressLayout editProgress,
      @NonNull EditText etLike, @NonNull EditText etNick, @NonNull EditText etSign,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivChangeBg,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlGoal, @NonNull RelativeLayout rlHeight,
      @NonNull RelativeLayout rlHobby, @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlLikeTrait, @NonNull RelativeLayout rlMaritalStatus,
      @NonNull RelativeLayout rlNick, @NonNull RelativeLayout rlRole,
      @NonNull RelativeLayout rlShape, @NonNull RelativeLayout rlStyle,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvAge, @NonNull TextView tvAvatarProgress,
      @NonNull TextView tvGoal, @NonNull TextView tvHeight, @NonNull TextView tvHobby,
      @NonNull TextView tvHome, @NonNull TextView tvLike, @NonNull TextView tvLikeTrait,
      @NonNull TextView tvMaritalStatus, @NonNull TextView tvRole, @NonNull TextView tvSave,
      @NonNull TextView tvShape, @NonNull TextView tvStyle) {
    this.rootView = rootView;
    this.centerScrollview = centerScrollview;
    this.editProgress = editProgress;
    this.etLike = etLike;
    this.etNick = etNick;
    this.etSign = etSign;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChangeBg = ivChangeBg;
    this.llAlbum = llAlbum;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rlAge = rlAge;
    this.rlGoal = rlGoal;
    this.rlHeight = rlHeight;
    this.rlHobby = rlHobby;
    this.rlHome = rlHome;
    this.rlLike = rlLike;
    this.rlLikeTrait = rlLikeTrait;
    this.rlMaritalStatus = rlMaritalStatus;
    this.rlNick = rlNick;
    this.rlRole = rlRole;
    this.rlShape = rlShape;
    this.rlStyle = rlStyle;
    this.rvAlbum = rvAlbum;
    this.tvAge = tvAge;
    this.tvAvatarProgress = tvAvatarProgress;
    this.tvGoal = tvGoal;
    this.tvHeight = tvHeight;
    this.tvHobby = tvHobby;
    this.tvHome = tvHome;
    this.tvLike = tvLike;
    this.tvLikeTrait = tvLikeTrait;
    this.tvMaritalStatus = tvMaritalStatus;
    this.tvRole = tvRole;
    this.tvSave = tvSave;
    this.tvShape = tvShape;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes become parent-specific
   * LayoutParams, while attaching is always refused. The addView step below then attaches by hand,
   * so bind receives the layout root and not the parent that an attaching inflate would return.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException;
    // when false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when all 37 ids resolve under rootView; otherwise it throws naming the
   * first id that was not found, and the ids after it are never checked.
   */
  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives a break and identifies
    // the failing view.
    int id;
    // The labelled block acts as a forward jump: each failed lookup breaks straight to the error
    // code after it, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.center_scrollview;
      // The generic result is cast to the local's declared type, so a view of another class under
      // this id throws a ClassCastException here instead of taking the null branch.
      ReboundScrollView centerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (centerScrollview == null) {
        break missingId;
      }

      id = R.id.edit_progress;
      DataCompleProgressLayout editProgress = ViewBindings.findChildViewById(rootView, id);
      if (editProgress == null) {
        break missingId;
      }

      id = R.id.etLike;
      EditText etLike = ViewBindings.findChildViewById(rootView, id);
      if (etLike == null) {
        break missingId;
      }

      id = R.id.etNick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and this one returns null, id still equals
      // R.id.etSign, the break skips the remaining 32 lookups, and the message names etSign.
      id = R.id.etSign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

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

      id = R.id.ivChangeBg;
      ImageView ivChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeBg == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      // The resource is named ll_three while the field is llThree; the error message uses the
      // resource form, so search the layout for that spelling.
      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rlAge;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_goal;
      RelativeLayout rlGoal = ViewBindings.findChildViewById(rootView, id);
      if (rlGoal == null) {
        break missingId;
      }

      id = R.id.rlHeight;
      RelativeLayout rlHeight = ViewBindings.findChildViewById(rootView, id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_hobby;
      RelativeLayout rlHobby = ViewBindings.findChildViewById(rootView, id);
      if (rlHobby == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_like_trait;
      RelativeLayout rlLikeTrait = ViewBindings.findChildViewById(rootView, id);
      if (rlLikeTrait == null) {
        break missingId;
      }

      id = R.id.rl_marital_status;
      RelativeLayout rlMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlMaritalStatus == null) {
        break missingId;
      }

      id = R.id.rlNick;
      RelativeLayout rlNick = ViewBindings.findChildViewById(rootView, id);
      if (rlNick == null) {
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

      id = R.id.rlStyle;
      RelativeLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlStyle == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAvatarProgress;
      TextView tvAvatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarProgress == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_hobby;
      TextView tvHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvHobby == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_trait;
      TextView tvLikeTrait = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTrait == null) {
        break missingId;
      }

      id = R.id.tv_marital_status;
      TextView tvMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMaritalStatus == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast happens only here, after
      // every lookup, so a root that is not a LinearLayout fails with a ClassCastException rather
      // than the missing-view message.
      return new ActivityEditUserInfoBinding((LinearLayout) rootView, centerScrollview, editProgress,
          etLike, etNick, etSign, ivAvatar, ivBack, ivChangeBg, llAlbum, llThree, llTwo, rlAge,
          rlGoal, rlHeight, rlHobby, rlHome, rlLike, rlLikeTrait, rlMaritalStatus, rlNick, rlRole,
          rlShape, rlStyle, rvAlbum, tvAge, tvAvatarProgress, tvGoal, tvHeight, tvHobby, tvHome,
          tvLike, tvLikeTrait, tvMaritalStatus, tvRole, tvSave, tvShape, tvStyle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance,
    // which keeps the @NonNull return contract true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
