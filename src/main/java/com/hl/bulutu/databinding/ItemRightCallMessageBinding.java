/*
 * Binds the item_right_call_message layout, whose LinearLayout root doubles as the chatBg field.
 * inflate creates the tree and passes its root to bind. bind takes chatBg from the root itself and
 * then looks up eight descendants in a fixed order. It returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemRightCallMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, so getRoot() and chatBg can be used interchangeably.
     */
    @NonNull
    public final LinearLayout chatBg;

    @NonNull
    public final TextView chatDateTime;

    /**
     * Its class comes from the app's avatarFrame package; a view of another class at
     * iv_chat_user_icon fails the implicit cast in bind.
     */
    @NonNull
    public final AvatarFrameView ivChatUserIcon;

    @NonNull
    public final ImageView ivSendAgain;

    @NonNull
    public final ImageView ivSending;

    @NonNull
    public final ImageView ivVoiceOrVideo;

    /**
     * Declared as a RelativeLayout, so the view under ll_chat must be one or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout llChat;

    @NonNull
    public final LinearLayout llChatMessage;

    @NonNull
    public final TextView tvChatMessage;

    /**
     * Private; bind supplies the root twice, as rootView and as chatBg.
     */
    private ItemRightCallMessageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chatBg, @NonNull TextView chatDateTime,
            @NonNull AvatarFrameView ivChatUserIcon, @NonNull ImageView ivSendAgain,
            @NonNull ImageView ivSending, @NonNull ImageView ivVoiceOrVideo,
            @NonNull RelativeLayout llChat, @NonNull LinearLayout llChatMessage,
            @NonNull TextView tvChatMessage) {
        this.rootView = rootView;
        this.chatBg = chatBg;
        this.chatDateTime = chatDateTime;
        this.ivChatUserIcon = ivChatUserIcon;
        this.ivSendAgain = ivSendAgain;
        this.ivSending = ivSending;
        this.ivVoiceOrVideo = ivVoiceOrVideo;
        this.llChat = llChat;
        this.llChatMessage = llChatMessage;
        this.tvChatMessage = tvChatMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRightCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRightCallMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the root. With attachToParent true, parent
        // must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_right_call_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRightCallMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is used directly rather than looked up, because findChildViewById searches
            // only below the root. This cast runs before any id is set, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            LinearLayout chatBg = (LinearLayout) rootView;

            // From here each id is stored before its lookup, so a break leaves the failed id for
            // the message.
            id = R.id.chat_date_time;
            TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
            if (chatDateTime == null) {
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

            id = R.id.iv_voice_or_video;
            ImageView ivVoiceOrVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceOrVideo == null) {
                break missingId;
            }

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

            id = R.id.tv_chat_message;
            TextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvChatMessage == null) {
                break missingId;
            }

            // All eight lookups succeeded; the root is cast again for the rootView parameter.
            return new ItemRightCallMessageBinding((LinearLayout) rootView, chatBg, chatDateTime,
                    ivChatUserIcon, ivSendAgain, ivSending, ivVoiceOrVideo, llChat, llChatMessage,
                    tvChatMessage);
        }
        // Converts the stored numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
