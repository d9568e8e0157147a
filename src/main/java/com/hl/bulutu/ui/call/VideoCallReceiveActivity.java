/*
 * Runs the incoming video-call screen. It reads the call's channel name, order number, token and
 * caller uid from a push scheme when one yields parameters, and from plain intent extras
 * otherwise. Agora events from the AgoraManager.instance() LiveData, the caller-profile and order
 * lookups of CallViewModel, and a float-window event bus all feed one VideoLayout. Agora starts
 * through that layout only after camera and microphone are both granted. A non-zero order status
 * or a matching bus event closes the screen, and onDestroy removes the Agora observers and calls
 * endLive.
 */
package com.hl.bulutu.ui.call;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.bulutu.R;
import com.hl.bulutu.agora.AgoraManager;
import com.hl.bulutu.agora.Timing;
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.push.ChatNotifyManager;
import com.hl.bulutu.push.JPushSchemeUtil;
import com.hl.bulutu.ui.call.entity.OrderInfoEntity;
import com.hl.bulutu.ui.call.vm.CallViewModel;
import com.hl.bulutu.ui.call.widget.VideoLayout;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog;
import com.hl.bulutu.utils.ExtUtils;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.PLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class VideoCallReceiveActivity extends BaseStatusBarFragmentActivity {

    /**
     * Tag for every PLog line in this screen.
     */
    private static String TAG = "VideoCallReceiveActivity";

    /**
     * Call stage: -1 before joining, 0 once the local join succeeds, 1 once the first remote audio
     * frame is decoded; this file only writes it.
     */
    protected int mCurrentStatus = -1;

    /**
     * Milliseconds since the epoch, reset by initData at creation and for each new intent; this
     * file only stores it.
     */
    private long nowTime;

    private boolean isFollow = false;

    /**
     * Call parameters; friendId is the caller's uid and keys the profile lookup, the
     * reminder-notification id and the float-window event filter.
     */
    private String friendId;
    private String channel_name;
    private String order_no;
    private String token;

    private VideoLayout mVideoLayout;
    private ImageView ivBgAvatar;
    private CallViewModel callViewModel;


    /**
     * The Agora observers are kept in fields so onDestroy can remove these same instances from the
     * AgoraManager LiveData.
     */
    Observer<Void> joinChannelSuc = new Observer<Void>() {
        @Override
        public void onChanged(Void unused) {
            PLog.e(TAG, "进入频道" + channel_name);
            mCurrentStatus = 0;
            mVideoLayout.joinChannelSuc();
        }
    };

    Observer<Integer> remoteUserJoined = new Observer<Integer>() {
        @Override
        public void onChanged(Integer uid) {
            PLog.e(TAG, "对方加入频道 " + uid);
            mVideoLayout.remoteUserJoined();
        }
    };

    Observer<Integer> firstRemoteAudioDecoded = new Observer<Integer>() {
        @Override
        public void onChanged(Integer uid) {
            PLog.e(TAG, "对方首个音频帧 " + uid);
            mCurrentStatus = 1;
            mVideoLayout.firstRemoteAudioDecoded();

        }
    };

    /**
     * Logs the duration in whole seconds (65000 ms logs 65), tells the layout and shows a toast,
     * but does not finish the activity itself.
     */
    Observer<Integer> remoteUserOffline = new Observer<Integer>() {
        @Override
        public void onChanged(Integer uid) {
            PLog.e(TAG, "对方离开频道 " + uid);
            PLog.e(TAG,"通话完成>>>"+String.valueOf(Timing.getCallDuration() / 1000));

            mVideoLayout.remoteUserOffline();
            Toast.makeText(VideoCallReceiveActivity.this, "通话结束", Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * cancelCall closes the screen at once and with no toast, unlike the bus and order-status
     * paths.
     */
    Observer<Void> cancel = new Observer<Void>() {
        @Override
        public void onChanged(Void unused) {

            finish();
        }
    };


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent records the new intent, so getIntent and the fields below take the new
        // call's values.
        Map<String, String> params = JPushSchemeUtil.getAllParamsFromScheme(this, intent);
        // A non-empty scheme map wins; only that path URL-decodes channel_name and token, and it
        // names the caller from_uid where extras use uid.
        if (params != null && params.size() > 0) {
            channel_name = ExtUtils.urlDecoded(params.get("channel_name"));
            order_no = params.get("order_no");
            token = ExtUtils.urlDecoded(params.get("token"));
            friendId = params.get("from_uid");

        } else {
            order_no = intent.getStringExtra("order_no");
            friendId = intent.getStringExtra("uid");
            channel_name = intent.getStringExtra("channel_name");
            token = intent.getStringExtra("token");
        }


        // The new call's setup reruns, with the permission request and both server lookups; the
        // observers from onCreate stay registered once.
        initData();
        checkPermissionInit();
        callViewModel.getChatUserInfo(friendId);
        callViewModel.getOrderInfo(order_no);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_video_call_receive);

        Intent intent = getIntent();

        Map<String, String> params = JPushSchemeUtil.getAllParamsFromScheme(this, intent);
        if (params != null && params.size() > 0) {
            channel_name = ExtUtils.urlDecoded(params.get("channel_name"));
            order_no = params.get("order_no");
            token = ExtUtils.urlDecoded(params.get("token"));
            friendId = params.get("from_uid");

        } else {
            order_no = intent.getStringExtra("order_no");
            friendId = intent.getStringExtra("uid");
            channel_name = intent.getStringExtra("channel_name");
            token = intent.getStringExtra("token");
        }

        // Parameters are read first because initAll starts the profile and order lookups with
        // friendId and order_no.
        initAll();

        try {
            // Removes the call reminder tagged "reminder" whose id is the caller uid plus 2, so
            // uid "1000" clears id 1002; a null or non-numeric uid throws, and the catch lets the
            // screen open anyway.
            ChatNotifyManager.getManager().cancel("reminder", Integer.parseInt(friendId) + 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The empty body without a super call means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * initView must run first, since the observers and the permission result both call
     * mVideoLayout; initObserve also creates callViewModel before any lookup uses it.
     */
    private void initAll() {
        initView();
        initObserve();
        initRecoverMode();
        checkPermissionInit();
        initData();
    }


    private void initView() {
        mVideoLayout = findViewById(R.id.layout_video);
        ivBgAvatar = findViewById(R.id.iv_avatar);
    }

    private void initData() {
        nowTime = System.currentTimeMillis();
    }

    private void initObserve() {

        callViewModel = obtainCallViewModel();

        callViewModel.friendInfo.observe(this, new Observer<BasicEntity<ChatUserInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<ChatUserInfoEntity> chatUserInfoEntity) {
                // Only errCode 200 with data fills the layout; any other reply is ignored
                // silently. A non-zero is_follow counts as followed.
                if (chatUserInfoEntity.errCode == 200 && chatUserInfoEntity.getData() != null) {
                    mVideoLayout.setData(friendId, chatUserInfoEntity.getData().getAvatar(),
                            chatUserInfoEntity.getData().getNickname(), chatUserInfoEntity.getData().getIs_follow() != 0,
                            order_no, channel_name, token,
                            chatUserInfoEntity.getData().getAge(), chatUserInfoEntity.getData().getHeight(),
                            chatUserInfoEntity.getData().getOrientation()
                    );
                }
            }
        });

        // The reply arrives through the friendInfo observer registered just above.
        callViewModel.getChatUserInfo(friendId);

        // Bound to this activity's lifecycle, so events are delivered only while it is at least
        // started.
        AgoraManager.instance().onJoinChannelSuccess.observe(this, joinChannelSuc);
        AgoraManager.instance().onUserJoined.observe(this, remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.observe(this, firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.observe(this, remoteUserOffline);
        AgoraManager.instance().cancelCall.observe(this, cancel);


        //LiveData for receive
        LiveEventBus.get("float_window_wait_msg", Pair.class).observe(this, new Observer<Pair>() {
            @Override
            public void onChanged(Pair status) {
                // The Pair holds a status first and a uid second; only events for this caller
                // count, and status "5" or "1" stops the preview and finishes immediately.
                if (status.getSecond().equals(friendId)) {
                    if (status.getFirst().equals("5") || status.getFirst().equals("1")) {
                        Toast.makeText(VideoCallReceiveActivity.this, "对方取消", Toast.LENGTH_SHORT).show();
                        AgoraManager.instance().stopPreview();
                        finish();
                    }

                }
            }
        });

        //订单状态
        callViewModel.orderInfo.observe(this, new Observer<BasicEntity<OrderInfoEntity>>() {
            @Override
            public void onChanged(BasicEntity<OrderInfoEntity> orderInfoModel) {

                // Success is errCode 200, as for the profile lookup. Any order status
                // other than 0 closes the screen as cancelled by the other side.
                if (orderInfoModel.errCode == 200 && orderInfoModel.getData() != null
                        && orderInfoModel.getData().getStatus() != 0) {
                    Toast.makeText(VideoCallReceiveActivity.this, "对方已取消", Toast.LENGTH_LONG).show();
                    AgoraManager.instance().stopPreview();
                    // Finishing waits 3000 ms so the long toast stays readable; the Handler uses
                    // the main looper, since LiveData calls onChanged on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }

            }
        });

        // The reply arrives through the orderInfo observer above.
        callViewModel.getOrderInfo(order_no);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the sound played through MediaSoundUtil and clears keep-screen-on before the Agora
        // teardown.
        MediaSoundUtil.getInstance(this).stopPlay();
        stopWakeLock();

        // LiveData also drops lifecycle-bound observers on destroy, so these explicit removals
        // repeat that before endLive.
        AgoraManager.instance().onJoinChannelSuccess.removeObserver(joinChannelSuc);
        AgoraManager.instance().onUserJoined.removeObserver(remoteUserJoined);
        AgoraManager.instance().onFirstRemoteAudioDecoded.removeObserver(firstRemoteAudioDecoded);
        AgoraManager.instance().onUserOffline.removeObserver(remoteUserOffline);
        AgoraManager.instance().cancelCall.removeObserver(cancel);

        AgoraManager.instance().endLive();


    }

    private String[] getDependPermission() {
        // Both are dangerous permissions requested at runtime; a video call needs both.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        return permissions;
    }

    private String[] getFloatWindowPermission() {
        String[] permissions = {Manifest.permission.SYSTEM_ALERT_WINDOW};
        return permissions;
    }

    /**
     * PermissionX shows the reason dialog before the system prompt and a settings dialog for
     * permissions denied permanently. The result then calls initAgora only if every permission is
     * granted and finishes on any denial. onNewIntent runs this again for each new call.
     */
    private void checkPermissionInit() {
        PermissionX.init(this).permissions(getDependPermission()).explainReasonBeforeRequest().onExplainRequestReason(
                new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        PermissionSpecificationDialog dialog = new PermissionSpecificationDialog(
                                VideoCallReceiveActivity.this, deniedList, "视频通话功能需要获取以下权限");

                        scope.showRequestReasonDialog(dialog);
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                PermissionSpecificationDialog dialog = new PermissionSpecificationDialog(
                        VideoCallReceiveActivity.this, deniedList, "请在设置中允许以下权限");

                scope.showForwardToSettingsDialog(dialog);
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    mVideoLayout.initAgora();
                } else {
                    finish();
                }
            }
        });

    }

    public CallViewModel obtainCallViewModel() {
        // Scoped to this activity, so repeated calls and configuration changes return the same
        // CallViewModel and its LiveData.
        return ViewModelProviders.of(this).get(CallViewModel.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-added on each resume and cleared only in onDestroy, not in onPause.
        startWakeLock();
    }

    // 电话屏保
    protected void startWakeLock() {
        // Keeps the screen on through a window flag, not a PowerManager wake lock, so it applies
        // only while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void stopWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initRecoverMode() {
    }

}
