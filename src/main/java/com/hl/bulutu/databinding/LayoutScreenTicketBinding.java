/*
 * Holds typed references to the views of the layout_screen_ticket layout, a RelativeLayout holding
 * a RecyclerView and two text views. The inflate overloads and bind all return a binding built by
 * bind. If a view is absent, bind throws a NullPointerException naming the first one, rather than
 * returning a binding with missing fields.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class LayoutScreenTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTicket;

  @NonNull
  public final TextView tvNoTicket;

  @NonNull
  public final TextView tvTitle;

  private LayoutScreenTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTicket, @NonNull TextView tvNoTicket, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTicket = rvTicket;
    this.tvNoTicket = tvNoTicket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no parent layout params to apply to the root, so the
    // caller sizes it when adding it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_screen_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order rvTicket, tvNoTicket, tvTitle, and a break leaves id at the one
    // that failed.
    missingId: {
      id = R.id.rvTicket;
      RecyclerView rvTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvTicket == null) {
        break missingId;
      }

      id = R.id.tvNoTicket;
      TextView tvNoTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTicket == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a RelativeLayout.
      return new LayoutScreenTicketBinding((RelativeLayout) rootView, rvTicket, tvNoTicket,
          tvTitle);
    }
    // For example, a layout without tvNoTicket stops here with id still set to R.id.tvNoTicket,
    // and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
