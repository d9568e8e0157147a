/*
 * Binds conversation messages to multi-type chat rows: text, link and system notices, photos,
 * voice notes, screen replies, view-once snapchat images, gifts and call records. Each item's type
 * picks a layout at construction and a branch in convert. That branch calls setLabelTime and
 * convertAvatar before the type-specific binder, except the 3010 system notice, which gets only
 * its text. A location of 2000 marks the current user's own messages, drawn with their avatar,
 * bubble style, read receipt and resend icon; other items use the sender's data. Long presses on
 * sent own messages open a popup whose copy, reference and withdraw actions call back through
 * chatItemOption.
 */
package com.hl.bulutu.ui.chat.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.bulutu.R;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.entity.AvatarFrameEntity;
import com.hl.bulutu.entity.ChatBubble;
import com.hl.bulutu.ext.ViewExtKt;
import com.hl.bulutu.net.im.HIMManager;
import com.hl.bulutu.ui.avatarFrame.AvatarFrameView;
import com.hl.bulutu.ui.chat.SnapchatActivity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.chat.entity.ScreenChatItemEntity;
import com.hl.bulutu.ui.dialog.ChatBubbleAttachPopup;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.hl.bulutu.utils.ChatTimeUtil;
import com.hl.bulutu.utils.DateUtils;
import com.hl.bulutu.utils.DisplayUtil;
import com.hl.bulutu.utils.ExtUtils;
import com.hl.bulutu.utils.GsonUtils;
import com.hl.bulutu.utils.LoadDian9TuUtil;
import com.hl.bulutu.utils.ToastUtils;
import com.hl.bulutu.utils.VoiceLengthUtils;
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer;
import com.hl.bulutu.utils.svgeanim.SvgaPlayView;
import com.hl.bulutu.widget.emoji.util.EmojiUtils;
import com.hl.bulutu.widget.popupView.AlbumImageLoader;
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView;
import com.hl.bulutu.widget.span.IMessageSpanMatcher;
import com.hl.bulutu.widget.span.MessageSpanMatcher2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ning.libnet.net2.PLog;
import com.opensource.svgaplayer.SVGACallback;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.AutoSizeCompat;

public class ChatRoomAdapter extends BaseMultiItemQuickAdapter<ConversationItemEntity, BaseViewHolder> {

    /**
     * Declared and set here but never read in the code shown.
     */
    private List<String> giftConversationIds = new ArrayList<>();
    /**
     * Builds the styled text for text-type screen replies in convertScreenInfo, which passes the
     * item's location along.
     */
    private final IMessageSpanMatcher mMessageSpanMatcher;
    /**
     * The current user's bubble style, read once when the adapter is built, so later changes need
     * a new adapter. When null, own messages fall back to the white-text default bubble.
     */
    private final ChatBubble chatBubble;

    public interface OnReferenceListener {
        void OnReference(ConversationItemEntity item);
    }

    /**
     * Receives the item when the popup's reference action is tapped; left null, that action does
     * nothing.
     */
    private OnReferenceListener referenceListener;
    public void setOnReferenceListener(OnReferenceListener referenceListener) {
        this.referenceListener = referenceListener;
    }

    /**
     * Must be built after DataBus holds the user info, since the bubble is read from it straight
     * away without a null check.
     */
    public ChatRoomAdapter(Context context) {
        // Passing null starts the adapter with no rows; data arrives later through the base
        // adapter.
        super(null);
        mMessageSpanMatcher = new MessageSpanMatcher2(context);
        UserInfoEntity user = DataBus.instance().getUserInfo().getValue();
        chatBubble = user.getChat_bubble();

        // 1xxx types use left layouts and 2xxx types use right ones; -1, 1001 and 1006 share the
        // left text layout, as does the 3010 system notice.
        addItemType(-1, R.layout.item_left_text_message);
        addItemType(1001, R.layout.item_left_text_message);
        addItemType(2001, R.layout.item_right_text_message);
        addItemType(1006, R.layout.item_left_text_message);
        addItemType(1002, R.layout.item_left_photo);
        addItemType(2002, R.layout.item_right_photo);
        addItemType(1003, R.layout.item_left_voice_message);
        addItemType(2003, R.layout.item_right_voice_message);
        addItemType(1005, R.layout.item_left_snapchat);
        addItemType(2005, R.layout.item_right_snapchat);
        addItemType(1009, R.layout.item_left_gift_message);
        addItemType(2009, R.layout.item_right_gift_message);
        addItemType(1007, R.layout.item_left_call_message);
        addItemType(2007, R.layout.item_right_call_message);
        addItemType(1008, R.layout.item_left_call_message);
        addItemType(2008, R.layout.item_right_call_message);
        addItemType(1012, R.layout.item_left_screen_message);
        addItemType(2012, R.layout.item_right_screen_message);
        addItemType(3010, R.layout.item_left_text_message);

    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationItemEntity item) {
        // Re-applies the global density adaptation on each bind, so the dp-based sizes below match
        // the rest of the screen.
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        if (item == null) {
            return;

        }
        // Registers the chat background as a child-click target for the base adapter's
        // item-child-click listener.
        helper.addOnClickListener(R.id.chat_bg);

        // Types without a case here bind nothing type-specific, so they keep whatever the layout
        // shows by default.
        switch (item.getItemType()) {
            case -1:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertNormalMsg(helper, item);
                break;
            case 1001:
            case 2001:
            case 1006:
                convertMessage(helper, item);
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                break;
            case 3010:
                convertSystemMsg(helper, item);
                break;
            case 1002:
            case 2002:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertPhoto(helper, item);
                break;
            case 1003:
            case 2003:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertVoice(helper, item);
                break;
            case 1012:
            case 2012:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertScreenInfo(helper, item);
                break;
            case 1005:
            case 2005:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertSnapchat(helper, item);
                break;
            case 1009:
            case 2009:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertGift(helper, item);
                break;
            case 1007:
            case 2007:
            case 1008:
            case 2008:
                setLabelTime(helper, item);
                convertAvatar(helper, item);
                convertCallStatus(helper, item);
                break;
        }
        // Every registered type except -1 is above 20. ChatActivity sets this adapter with
        // setAdapter, not bindToRecyclerView, so getRecyclerView() is null and no bind scrolls.
        if (item.getItemType() > 20) {
            if (getRecyclerView() != null) {
                getRecyclerView().scrollToPosition(0);
            }
        }
    }

    /**
     * Fallback for type -1: it shows a fixed notice asking the user to update the app instead of
     * the message content.
     */
    private void convertNormalMsg(BaseViewHolder helper, ConversationItemEntity item) {
        helper.setText(R.id.tv_chat_message, "版本不支持，请更新到最新版查看");
    }

    /**
     * System notices are always treated as possibly holding HTML or links, whatever the item's own
     * type.
     */
    private void convertSystemMsg(BaseViewHolder helper, ConversationItemEntity item) {
        TextView tvMsg = helper.getView(R.id.tv_chat_message);
        tvMsg.setText(createLinkSpannable(helper,item.getContext()));
    }

    /**
     * Maps the layout position back to a data index by subtracting the header rows, the inverse of
     * how the base adapter places items.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ConversationItemEntity item = getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
        if (item != null) {
            // Clears the stored unread count for the conversation each time an unread item becomes
            // visible; the clear runs synchronously on this callback.
            if (!item.readStatus) {
                AppDataBase.getInstance().getConversationDao().clearUnReadNumById(item.getConversationId());
            }
        }
    }

    private void convertCallStatus(BaseViewHolder helper, ConversationItemEntity item) {
        ImageView iv = helper.getView(R.id.iv_voice_or_video);
        //2拒绝，3是通话中断，4和6是通话完成，5是已取消
        if (item.getContext().equals("5")){
            // Cancel and rejection texts depend on who acted. The side that cancels is the caller
            // (location 2000); the side that rejects is the receiver (location 1000), so each gets
            // the first-person text.
            helper.setText(R.id.tv_chat_message, item.getLocation() == 2000 ? "已取消" : "对方已取消");
        } else if (item.getContext().equals("2")){
            helper.setText(R.id.tv_chat_message,item.getLocation() == 1000 ? "已拒绝" : "对方已拒绝");
        } else if (item.getContext().equals("3")){
            helper.setText(R.id.tv_chat_message, "通话中断");
        } else if (item.getContext().equals("4")){
            // The call length is stored as whole seconds. For example, "65" becomes 65000 ms
            // before formatting; an empty string shows the plain completion text.
            String str = item.getLength().trim();
            try {
                if (!str.isEmpty()) {
                    // A non-numeric length is only logged to stderr, and the message text is not
                    // set on this bind.
                    long num = Integer.valueOf(str);
                    helper.setText(R.id.tv_chat_message, "通话完成 " + DateUtils.formatTime(num * 1000));
                } else {
                    helper.setText(R.id.tv_chat_message,"通话完成");
                }
            } catch (NumberFormatException e) {
                System.err.println("Failed to parse length string as an integer: " + e.getMessage());
            }
        } else if (item.getContext().equals("6")){
            String str = item.getLength().trim();
            try {
                if (!str.isEmpty()) {
                    long num = Integer.valueOf(str);
                    helper.setText(R.id.tv_chat_message, "通话完成 " + DateUtils.formatTime(num * 1000));
                } else {
                    helper.setText(R.id.tv_chat_message,"通话完成");
                }
            } catch (NumberFormatException e) {
                System.err.println("Failed to parse length string as an integer: " + e.getMessage());
            }
        } else {
            helper.setText(R.id.tv_chat_message,"通话无应答");
        }

        // Type 7 picks the voice-call icon and every other call type the video-call icon, mirrored
        // for own and received rows.
        if (item.getLocation() == 2000) {
            iv.setImageResource(item.getType() == 7?R.mipmap.ic_chat_voice_call_right:R.mipmap.ic_chat_video_call_right);
        } else {
            iv.setImageResource(item.getType() == 7?R.mipmap.ic_chat_voice_call:R.mipmap.ic_chat_video_call_left);
        }

        // Posts the item's type so a listener can start a new call of the same kind, voice or
        // video.
        helper.getView(R.id.ll_chat_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveEventBus.get("chat_list_to_call", Integer.class).post(item.getType());

            }
        });
    }

    /**
     * Always shows the static gift image and hides the SVGA view, so the gift shows no animation
     * in this row.
     */
    private void convertGift(BaseViewHolder helper, ConversationItemEntity item) {
        SvgaPlayView iv = helper.getView(R.id.iv_chat_gift_icon);
        RoundedImageView iv2 = helper.getView(R.id.iv_chat_gift);
        TextView tv = helper.getView(R.id.tv_chat_gift_name_num);

        iv.setVisibility(View.GONE);
        iv2.setVisibility(View.VISIBLE);

        // dontAnimate avoids the fade, which would replay each time a recycled row rebinds.
        Glide.with(mContext).load(item.getGiftIcon()).apply(new RequestOptions().dontAnimate()).placeholder(R.drawable.ic_default_img).into(iv2);
        tv.setText(item.getGiftName() + "x" + item.getNum());

        // Only a send status of 1 shows the resend icon on own gifts; the icon's taps reach the
        // base adapter's child-click listener.
        if (item.getLocation() == 2000) {
            View sendImg = helper.getView(R.id.iv_send_again);
            if (item.getSendStatus() == 1) {
                sendImg.setVisibility(View.VISIBLE);
            } else {
                sendImg.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.iv_send_again);
        }

        // Consumes the long press with no action, so gift rows never open the option popup.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * Withdrawn messages (sendStatus 4) show only the withdrawal notice and return early.
     */
    private void convertMessage(BaseViewHolder helper, ConversationItemEntity item) {
        if (item.sendStatus == 4) {
            helper.setText(R.id.chat_withdraw, item.getLocation() == 2000 ? "你撤回了一条消息" : "对方撤回了一条消息");
            helper.getView(R.id.chat_withdraw).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_chat).setVisibility(View.GONE);
            if (item.getLocation() == 2000) {
                helper.getView(R.id.tvBeReadStatus).setVisibility(View.GONE);
            }
            return;
        }

        // These visibility resets are needed because rows are recycled; a row last used for a
        // withdrawn message would otherwise stay hidden.
        helper.getView(R.id.chat_withdraw).setVisibility(View.GONE);
        helper.getView(R.id.ll_chat).setVisibility(View.VISIBLE);
        if (item.getLocation() == 2000) {
            helper.getView(R.id.tvBeReadStatus).setVisibility(View.VISIBLE);
        }

        String msg = item.getContext();

        // Type 6 messages go through createLinkSpannable; others get emoji expansion at size 17.
        if(item.getType() == 6) {//带链接的消息
            SpannableStringBuilder sp = createLinkSpannable(helper,msg);
            helper.setText(R.id.tv_chat_message, sp);
        } else {
            helper.setText(R.id.tv_chat_message, EmojiUtils.getChatPopExpressionString(mContext, msg, 17));
        }

        helper.setVisible(R.id.ll_chat_message, true);

        if (item.getLocation() == 2000) {
            View sendImg = helper.getView(R.id.iv_send_again);
            TextView tvBeReadStatus = helper.getView(R.id.tvBeReadStatus);
            sendImg.setVisibility(View.GONE);
            // Status 1 or 3 shows the resend icon and hides the read receipt; any other status
            // shows the receipt instead.
            if (item.getSendStatus() == 1 || item.getSendStatus() == 3) {
                sendImg.setVisibility(View.VISIBLE);
                tvBeReadStatus.setVisibility(View.GONE);
            } else {
                sendImg.setVisibility(View.GONE);
                tvBeReadStatus.setVisibility(View.VISIBLE);
            }

            // The user's bubble supplies both the text color and a nine-patch background loaded
            // from its right image URL; the color string must parse, or parseColor throws.
            if (chatBubble != null) {
                helper.setTextColor(R.id.tv_chat_message, Color.parseColor(chatBubble.getRight_text_color()));
                LoadDian9TuUtil.loadDian9Tu(mContext,helper.getView(R.id.tv_chat_message),chatBubble.getRight_image());
            } else {
                helper.setTextColor(R.id.tv_chat_message,mContext.getResources().getColor(R.color.white));
                helper.getView(R.id.tv_chat_message).setBackgroundResource(R.mipmap.bg_chat_pop_normal_right);
            }

            // Gray "read" and darker "unread" labels reflect whether the peer has read the
            // message.
            if (item.hasBeRead) {
                tvBeReadStatus.setTextColor(Color.parseColor("#999999"));
                tvBeReadStatus.setText("已读");
            } else {
                tvBeReadStatus.setTextColor(Color.parseColor("#333333"));
                tvBeReadStatus.setText("未读");
            }
            helper.addOnClickListener(R.id.iv_send_again);
        } else {
            // Received messages first get the default left style, so a sender without a custom
            // bubble never keeps a style left over from a recycled row.
            helper.setTextColor(R.id.tv_chat_message, Color.parseColor("#333333"));
            helper.getView(R.id.tv_chat_message).setBackgroundResource(R.mipmap.bg_chat_pop_normal_left);

            // The sender's bubble arrives as JSON on the item and is parsed on every bind. It is
            // applied only when it parses and has a left image.
            if (item.chatBubble != null && !TextUtils.isEmpty(item.chatBubble)) {
                ChatBubble chatBubble = GsonUtils.fromJson(item.chatBubble, ChatBubble.class);
                if (chatBubble != null && !TextUtils.isEmpty(chatBubble.getLeft_image())) {
                    helper.setTextColor(R.id.tv_chat_message, Color.parseColor(chatBubble.getLeft_text_color()));
                    LoadDian9TuUtil.loadDian9Tu(mContext,helper.getView(R.id.tv_chat_message),chatBubble.getLeft_image());
                }
            }
        }
        // Copy is enabled for text rows only; reference needs a delivered message (status 2) with
        // an IM message id.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //弹窗展示复制、引用和撤回
                chatItemOption(helper.getView(R.id.tv_chat_message),item,true, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                return true;
            }
        });

    }

    /**
     * Returns the text with each URL link replaced by a handler that opens only http and https
     * links. It also sets the link color and LinkMovementMethod on the row's text view, which is
     * what makes the spans tappable.
     */
    private static SpannableStringBuilder createLinkSpannable(BaseViewHolder helper,String msg) {
        // Starts as plain text; if HTML parsing throws, the stack trace is printed and this plain
        // copy is used.
        Spanned sp = new SpannedString(msg);
        TextView tvMsg = helper.getView(R.id.tv_chat_message);
        tvMsg.setLinkTextColor(Color.parseColor("#387EFF"));
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        try {
             if (ExtUtils.isHtml(msg)) {
                 sp = Html.fromHtml(msg, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies into a mutable builder so spans can be swapped; the lookup collects every
        // ClickableSpan, but only URLSpans are replaced.
        SpannableStringBuilder spannable = new SpannableStringBuilder(sp);
        ClickableSpan[] spans = spannable.getSpans(0,spannable.length(), ClickableSpan.class);
        for(int i = 0; i < spans.length; i++) {
            // The new span copies the old one's start, end and flags, so it covers the same text.
            if (spans[i] instanceof URLSpan){
                URLSpan urlSpan = (URLSpan) spans[i];
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Any other scheme, or a URL without one, is ignored, so a link cannot
                        // start arbitrary intents.
                        String url = urlSpan.getURL();
                        PLog.e("LinkClick", "Link : " + url );
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                            return;
                        }
                        // BROWSABLE limits the match to activities that accept links from a
                        // browser. NEW_TASK lets the intent start from a context that may not be
                        // an activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        tvMsg.getContext().startActivity(intent);
                    }
                }, spannable.getSpanStart(spans[i]),spannable.getSpanEnd(spans[i]), spannable.getSpanFlags(spans[i]));
                // The original URLSpan is removed after its replacement is set; otherwise its own
                // onClick would also fire on the same tap.
                spannable.removeSpan(spans[i]);
            }
        }
        return spannable;
    }

    /**
     * Shows the time label on the last row, and on any row whose time differs enough from the row
     * after it in the data list.
     */
    private void setLabelTime(BaseViewHolder helper, ConversationItemEntity item) {
        //1，拿到当前的时间戳
        Long time1 = Long.valueOf(item.getCreateTime());
        //2，下一个时间戳

        int pos = helper.getLayoutPosition();
        // The last position has no following item to compare with, so its time is always shown.
        if (pos == getItemCount() - 1) {
            helper.setText(R.id.chat_date_time, ChatTimeUtil.getChatTimeString(time1));
            helper.setVisible(R.id.chat_date_time, true);
        } else {
            // createTime must be a numeric string, since Long.valueOf throws otherwise.
            Long time2 = Long.valueOf(getData().get(pos + 1).getCreateTime());
            //3，比较两个的差别
            long resultLong = ChatTimeUtil.getDateCount(time1, time2);
            // The threshold is 5 units of whatever getDateCount returns. For example, a count of 3
            // hides the label and a count of 7 shows it.
            if (resultLong >= 5) {
                helper.setText(R.id.chat_date_time, ChatTimeUtil.getChatTimeString(time1));
                helper.setVisible(R.id.chat_date_time, true);
            } else {
                View view = helper.getView(R.id.chat_date_time);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Own rows use the current avatar and frame from DataBus; received rows use the item's avatar
     * and its frame parsed from JSON.
     */
    private void convertAvatar(BaseViewHolder helper, ConversationItemEntity item) {
        AvatarFrameView iv = helper.getView(R.id.iv_chat_user_icon);
        if (item.getLocation() == 2000) {
            iv.loadAvatar(DataBus.instance().getAvatar());
            iv.setAvatarFrame( DataBus.instance().getAvatarFrame());
        } else {
            iv.loadAvatar(item.getToUserAvatar());
            iv.setAvatarFrame(GsonUtils.fromJson(item.avatarFrame, AvatarFrameEntity.class));

            // Tapping a received avatar opens that user's profile; toUserId must parse as an int.
            helper.setOnClickListener(R.id.iv_chat_user_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.Companion.start(mContext, Integer.parseInt(item.getToUserId()));
                }
            });
        }
    }

    /**
     * The withdrawn branch and the visibility resets follow the same pattern as convertMessage.
     */
    private void convertVoice(BaseViewHolder helper, ConversationItemEntity item) {
        if (item.sendStatus == 4) {
            helper.setText(R.id.chat_withdraw, item.getLocation() == 2000 ? "你撤回了一条消息" : "对方撤回了一条消息");
            helper.getView(R.id.chat_withdraw).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_chat).setVisibility(View.GONE);
            if (item.getLocation() == 2000) {
                helper.getView(R.id.tvBeReadStatus).setVisibility(View.GONE);
            }
            return;
        }

        helper.getView(R.id.chat_withdraw).setVisibility(View.GONE);
        helper.getView(R.id.ll_chat).setVisibility(View.VISIBLE);
        if (item.getLocation() == 2000) {
            helper.getView(R.id.tvBeReadStatus).setVisibility(View.VISIBLE);
        }

        TextView duration = (TextView) helper.getView(R.id.tv_length);
        TextView fail_duration = (TextView) helper.getView(R.id.tv_fail_length);
        String str = "0''";
        float voiceLength = 0f;
        // Example: a length of "3.7" gives voiceLength 3.7 and the label 3''. An unparsable length
        // keeps 0 and 0''.
        try {
            voiceLength = Float.parseFloat(item.getLength());
            str = (int) voiceLength + "''";
        } catch (Exception e) {
        }
        helper.setText(R.id.tv_length, str);
        helper.setText(R.id.tv_fail_length, str);
        ImageView iv_voice = (ImageView) helper.getView(R.id.iv_voice);
        ImageView iv_fail_voice = (ImageView) helper.getView(R.id.iv_fail_voice);
        RelativeLayout rl_bubble = (RelativeLayout) helper.getView(R.id.bubble);
        LinearLayout ll_fail = (LinearLayout) helper.getView(R.id.ll_send_fail);
        TextView tv_fail = (TextView) helper.getView(R.id.tv_voice_fail);


        // Unplayable voice notes are dimmed to 40% opacity; the click handler below also ignores
        // them.
        rl_bubble.setAlpha(item.canPlay ? 1f : 0.4f);

        // The parsed length, 0 when it fails to parse, becomes padding that widens the bubble
        // with the recording length.
        int dis = VoiceLengthUtils.getVoiceLength(mContext, voiceLength);
        // Own notes pad the length labels on the left, received notes on the right, so the extra
        // width sits on opposite sides.
        if (item.getLocation() == 2000) {
            View sendImg = helper.getView(R.id.iv_send_again);
            sendImg.setVisibility(View.GONE);
            // Only status 1 shows the resend icon; statuses 0, 2, 3 and 4 leave it hidden by the
            // reset above.
            switch (item.getSendStatus()) {
                case 0:
                case 3:
                    break;
                case 1:
                    sendImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    sendImg.setVisibility(View.GONE);
                    break;
                case 4:
                    sendImg.setVisibility(View.GONE);
                    break;
            }
            helper.addOnClickListener(R.id.iv_send_again);
            duration.setPadding(dis, 0, 0, 0);
            fail_duration.setPadding(dis, 0, 0, 0);

            // The failure label appears under own notes only when they cannot be played.
            tv_fail.setVisibility(item.canPlay ? View.GONE : View.VISIBLE);

            if (chatBubble != null) {
                LoadDian9TuUtil.loadDian9Tu(mContext,rl_bubble,chatBubble.getRight_image());
                iv_voice.setImageTintList(ColorStateList.valueOf(Color.parseColor(chatBubble.getRight_text_color())));
                iv_voice.setImageTintMode(PorterDuff.Mode.SRC_IN);
                duration.setTextColor(Color.parseColor(chatBubble.getRight_text_color()));
            } else {
                iv_voice.setImageResource(R.mipmap.ic_right_voice);
                duration.setTextColor(mContext.getResources().getColor(R.color.white));
                rl_bubble.setBackgroundResource(R.mipmap.bg_chat_pop_normal_right);
                iv_voice.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                iv_voice.setImageTintMode(PorterDuff.Mode.SRC_IN);
            }

            // The read receipt shows only for delivered own notes (status 2).
            TextView tvBeReadStatus = helper.getView(R.id.tvBeReadStatus);
            if (item.sendStatus == 2) {
                tvBeReadStatus.setVisibility(View.VISIBLE);
                if (item.hasBeRead) {
                    tvBeReadStatus.setTextColor(Color.parseColor("#999999"));
                    tvBeReadStatus.setText("已读");
                } else {
                    tvBeReadStatus.setTextColor(Color.parseColor("#333333"));
                    tvBeReadStatus.setText("未读");
                }
            } else {
                tvBeReadStatus.setVisibility(View.GONE);
            }
        } else {
            duration.setPadding(0, 0, dis, 0);
            fail_duration.setPadding(0, 0, dis, 0);
            // The unplayed dot shows on received notes that are playable and not yet heard.
            helper.setVisible(R.id.view_read, (!item.playStatus && item.canPlay));
            tv_fail.setVisibility(View.GONE);
            iv_voice.setImageResource(R.mipmap.ic_left_voice);
            duration.setTextColor(Color.parseColor("#333333"));
            rl_bubble.setBackgroundResource(R.mipmap.bg_chat_pop_normal_left);
            iv_voice.setImageTintList(ColorStateList.valueOf(Color.parseColor("#333333")));
            iv_voice.setImageTintMode(PorterDuff.Mode.SRC_IN);

            // The sender's bubble, if present, overrides the defaults just set: background, text
            // color and icon tint.
            if (item.chatBubble != null && !TextUtils.isEmpty(item.chatBubble)) {
                ChatBubble chatBubble = GsonUtils.fromJson(item.chatBubble, ChatBubble.class);
                if (chatBubble != null && !TextUtils.isEmpty(chatBubble.getLeft_image())) {
                    LoadDian9TuUtil.loadDian9Tu(mContext,rl_bubble,chatBubble.getLeft_image());
                    duration.setTextColor(Color.parseColor(chatBubble.getLeft_text_color()));
                    iv_voice.setImageTintList(ColorStateList.valueOf(Color.parseColor(chatBubble.getLeft_text_color())));
                    iv_voice.setImageTintMode(PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // Plays one note at a time: stops the shared player, starts the icon animation, and marks
        // the note heard when playback finishes.
        rl_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!item.canPlay) {
                    return;
                }

                // Repeated fast taps are dropped so playback is not restarted over and over.
                if (ViewExtKt.isFastClick(view)) return;

                //停止当前播放
                EaseChatRowVoicePlayer.getInstance(mContext).stop();

                //开始播放这个
                String voiceUrl = item.getContext();
                // Uses the remote URL from the context, falling back to the local file when the
                // context is empty or the player still reports playing.
                if (TextUtils.isEmpty(voiceUrl) || EaseChatRowVoicePlayer.getInstance(mContext).isPlaying()) {
                    voiceUrl = "file://" + item.getLocalPath();
                }

                startVoicePlayAnimation(iv_voice, item);
                EaseChatRowVoicePlayer.getInstance(mContext).play(voiceUrl,new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放结束停止动画并设置为已听
                        stopVoicePlayAnimation(iv_voice, item);
                    }
                });
            }
        });

        // Same long-press options as photos: no copy, reference only when delivered with an IM id.
        rl_bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                chatItemOption(rl_bubble,item, false, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                return true;
            }
        });
    }

    /**
     * The screen reply payload is parsed from the item's JSON context and must not be null; its
     * type "2" means a voice reply, and anything else a text reply.
     */
    private void convertScreenInfo(BaseViewHolder helper, ConversationItemEntity item) {
        TextView tvReply = helper.getView(R.id.tvReplyMsg);
        TextView tvTextScreen = helper.getView(R.id.tvTextScreen);
        ImageView iv_voice = (ImageView) helper.getView(R.id.iv_voice);
        ScreenChatItemEntity msg = GsonUtils.fromJson(item.context, ScreenChatItemEntity.class);
        tvReply.setText("回复："+msg.getContent());
        if (msg.getType().equals("2")) {
            //声屏
            helper.setVisible(R.id.tvTextScreen, false);
            helper.setVisible(R.id.llVoiceScreen, true);
            helper.setText(R.id.tv_length,msg.getLength()+"s");

            // Playback mirrors convertVoice, except that the URL is always the payload's audio URL
            // with no local fallback.
            helper.getView(R.id.llVoiceScreen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!item.canPlay) {
                        return;
                    }

                    if (ViewExtKt.isFastClick(view)) return;

                    //停止当前播放
                    EaseChatRowVoicePlayer.getInstance(mContext).stop();

                    //开始播放这个

                    startVoicePlayAnimation(iv_voice, item);
                    EaseChatRowVoicePlayer.getInstance(mContext).play(msg.getScreen_shout(),new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            //播放结束停止动画并设置为已听
                            stopVoicePlayAnimation(iv_voice, item);
                        }
                    });
                }
            });

        } else {
            //文屏
            mMessageSpanMatcher.loadSpan(tvTextScreen, msg, item.location);
            helper.setVisible(R.id.tvTextScreen, true);
            helper.setVisible(R.id.llVoiceScreen, false);
        }
    }

    /**
     * Withdrawn photos show only the notice, as in convertMessage.
     */
    private void convertPhoto(BaseViewHolder holder, ConversationItemEntity item) {
        if (item.sendStatus == 4) {
            holder.setText(R.id.chat_withdraw, item.getLocation() == 2000 ? "你撤回了一条消息" : "对方撤回了一条消息");
            holder.getView(R.id.chat_withdraw).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_chat).setVisibility(View.GONE);
            if (item.getLocation() == 2000) {
                holder.getView(R.id.tvBeReadStatus).setVisibility(View.GONE);
            }
            return;
        }

        holder.getView(R.id.chat_withdraw).setVisibility(View.GONE);
        holder.getView(R.id.ll_chat).setVisibility(View.VISIBLE);
        if (item.getLocation() == 2000) {
            holder.getView(R.id.tvBeReadStatus).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.iv_chat_photo).setVisibility(View.VISIBLE);
        // Tags the photo view with the conversation id, keyed by a separate id so it does not
        // clash with the Glide target that setImageSize stores under the photo's own id.
        holder.getView(R.id.iv_chat_photo).setTag(R.id.iv_chat_user_icon, item.getConversationId());
        RoundedImageView simpleDraweeView = (RoundedImageView) holder.getView(R.id.iv_chat_photo);


        final String path;

        if (item.getLocation() == 2000) {
            String uri = item.getContext();
            Drawable proDrawable = simpleDraweeView.getDrawable();
            // For own photos, the local file replaces the remote URL when the URL is empty, or
            // when the view already holds a drawable from an earlier bind, provided a local path
            // exists.
            if ((TextUtils.isEmpty(uri) || proDrawable != null) && !TextUtils.isEmpty(item.getLocalPath())) {
                uri = "file://" + item.getLocalPath();
            }

            path = uri;

            View sendImg = holder.getView(R.id.iv_send_again);
            if (item.getSendStatus() == 1 || item.getSendStatus() == 3) {
                sendImg.setVisibility(View.VISIBLE);
            } else {
                sendImg.setVisibility(View.GONE);
            }
            holder.addOnClickListener(R.id.iv_send_again);

            // Read receipt rules match voice notes: shown with read/unread text only at status 2.
            TextView tvBeReadStatus = holder.getView(R.id.tvBeReadStatus);
            if (item.sendStatus == 2) {
                tvBeReadStatus.setVisibility(View.VISIBLE);
                if (item.hasBeRead) {
                    tvBeReadStatus.setTextColor(Color.parseColor("#999999"));
                    tvBeReadStatus.setText("已读");
                } else {
                    tvBeReadStatus.setTextColor(Color.parseColor("#333333"));
                    tvBeReadStatus.setText("未读");
                }
            } else {
                tvBeReadStatus.setVisibility(View.GONE);
            }

        } else {
            path = item.getContext();
        }

        // The stored width and height must be numeric strings, since Integer.valueOf throws before
        // the load starts otherwise.
        setImageSize(Uri.parse(path), simpleDraweeView, Integer.valueOf(item.getImageWidth()), Integer.valueOf(item.getImageHeight()));

        // Opens a full-screen viewer with just this image, with saving enabled, animating from the
        // tapped view at index 0.
        holder.setOnClickListener(R.id.iv_chat_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> imgList = new ArrayList<>();
                imgList.add(path);
                CustomImageViewerPopupView popupView = new CustomImageViewerPopupView(mContext);
                popupView.setImageUrls(imgList)
                        .setBgColor(Color.parseColor("#000000"))
                        .setXPopupImageLoader(new AlbumImageLoader())
                        .isShowSaveButton(true)
                        .setSrcView((ImageView) v, 0);
                XPopup.Builder builder = new XPopup.Builder(mContext);
                builder.isTouchThrough(true).asCustom(popupView).show();
            }
        });

        holder.setOnLongClickListener(R.id.iv_chat_photo, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                chatItemOption(view,item,false, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                // Returning true consumes the long press, so lifting the finger does not fire the
                // click that opens the viewer.
                return true;
            }
        });
    }

    /**
     * Withdrawn snapchats show only the notice, as in convertMessage.
     */
    private void convertSnapchat(BaseViewHolder helper, ConversationItemEntity item) {
        if (item.sendStatus == 4) {
            helper.setText(R.id.chat_withdraw, item.getLocation() == 2000 ? "你撤回了一条消息" : "对方撤回了一条消息");
            helper.getView(R.id.chat_withdraw).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_chat).setVisibility(View.GONE);
            if (item.getLocation() == 2000) {
                helper.getView(R.id.tvBeReadStatus).setVisibility(View.GONE);
            }
            return;
        }

        helper.getView(R.id.chat_withdraw).setVisibility(View.GONE);
        helper.getView(R.id.ll_chat).setVisibility(View.VISIBLE);
        if (item.getLocation() == 2000) {
            helper.getView(R.id.tvBeReadStatus).setVisibility(View.VISIBLE);
        }

        TextView tvReadStatus = helper.getView(R.id.tvReadStatus);
        ImageView ivReadStatus = helper.getView(R.id.ivReadStatus);
        RelativeLayout rlSnapchat = helper.getView(R.id.rlSnapchat);

        // playStatus switches both the label and the icon between the viewed and tap-to-view
        // states.
        tvReadStatus.setText(item.playStatus?"已查看":"点击查看");
        ivReadStatus.setImageResource(item.playStatus?R.mipmap.ic_chat_snapchat_readed:R.mipmap.ic_chat_snapchat_unread);

        final String path;

        // Unlike photos, the local file is used only when the remote URL is empty.
        if (item.getLocation() == 2000) {
            String uri = item.getContext();
            if (TextUtils.isEmpty(uri)) {
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    uri = "file://" + item.getLocalPath();
                }
            }
            path = uri;

            View sendImg = helper.getView(R.id.iv_send_again);
            if (item.getSendStatus() == 1 || item.getSendStatus() == 3) {
                sendImg.setVisibility(View.VISIBLE);
            } else {
                sendImg.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.iv_send_again);

            TextView tvBeReadStatus = helper.getView(R.id.tvBeReadStatus);
            if (item.sendStatus == 2) {
                tvBeReadStatus.setVisibility(View.VISIBLE);
                if (item.hasBeRead) {
                    tvBeReadStatus.setTextColor(Color.parseColor("#999999"));
                    tvBeReadStatus.setText("已读");
                } else {
                    tvBeReadStatus.setTextColor(Color.parseColor("#333333"));
                    tvBeReadStatus.setText("未读");
                }
            } else {
                tvBeReadStatus.setVisibility(View.GONE);
            }
        } else {
            path = item.getContext();
        }

        // The remaining view count is read at tap time, so changes made elsewhere take effect at
        // once.
        rlSnapchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int snapchatNum = Storage.instance().getInt(Key.SNAPCHAT_LOOK_NUM);
                // An image already viewed cannot be reopened; with views left, SnapchatActivity
                // gets the path, the conversation id and the location.
                if (item.playStatus) {
                    ToastUtils.show(mContext,"已查看");
                } else {
                    // A stored count of exactly 0 blocks viewing and prompts the VIP upgrade.
                    if (snapchatNum == 0) {
                        ToastUtils.show(mContext, "今日查看机会已用完，开通VIP无限看");
                    } else {
                        SnapchatActivity.Companion.start(mContext, path,item.conversationId,item.location);
                    }
                }
            }
        });

        helper.setOnLongClickListener(R.id.rlSnapchat, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                chatItemOption(view,item,false, item.sendStatus == 2 && !TextUtils.isEmpty(item.emMessageId));
                // As with photos, returning true keeps the release after a long press from running
                // the tap handler.
                return true;
            }
        });
    }

    /**
     * Scales the loaded image to fit a box, keeping its aspect ratio, then raises each side to at
     * least 100dp before setting the view's size.
     */
    public void setImageSize(Uri image, RoundedImageView mSimpleDraweeView, int imageWidth, int imageHeight) {
        // The maximum dimensions for single image

        int Dp6 = DisplayUtil.Dp2Px(mContext, 12);

        // The box width is the screen width minus two 12dp margins and 73dp.
        int mMaxWidth = DisplayUtil.screenWidth(mContext) - Dp6 * 2 - DisplayUtil.Dp2Px(mContext, 73);
        // The box height keeps a 240:330 ratio to the width. For example, a 660px max width gives
        // 480px.
        int mMaxHeight = DisplayUtil.Dp2Px(mContext, 240) * mMaxWidth / DisplayUtil.Dp2Px(mContext, 330);

        final int[] MIN_SINGLE_IMG_SIZE = {DisplayUtil.Dp2Px(mContext, 100)};

        // Clears the target from this view's last bind, so a late result cannot land on a recycled
        // row.
        Object previousTarget = mSimpleDraweeView.getTag(R.id.iv_chat_photo);
        if (previousTarget instanceof CustomTarget) {
            Glide.with(mSimpleDraweeView).clear((CustomTarget<?>) previousTarget);
        }
        CustomTarget<Drawable> target = Glide.with(mSimpleDraweeView).asDrawable().load(image)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable p) {
                        mSimpleDraweeView.setImageDrawable(p);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        if (width > 0 && height > 0) {
                            // When both sides exceed the box, the cross products decide which side
                            // limits the scale. Example with box 800x600: a 1600x900 image gives
                            // 960000 vs 720000, so the width limits and the image becomes 800x450.
                            if (width > mMaxWidth && height > mMaxHeight) {
                                if (width * mMaxHeight < mMaxWidth * height) {
                                    width = width * mMaxHeight / height;
                                    height = mMaxHeight;
                                } else {
                                    height = height * mMaxWidth / width;
                                    width = mMaxWidth;
                                }
                            } else if (width > mMaxWidth) {
                                height = height * mMaxWidth / width;
                                width = mMaxWidth;
                            } else if (height > mMaxHeight) {
                                width = width * mMaxHeight / height;
                                height = mMaxHeight;
                            }
                            // No need to resize small images
                        } else {
                            // A drawable without intrinsic size, such as a color, fills the whole
                            // box.
                            width = mMaxWidth;
                            height = mMaxHeight;
                        }

                        // Avoid too small size
                        int scaleLimit = MIN_SINGLE_IMG_SIZE[0];
                        if (width < scaleLimit) {
                            width = scaleLimit;
                        }
                        if (height < scaleLimit) {
                            height = scaleLimit;
                        }

                        ViewGroup.LayoutParams layoutParams = mSimpleDraweeView.getLayoutParams();

                        layoutParams.width = width;
                        layoutParams.height = height;

                        mSimpleDraweeView.setLayoutParams(layoutParams);

                        // The layout size is set before the drawable, so the image appears at the
                        // computed size. onLoadCleared removes this drawable from the view when
                        // the load is cleared.
                        mSimpleDraweeView.setImageDrawable(resource);

                    }
                });
        // Stores the target so the next bind of this view can clear it first.
        mSimpleDraweeView.setTag(R.id.iv_chat_photo, target);
    }

    private static class AdapterPlayAnimationCallback implements SVGACallback {
        private SoftReference<ConversationItemEntity> conversationItemEntitySoftReference;

        public AdapterPlayAnimationCallback(ConversationItemEntity conversationItemEntity) {
            conversationItemEntitySoftReference = new SoftReference<ConversationItemEntity>(conversationItemEntity);
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onRepeat() {
        }

        @Override
        public void onStep(int frame, double percentage) {
        }
    }

    /**
     * Holds only the animation started last, shared by all rows, so a stop call always stops that
     * one.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Swaps in the animated drawable and starts it; the voice_to_icon and voice_from_icon
     * drawables must be AnimationDrawables, or the cast throws.
     */
    public void startVoicePlayAnimation(ImageView mVoiceImageView, ConversationItemEntity item) {
        if (item.getLocation() == 2000) {
            mVoiceImageView.setImageResource(R.drawable.voice_to_icon);
        } else {
            mVoiceImageView.setImageResource(R.drawable.voice_from_icon);
        }
        voiceAnimation = (AnimationDrawable) mVoiceImageView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Restores the static icon for the side and records the note as heard in the database.
     */
    public void stopVoicePlayAnimation(ImageView mVoiceImageView, ConversationItemEntity item) {

        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }

        if (item.getLocation() == 2000) {
            mVoiceImageView.setImageResource(R.mipmap.ic_right_voice);
        } else {
            mVoiceImageView.setImageResource(R.mipmap.ic_left_voice);
        }

        //保存为已听
        AppDataBase.getInstance().getConversationDao().changePlayStatus(item.getConversationId(), true);
    }


    private void startSendingAnim(ImageView iv) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lir = new LinearInterpolator();

        rotateAnimation.setInterpolator(lir);

        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);

        rotateAnimation.setStartOffset(10);

        iv.startAnimation(rotateAnimation);
    }

    /**
     * The popup opens only for the user's own messages that reached status 2; received ones and
     * those still sending or failed return at once.
     */
    private void chatItemOption(View view,ConversationItemEntity item,boolean isNeedCopy, boolean isNeedReference) {

        //收到消息不需要撤回
        if (item.getLocation() == 1000) return;

        if (item.sendStatus != 2) return;

        // The popup is anchored above the pressed view, centered horizontally 2dp above it, and
        // destroyed on dismiss.
        new XPopup.Builder(mContext)
                .hasShadowBg(false) // 去掉半透明背景
                .isTouchThrough(true) //是否可以触摸穿透(如果不挡住背景，建议设置为true，可以响应其它系统交互手势)
                .isDestroyOnDismiss(true)
                .atView(view)
                .popupPosition(PopupPosition.Top)//手动指定悬浮位置
                .isCenterHorizontal(true) //水平居中
                .offsetY(XPopupUtils.dp2px(mContext, 2))
                .hasShadowBg(false)
                .asCustom(new ChatBubbleAttachPopup(mContext,isNeedCopy, isNeedReference, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        //复制按钮被点击
                        ExtUtils.copyText(mContext,item.getContext());
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (referenceListener != null) {
                            referenceListener.OnReference(item);
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {

                        // Users without VIP may withdraw only within 120 s of createTime. For
                        // example, a message sent 150 s ago gives 150 > 120, so a toast shows and
                        // nothing is withdrawn.
                        if (!DataBus.instance().isVip()) {
                            //非VIP限定2分钟内
                            long currentTime = System.currentTimeMillis();
                            long startTime = Long.parseLong(item.getCreateTime()); // 设置起始时间
                            long timeDifference = currentTime - startTime;
                            long timeDifferenceInSeconds = timeDifference / 1000;
                            if (timeDifferenceInSeconds > 120) {
                                ToastUtils.show(mContext, "非VIP用户仅限于在发送消息后的2分钟内撤回消息");
                                return null;
                            }
                        }


                        //撤回按钮被点击
                        LiveEventBus.get("withdraw_msg", String.class).post(item.emMessageId);
                        // After the event bus post, the withdrawal is sent to the peer over IM.
                        // The stored send status then becomes 4, which every convert method
                        // renders as a withdrawal notice.
                        HIMManager._getInstance().sendWithdrawStatus(item.toUserId,item.emMessageId);
                        AppDataBase.getInstance().getConversationDao().changeSendStatus(item.getConversationId(),4);
                        return null;
                    }
                })).show()
        ;
    }


}
