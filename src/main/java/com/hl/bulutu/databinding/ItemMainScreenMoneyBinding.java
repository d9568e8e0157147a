/*
 * Binds the item_main_screen_money layout. inflate builds the view tree and passes its root to
 * bind, which looks up three child views in a fixed order and returns a binding holding them. If
 * one is absent, bind throws and names the first missing id. The root must be a RelativeLayout.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainScreenMoneyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivCheckStatus;

    @NonNull
    public final TextView tvMoney;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private ItemMainScreenMoneyBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCheckStatus,
            @NonNull TextView tvMoney) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCheckStatus = ivCheckStatus;
        this.tvMoney = tvMoney;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainScreenMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainScreenMoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root. When asked, it
        // attaches the root afterwards via addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_main_screen_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainScreenMoneyBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps past the return to the throw, with id still holding the
        // failed id.
        missingId: {
            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCheckStatus;
            ImageView ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckStatus == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // all three children were found.
            return new ItemMainScreenMoneyBinding((RelativeLayout) rootView, ivAvatar, ivCheckStatus,
                    tvMoney);
        }
        // Reports the id by its resource name so the absent view can be located in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
