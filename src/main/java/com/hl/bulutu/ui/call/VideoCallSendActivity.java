/*
 * Places an outgoing video call. It reads the callee id, avatar, order id, channel name and token
 * from the launching intent, shows a blurred avatar background, and asks for camera and microphone
 * permission before it joins the channel. Once permission is granted it sets up the video layout,
 * joins, and starts a countdown of 60; if that completes, the order is closed and the screen
 * finishes. Call progress arrives as LiveData events from AgoraManager, which drive the ring sound
 * and the VideoLayout state. A conversation query for the callee ends the call when a type-8
 * message with context "2" or "4" newer than the screen appears.
 */
package com.hl.bulutu.ui.call;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.hl.bulutu.push.ChatNotifyManager;
import com.hl.bulutu.ui.call.vm.CallViewModel;
import com.hl.bulutu.ui.call.widget.VideoLayout;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.hl.bulutu.utils.Ticker;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoCallSendActivity extends BaseStatusBarFragmentActivity {

    /**
     * Log tag passed to every PLog call in this activity.
     */
    private String TAG = "VideoCallSendActivity";

    /**
     * 被叫方id
     */
    private int uid;

    private String name;
    private String avatar;
    private String orderId;
    private String channelName;
    /**
     * 频道token
     */
    private String token;

    /**
     * Created only in initWaitTime, after all permissions are granted; exitWaitTime cancels it
     * when the callee joins.
     */
    private Ticker.TickerJob tickerJob;

    private VideoLayout mVideoLayout;
    private ImageView ivBgAvatar;
    /**
     * -1 until this side joins the channel, 0 after joining (ringing), and 1 once the first remote
     * audio frame is decoded (ring stopped).
     */
    protected int mCurrentStatus = -1;
    protected Handler handler;
    private CallViewModel callViewModel;
    /**
     * Timestamp in milliseconds from the end of onCreate; conversation messages created earlier
     * are ignored, so an old refusal or hang-up record cannot end a new call.
     */
    private long nowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_call_send);

        // A missing "uid" extra falls back to 0, which is then used for both the conversation
        // query and the profile request.
        uid = getIntent().getIntExtra("uid", 0);
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        orderId = getIntent().getStringExtra("orderId");
        channelName = getIntent().getStringExtra("channelName");
        token = getIntent().getStringExtra("token");

        handler = new Handler(Looper.getMainLooper());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Views must exist before the observers and the permission callback run, because both call
        // into mVideoLayout; permission is checked last because granting it joins the channel.
        initView();
        initObserve();
        checkPermissionInit();

        nowTime = System.currentTimeMillis();
    }

    /**
     * Ticks are logged with the remaining count; on COMPLETE the job is cancelled, a "no answer"
     * toast is shown, the order is closed with "1" and "0", the live session ends and the screen
     * finishes.
     */
    private void initWaitTime() {
        tickerJob = new Ticker().startNewCountDown(60);
        tickerJob.getLiveData().observe(this, new Observer<Ticker.TickerData>() {
            @Override
            public void onChanged(Ticker.TickerData tickerData) {
                PLog.d(TAG, tickerData.getResidue() + "");
                if (tickerData.getState() == Ticker.TickerState.COMPLETE) {
                    tickerJob.cancel();
                    Toast.makeText(VideoCallSendActivity.this, "暂时无人接听", Toast.LENGTH_SHORT).show();
                    AgoraManager.instance().closeOrder(orderId, "1", "0");
                    AgoraManager.instance().endLive();
                    finish();
                }
            }
        });
    }

    private void exitWaitTime() {
        tickerJob.cancel();
    }

    private void initView() {
        mVideoLayout = findViewById(R.id.layout_video);
        ivBgAvatar = findViewById(R.id.iv_avatar);

        //高斯模糊背景
        RequestOptions options = new RequestOptions().transform(new BlurTransformation(25, 5));
        Glide.with(this)
                .load(avatar)
                .apply(new RequestOptions().dontAnimate())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .apply(options).into(ivBgAvatar);
    }

    /**
     * Status 0 starts the ring sound and status 1 stops it; any other value, including the initial
     * -1, does nothing.
     */
    protected void upDateUI(int callStateConnected) {
        switch (callStateConnected) {
            case 0:
                PLog.e(TAG, "响铃");
                MediaSoundUtil.getInstance(VideoCallSendActivity.this).playRingSound(this, false);
                break;
            case 1:
                MediaSoundUtil.getInstance(VideoCallSendActivity.this).stopPlay();
                break;
            default:
                break;
        }
    }

    /**
     * Fires when this side has joined; it marks the call as ringing.
     */
    Observer<Void> joinChannelSuc = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            PLog.e(TAG, "进入频道" +  channelName);
            mCurrentStatus = 0;
            mVideoLayout.joinChannelSuc();
            upDateUI(mCurrentStatus);
        }
    };

    /**
     * The callee joined, so the no-answer countdown is cancelled; the ring keeps playing until the
     * first remote audio frame arrives.
     */
    Observer<Integer> remoteUserJoined = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            PLog.e(TAG, "对方加入频道 " + integer);
            exitWaitTime();
            mVideoLayout.remoteUserJoined();
        }
    };

    /**
     * The first remote audio frame moves the status to 1, which stops the ring.
     */
    Observer<Integer> firstRemoteAudioDecoded = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            PLog.e(TAG, "对方首个音频帧 " + integer);
            mCurrentStatus = 1;
            mVideoLayout.firstRemoteAudioDecoded();
            upDateUI(mCurrentStatus);
        }
    };

    Observer<Integer> remoteUserOffline = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            PLog.e(TAG, "对方离开频道 " + integer);
            // The duration is logged in whole seconds, for example 65000 ms becomes 65; this
            // observer does not finish the activity.
            PLog.e(TAG, "通话完成>>>" + String.valueOf(Timing.getCallDuration() / (long) 1000));
            mVideoLayout.remoteUserOffline();
            Toast.makeText(VideoCallSendActivity.this, "通话结束", 0).show();
        }
    };

    /**
     * An external cancel closes the screen; onDestroy then ends the live session and removes
     * observers.
     */
    Observer<Void> cancel = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            finish();
        }
    };

    private void initObserve() {
        callViewModel = obtainCallViewModel();

        AppDataBase.getInstance().getConversationDao().getAllConversationById(String.valueOf(uid),0,1).observe(this, new Observer<List<ConversationItemEntity>>() {
            @Override
            public void onChanged(List<ConversationItemEntity> conversationItemEntities) {
                // An empty result means there are no messages yet for this callee, so nothing
                // changes.
                if (conversationItemEntities.size()==0) {
                    return;
                }
                ConversationItemEntity msg = conversationItemEntities.get(0);
                PLog.e(TAG,"msg" + msg + msg.getType()+"-------"+msg.getContext());
                if(msg != null && msg.getType() == 8){
                    // createTime is parsed as a millisecond number; "2" is handled as a refusal
                    // with a toast, and "4" ends the call silently.
                    if(msg.getContext().equals("2") && Long.valueOf(msg.getCreateTime()) >= nowTime){
                        Toast.makeText(VideoCallSendActivity.this,"对方拒绝",Toast.LENGTH_SHORT).show();
                        AgoraManager.instance().endLive();
                        finish();
                        PLog.e(TAG,"触发了这里3");
                    } else if(msg.getContext().equals("4") && Long.valueOf(msg.getCreateTime()) >= nowTime){
                        PLog.e(TAG,"触发了这里2");
                        AgoraManager.instance().endLive();
                        finish();
                    }
                }
            }
        });

        // The profile is shown only when errCode is 200 and data is present; a nonzero is_follow
        // is passed as followed.
        callViewModel.friendInfo.observe(this, new Observer<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<ChatUserInfoEntity> info) {
                if (info.errCode == 200 && info.getData() != null) {
                    mVideoLayout.setData(
                            String.valueOf(uid),
                            info.getData().getAvatar(),
                            info.getData().getNickname(),
                            info.getData().getIs_follow() != 0,
                            orderId,
                            channelName,
                            token,
                            info.getData().getAge(),
                            info.getData().getHeight(),
                            info.getData().getOrientation());
                }
            }
        });

        // Triggers the request whose result reaches the friendInfo observer above.
        callViewModel.getChatUserInfo(String.valueOf(uid));

        // These observers are bound to this activity's lifecycle; onDestroy also removes them
        // explicitly from the shared AgoraManager instance.
        AgoraManager.instance().onJoinChannelSuccess.observe(this, joinChannelSuc);
        AgoraManager.instance().onUserJoined.observe(this, remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.observe(this, firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.observe(this, remoteUserOffline);
        AgoraManager.instance().cancelCall.observe(this, cancel);
    }

    /**
     * Every exit path ends here, so the ring stops and endLive runs even when the timeout or
     * refusal handlers already called it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopWakeLock();
        AgoraManager.instance().onJoinChannelSuccess.removeObserver(joinChannelSuc);
        AgoraManager.instance().onUserJoined.removeObserver(remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.removeObserver(firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.removeObserver(remoteUserOffline);
        AgoraManager.instance().cancelCall.removeObserver(cancel);
        MediaSoundUtil.getInstance(VideoCallSendActivity.this).stopPlay();
        ChatNotifyManager.getNotClose();
        AgoraManager.instance().endLive();
    }

    /**
     * 获取特定功能必须的权限
     */
    protected String[] getDependPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /**
     * 判断特定功能依赖的权限是否都已经允许
     * @return true:未允许全部权限;false:已允许全部权限
     */
    protected boolean isNeedCheckPermission() {
        boolean isNeedRequest = false;
        String[] permissions = getDependPermission();
        for (String permission : permissions) {
            int selfPermission = ContextCompat.checkSelfPermission(this, permission);
            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                isNeedRequest = true;
                break;
            }
        }
        return isNeedRequest;
    }

    public CallViewModel obtainCallViewModel() {
        return ViewModelProviders.of(this)
                .get(CallViewModel.class);
    }

    /**
     * The reason dialog is shown before the system prompt, and a settings dialog appears for
     * permissions that can no longer be requested. The channel is joined only when all permissions
     * are granted; any denial finishes the screen.
     */
    private void checkPermissionInit() {
        PermissionX.init(this).permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VideoCallSendActivity.this, deniedList, "视频通话功能需要获取以下权限"));
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VideoCallSendActivity.this, deniedList, "请在设置中允许以下权限"));
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    mVideoLayout.initAgora();
                    AgoraManager.instance().joinChannel(channelName, token, true);
                    initWaitTime();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Left empty, so the caller can leave only through a cancel event, the timeout, a refusal or
     * hang-up message, or a permission denial.
     */
    @Override
    public void onBackPressed() {
        // 阻止返回键退出视频聊天界面
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is kept on while resumed; the flag is cleared in onDestroy, not in onPause.
        startWakeLock();
    }

    protected void startWakeLock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void stopWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
