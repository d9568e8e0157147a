/*
 * Binds the item_personl_center_gift layout, whose RelativeLayout root holds an image and two text
 * views. inflate creates the tree and delegates to bind. bind finds the three views in order and
 * either wraps them with the root or throws naming the first id it could not find.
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

public final class ItemPersonlCenterGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftNum;

    /**
     * Reached only through bind, so none of the three child fields is ever null.
     */
    private ItemPersonlCenterGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
            @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvGiftName = tvGiftName;
        this.tvGiftNum = tvGiftNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonlCenterGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonlCenterGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root. Attachment, if requested, happens
        // through the explicit addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_personl_center_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonlCenterGiftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids here are snake case, and the fields drop the underscores: iv_gift maps to
            // ivGift.
            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_gift_num;
            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            // Lookups ran in the order iv_gift, tv_gift_name, tv_gift_num, so a missing iv_gift is
            // reported even if the others are also missing.
            return new ItemPersonlCenterGiftBinding((RelativeLayout) rootView, ivGift, tvGiftName,
                    tvGiftNum);
        }
        // id still holds the value of the lookup that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
