/*
 * Custom relative layout that runs one side of a one-to-one video call. It inflates the call
 * screen, wires its buttons to AgoraManager and CallViewModel, and switches between a waiting view
 * and a talking view. The constructor picks the role: inside VideoCallReceiveActivity it acts as
 * receiver, otherwise as caller (isSend), and that flag selects the close codes, the timeout rule
 * and the join handling. The host is expected to call setData with friend, order, channel and
 * token before the call is answered, and initAgora to attach the video containers. Every end of
 * call goes through quitVideo, which cancels, closes the order with a state code and elapsed
 * seconds, then quits Agora.
 */
package com.hl.bulutu.ui.call.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.hl.bulutu.R;
import com.hl.bulutu.agora.AgoraManager;
import com.hl.bulutu.agora.Timing;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ext.ViewExtKt;
import com.hl.bulutu.ui.call.VideoCallReceiveActivity;
import com.hl.bulutu.ui.call.VideoGiftFragment;
import com.hl.bulutu.ui.call.vm.CallViewModel;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.ui.chat.vm.ChatViewModel;
import com.hl.bulutu.ui.dialog.BottomPopup;
import com.hl.bulutu.ui.dialog.DiySystemDialog;
import com.hl.bulutu.utils.DateUtils;
import com.hl.bulutu.utils.DisplayUtil;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.hl.bulutu.utils.ToastUtils;
import com.hl.bulutu.utils.svgeanim.GiftPlayView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.util.List;

import kotlin.Pair;

public class VideoLayout extends RelativeLayout implements View.OnClickListener {
    // call states
    private static final int CALL_NORMAL = 0;
    private static final int CALL_TALKING = 1;
    private static final int CALL_DISCONNECT = -1;

    private String TAG = VideoLayout.class.getSimpleName();
    private ImageView mIvMute;
    private boolean isMute = false;
    protected boolean isSpeakerPhone = true;
    private ImageView mIvSwitchCamera;
    private ImageView mIvBeauty;
    private ImageView mIvSpeakerPhone;
    private ImageView mIvClose;
    private ImageView mIvFollow;
    private RoundedImageView mIvOtherAvatar;
    private TextView mTvOtherName;
    private TextView tvStatus;
    private View mViewBar;
    private CallViewModel viewModel;
    private String mFriendId = "";
    private String mfriendName = "";
    private String mfriendIcon = "";
    private String orderId = "";
    private String channelName = "";
    private String token = "";
    /**
     * Holds one of the three call constants; it starts at CALL_NORMAL, so the upDateUI call at the
     * end of setData shows the waiting view until a talking event arrives.
     */
    private int mCurrentStatus = CALL_NORMAL;
    private FrameLayout mFlLocalParent;
    private FrameLayout mFlRemoteParent;
    private boolean isSwitch = false;
    /**
     * True for the caller; initView clears it when the context is VideoCallReceiveActivity, and it
     * then decides reject codes, the join timeout check and the time limit comparison.
     */
    private boolean isSend = true;
    /**
     * Call limit in minutes, compared as MAX_TIME * 60 against elapsed seconds; initTime replaces
     * the 20 with the stored value.
     */
    private int MAX_TIME = 20;
    private LinearLayout llTopTool;
    private LinearLayout llBottomTool;
    private LinearLayout llWaitTool;
    private TextView tvTime;
    private LinearLayout llSendGift;
    private LinearLayout llReject;
    private LinearLayout llCall;
    private GiftPlayView giftPlayView;
    private VideoGiftFragment giftFragment;
    private ChatViewModel chatViewModel;
    private TextView tvAge;
    private TextView tvHeight;
    private TextView tvTropism;

    public VideoLayout(Context context) {
        this(context, null);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public VideoLayout(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
        initView();
    }

    /**
     * Set only by remoteUserJoined and read by the delayed check posted in joinChannelSuc.
     */
    private boolean isUserJoined = false;
    /**
     * Id of the last conversation whose gift animation was started, used to keep the same entry
     * from animating twice.
     */
    private String conversationId = "";
    private void initView() {
        // Both casts require the context to be a FragmentActivity, otherwise construction throws
        // ClassCastException; the view models are scoped to that activity and shared with anything
        // else that asks for the same class.
        viewModel = obtainChatViewModel((FragmentActivity) getContext(), CallViewModel.class);
        chatViewModel = obtainChatViewModel((FragmentActivity) getContext(), ChatViewModel.class);

        inflate(getContext(), R.layout.layout_video_call, this);
        mFlLocalParent = findViewById(R.id.fl_local_user_container);
        mFlRemoteParent = findViewById(R.id.fl_remote_user_container);
        mViewBar = findViewById(R.id.view_bar);
        mIvOtherAvatar = findViewById(R.id.iv_other_avatar);
        mTvOtherName = findViewById(R.id.tv_other_name);
        mIvFollow = findViewById(R.id.iv_follow);
        mIvClose = findViewById(R.id.iv_close);
        tvStatus = findViewById(R.id.tvStatus);
        mIvMute = findViewById(R.id.iv_mute);
        mIvSwitchCamera = findViewById(R.id.iv_switch_camera);
        mIvSpeakerPhone = findViewById(R.id.iv_speakerphone);
        mIvBeauty = findViewById(R.id.iv_beauty);
        llTopTool = findViewById(R.id.ll_tool_top);
        llBottomTool = findViewById(R.id.ll_bottom_tool);
        llWaitTool = findViewById(R.id.llWaitTool);
        llSendGift = findViewById(R.id.ll_send_gift);
        llReject = findViewById(R.id.llReject);
        llCall = findViewById(R.id.llCall);
        tvTime = findViewById(R.id.tvTime);
        giftPlayView = findViewById(R.id.animation_container);
        tvAge = findViewById(R.id.tvAge);
        tvHeight = findViewById(R.id.tvHeight);
        tvTropism = findViewById(R.id.tvTropism);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mViewBar.getLayoutParams();
        // Sizes the spacer view to the status bar height so the top content sits below the status
        // bar.
        layoutParams.height = DisplayUtil.getStatusBarHeight(getContext());

        mIvClose.setOnClickListener(this);
        mIvMute.setOnClickListener(this);
        mIvSwitchCamera.setOnClickListener(this);
        mIvFollow.setOnClickListener(this);
        mIvSpeakerPhone.setOnClickListener(this);
        mIvBeauty.setOnClickListener(this);
        llSendGift.setOnClickListener(this);

        mFlLocalParent.setOnClickListener(this);
        mFlRemoteParent.setOnClickListener(this);
        llReject.setOnClickListener(this);
        llCall.setOnClickListener(this);

        // Observers are registered with the activity as lifecycle owner, so they follow the
        // activity's lifecycle rather than this view's attach and detach.
        initListener();
        initTime();

        // The receiver also gets the answer button; the caller keeps its default visibility and
        // only sees the waiting text.
        if (getContext() instanceof VideoCallReceiveActivity) {
            isSend = false;
            llCall.setVisibility(VISIBLE);
            tvStatus.setText("邀你视频通话...");
        } else {
            tvStatus.setText("正在等待对方接听..");
        }
    }

    private void initListener() {
        viewModel.follow.observe((LifecycleOwner) getContext(), new Observer<BasicEntity<FollowEntity>>() {
            @Override
            public void onChanged(BasicEntity<FollowEntity> followEntity) {
                // The follow button is hidden for any non-zero is_concerned.
                if (followEntity.getData() != null && followEntity.getData().getIs_concerned() != 0) {
                    mIvFollow.setVisibility(GONE);
                }
            }
        });
        viewModel.answerCall.observe((LifecycleOwner) getContext(), new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // A 200 reply joins the channel with the name and token stored by setData, so
                // setData must have run before the user answers; any other code shows a toast and
                // tears down preview and engine.
                if (baseModel.errCode == 200) {
                    AgoraManager.instance().joinChannel(VideoLayout.this.channelName, token, true);
                } else {
                    Toast.makeText(getContext(), "对方取消", Toast.LENGTH_SHORT).show();
                    AgoraManager.instance().stopPreview();
                    AgoraManager.instance().quit();
                }
            }
        });
        LiveEventBus.get("chat_send_gift").observe((LifecycleOwner) getContext(), new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                // Any value posted on this bus key is played through its string form.
                giftPlayView.startPlayAnim(value.toString());
            }
        });
    }

    /**
     * Stores the call identity, fills the header, starts the conversation query for page 0, and
     * pushes the current mute and speaker flags to both icons and the engine so UI and engine
     * start in agreement. Age is always shown, even 0, while height is hidden when it is 0 or
     * negative.
     */
    public void setData(String friendId, String friendIcon, String friendName, boolean isFollow, String orderId, String channelName, String token, int age, int height, String orientation) {
        mFriendId = friendId;
        mfriendIcon = friendIcon;
        mfriendName = friendName;
        this.orderId = orderId;
        this.channelName = channelName;
        this.token = token;
        mTvOtherName.setText(mfriendName);
        mIvFollow.setVisibility(isFollow ? GONE : VISIBLE);
        Glide.with(this)
                .load(friendIcon)
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(mIvOtherAvatar);
        getConversationList(0);
        mIvMute.setImageResource(isMute ? R.mipmap.ic_call_mic_close : R.mipmap.ic_call_mic);
        mIvSpeakerPhone.setImageResource(isSpeakerPhone ? R.mipmap.ic_speakerphone_open : R.mipmap.ic_speakerphone_close);
        tvAge.setText(age + "岁");
        tvHeight.setText(height + "cm");
        tvHeight.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        tvTropism.setText(orientation);
        AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        AgoraManager.instance().mute(isMute);
        upDateUI(mCurrentStatus);
    }

    /**
     * 根据不同的status 更新UI
     *
     * @param status
     */
    public void upDateUI(int status) {
        // CALL_NORMAL hides both tool bars and shows the status text; CALL_TALKING hides the wait
        // tools and shows time and tool bars but leaves the status text to
        // firstRemoteAudioDecoded; CALL_DISCONNECT only records the status.
        mCurrentStatus = status;
        switch (status) {
            case CALL_NORMAL:
                setVisibility(VISIBLE);
                llTopTool.setVisibility(GONE);
                llBottomTool.setVisibility(GONE);
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case CALL_TALKING:
                setVisibility(VISIBLE);
                llWaitTool.setVisibility(GONE);
                tvTime.setVisibility(VISIBLE);
                llTopTool.setVisibility(VISIBLE);
                llBottomTool.setVisibility(VISIBLE);
                break;
            case CALL_DISCONNECT:
                break;

        }
    }

    public void initTime() {
        // Only the first element of each Pair, elapsed seconds, is used; the Boolean is ignored.
        MAX_TIME = Storage.instance().getInt(Key.CALL_MAX_TIME);
        AgoraManager.instance().timingLiveEvent.observe((LifecycleOwner) getContext(), new Observer<Pair<Integer, Boolean>>() {
            @Override
            public void onChanged(Pair<Integer, Boolean> timing) {
                Integer time = timing.getFirst();
                PLog.e(TAG, "通话时间>>>" + time);
                callTimeObserver(time);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each toggle flips its flag, swaps the icon, then applies the new value to the engine,
        // keeping the three in step.
        if (id == R.id.iv_mute) {
                isMute = !isMute;
                mIvMute.setImageResource(isMute ? R.mipmap.ic_call_mic_close : R.mipmap.ic_call_mic);
                AgoraManager.instance().mute(isMute);
        } else if (id == R.id.iv_switch_camera) {
                AgoraManager.instance().switchCamra();
        } else if (id == R.id.iv_close) {
                showOutDialog();
        } else if (id == R.id.llReject) {// 拒绝或挂断
                // Both roles close with "0" seconds because no talk time has been counted; the
                // caller passes state "5" and the receiver "2".
                if (isSend) {
                    quitVideo("5", "0");
                    ToastUtils.show(getContext(), "取消");
                } else {
                    quitVideo("2", "0");
                    ToastUtils.show(getContext(), "拒绝");
                }
        } else if (id == R.id.llCall) {// 接听
                // Only sends the answer request; the channel join happens in the answerCall
                // observer once the reply arrives.
                viewModel.answerCall(orderId);
        } else if (id == R.id.iv_follow) {// 关注
                viewModel.addOrDeleteFollow(mFriendId, "1");
        } else if (id == R.id.iv_speakerphone) {
                isSpeakerPhone = !isSpeakerPhone;
                mIvSpeakerPhone.setImageResource(isSpeakerPhone ? R.mipmap.ic_speakerphone_open : R.mipmap.ic_speakerphone_close);
                AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        } else if (id == R.id.iv_beauty) {
        } else if (id == R.id.ll_send_gift) {
                showGiftPopup(v);
        } else if (id == R.id.fl_local_user_container) {
        } else if (id == R.id.fl_remote_user_container) {
        }
    }

    public static <T extends ViewModel> T obtainChatViewModel(FragmentActivity activity,
                                                              Class<T> cls) {
        // ViewModelProviders.of(activity).get returns the same instance for a given activity and
        // class, creating it on first request.
        return ViewModelProviders.of(activity).get(cls);
    }

    public void showOutDialog(){
        DiySystemDialog.Builder builder = new DiySystemDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("是否结束通话");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MediaSoundUtil.getInstance(getContext()).playRejectSound();
                        // Call duration is in milliseconds and is sent as whole seconds, e.g.
                        // 125400 ms becomes "125".
                        quitVideo("4", String.valueOf(Timing.getCallDuration() / 1000));
                        dialog.dismiss();
                    }
                });
        builder.setDisplayClose(false);
        builder.create().show();
    }
    /**
     * 退出视频模块
     */
    public void quitVideo(String state, String totalTime) {
        PLog.e(TAG, "触发了这里1");
        // Order of steps: cancel, report the order close with state and seconds, then quit the
        // engine.
        AgoraManager.instance().cancel();
        AgoraManager.instance().closeOrder(orderId, state, totalTime);
        AgoraManager.instance().quit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * joinChannel 成功
     */
    public void joinChannelSuc() {
        // The caller stays on the waiting view after joining; the receiver is marked talking and
        // gets a join timeout.
        if (isSend) {
            mCurrentStatus = CALL_NORMAL;
            upDateUI(CALL_NORMAL);
        } else {
            tvStatus.setText("正在接通...");
            mCurrentStatus = CALL_TALKING;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; after 3000 ms the call is ended with state "3" unless remoteUserJoined
            // has set isUserJoined.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isUserJoined) {
                        ToastUtils.show(getContext(), "对方离线,通话结束");
                        quitVideo("3", String.valueOf(Timing.getCallDuration() / 1000));
                    }
                }
            }, 3000);

        }
    }

    /**
     * 对方进入会议
     */
    public void remoteUserJoined() {
        // Flag is set after the UI update, but both run on the same thread before the delayed
        // check can fire.
        mCurrentStatus = CALL_TALKING;
        upDateUI(CALL_TALKING);
        isUserJoined = true;
    }


    public void firstRemoteAudioDecoded() {
        tvStatus.setText("已接通");
        // Shows the connected text briefly and hides it 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvStatus.setVisibility(GONE);
            }
        }, 500);
        mCurrentStatus = CALL_TALKING;
        upDateUI(CALL_TALKING);
    }

    /**
     * 对方离开房间
     */
    public void remoteUserOffline() {
        // Reports state "6" with the elapsed seconds; the UI is not changed here because quitVideo
        // ends the call.
        mCurrentStatus = CALL_DISCONNECT;
        quitVideo("6", String.valueOf(Timing.getCallDuration() / 1000));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * 通话时间设置
     */
    public void callTimeObserver(Integer time) {
        // Elapsed seconds are turned into milliseconds with a long multiply, e.g. 65 becomes 65000
        // for DateUtils.formatTime.
        tvTime.setText(DateUtils.formatTime(time * 1000L));
        if (isSend) {
            // The caller ends once elapsed time passes the limit and the receiver once it reaches
            // it; with MAX_TIME 20 the limit is 1200 s, so the caller stops at 1201 and the
            // receiver at 1200. Both paths call closeOrder with "6" and then quitVideo, which
            // closes the order again with the same state.
            if (MAX_TIME * 60 < time) {
                AgoraManager.instance().closeOrder(orderId, "6", String.valueOf(Timing.getCallDuration() / 1000));
                Toast.makeText(getContext(), "本次通话超时，通话结束", Toast.LENGTH_LONG).show();
                quitVideo("6", String.valueOf(Timing.getCallDuration() / 1000));
            }
        } else {
            if (MAX_TIME * 60 <= time) {
                AgoraManager.instance().closeOrder(orderId, "6", String.valueOf(Timing.getCallDuration() / 1000));
                Toast.makeText(getContext(), "本次通话超时，通话结束", Toast.LENGTH_LONG).show();
                quitVideo("6", String.valueOf(Timing.getCallDuration() / 1000));
            }
        }
    }

    private void showGiftPopup(View v) {
        // Ignores rapid repeat taps so two popups are not opened.
        if (ViewExtKt.isFastClick(v)) {
            return;
        }
        // The fragment is built once and reused, so it keeps the friend id, name and icon that
        // were set when it was first opened.
        if (giftFragment == null) {
            giftFragment = VideoGiftFragment.getInstance(mFriendId, mfriendName, mfriendIcon);
        }
        // Each open wraps the fragment in a new BottomPopup, and isDestroyOnDismiss releases that
        // popup when it closes.
        BottomPopup popup = new BottomPopup(getContext(), giftFragment);
        new XPopup.Builder(getContext())
                .isViewMode(true)//开启实现动画的View模式
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .hasShadowBg(false)
                .moveUpToKeyboard(false)
                .hasStatusBarShadow(false)
                .asCustom(popup)
                .show();
    }

    private void getConversationList(int page) {
        // Every call registers a new observer tied to the activity, so each later emission for
        // this friend runs the check again.
        chatViewModel.getConversations(mFriendId, page).observe((LifecycleOwner) getContext(), new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(List<ConversationItemEntity> conversationEntities) {
                if (conversationEntities.size() == 0) {
                    return;
                }
                ConversationItemEntity entity = conversationEntities.get(0);
                // Only the newest entry is checked, and only on page 0, when it is of type 9,
                // unread and not yet played; the matching id is skipped to avoid replaying.
                if (page == 0 && entity.getType() == 9 && !entity.readStatus && !entity.playStatus) {
                    if (conversationId.equals(entity.getConversationId())) {
                        return;
                    }
                    conversationId = entity.getConversationId();
                    // The play status is written before the animation starts, so later emissions
                    // of the same entry fail the playStatus test.
                    AppDataBase.getInstance().getConversationDao().changePlayStatus(entity.getConversationId(), true);
                    giftPlayView.startPlayAnim(entity.getContext());
                }

            }
        });
    }

    public void initAgora(){
        // Marks the floating window as off, renders the preview into the remote container, then
        // hands both containers to the engine as local and remote views.
        AgoraManager.instance().setAgoraConfig(1);
        AgoraManager.instance().isFloatWindowState = false;
        AgoraManager.instance().preview(mFlRemoteParent);
        AgoraManager.instance().setVideoView(mFlLocalParent, mFlRemoteParent, null);
    }
}
