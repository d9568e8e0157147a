/*
 * Holds typed references to the views of the item_main_screen_info layout, so callers avoid
 * repeated findViewById lookups. Callers get an instance through either inflate overload, which
 * inflates the layout and hands its root to bind. They can also call bind directly on a root that
 * was already inflated, such as a recycled list item. bind resolves twenty-one child views in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The root must
 * be a RelativeLayout, and getRoot returns it unchanged.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainScreenInfoBinding implements ViewBinding {
    /**
     * The layout root itself: the same object passed to bind, cast to RelativeLayout, and
     * reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is a descendant of the root, found by its layout id and set once in the
     * constructor. Field names are the ids in camel case, so iv_voice_play becomes ivVoicePlay,
     * and ids already written that way, such as tvName, stay as they are.
     */
    @NonNull
    public final LinearLayoutCompat infoLayout;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivReply;

    @NonNull
    public final ImageView ivScreenMore;

    @NonNull
    public final ImageView ivVoicePlay;

    @NonNull
    public final LinearLayout llUinfo;

    @NonNull
    public final LinearLayout llVoice;

    /**
     * The variable's type drives the implicit cast in bind, so a view of another class under
     * lottie_voice_playing fails there with a ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final LottieAnimationView lottieVoicePlaying;

    @NonNull
    public final RelativeLayout rlVoicePlayer;

    @NonNull
    public final LinearLayout screenLikeLayout;

    @NonNull
    public final LinearLayout screenReplyLayout;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvLocal;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvTropism;

    @NonNull
    public final TextView tvVoiceTime;

    /**
     * Private, and bind is its only caller, so every field of a built instance has already passed
     * a null check.
     */
    private ItemMainScreenInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayoutCompat infoLayout, @NonNull RoundedImageView ivAvatar,
            @NonNull ImageView ivLike, @NonNull ImageView ivReply, @NonNull ImageView ivScreenMore,
            @NonNull ImageView ivVoicePlay, @NonNull LinearLayout llUinfo,
            @NonNull LinearLayout llVoice, @NonNull LottieAnimationView lottieVoicePlaying,
            @NonNull RelativeLayout rlVoicePlayer, @NonNull LinearLayout screenLikeLayout,
            @NonNull LinearLayout screenReplyLayout, @NonNull TextView tvAge,
            @NonNull TextView tvHeight, @NonNull TextView tvLikeNum, @NonNull TextView tvLocal,
            @NonNull TextView tvMsg, @NonNull TextView tvName, @NonNull TextView tvReply,
            @NonNull TextView tvTropism, @NonNull TextView tvVoiceTime) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.ivReply = ivReply;
        this.ivScreenMore = ivScreenMore;
        this.ivVoicePlay = ivVoicePlay;
        this.llUinfo = llUinfo;
        this.llVoice = llVoice;
        this.lottieVoicePlaying = lottieVoicePlaying;
        this.rlVoicePlayer = rlVoicePlayer;
        this.screenLikeLayout = screenLikeLayout;
        this.screenReplyLayout = screenReplyLayout;
        this.tvAge = tvAge;
        this.tvHeight = tvHeight;
        this.tvLikeNum = tvLikeNum;
        this.tvLocal = tvLocal;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvReply = tvReply;
        this.tvTropism = tvTropism;
        this.tvVoiceTime = tvVoiceTime;
    }

    /**
     * No lookup or inflation happens here; it returns the stored root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's XML layout_ attributes produce no LayoutParams, and the
     * caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ItemMainScreenInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because this method calls parent.addView
     * itself.
     */
    @NonNull
    public static ItemMainScreenInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false. The parent is passed only so the root gets
        // LayoutParams generated from it, and attaching is left to the addView below, so the View
        // handed to bind is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.item_main_screen_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any RelativeLayout whose descendants carry these ids. A root of another class fails
     * at the cast in the return statement.
     */
    @NonNull
    public static ItemMainScreenInfoBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so after a break it holds the id that was not
        // found.
        int id;
        // Any failed lookup breaks out to the throw after this block, while a complete set reaches
        // the return inside it. Because lookups run in the listed order, if both infoLayout and
        // tvName are missing, only infoLayout is reported.
        missingId: {
            id = R.id.infoLayout;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself.
            LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivReply;
            ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
            if (ivReply == null) {
                break missingId;
            }

            id = R.id.ivScreenMore;
            ImageView ivScreenMore = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenMore == null) {
                break missingId;
            }

            id = R.id.iv_voice_play;
            ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVoicePlay == null) {
                break missingId;
            }

            id = R.id.llUinfo;
            LinearLayout llUinfo = ViewBindings.findChildViewById(rootView, id);
            if (llUinfo == null) {
                break missingId;
            }

            id = R.id.llVoice;
            LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
            if (llVoice == null) {
                break missingId;
            }

            id = R.id.lottie_voice_playing;
            LottieAnimationView lottieVoicePlaying = ViewBindings.findChildViewById(rootView, id);
            if (lottieVoicePlaying == null) {
                break missingId;
            }

            id = R.id.rl_voice_player;
            RelativeLayout rlVoicePlayer = ViewBindings.findChildViewById(rootView, id);
            if (rlVoicePlayer == null) {
                break missingId;
            }

            id = R.id.screenLikeLayout;
            LinearLayout screenLikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenLikeLayout == null) {
                break missingId;
            }

            id = R.id.screenReplyLayout;
            LinearLayout screenReplyLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenReplyLayout == null) {
                break missingId;
            }

            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvHeight;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tvLikeNum;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tvLocal;
            TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocal == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tvTropism;
            TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
            if (tvTropism == null) {
                break missingId;
            }

            id = R.id.tvVoiceTime;
            TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceTime == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups found a view.
            return new ItemMainScreenInfoBinding((RelativeLayout) rootView, infoLayout, ivAvatar,
                    ivLike, ivReply, ivScreenMore, ivVoicePlay, llUinfo, llVoice, lottieVoicePlaying,
                    rlVoicePlayer, screenLikeLayout, screenReplyLayout, tvAge, tvHeight, tvLikeNum,
                    tvLocal, tvMsg, tvName, tvReply, tvTropism, tvVoiceTime);
        }
        // The label and this local share a name without conflict, since Java keeps labels and
        // variables apart. getResourceName turns the numeric id into a package:type/entry string
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
