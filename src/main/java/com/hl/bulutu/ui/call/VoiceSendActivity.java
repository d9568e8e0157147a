/*
 * Drives the caller's side of a one-to-one voice call: it reads callee and channel details from
 * the intent, asks for microphone permission, then starts a wait countdown and joins the channel
 * through the AgoraManager singleton. Engine LiveData events move mCurrentStatus from -1 to 0 on
 * joining, which rings, and to 1 when the callee joins or sends audio, which stops the ring. The
 * call ends when the countdown completes, the peer leaves, a new matching conversation entry
 * arrives, the time limit is hit, or the user hangs up. onDestroy does the shared cleanup.
 */
package com.hl.bulutu.ui.call;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hl.bulutu.R;
import com.hl.bulutu.agora.AgoraManager;
import com.hl.bulutu.agora.Timing;
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ext.ViewExtKt;
import com.hl.bulutu.push.ChatNotifyManager;
import com.hl.bulutu.ui.call.vm.CallViewModel;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog;
import com.hl.bulutu.utils.DateUtils;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.hl.bulutu.utils.Ticker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Pair;

/**
 * Acts as its own click listener: initView registers this on the control views, and onClick
 * dispatches by view id.
 */
public class VoiceSendActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {

    private String TAG = "VoiceSendActivity";
    private int uid;
    private String name, avatar, orderId, channelName, token;
    private RelativeLayout rl_connect;
    private RoundedImageView ivAvatar;
    private ImageView ivBigAvatar, ivClose, mIvVoiceMute, mIvVoiceSpeakerPhone, ivFollow, floatWindow;
    private TextView tvFriendName, tvTime, tvChatting, tvAge, tvHeight, tvTropism;
    /**
     * -1 until the channel is joined, 0 while waiting for the callee, 1 once the callee joins or
     * its first audio arrives; onClick uses it to choose what closeOrder reports on hang-up.
     */
    protected int mCurrentStatus = -1;
    protected boolean isMute = false;
    /**
     * Defaults applied in initView so icons and engine start alike: microphone open, speakerphone
     * on.
     */
    protected boolean isSpeakerPhone = true;
    private boolean isNeedReConnect = false;
    private boolean isFloatWindowState = false;

    private LinearLayout llMute, llSpeakerPhone;
    /**
     * Read only by exitWaitTime; while false, the wait countdown is cancelled there.
     */
    protected boolean isRecover = false;
    private int count = 0;
    /**
     * Start time of this screen; conversation entries with an older createTime are ignored, so an
     * entry left from an earlier call cannot close this one.
     */
    private long nowTime;
    private Ticker.TickerJob tickerJob;
    private CallViewModel callViewModel;
    /**
     * Multiplied by 60 and compared with the tick count in callTimeObserver; the 20 here is
     * replaced in initCallTime by the stored CALL_MAX_TIME value.
     */
    private int MAX_TIME = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_send);
        // Falls back to 0 when the intent has no "uid" extra; it keys the conversation query, the
        // profile request and the follow request.
        uid = getIntent().getIntExtra("uid", 0);
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        orderId = getIntent().getStringExtra("orderId");
        channelName = getIntent().getStringExtra("channelName");
        token = getIntent().getStringExtra("token");
        // Observers are registered and nowTime is set within onCreate; LiveData delivers only once
        // the activity is started, so every observer sees nowTime already set.
        initView();
        initObserve();
        initRecoverMode();
        initCallTime();
    }

    private void initRecoverMode() {
        checkPermissionInit();
    }

    private void initView() {
        rl_connect = findViewById(R.id.connect_wrapper);
        ivAvatar = findViewById(R.id.iv_circle_avatar);
        ivBigAvatar = findViewById(R.id.iv_avatar);
        tvFriendName = findViewById(R.id.tv_friend_name);
        ivClose = findViewById(R.id.iv_call_operate);
        llMute = findViewById(R.id.ll_voice_mute);
        mIvVoiceMute = findViewById(R.id.iv_voice_mute);
        llSpeakerPhone = findViewById(R.id.ll_voice_speakerphone);
        mIvVoiceSpeakerPhone = findViewById(R.id.iv_voice_speakerphone);
        tvChatting = findViewById(R.id.tv_chatting);
        ivFollow = findViewById(R.id.iv_follow);
        tvTime = findViewById(R.id.tvTime);
        floatWindow = findViewById(R.id.float_window);
        tvAge = findViewById(R.id.tvAge);
        tvHeight = findViewById(R.id.tvHeight);
        tvTropism = findViewById(R.id.tvTropism);
        floatWindow.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llMute.setOnClickListener(this);
        llSpeakerPhone.setOnClickListener(this);
        ivFollow.setOnClickListener(this);

        // Icons and engine receive the same flag values here, so each later toggle in onClick
        // keeps them matched.
        mIvVoiceMute.setImageResource(isMute ? R.mipmap.ic_call_mic_close : R.mipmap.ic_call_mic);
        mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.mipmap.ic_speakerphone_open : R.mipmap.ic_speakerphone_close);
        AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        AgoraManager.instance().mute(isMute);
    }

    /**
     * 语音等待倒数
     */
    private void initWaitTime() {
        // Started only after permission is granted; if it reaches COMPLETE before the callee
        // joins, the order is closed with code "1" and the screen finishes. remoteUserJoined
        // cancels it through exitWaitTime.
        tickerJob = new Ticker().startNewCountDown(60L);
        tickerJob.getLiveData().observe(this, new Observer<Ticker.TickerData>() {
            @Override
            public void onChanged(Ticker.TickerData tickerData) {
                PLog.d(TAG, "" + tickerData.getResidue());
                if (tickerData.getState() == Ticker.TickerState.COMPLETE) {
                    tickerJob.cancel();
                    Toast.makeText(VoiceSendActivity.this, "暂时无人接听", Toast.LENGTH_SHORT).show();
                    AgoraManager.instance().closeOrder(orderId, "1", "0");
                    endCall();
                }
            }
        });
    }

    /**
     * 取消等待倒数
     */
    private void exitWaitTime() {
        if (!isRecover) {
            tickerJob.cancel();
        }
    }

    private void initCallTime() {
        // Each timing event then passes only the Integer of the pair to callTimeObserver; the
        // Boolean is not read.
        MAX_TIME = Storage.instance().getInt(Key.CALL_MAX_TIME);
        nowTime = System.currentTimeMillis();
        AgoraManager.instance().timingLiveEvent.observe(this, new Observer<Pair<Integer, Boolean>>() {
            @Override
            public void onChanged(Pair<Integer, Boolean> time) {
                Integer integer = time.getFirst();
                PLog.e(TAG, "通话时间>>>" + integer);
                callTimeObserver(integer);
            }
        });
    }

    private void initObserve() {
        callViewModel = obtainCallViewModel();
        AgoraManager.instance().onJoinChannelSuccess.observe(this, joinChannelSuc);
        AgoraManager.instance().onUserJoined.observe(this, remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.observe(this, firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.observe(this, remoteUserOffline);
        AgoraManager.instance().cancelCall.observe(this, cancel);
        // Watches the first returned conversation entry for this uid; a type 7 entry with context
        // "2" or "4" and a createTime at or after nowTime ends the call, "2" also showing a toast.
        // Long.valueOf throws NumberFormatException if createTime is not numeric.
        AppDataBase.getInstance().getConversationDao().getAllConversationById(String.valueOf(uid), 0, 1).observe(this,
                new Observer<List<ConversationItemEntity>>() {
                    @Override
                    public void onChanged(List<ConversationItemEntity> messageEntities) {
                        // An empty result, such as no conversation yet, is ignored.
                        if (messageEntities.size() == 0) {
                            return;
                        }
                        ConversationItemEntity messageEntity = messageEntities.get(0);
                        if (messageEntity != null) {
                            if ((messageEntity.getType() == 7)) {
                                PLog.e(TAG, "当前时间大于数据库消息时间" + (nowTime < Long.valueOf(messageEntity.getCreateTime())));
                                if (messageEntity.getContext().equals("2")) {
                                    if (Long.valueOf(messageEntity.getCreateTime()) >= nowTime) {
                                        Toast.makeText(VoiceSendActivity.this, "对方拒绝", Toast.LENGTH_SHORT).show();
                                        endCall();
                                    }
                                    // Returning here means a context "2" entry stops further
                                    // checks whether or not it is newer than nowTime.
                                    return;
                                }
                                if (messageEntity.getContext().equals("4")) {
                                    if (Long.valueOf(messageEntity.getCreateTime()) >= nowTime) {
                                        endCall();
                                    }
                                    return;
                                }

                            }
                        }
                    }
                });

        callViewModel.follow.observe(this, new Observer<BasicEntity<FollowEntity>>() {
            @Override
            public void onChanged(BasicEntity<FollowEntity> result) {
                // Hides the follow button once the server reports a non-zero is_concerned.
                if (result.getData() != null && result.getData().getIs_concerned() != 0) {
                    ivFollow.setVisibility(View.GONE);
                }
            }
        });

        callViewModel.friendInfo.observe(this, new Observer<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<ChatUserInfoEntity> info) {
                // Only a 200 errCode with data updates the header; otherwise the views keep their
                // layout state.
                if (info.errCode == 200) {
                    if (info.getData() != null) {
                        ivFollow.setVisibility(info.getData().getIs_follow() != 0 ? View.GONE : View.VISIBLE);
                        tvAge.setText(info.getData().getAge()+"岁");
                        tvHeight.setText(info.getData().getHeight()+"cm");
                        // A height of 0 or below hides the label instead of showing "0cm".
                        tvHeight.setVisibility(info.getData().getHeight() > 0 ? View.VISIBLE : View.GONE);
                        tvTropism.setText(info.getData().getOrientation());
                        // The blur, radius 25 with sampling 5, is applied only to the large
                        // background avatar; the round avatar below loads the same URL unblurred.
                        // Both fall back to the default header image on error.
                        RequestOptions optional = new RequestOptions().transform(new BlurTransformation(25, 5));
                        Glide.with(VoiceSendActivity.this)
                                .load(avatar)
                                .apply(new RequestOptions().dontAnimate())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.mipmap.ic_default_header)
                                .error(R.mipmap.ic_default_header)
                                .apply(optional)
                                .into(ivBigAvatar);
                        Glide.with(VoiceSendActivity.this).load(avatar).apply(new RequestOptions().dontAnimate()).placeholder(R.mipmap.ic_default_header).error(R.mipmap.ic_default_header).into(ivAvatar);
                        // The name comes from the intent, not from the response.
                        tvFriendName.setText(name);
                    }
                }
            }
        });

        // Requested after the observers above are attached, so its result reaches friendInfo.
        callViewModel.getChatUserInfo(String.valueOf(uid));

    }

    Observer<Void> joinChannelSuc = new Observer<Void>() {
        @Override
        public void onChanged(Void unused) {
            PLog.e(TAG, "进入频道" + channelName);
            // Status 0 means waiting for the callee; upDateUI starts the ring tone for it.
            mCurrentStatus = 0;
            upDateUI(mCurrentStatus);
        }
    };

    Observer<Integer> remoteUserJoined = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            PLog.e(TAG, "对方加入频道 " + integer);
            tvChatting.setText("正在接通");
            // Stops the wait countdown so it cannot close the order once the callee is in.
            exitWaitTime();
            mCurrentStatus = 1;
            upDateUI(mCurrentStatus);


        }
    };

    /**
     * Status 0 plays the ring sound unless the activity is finishing or destroyed, status 1 stops
     * it; in every case the timer and the mute and speaker controls become visible.
     */
    public void upDateUI(int mCurrentStatus) {
        switch (mCurrentStatus) {
            case 0:
                if (!isFinishing() && !isDestroyed()) {
                    MediaSoundUtil.getInstance(this).playRingSound(this, false);
                }
                break;
            case 1:
                MediaSoundUtil.getInstance(this).stopPlay();
                break;
            default:
                break;
        }

        tvTime.setVisibility(View.VISIBLE);
        llMute.setVisibility(View.VISIBLE);
        llSpeakerPhone.setVisibility(View.VISIBLE);
    }

    Observer<Integer> firstRemoteAudioDecoded = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            PLog.e(TAG, "对方首个音频帧 " + integer);
            // Sets status 1 without calling upDateUI, so the ring is stopped only on the
            // remoteUserJoined path.
            mCurrentStatus = 1;
            tvChatting.setText("已接通");
            // The Handler is created on the main thread, where LiveData delivers, so the label is
            // hidden there 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvChatting.setVisibility(View.GONE);
                }
            }, 2000);
        }
    };

    Observer<Integer> remoteUserOffline = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            PLog.e(TAG, "对方离开频道 " + integer);
            PLog.e(TAG, "通话完成>>>" + String.valueOf(Timing.getCallDuration() / 1000L));
            // The reported duration is Timing's call duration divided by 1000, matching the
            // hang-up and time-limit paths.
            AgoraManager.instance().closeOrder(orderId, "6", String.valueOf(Timing.getCallDuration() / 1000L));
            Toast.makeText(VoiceSendActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
            endCall();
        }
    };

    Observer<Void> cancel = new Observer<Void>() {
        @Override
        public void onChanged(Void v) {
        }
    };

    public CallViewModel obtainCallViewModel() {
        return ViewModelProviders.of(this).get(CallViewModel.class);
    }

    /**
     * The single permission the call needs; passed to PermissionX in checkPermissionInit.
     */
    protected String[] getDependPermission() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    private void checkPermissionInit() {
        // PermissionX shows the explanation dialog before the system prompt and offers a settings
        // dialog for denied permissions; only a full grant starts the countdown, configures the
        // engine and joins the channel, otherwise the screen finishes and the order is closed with
        // code "1".
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VoiceSendActivity.this, deniedList, "语音通话功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VoiceSendActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            initWaitTime();
                            // The engine configuration is set before joining the channel.
                            AgoraManager.instance().setAgoraConfig(0);
                            AgoraManager.instance().joinChannel(channelName, token, true);
                        } else {
                            endCall();
                            AgoraManager.instance().closeOrder(orderId, "1", "0");
                        }
                    }
                });
    }

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLog.e(TAG, "ondestory");
        // Stops the ring in case the screen closes while still waiting.
        MediaSoundUtil.getInstance(this).stopPlay();
        AgoraManager.instance().onJoinChannelSuccess.removeObserver(joinChannelSuc);

        AgoraManager.instance().onUserJoined.removeObserver(remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.removeObserver(firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.removeObserver(remoteUserOffline);
        AgoraManager.instance().cancelCall.removeObserver(cancel);
        // Every exit path goes through finish(), so the engine session is ended here for all of
        // them.
        AgoraManager.instance().endLive();
        ChatNotifyManager.getNotClose();
        // Pairs with startWakeLock in onResume; the flag stays set across pauses until this point.
        stopWakeLock();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any state is toggled.
        if (ViewExtKt.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.iv_call_operate) {
            // Status 0 cancels the countdown and closes with "5" and zero duration; status 1
            // closes with "4" and the duration divided by 1000; status -1, before joining, reports
            // nothing and only finishes.
            switch (mCurrentStatus) {
                //等待接通时主动取消
                case 0:
                    exitWaitTime();
                    PLog.e(TAG, "未接通主动取消 ");
                    AgoraManager.instance().closeOrder(orderId, "5", "0");
                    break;
                case 1:
                    PLog.e(TAG, "接通后挂断 ");
                    AgoraManager.instance().closeOrder(orderId, "4", String.valueOf(Timing.getCallDuration() / 1000L));
                default:
                    break;
            }
            finish();
        } else if (v.getId() == R.id.ll_voice_mute) {
            isMute = !isMute;
            mIvVoiceMute.setImageResource(isMute ? R.mipmap.ic_call_mic_close : R.mipmap.ic_call_mic);
            AgoraManager.instance().mute(isMute);
        } else if (v.getId() == R.id.ll_voice_speakerphone) {
            isSpeakerPhone = !isSpeakerPhone;
            mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.mipmap.ic_speakerphone_open : R.mipmap.ic_speakerphone_close);
            AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        } else if (v.getId() == R.id.iv_follow) {
            // Always sends "1"; the follow observer hides the button once the server reports
            // is_concerned as non-zero.
            callViewModel.addOrDeleteFollow(String.valueOf(uid), "1");
        }
    }

    /**
     * Shared exit for automatic endings; the cleanup itself happens in onDestroy.
     */
    private void endCall() {
        finish();
    }

    /**
     * 通话时间
     */
    public void callTimeObserver(Integer integer) {
        // The tick is multiplied by 1000 for formatting; once it reaches MAX_TIME * 60 the order
        // is closed and the screen finishes. Example: a limit of 20 ends the call at tick 1200.
        tvTime.setText(DateUtils.formatTime(integer * 1000L));
        if ((MAX_TIME * 60) <= integer) {
            AgoraManager.instance().closeOrder(orderId, "6", String.valueOf(Timing.getCallDuration() / 1000L));
            Toast.makeText(VoiceSendActivity.this, "本次通话超时，通话结束", Toast.LENGTH_LONG).show();
            endCall();
        }
    }

    /**
     * The back key does nothing, so the call is left only by hang-up or an automatic ending.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while the call is in the foreground.
        startWakeLock();
    }

    protected void startWakeLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void stopWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
