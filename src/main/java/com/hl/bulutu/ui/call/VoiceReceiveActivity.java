/*
 * Shows an incoming voice call and carries it through ringing, answering, talking and closing. The
 * call parameters (channel name, order number, token and caller uid) come either from a push
 * scheme URI or from plain intent extras, in onCreate and again in onNewIntent. The view model
 * answers the order and loads caller and order details. A successful answer makes AgoraManager
 * join the channel, and its LiveData events then move the screen from ringing to connected to
 * closed. The hang-up, reject, no-show, timeout and remote-leave paths each report the order
 * through AgoraManager.closeOrder with their own status code and call length before finishing.
 */
package com.hl.bulutu.ui.call;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hl.bulutu.R;
import com.hl.bulutu.agora.AgoraManager;
import com.hl.bulutu.agora.Timing;
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ext.ViewExtKt;
import com.hl.bulutu.push.ChatNotifyManager;
import com.hl.bulutu.push.JPushSchemeUtil;
import com.hl.bulutu.ui.call.entity.OrderInfoEntity;
import com.hl.bulutu.ui.call.vm.CallViewModel;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog;
import com.hl.bulutu.utils.DateUtils;
import com.hl.bulutu.utils.ExtUtils;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.hl.bulutu.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ning.libnet.net2.BaseModel;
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
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Pair;

/**
 * @describe:语音聊天接听
 */
public class VoiceReceiveActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {

    /**
     * Tag used for every log line in this activity.
     */
    private static String TAG = "VoiceReceiveActivity";
    private RoundedImageView ivAvatar;
    private TextView tvFriendName, tvAge, tvHeight;
    private ImageView ivBgAvatar, ivFollow;
    /**
     * Stays true until PermissionX reports RECORD_AUDIO as granted, and the answer button refuses
     * to answer while it is true.
     */
    private boolean isNeedCheckPermission = true;
    /**
     * Holds -1 while ringing, STATUS_VIEW_CONNECT once this side has joined the channel, and
     * STATUS_VIEW_PLAYING after the first remote audio frame.
     */
    protected int mCurrentStatus = -1;
    protected boolean isMute = false;
    /**
     * Speaker starts on and mic starts unmuted. initView pushes both flags to AgoraManager so the
     * engine matches the icons before any toggle.
     */
    protected boolean isSpeakerPhone = true;
    /**
     * Filled from the launching intent in onCreate and replaced in onNewIntent. friendName starts
     * empty until caller info arrives in upDataUI.
     */
    private String channel_name, order_no, agora_token, friendId,  friendName = "";
    private CallViewModel callViewModel;
    private ImageView ivClose;
    private LinearLayout llMute, llSpeakerPhone;
    private ImageView mIvVoiceMute, mIvVoiceSpeakerPhone;
    private boolean isNeedReConnect = false;
    private boolean isFloatWindowState = false;
    private boolean isFollow = false;
    private TextView tvChatting, tvTime, tvTropism;
    private RelativeLayout rl_connect, rlCalling;
    private LinearLayout llCall;

    /**
     * Set to the current time on create and again on every new intent.
     */
    private long nowTime;

    /**
     * A new call intent that reaches this running instance replaces the call parameters and
     * reloads caller and order info. Views, observers and the ringtone are not set up again, so
     * callViewModel must already exist from onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PLog.e(TAG, "onNewIntent");
        // A scheme URI with parameters takes priority: its channel name and token are URL-decoded,
        // while order_no and from_uid are used raw. Without one, the extras order_no, uid,
        // channel_name and token are read instead.
        Map<String, String> map = JPushSchemeUtil.getAllParamsFromScheme(VoiceReceiveActivity.this, intent);
        if (map != null && map.size() > 0) {
            channel_name = ExtUtils.urlDecoded(map.get("channel_name"));
            order_no = map.get("order_no");
            agora_token = ExtUtils.urlDecoded(map.get("token"));
            friendId = map.get("from_uid");
        } else {
            order_no = intent.getStringExtra("order_no");
            friendId = intent.getStringExtra("uid");
            channel_name = intent.getStringExtra("channel_name");
            agora_token = intent.getStringExtra("token");
        }
        try {
            // The notification id is the caller's uid plus 2. A null or non-numeric uid throws
            // here and is only logged, so the caller and order info are still reloaded.
            ChatNotifyManager.getManager().cancel("reminder", Integer.parseInt(friendId) + 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTime();
        callViewModel.getChatUserInfo(friendId);
        callViewModel.getOrderInfo(order_no);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_receive);
        PLog.e(TAG, "onCreate");
        PLog.e(TAG, "非恢复模式");
        isRecover = false;
        // Parsed before initAll because the first caller and order requests in initObserve need
        // friendId and order_no.
        Map<String, String> map = JPushSchemeUtil.getAllParamsFromScheme(VoiceReceiveActivity.this, getIntent());
        if (map != null && map.size() > 0) {
            channel_name = ExtUtils.urlDecoded(map.get("channel_name"));
            order_no = map.get("order_no");
            agora_token = ExtUtils.urlDecoded(map.get("token"));
            friendId = map.get("from_uid");
        } else {
            order_no = getIntent().getStringExtra("order_no");
            friendId = getIntent().getStringExtra("uid");
            channel_name = getIntent().getStringExtra("channel_name");
            agora_token = getIntent().getStringExtra("token");
        }
        initAll();
    }

    /**
     * Left empty so the back key cannot dismiss a ringing or live call. The screen closes only
     * through the call buttons or call events.
     */
    @Override
    public void onBackPressed() {

    }

    private void initAll() {
        // The permission request starts first but completes later through its callback, and
        // answering is refused until then. initView must run before initObserve, because the
        // observers write to the views it looks up.
        checkPermissionInit();
        initView();
        initObserve();
        // Starts the ringtone. It is stopped when the answer button is tapped and in onDestroy.
        initRecoverMode();
        initTime();
        // Reads the stored call limit and starts listening for timer ticks that drive the time
        // label and the timeout.
        initCallTime();
    }

    private void initRecoverMode() {
        MediaSoundUtil.getInstance(this).playRingSound(this, true);
    }

    public void initTime() {
        nowTime = System.currentTimeMillis();
    }

    private void initView() {
        rl_connect = findViewById(R.id.connect_wrapper);
        ivClose = findViewById(R.id.iv_call_operate);
        llMute = findViewById(R.id.ll_voice_mute);
        mIvVoiceMute = findViewById(R.id.iv_voice_mute);
        llSpeakerPhone = findViewById(R.id.ll_voice_speakerphone);
        mIvVoiceSpeakerPhone = findViewById(R.id.iv_voice_speakerphone);
        ivBgAvatar = findViewById(R.id.iv_avatar);
        tvChatting = findViewById(R.id.tv_chatting);
        tvTime = findViewById(R.id.tvTime);
        ivAvatar = findViewById(R.id.iv_circle_avatar);
        tvFriendName = findViewById(R.id.tv_friend_name);
        llCall = findViewById(R.id.llCall);
        rlCalling = findViewById(R.id.rlCalling);
        ivFollow = findViewById(R.id.iv_follow);
        tvAge = findViewById(R.id.tvAge);
        tvHeight = findViewById(R.id.tvHeight);
        tvTropism = findViewById(R.id.tvTropism);

        ivFollow.setOnClickListener(this);

        ivClose.setOnClickListener(this);
        llMute.setOnClickListener(this);
        llSpeakerPhone.setOnClickListener(this);
        findViewById(R.id.iv_call).setOnClickListener(this);
        findViewById(R.id.iv_call_reject).setOnClickListener(this);
        mIvVoiceMute.setImageResource(isMute ? R.mipmap.ic_call_mic_close : R.mipmap.ic_call_mic);
        mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.mipmap.ic_speakerphone_open : R.mipmap.ic_speakerphone_close);
        AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        AgoraManager.instance().mute(isMute);
    }

    /**
     * Call limit in minutes, compared as MAX_TIME*60 against elapsed seconds. It defaults to 20
     * and is overwritten in initCallTime by the stored value.
     */
    private int MAX_TIME = 20;
    private void initCallTime() {
        MAX_TIME = Storage.instance().getInt(Key.CALL_MAX_TIME);
        nowTime = System.currentTimeMillis();
        // Observed for the life of this activity. Only the first element of each pair, the elapsed
        // seconds, is used; the Boolean is ignored.
        AgoraManager.instance().timingLiveEvent.observe(this, new Observer<Pair<Integer, Boolean>>() {
            @Override
            public void onChanged(Pair<Integer, Boolean> integerBooleanPair) {
                Integer aLong = integerBooleanPair.getFirst();
                PLog.e(TAG, "通话时间>>>" + aLong);
                callTimeObserver(aLong);
            }
        });
    }

    private void initObserve() {
        // Must be assigned before the requests below and before any onNewIntent, since both use
        // callViewModel.
        callViewModel = obtainCallViewModel();
        AgoraManager.instance().onJoinChannelSuccess.observe(this, joinChannelSuc);
        AgoraManager.instance().onUserJoined.observe(this, remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.observe(this, firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.observe(this, remoteUserOffline);
        AgoraManager.instance().cancelCall.observe(this, cancel);
        // Only errCode 200 leads to joining the channel, using the channel name and token parsed
        // from the intent. Any other reply shows a cancel toast and finishes without closing the
        // order.
        callViewModel.answerCall.observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                if (baseModel.errCode != 200) {
                    Toast.makeText(VoiceReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    AgoraManager.instance().joinChannel(channel_name, agora_token, true);
                }
            }
        });
        // Bus messages are pairs of a status string and a uid. Only a message for this caller with
        // status "5" or "1" closes the screen, and this path sends no order close.
        LiveEventBus.get("float_window_wait_msg", Pair.class).observe(this, new Observer<Pair>() {
            @Override
            public void onChanged(Pair status) {
                if (status.getSecond().equals(friendId) && (status.getFirst().equals("5") || status.getFirst().equals("1"))) {
                    Toast.makeText(VoiceReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        callViewModel.orderInfo.observe(this, new Observer<BasicEntity<OrderInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<OrderInfoEntity> orderInfoModel) {
                // This response signals success with errCode 200, as checked elsewhere.
                // Any order status other than 0 ends the call after 3 s so the toast can be read.
                if (orderInfoModel.errCode == 200) {
                    //如果状态等于已取消
                    if (orderInfoModel.getData() != null && orderInfoModel.getData().getStatus() != 0) {
                        Toast.makeText(VoiceReceiveActivity.this, "对方已取消", Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                endCall();
                            }
                        }, 3000);
                    }

                }
            }
        });

        // Caller details fill the card only when errCode is 200 and data is present. Other replies
        // leave the layout's defaults in place.
        callViewModel.friendInfo.observe(this, new Observer<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<ChatUserInfoEntity> info) {
                if(info.errCode == 200 && info.getData() != null){
                    upDataUI(info.getData());
                }
            }
        });
        // Issued after the friendInfo and orderInfo observers are attached, so both replies reach
        // upDataUI and the status check.
        callViewModel.getChatUserInfo(friendId);
        callViewModel.getOrderInfo(order_no);
        // A reply with is_concerned non-zero hides the follow button. Zero or missing data leaves
        // the button as it is.
        callViewModel.follow.observe(this, new Observer<BasicEntity<FollowEntity>>() {
            @Override
            public void onChanged(BasicEntity<FollowEntity> followEntityBasicEntity) {
                if(followEntityBasicEntity.getData() != null && followEntityBasicEntity.getData().getIs_concerned() != 0){
                    ivFollow.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels through AgoraManager and finishes without sending closeOrder. It is used for a
     * cancelled order, denied permission and the timeout.
     */
    private void endCall() {
        AgoraManager.instance().cancel();
        finish();
    }

    private String friendAvatar = "";
    /**
     * Stores the avatar and nickname, then loads the avatar twice. The background copy is blurred
     * with radius 25 and sampling 5, the round view gets it plain, and both fall back to the
     * default header on error.
     */
    private void upDataUI(ChatUserInfoEntity data) {
        friendAvatar = data.getAvatar();
        friendName = data.getNickname();
        final RequestOptions transform = new RequestOptions()
                .transform(new BlurTransformation(25, 5));
        Glide.with(this)
                .load(data.getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.ic_default_header)
                .apply(transform)
                .into(ivBgAvatar);
        tvFriendName.setText(data.getNickname());
        Glide.with(this)
                .load(data.getAvatar())
                .error(R.mipmap.ic_default_header)
                .into(ivAvatar);
        // The follow button shows only when is_follow is 0.
        ivFollow.setVisibility(data.getIs_follow() == 0 ? View.VISIBLE : View.GONE);
        tvAge.setText(data.getAge()+"岁");
        tvHeight.setText(data.getHeight() + "cm");
        // A height of 0 or below hides the height label. For example, 0 gives GONE, while 170
        // shows "170cm".
        tvHeight.setVisibility(data.getHeight()<=0?View.GONE:View.VISIBLE);
        tvTropism.setText(data.getOrientation());
    }

    /**
     * 加入语音频道成功
     */
    Observer<Void> joinChannelSuc = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            // Fires once this side has joined the channel. It swaps the answer and reject bar for
            // the in-call controls and the timer.
            PLog.e(TAG, "进入频道" + channel_name);
            mCurrentStatus = STATUS_VIEW_CONNECT;
            llCall.setVisibility(View.GONE);
            rlCalling.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            // Gives the caller 3 s to join. If remoteUserJoined has not fired by then, the order
            // is closed with status "3" and the elapsed seconds, and the screen finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 对方未加入频道则结束通话
                    if (!isUserJoined) {
                        ToastUtils.show(VoiceReceiveActivity.this,"对方离线,通话结束");
                        // Timing.getCallDuration() is divided by 1000, so 65400 becomes "65".
                        // Every close that reports a duration uses the same conversion.
                        AgoraManager.instance().closeOrder(order_no, "3", String.valueOf(Timing.getCallDuration() / 1000));
                        finish();
                    }
                }
            }, 3000);
        }
    };

    /**
     * Set only by remoteUserJoined and read only by the 3 s check after joining.
     */
    private boolean isUserJoined = false;
    Observer<Integer> remoteUserJoined = new Observer<Integer>() {
        @Override
        public void onChanged(Integer aVoid) {
            PLog.e(TAG, "对方加入频道 " + aVoid);
            isUserJoined = true;
        }
    };

    Observer<Integer> firstRemoteAudioDecoded = new Observer<Integer>() {
        @Override
        public void onChanged(Integer aVoid) {
            PLog.e(TAG, "对方首个音频帧 " + aVoid);
            // Marks the call as playing and shows the connected text for 2 s before hiding it.
            mCurrentStatus = STATUS_VIEW_PLAYING;
            tvChatting.setText("已接通");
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
        public void onChanged(Integer aVoid) {
            PLog.e(TAG, "对方离开频道 " + aVoid);
            PLog.e(TAG, "通话结束>>>" + String.valueOf(Timing.getCallDuration() / 1000));
            Toast.makeText(VoiceReceiveActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
            // When the remote side leaves, this side closes the order with status "6" and the
            // elapsed seconds.
            AgoraManager.instance().closeOrder(order_no, "6", String.valueOf(Timing.getCallDuration() / 1000));
            finish();
        }
    };

    Observer<Void> cancel = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {

        }
    };

    private static final int STATUS_VIEW_CONNECT = 0;
    private static final int STATUS_VIEW_PLAYING = 1;
    protected boolean isRecover = false;
    private int count = 0;

    @Override
    public void onClick(View v) {
        //判断防抖动
        if(ViewExtKt.isFastClick(v)){
            return;
        }
        if (v.getId() == R.id.iv_call) {
            // Disables the answer button and stops the ring before the permission check.
            v.setEnabled(false);
            MediaSoundUtil.getInstance(this).stopPlay();
            if (isNeedCheckPermission) {
                Toast.makeText(this, "没有权限", Toast.LENGTH_SHORT).show();
                return;
            }
            tvChatting.setText("正在接通");
            // The answer result arrives through the answerCall observer in initObserve, which
            // joins the channel on success.
            callViewModel.answerCall(order_no);
        } else if (v.getId() == R.id.iv_call_operate) {
            Toast.makeText(this, "通话结束", Toast.LENGTH_SHORT).show();
            // Hanging up during the call closes the order with status "6" and the elapsed seconds.
            AgoraManager.instance().closeOrder(order_no, "6", String.valueOf(Timing.getCallDuration() / 1000));
            finish();
        } else if (v.getId() == R.id.iv_call_reject) {
            // Rejecting cancels through AgoraManager and closes the order with status "2" and
            // duration "0".
            AgoraManager.instance().cancel();
            AgoraManager.instance().closeOrder(order_no, "2", "0");
            finish();
        } else if (v.getId() == R.id.ll_voice_mute) {
            // Each tap flips the flag, swaps the icon and applies the new state to AgoraManager,
            // so the three stay in step.
            isMute = !isMute;
            mIvVoiceMute.setImageResource(isMute ? R.mipmap.ic_call_mic_close : R.mipmap.ic_call_mic);
            AgoraManager.instance().mute(isMute);
        } else if (v.getId() == R.id.ll_voice_speakerphone) {
            // Uses the same flip, icon and apply sequence as the mute toggle.
            isSpeakerPhone = !isSpeakerPhone;
            mIvVoiceSpeakerPhone.setImageResource(isSpeakerPhone ? R.mipmap.ic_speakerphone_open : R.mipmap.ic_speakerphone_close);
            AgoraManager.instance().switchSpeakerPhone(isSpeakerPhone);
        } else if (v.getId() == R.id.iv_follow) {
            // Sends "1" for the follow action. The reply is handled by the follow observer, which
            // may hide the button.
            callViewModel.addOrDeleteFollow(friendId, "1");
        }
    }

    private String[] getDependPermission() {
        return new String[]{
                Manifest.permission.RECORD_AUDIO
        };
    }

    private String[] getFloatWindowPermission() {
        return new String[]{
                Manifest.permission.SYSTEM_ALERT_WINDOW
        };
    }

    /**
     * 权限封装成一个方法
     */
    private void checkPermissionInit() {
        // Requests RECORD_AUDIO, showing an explanation dialog first and a settings dialog after a
        // permanent denial. Granting configures Agora with 0 and unlocks answering; any denial
        // ends the call.
        PermissionX.init(this)
                .permissions(getDependPermission())
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(new PermissionSpecificationDialog(VoiceReceiveActivity.this, deniedList, "语音通话功能需要获取以下权限"));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(new PermissionSpecificationDialog(VoiceReceiveActivity.this, deniedList, "请在设置中允许以下权限"));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            AgoraManager.instance().setAgoraConfig(0);
                            isNeedCheckPermission = false;
                        } else {
                            endCall();
                        }
                    }
                });
    }

    /**
     * ViewModelProviders scopes the model to this activity, so repeated calls return the same
     * instance.
     */
    public CallViewModel obtainCallViewModel() {
        return ViewModelProviders.of(this).get(CallViewModel.class);
    }

    @Override
    protected void onDestroy() {
        // Stops ringing, detaches the AgoraManager observers and clears screen-on. It calls
        // endLive unless isFloatWindowState is set.
        super.onDestroy();
        MediaSoundUtil.getInstance(this).stopPlay();
        AgoraManager.instance().onJoinChannelSuccess.removeObserver(joinChannelSuc);
        AgoraManager.instance().onUserJoined.removeObserver(remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.removeObserver(firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.removeObserver(remoteUserOffline);
        AgoraManager.instance().cancelCall.removeObserver(cancel);
        stopWakeLock();
        if (!isFloatWindowState) {
            AgoraManager.instance().endLive();
        }
    }

    public void callTimeObserver(Integer time) {
        //实时更新时间显示
        tvTime.setText(DateUtils.formatTime(((long)time) * 1000));
        // The limit is strict. With MAX_TIME 20 the bound is 1200 s, so the call ends on the tick
        // that reports 1201.
        if((MAX_TIME*60) < time) {
            AgoraManager.instance().closeOrder(order_no, "6", String.valueOf(Timing.getCallDuration() / 1000));
            Toast.makeText(VoiceReceiveActivity.this, "本次通话超时，通话结束", Toast.LENGTH_LONG).show();

            endCall();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen-on flag is added again on every resume and cleared only in onDestroy.
        startWakeLock();
    }

    protected void startWakeLock(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void stopWakeLock(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
