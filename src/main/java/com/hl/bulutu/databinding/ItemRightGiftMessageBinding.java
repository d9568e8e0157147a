/*
 * Binds the item_right_gift_message layout, whose LinearLayout root also serves as the chatBg
 * field. inflate creates the tree and hands its root to bind. bind reads chatBg from the root
 * itself and finds nine descendants in a fixed order, including an SVGA player view and an avatar
 * frame view. It returns a binding only when every lookup succeeds, and otherwise throws naming
 * the first absent id.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;
import com.hl.bulutu.utils.svgeanim.SvgaPlayView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRightGiftMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind casts the root itself to fill both.
     */
    @NonNull
    public final LinearLayout chatBg;

    @NonNull
    public final TextView chatDateTime;

    @NonNull
    public final RoundedImageView ivChatGift;

    /**
     * Declared as SvgaPlayView despite its iv prefix; the view under iv_chat_gift_icon must be of
     * that class or the implicit cast in bind fails.
     */
    @NonNull
    public final SvgaPlayView ivChatGiftIcon;

    @NonNull
    public final AvatarFrameView ivChatUserIcon;

    @NonNull
    public final ImageView ivSendAgain;

    @NonNull
    public final ImageView ivSending;

    /**
     * A RelativeLayout, so the view under ll_chat must be one for bind to succeed.
     */
    @NonNull
    public final RelativeLayout llChat;

    @NonNull
    public final LinearLayout llChatMessage;

    @NonNull
    public final TextView tvChatGiftNameNum;

    /**
     * Private; only bind calls it, after every lookup has passed its null check.
     */
    private ItemRightGiftMessageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
            @NonNull RoundedImageView ivChatGift, @NonNull SvgaPlayView ivChatGiftIcon,
            @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivSendAgain,
            @NonNull ImageView ivSending, @NonNull RelativeLayout llChat,
            @NonNull LinearLayout llChatMessage, @NonNull TextView tvChatGiftNameNum) {
        this.rootView = rootView;
        this.chatBg = chatBg;
        this.chatDateTime = chatDateTime;
        this.ivChatGift = ivChatGift;
        this.ivChatGiftIcon = ivChatGiftIcon;
        this.ivChatUserIcon = ivChatUserIcon;
        this.ivSendAgain = ivSendAgain;
        this.ivSending = ivSending;
        this.llChat = llChat;
        this.llChatMessage = llChatMessage;
        this.tvChatGiftNameNum = tvChatGiftNameNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the full overload with a null parent and no attaching, leaving placement in a
     * container to the caller.
     */
    @NonNull
    public static ItemRightGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRightGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the root itself; attaching happens
        // via addView only when asked, and only with a non-null parent.
        View root = inflater.inflate(R.layout.item_right_gift_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRightGiftMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // chatBg cannot come from findChildViewById, which does not match the root itself, so
            // the root is cast directly. A non-LinearLayout root throws here before any lookup.
            LinearLayout chatBg = (LinearLayout) rootView;

            id = R.id.chat_date_time;
            TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
            if (chatDateTime == null) {
                break missingId;
            }

            // Both gift views are looked up by their own ids: iv_chat_gift as a RoundedImageView
            // and iv_chat_gift_icon as a SvgaPlayView.
            id = R.id.iv_chat_gift;
            RoundedImageView ivChatGift = ViewBindings.findChildViewById(rootView, id);
            if (ivChatGift == null) {
                break missingId;
            }

            id = R.id.iv_chat_gift_icon;
            SvgaPlayView ivChatGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChatGiftIcon == null) {
                break missingId;
            }

            id = R.id.iv_chat_user_icon;
            AvatarFrameView ivChatUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChatUserIcon == null) {
                break missingId;
            }

            id = R.id.iv_send_again;
            ImageView ivSendAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivSendAgain == null) {
                break missingId;
            }

            id = R.id.iv_sending;
            ImageView ivSending = ViewBindings.findChildViewById(rootView, id);
            if (ivSending == null) {
                break missingId;
            }

            // If this lookup fails, the earlier lookups have already succeeded, and the exception
            // names ll_chat.
            id = R.id.ll_chat;
            RelativeLayout llChat = ViewBindings.findChildViewById(rootView, id);
            if (llChat == null) {
                break missingId;
            }

            id = R.id.ll_chat_message;
            LinearLayout llChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (llChatMessage == null) {
                break missingId;
            }

            id = R.id.tv_chat_gift_name_num;
            TextView tvChatGiftNameNum = ViewBindings.findChildViewById(rootView, id);
            if (tvChatGiftNameNum == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; the root fills both rootView and
            // chatBg.
            return new ItemRightGiftMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
                    ivChatGift, ivChatGiftIcon, ivChatUserIcon, ivSendAgain, ivSending, llChat,
                    llChatMessage, tvChatGiftNameNum);
        }
        // The resource name of the failed id makes the exception point at the exact view absent
        // from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
