/*
 * Binds a layout with a LinearLayout root that holds a CommonTabLayout, a ViewPager2, a
 * LinearLayoutCompat and three TextViews, exposing each as a final field. inflate inflates the
 * layout unattached, optionally adds the root to the parent and passes it to bind. bind resolves
 * the six ids one after another, assigning id before each lookup so that a failure reports exactly
 * which view was absent. It returns an instance only when all six are found.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.R;

public final class FragmentVideoGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored with its tab library type, so the view under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonTabLayout giftTab;

  @NonNull
  public final ViewPager2 giftVp;

  @NonNull
  public final LinearLayoutCompat layoutNum;

  @NonNull
  public final TextView tvCustomNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSend;

  private FragmentVideoGiftBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout giftTab, @NonNull ViewPager2 giftVp,
      @NonNull LinearLayoutCompat layoutNum, @NonNull TextView tvCustomNum,
      @NonNull TextView tvMoney, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.giftTab = giftTab;
    this.giftVp = giftVp;
    this.layoutNum = layoutNum;
    this.tvCustomNum = tvCustomNum;
    this.tvMoney = tvMoney;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root; with true it would return the
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_video_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, since construction casts it.
   */
  @NonNull
  public static FragmentVideoGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.giftTab;
      CommonTabLayout giftTab = ViewBindings.findChildViewById(rootView, id);
      if (giftTab == null) {
        break missingId;
      }

      id = R.id.giftVp;
      ViewPager2 giftVp = ViewBindings.findChildViewById(rootView, id);
      if (giftVp == null) {
        break missingId;
      }

      id = R.id.layoutNum;
      LinearLayoutCompat layoutNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.tvCustomNum;
      TextView tvCustomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNum == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Only reached when giftTab through tvSend were all found.
      return new FragmentVideoGiftBinding((LinearLayout) rootView, giftTab, giftVp, layoutNum,
          tvCustomNum, tvMoney, tvSend);
    }
    // getResourceName turns the int id into package:id/entry form, so a missing tvMoney gives a
    // message whose name ends in :id/tvMoney.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
