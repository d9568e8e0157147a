/*
 * Gathers typed references to the 21 child views of the fragment_more_user_info layout, whose root
 * is a NestedScrollView. The inflate overloads build the tree and hand its root to bind. bind
 * finds each view by id in field order and constructs the binding only when none is missing. Apart
 * from the view fields the class holds no state, so each binding belongs to exactly one inflated
 * tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.widget.FlowLayout;

public final class FragmentMoreUserInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlowLayout flowHobby;

  @NonNull
  public final FlowLayout flowStyle;

  @NonNull
  public final FlowLayout flowUserLike;

  @NonNull
  public final FlowLayout flowUserLikeTrait;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llHobby;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLikeTrait;

  @NonNull
  public final LinearLayout llStyle;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so bind finds it by id like the others,
   * although it draws nothing.
   */
  @NonNull
  public final Group moreInfoGroup;

  @NonNull
  public final RecyclerView moreInfoList;

  @NonNull
  public final RelativeLayout rlGiftTitle;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvGiftMore;

  @NonNull
  public final TextView tvLableTitle;

  @NonNull
  public final TextView tvMoreInfoTitle;

  @NonNull
  public final TextView tvNoHobby;

  @NonNull
  public final TextView tvNoLike;

  @NonNull
  public final TextView tvNoLikeTrait;

  @NonNull
  public final TextView tvNoStyle;

  /**
   * Private and called only from bind after all 21 lookups succeed, so every field is non-null.
   */
  private FragmentMoreUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowLayout flowHobby, @NonNull FlowLayout flowStyle,
      @NonNull FlowLayout flowUserLike, @NonNull FlowLayout flowUserLikeTrait, @NonNull View line,
      @NonNull View line1, @NonNull LinearLayout llHobby, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llLikeTrait, @NonNull LinearLayout llStyle,
      @NonNull Group moreInfoGroup, @NonNull RecyclerView moreInfoList,
      @NonNull RelativeLayout rlGiftTitle, @NonNull RecyclerView rvGift,
      @NonNull TextView tvGiftMore, @NonNull TextView tvLableTitle,
      @NonNull TextView tvMoreInfoTitle, @NonNull TextView tvNoHobby, @NonNull TextView tvNoLike,
      @NonNull TextView tvNoLikeTrait, @NonNull TextView tvNoStyle) {
    this.rootView = rootView;
    this.flowHobby = flowHobby;
    this.flowStyle = flowStyle;
    this.flowUserLike = flowUserLike;
    this.flowUserLikeTrait = flowUserLikeTrait;
    this.line = line;
    this.line1 = line1;
    this.llHobby = llHobby;
    this.llLike = llLike;
    this.llLikeTrait = llLikeTrait;
    this.llStyle = llStyle;
    this.moreInfoGroup = moreInfoGroup;
    this.moreInfoList = moreInfoList;
    this.rlGiftTitle = rlGiftTitle;
    this.rvGift = rvGift;
    this.tvGiftMore = tvGiftMore;
    this.tvLableTitle = tvLableTitle;
    this.tvMoreInfoTitle = tvMoreInfoTitle;
    this.tvNoHobby = tvNoHobby;
    this.tvNoLike = tvNoLike;
    this.tvNoLikeTrait = tvNoLikeTrait;
    this.tvNoStyle = tvNoStyle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentMoreUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lends layout params, and the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_more_user_info, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // A NestedScrollView hosts one direct child, so the searches below run through that child's
    // subtree. The first missing view ends the block with id set to it. For instance, if flowStyle
    // is absent, flowHobby is found, id becomes R.id.flowStyle, and that id is reported.
    missingId: {
      id = R.id.flowHobby;
      FlowLayout flowHobby = ViewBindings.findChildViewById(rootView, id);
      if (flowHobby == null) {
        break missingId;
      }

      id = R.id.flowStyle;
      FlowLayout flowStyle = ViewBindings.findChildViewById(rootView, id);
      if (flowStyle == null) {
        break missingId;
      }

      id = R.id.flowUserLike;
      FlowLayout flowUserLike = ViewBindings.findChildViewById(rootView, id);
      if (flowUserLike == null) {
        break missingId;
      }

      id = R.id.flowUserLikeTrait;
      FlowLayout flowUserLikeTrait = ViewBindings.findChildViewById(rootView, id);
      if (flowUserLikeTrait == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llHobby;
      LinearLayout llHobby = ViewBindings.findChildViewById(rootView, id);
      if (llHobby == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llLikeTrait;
      LinearLayout llLikeTrait = ViewBindings.findChildViewById(rootView, id);
      if (llLikeTrait == null) {
        break missingId;
      }

      id = R.id.llStyle;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = R.id.moreInfoGroup;
      Group moreInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoGroup == null) {
        break missingId;
      }

      id = R.id.moreInfoList;
      RecyclerView moreInfoList = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoList == null) {
        break missingId;
      }

      // Ids such as rl_gift_title and rv_gift use snake case while their fields use camel case,
      // and error messages give the resource name.
      id = R.id.rl_gift_title;
      RelativeLayout rlGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftTitle == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.tvGiftMore;
      TextView tvGiftMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMore == null) {
        break missingId;
      }

      id = R.id.tvLableTitle;
      TextView tvLableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLableTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreInfoTitle;
      TextView tvMoreInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvNoHobby;
      TextView tvNoHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHobby == null) {
        break missingId;
      }

      id = R.id.tvNoLike;
      TextView tvNoLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLike == null) {
        break missingId;
      }

      id = R.id.tvNoLikeTrait;
      TextView tvNoLikeTrait = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLikeTrait == null) {
        break missingId;
      }

      id = R.id.tvNoStyle;
      TextView tvNoStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStyle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentMoreUserInfoBinding((NestedScrollView) rootView, flowHobby, flowStyle,
          flowUserLike, flowUserLikeTrait, line, line1, llHobby, llLike, llLikeTrait, llStyle,
          moreInfoGroup, moreInfoList, rlGiftTitle, rvGift, tvGiftMore, tvLableTitle,
          tvMoreInfoTitle, tvNoHobby, tvNoLike, tvNoLikeTrait, tvNoStyle);
    }
    // The reported name has the form package:id/entry; for example, it ends in id/tvNoStyle when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
