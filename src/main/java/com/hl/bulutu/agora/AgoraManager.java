/*
 * Wraps one Agora RTC engine in an app-wide singleton for one-to-one voice and video calls.
 * Callers pick a model, call initAgora and setAgoraConfig, bind FrameLayout containers, then
 * joinChannel; endLive ends a call and destoryAgora releases the engine. The engine event handler
 * moves most callbacks onto the main-thread handler, where it updates callStatus, remoteUid and
 * the video containers and publishes events through SingleLiveData fields and LiveEventBus. Token
 * expiry triggers a server request for a new token, which is passed to renewToken. Several flags,
 * such as canJoinChannnel and isFloatWindowState, are shared between public calls and callbacks
 * and decide which containers get video.
 */
package com.hl.bulutu.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.hl.bulutu.DirectApp;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.call.api.CallBiz;
import com.hl.bulutu.ui.call.entity.AgoraTokenEntity;
import com.hl.bulutu.utils.SingleLiveData;
import com.hl.bulutu.utils.UnPeekLiveData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

/**
 * The constructor is public, but instance() keeps a single lazily created copy built from the
 * DataBus application context.
 */
public class AgoraManager {

    private String TAG = "AgoraManager";

    /**
     * Call model in selectModel: MODEL_NONE makes setAgoraConfig fail, and the other two values
     * choose the voice or video branches throughout the class.
     */
    public static final int MODEL_NONE = -1;
    public static final int MODEL_VOICE_CALL = 0;
    public static final int MODEL_VIDEO_CALL = 1;

    /**
     * Values held by callStatus, from no call, through waiting after a video join, to talking once
     * the remote side shows up.
     */
    public static final int CALL_STATUS_NULL = -1;
    public static final int CALL_STATUS_WAITING = 0;
    public static final int CALL_STATUS_TALKING = 1;

    /**
     * Values held by videoTipsStatus; this class only resets it to VIDEO_TIPS_IDLE in endLive.
     */
    public static final int VIDEO_TIPS_IDLE = 0;
    public static final int VIDEO_TIPS_MARQUEE = 1;
    public static final int VIDEO_TIPS_FINISH = 2;

    /**
     * Set by setModel or setAgoraConfig and read by the event callbacks, so it must be set before
     * joining for the callbacks to pick the right branch.
     */
    public int selectModel = MODEL_NONE;

    /**
     * Null until initAgora succeeds and again after destoryAgora; most methods check it and do
     * nothing when it is null.
     */
    private RtcEngine engine;
    private Context application;
    /**
     * Main-looper handler that callbacks post to, so view and LiveData work runs on the UI thread
     * in posting order.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public SingleLiveData<Void> onJoinChannelSuccess = new SingleLiveData<>();
    public SingleLiveData<Integer> onUserJoined = new SingleLiveData<>();
    public SingleLiveData<Integer> onUserOffline = new SingleLiveData<>();
    public SingleLiveData<Integer> onFirstRemoteAudioDecoded = new SingleLiveData<>();
    public SingleLiveData<Integer> onFirstRemoteVideoFrame = new SingleLiveData<>();
    public SingleLiveData<Void> cancelCall = new SingleLiveData<>();

    /**
     * Shared timing stream taken from Timing, exposed so observers of this manager can read it
     * without referring to Timing directly.
     */
    public UnPeekLiveData<Pair<Integer, Boolean>> timingLiveEvent = Timing.INSTANCE.getTiming();

    /**
     * Atomic because callbacks such as onFirstRemoteAudioDecoded write it directly on the thread
     * that delivers the callback, while other writers run on the main thread.
     */
    public AtomicInteger callStatus = new AtomicInteger(CALL_STATUS_NULL);

    public AtomicInteger videoTipsStatus = new AtomicInteger(VIDEO_TIPS_IDLE);


    /**
     * Containers bound by setVideoView; which argument lands in which field depends on selectModel
     * at the time of that call.
     */
    private FrameLayout mFlLocalContainer,mFlRemoteContainer,mFlStreamContainer;


    private boolean mediaRelaying = false;

    private boolean streamModel = false;

    /**
     * Cleared on every leaveChannel.
     */
    private List<Integer> userUids = new ArrayList<>();



    /**
     * Outgoing rate computed in onRtcStats; the constructor seeds it with 0 so observers see a
     * value before the first stats arrive.
     */
    public MutableLiveData<Integer> netSpeed = new MutableLiveData<>();


    /**
     * Remembered from the last joinChannel; refreshToken sends channelId to the server to get a
     * new token.
     */
    private String channelId, accessToken;

    public boolean openMute = false;


    /**
     * Toggled by switchVideoView to track whether local and remote video have swapped containers.
     */
    private boolean isSwitchView = false;

    /**
     * True while the camera is flipped from the one it started on; setFrontCamera uses it to flip
     * back on endLive.
     */
    private boolean isSwitchCamera = false;

    /**
     * When true, onUserJoined draws remote video into remoteView instead of the main stream
     * container, and onUserOffline keeps mFlRemoteContainer intact.
     */
    public boolean isFloatWindowState = false;

    public boolean isOpenSpeakerphone = false;

    /**
     * Cleared when onConnectionStateChanged reports reason 1 and set again for reasons 4 and 5;
     * joinChannel forces a leave first when it is false.
     */
    public boolean canJoinChannnel = true;

    /**
     * Uid of the other participant, set in onUserJoined and reset to 0 by endLive; the display
     * methods bind remote video to it.
     */
    public int remoteUid;

    private int myUid;


    private static AgoraManager mStreamManager = null;

    /**
     * Double-checked creation under a lock on DataBus.class; the first call needs DataBus to
     * already hold an application context.
     */
    public static AgoraManager instance() {
        if (mStreamManager == null) {
            synchronized (DataBus.class) {
                if (mStreamManager == null) {
                    mStreamManager = new AgoraManager(DataBus.instance().getAppContext());
                }
            }
        }
        return mStreamManager;
    }

    /**
     * localView is the container last passed to preview and is reused when the camera recovers;
     * remoteView is the container used for remote video while the float window is showing.
     */
    private FrameLayout localView, remoteView;

    /**
     * Call after selectModel is set. In video mode the second argument becomes the stream
     * container and live is ignored. Otherwise all three are stored and live also becomes
     * remoteView.
     */
    public void setVideoView(FrameLayout local,FrameLayout remote,FrameLayout live) {
        if (selectModel==MODEL_VIDEO_CALL){
            mFlLocalContainer=local;
            mFlStreamContainer=remote;
        }else {
            mFlLocalContainer=local;
            mFlRemoteContainer=remote;
            mFlStreamContainer=live;
            remoteView=live;
        }
    }

    /**
     * Binds remoteUid as it is now, so onUserJoined has to have recorded the remote user first or
     * the canvas gets uid 0.
     */
    public void setRemoteView(FrameLayout view) {
        remoteView = view;
        displayRemoteVideo(view);
    }

    /**
     * context is stored as given; initAgora later casts its application context to DirectApp to
     * read the global settings.
     */
    public AgoraManager(Context context) {
        application = context;
        netSpeed.setValue(0);
    }

    /**
     * Requests a new token for the stored channelId and the DataBus uid, then passes it to
     * renewToken; the failure callback does nothing, so the engine keeps its current token.
     */
    private void refreshToken() {
        CallBiz.getInstance().createToken(channelId, DataBus.instance().getUid(), new RequestListener<BasicEntity<AgoraTokenEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<AgoraTokenEntity> basicEntity) {
                renewToken(basicEntity.getData().getToken());
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {

            }
        });
    }

    /**
     * Builds a fresh engine with this class's event handler; any exception is logged, and engine
     * keeps its previous value, which is null on the first run. openMute is reset because a new
     * engine starts unmuted.
     */
    public void initAgora() {
        PLog.e(TAG,"Agora初始化");
        try {
            openMute = false;
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = application;
            config.mAppId = "YOUR_AGORA_APP_ID";
            config.mEventHandler = iRtcEngineEventHandler;
            config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT);
            // Area code and all encoder settings come from DirectApp global settings, so the
            // application context must be a DirectApp or the cast throws and the catch block logs
            // it.
            config.mAreaCode = ((DirectApp) application.getApplicationContext()).getGlobalSettings().getAreaCode();
            engine = RtcEngine.create(config);
            engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                    ((DirectApp) application.getApplicationContext()).getGlobalSettings().getVideoEncodingDimensionObject(),
                    VideoEncoderConfiguration.FRAME_RATE.valueOf(((DirectApp) application.getApplicationContext()).getGlobalSettings().getVideoEncodingFrameRate()),
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.valueOf(((DirectApp) application.getApplicationContext()).getGlobalSettings().getVideoEncodingOrientation())));
        } catch (Exception e) {
            PLog.e(TAG,"Agora初始化失败" +e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the model only, with no engine calls, unlike setAgoraConfig.
     */
    public void setModel(int model) {
        this.selectModel = model;
    }


    /**
     * Returns false when there is no engine, and then the model is not stored. With MODEL_NONE the
     * model is stored but the method still returns false.
     */
    public boolean setAgoraConfig( int model) {
        if (engine == null ) return false;
        this.selectModel = model;
        PLog.e(TAG, "设置声网模式>>>" + model);
        if (selectModel == MODEL_NONE) {
            PLog.e(TAG, "未选择模式，设置失败");
            return false;
        }
        // A new call starts with the camera flag and float-window flag cleared.
        isSwitchCamera = false;
        isFloatWindowState = false;
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Video calls get extra audio profile and scenario settings; voice calls keep the engine
        // defaults.
        if (selectModel == MODEL_VIDEO_CALL) {
            engine.setAudioProfile(5);
            engine.setAudioScenario(3);
        }
        return true;
    }


    /**
     * Stores the channel and token before the engine checks, so refreshToken can use them even
     * when the join is skipped.
     */
    public void joinChannel(String channelId, String accessToken, boolean isAnchor) {
        this.accessToken = accessToken;
        this.channelId = channelId;
        PLog.e(TAG, "joinChannel>>>" +channelId);
        if (application == null) return;
        if (engine == null) return;

        // A false flag means the connection callback never reported the last channel as left; the
        // code leaves it, sets the flag itself and retries once with the same arguments.
        if (!canJoinChannnel) {
            PLog.e(TAG, "joinChannel失败,上个频道未退出>>>");
            leaveChannel();
            // the flag is only reset asynchronously by the connection callback
            canJoinChannnel = true;
            joinChannel(channelId, accessToken, isAnchor);
            return;
        }

        // Speaker routing and role are applied right away, and the actual join runs 500 ms later
        // on the main thread with mic and camera published and all remote audio and video
        // auto-subscribed.
        engine.setDefaultAudioRoutetoSpeakerphone(true);
        setRole(isAnchor);
        ChannelMediaOptions option = new ChannelMediaOptions();
        option.publishMicrophoneTrack = true;
        option.autoSubscribeAudio = true;
        option.autoSubscribeVideo = true;
        option.publishCameraTrack = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The uid is parsed from DataBus's string uid, so a non-numeric value throws
                // NumberFormatException inside the posted runnable.
                int code = engine.joinChannel(accessToken, channelId, Integer.parseInt(DataBus.instance().getUid()), option);
                PLog.e(TAG, "joinChannel---" + code);
                // -7: engine not initialized, recreate it and retry once
                if (code == -7) {
                    initAgora();
                    int code2 = engine.joinChannel(accessToken, channelId, Integer.parseInt(DataBus.instance().getUid()), option);
                    PLog.e(TAG, "再次joinChannel---" + code2);
                }
                // Only the first attempt's result is checked here. In video mode
                // onJoinChannelSuccess later posts WAITING, which overrides this TALKING until the
                // remote user arrives.
                if (code==0){
                    callStatus.set(CALL_STATUS_TALKING);
                    PLog.d(TAG,"CALL_STATUS_TALKING");
                }
            }
        }, 500);
    }

    /**
     * Enables video, starts the camera preview and renders it into fl; fl is remembered as
     * localView for onLocalVideoStateChanged.
     */
    public void preview(FrameLayout fl) {
        if (null == engine) {
            return;
        }
        localView = fl;
        int codeEnableVideo = engine.enableVideo();
        PLog.e(TAG, "enableVideo>>>" + codeEnableVideo);
        // -7: engine not initialized, rebuild it and enable video once more
        if (codeEnableVideo == -7) {
            // Rebuild sequence for the -7 case: endLive with the old engine, a new engine, the
            // same model config, then one more enableVideo; a second -7 or a null engine ends the
            // method without preview.
            endLive();
            initAgora();
            setAgoraConfig(selectModel);
            if (engine == null || engine.enableVideo() == -7) {
                return;
            }
        }

        int previewCode = engine.startPreview();
        PLog.e(TAG, "startPreview>>>" + previewCode);

        // Any existing children of fl are replaced by a new full-size TextureView, so calling
        // again on the same container does not stack views.
        TextureView surface = new TextureView(application);
        if (fl.getChildCount() > 0) {
            fl.removeAllViews();
        }
        fl.addView(surface, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The local canvas uses the numeric DataBus uid, hidden render mode and mirroring turned
        // off.
        VideoCanvas canvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN,DataBus.instance().getUidNum());
        canvas.mirrorMode = Constants.VIDEO_MIRROR_MODE_DISABLED;
        int previewCode1 = engine.setupLocalVideo(canvas);
        PLog.e(TAG, "previewCode>>>" + previewCode1);
    }


    /**
     * Rebinds local video to mFlLocalContainer and remote video for remoteUid to
     * mFlStreamContainer, without enabling video or starting preview again.
     */
    public void restoreScreen(){
        previewRestoreScreen(mFlLocalContainer);
        displayRemoteVideo(mFlStreamContainer, remoteUid);
    }

    /**
     * Same view setup as preview but without enableVideo or startPreview, so the camera must
     * already be running.
     */
    private void previewRestoreScreen(FrameLayout fl) {
        if (null == engine) {
            return;
        }

        TextureView surface = new TextureView(application);
        if (fl.getChildCount() > 0) {
            fl.removeAllViews();
        }
        fl.addView(surface, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        VideoCanvas canvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN,DataBus.instance().getUidNum());
        canvas.mirrorMode = Constants.VIDEO_MIRROR_MODE_DISABLED;

        int previewCode = engine.setupLocalVideo(canvas);
        PLog.e(TAG, "previewCode>>>" + previewCode);
    }

    public void stopPreview() {
        if (engine != null) {
            // Binding a canvas with a null view detaches local rendering before the preview stops.
            engine.setupLocalVideo(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, 0));
            engine.stopPreview();
        }
    }

    /**
     * Same as the two-argument version but uses the remoteUid field and leaves the container's
     * visibility unchanged.
     */
    public void displayRemoteVideo(FrameLayout flRemote) {

            TextureView surface = new TextureView(application);

            if (flRemote.getChildCount() > 0) {
                flRemote.removeAllViews();
            }

            flRemote.addView(surface, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            int setupRemoteVideoCode = engine.setupRemoteVideo(new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, remoteUid));

            PLog.e(TAG, "displayRemoteVideoCode>>>" + setupRemoteVideoCode + ">>>uid" + remoteUid);

    }

    /**
     * Replaces the container's children with a new TextureView, makes the container visible and
     * binds it to uid; the log includes the container's tag to tell targets apart.
     */
    public void displayRemoteVideo(FrameLayout flRemote, int uid) {
        TextureView surface = new TextureView(application);
        if (flRemote.getChildCount() > 0) {
            flRemote.removeAllViews();
        }
        flRemote.addView(surface, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        flRemote.setVisibility(View.VISIBLE);
        int setupRemoteStatus = engine.setupRemoteVideo(new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, uid));
        PLog.e(TAG, "displayRemoteVideo>>>" + uid + "status>>>" + setupRemoteStatus+"view>>>"+flRemote.getTag());
    }

    public void renewToken(String token) {
        if (engine != null) {
            int code = engine.renewToken(token);
            PLog.e(TAG, "renewTokenCode>>>" + code);
        }
    }


    /**
     * Only posts to cancelCall; ending the call is left to whoever observes it.
     */
    public void quit() {
        cancelCall.postValue(null);
        PLog.e(TAG, "quit");
    }

    /**
     * Flips the camera and toggles isSwitchCamera, so two calls bring both back to where they
     * started.
     */
    public void switchCamra() {
        if (engine != null) {
            isSwitchCamera = !isSwitchCamera;
            engine.switchCamera();
        }
    }

    /**
     * Flips back only when isSwitchCamera is true; switchCamra then sets it to false.
     */
    private void setFrontCamera(){
        if (engine != null && isSwitchCamera) {
            PLog.e(TAG,"切换摄像头");
            switchCamra();
        }
    }

    /**
     * openMute mirrors the last value sent, and true stops sending local audio.
     */
    public void mute(boolean enable) {
        if (engine != null) {
            this.openMute = enable;
            engine.muteLocalAudioStream(enable);
        }
    }

    public void muteAllRomteAudio(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteAudioStreams(mute);
        }
    }

    /**
     * Records the choice in isOpenSpeakerphone before calling the engine, and logs the engine's
     * result code.
     */
    public void switchSpeakerPhone(boolean isOpen) {
        if (engine != null) {
            isOpenSpeakerphone = isOpen;
            int result = engine.setEnableSpeakerphone(isOpen);
            PLog.e(TAG, "扬声器" + isOpen + ">>>设置结果" + result);
        }
    }
    
    /**
     * Both branches call endLive; only the log text differs by model.
     */
    public void cancel() {
        PLog.e(TAG, "模式>"+selectModel);
        if (selectModel == MODEL_VIDEO_CALL) {
            PLog.e(TAG, "视频取消");
            endLive();
        } else {
            endLive();
            PLog.e(TAG, "语音取消");
        }
    }

    /**
     * isOpen goes straight to muteLocalVideoStream, so passing true stops sending local video.
     */
    public void isOpenCamera(boolean isOpen) {
        if (engine != null) {
            engine.muteLocalVideoStream(isOpen);
        }
    }

    public void muteRomteAudio(boolean mute, int uid) {
        if (engine != null) {
            engine.muteRemoteAudioStream(uid, mute);
        }
    }

    /**
     * Mutes both local audio and video streams; startPlay undoes both.
     */
    public void stopPlay() {
        if (engine != null) {
            engine.muteLocalAudioStream(true);
            engine.muteLocalVideoStream(true);
        }
    }

    public void startPlay() {
        if (engine != null) {
            engine.muteLocalAudioStream(false);
            engine.muteLocalVideoStream(false);
        }
    }

    /**
     * Broadcaster when isAnchor is true, audience otherwise; endLive sets audience for video
     * calls.
     */
    public void setRole(boolean isAnchor) {
        PLog.e(TAG, "setRole" + isAnchor);
        if (null == engine) {
            return;
        }
        if (isAnchor) {
            engine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        } else {
            engine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    /**
     * Relays the source channel's media into one destination channel. The configuration is built
     * even without an engine, but the relay only starts if an engine exists.
     */
    public void startChannelMediaRelay(String srcChannel, String srcToken, int srcUid, String destChannel, String destToken,
                                       int destUid) {
        ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
        ChannelMediaInfo srcInfo = new ChannelMediaInfo(srcChannel, srcToken, srcUid);
        configuration.setSrcChannelInfo(srcInfo);

        ChannelMediaInfo destInfo = new ChannelMediaInfo(destChannel, destToken, destUid);
        configuration.setDestChannelInfo(destChannel, destInfo);
        if (engine != null) {
            PLog.e(TAG, "开始跨频道媒体流转发");
            engine.startChannelMediaRelay(configuration);
        }
    }

    public void pauseAllChannelMediaRelay() {
        if (engine != null)
            engine.pauseAllChannelMediaRelay();
    }

    public void resumeAllChannelMediaRelay() {
        if (engine != null) {
            engine.resumeAllChannelMediaRelay();
        }
    }

    public void stopChannelMediaRelay() {
        if (engine != null) {
            PLog.e(TAG, "关闭跨频道媒体流转发");
            engine.stopChannelMediaRelay();
        }
    }

    /**
     * Does nothing without an engine. Otherwise it stops Timing, leaves the channel and resets the
     * per-call state. Video calls also flip the camera back, drop to audience, stop preview,
     * remove the frame observer and empty every container.
     */
    public void endLive() {
        PLog.e(TAG, "endLive");
        if (null == engine) {
            return;
        }
        // Timing is stopped before leaving so the timer ends with the call.
        Timing.stop();
        leaveChannel();
        openMute = false;
        remoteUid = 0;
        callStatus.set(CALL_STATUS_NULL);
        videoTipsStatus.set(VIDEO_TIPS_IDLE);
        PLog.d(TAG,"CALL_STATUS_NULL");
        if (selectModel == MODEL_VIDEO_CALL) {
            setFrontCamera();
            setRole(false);
            engine.stopPreview();
            openMute=false;
            isFloatWindowState=false;
            engine.registerVideoFrameObserver(null);
            clearView();
        }
    }

    /**
     * canJoinChannnel is not touched here; it changes when onConnectionStateChanged later reports
     * the leave.
     */
    public void leaveChannel() {
        if (engine != null) {
            engine.leaveChannel();
            userUids.clear();
        }
    }

    /**
     * Empties each of the four containers that has been set, so the next preview or display starts
     * from an empty layout.
     */
    private void clearView(){
        if (remoteView!=null){
            remoteView.removeAllViews();
        }
        if (mFlRemoteContainer!=null){
            mFlRemoteContainer.removeAllViews();
        }
        if (mFlLocalContainer!=null){
            mFlLocalContainer.removeAllViews();
        }
        if (mFlStreamContainer!=null){
            mFlStreamContainer.removeAllViews();
        }
    }

    /**
     * Destroy runs asynchronously on the main thread; the engine field is cleared at once.
     */
    public void destoryAgora() {
        engine = null;
        // The null check runs when the post executes, so if initAgora assigned a new engine in the
        // meantime the destroy is skipped; agoraHasRelease reports true right away.
        handler.post(() -> {
            if (engine == null) {
                RtcEngine.destroy();
            }
        });
    }

    /**
     * Forwards the order close to CallBiz; success and failure are only logged.
     */
    public void closeOrder(String orderId, String status,String length) {
        CallBiz.getInstance().closeOrder(orderId, status,length,new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel baseModel) {
                PLog.e(TAG, "closeOrder成功" + baseModel.errMsg);
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                PLog.e(TAG, "closeOrder失败" + errMsg);
            }
        });
    }



    /**
     * 交换视频位置
     */
    public void switchVideoView(){
        // With the flag set, local preview moves into the stream container and remote video into
        // the local container; clearing it restores the default placement.
        isSwitchView=!isSwitchView;
        if (isSwitchView){
            preview(mFlStreamContainer);
            displayRemoteVideo(mFlLocalContainer, remoteUid);
        }else {
            displayRemoteVideo(mFlStreamContainer,remoteUid);
            preview(mFlLocalContainer);
        }
    }


    public boolean agoraHasRelease() {
        return engine == null;
    }


    /**
     * The volume is passed to the engine unchanged and only applied when an engine exists.
     */
    public void setRemoteSignalVolume(int volume) {
        if (engine != null) {
            engine.adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * Shared by every engine initAgora builds. Most callbacks post to handler before changing
     * views, LiveData values or fields.
     */
    private final IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onError(int err) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PLog.e(TAG, "rtc错误码：" + err);
                    // Only token errors are forwarded, as a null event on the agora_token_error
                    // bus key; other codes are only logged.
                    if (err == Constants.ERR_TOKEN_EXPIRED || err == Constants.ERR_INVALID_TOKEN) {
                        LiveEventBus.get("agora_token_error").post(null);
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            PLog.e(TAG, "onLeaveChannel");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            PLog.e(TAG,String.format("onJoinChannelSuccess channel %s uid %d",channel,uid));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onJoinChannelSuccess.postValue(null);
                    // In video mode, joining alone means waiting for the other side; onUserJoined
                    // or the first remote frame or audio moves it to talking.
                    if (selectModel == MODEL_VIDEO_CALL) {
                        callStatus.set(CALL_STATUS_WAITING);
                        PLog.d(TAG,"CALL_STATUS_WAITING");
                    }
                    // myUid is the uid the engine reports for this client.
                    myUid = uid;
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            PLog.e(TAG, "onUserJoined>>>"+selectModel+"用户id>>>"+uid);
            // If no context was stored, the event is dropped before anything is posted.
            if (application == null) return;

            handler.post(() -> {
                onUserJoined.postValue(uid);

                // Video calls bind views: normally local preview in mFlLocalContainer and remote
                // video in mFlStreamContainer; in float-window state only the remote view is
                // bound, into remoteView.
                if (selectModel==MODEL_VIDEO_CALL){
                    callStatus.set(CALL_STATUS_TALKING);
                    PLog.d(TAG,"CALL_STATUS_TALKING");
                    remoteUid = uid;
                    if (!isFloatWindowState) {
                        preview(mFlLocalContainer);
                        displayRemoteVideo(mFlStreamContainer, uid);
                    } else {
                        displayRemoteVideo(remoteView,uid);
                    }
                    // Both models start Timing from 0 when the remote user joins.
                    Timing.start(0);

                }else if (selectModel==MODEL_VOICE_CALL){
                    callStatus.set(CALL_STATUS_TALKING);
                    remoteUid = uid;
                    Timing.start(0);
                }
            });

        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            super.onFirstRemoteAudioDecoded(uid, elapsed);
            PLog.e(TAG, "onFirstRemoteAudioDecoded>>>" + uid);
            // Runs on the callback thread without going through the handler; callStatus is atomic.
            onFirstRemoteAudioDecoded.postValue(uid);
            if (selectModel==MODEL_VIDEO_CALL){
                callStatus.set(CALL_STATUS_TALKING);
                PLog.d(TAG,"CALL_STATUS_TALKING");
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            PLog.e(TAG, "onUserOffline" + uid);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A video call only clears the remote container and unbinds the departed uid's
                    // canvas by passing a null view. A voice call ends completely through endLive.
                    if (selectModel == MODEL_VIDEO_CALL) {
                        onUserOffline.postValue(uid);
                        if (!isFloatWindowState&&mFlRemoteContainer!=null) {
                            mFlRemoteContainer.removeAllViews();
                        }
                        VideoCanvas mRemoteView = new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid);
                        engine.setupRemoteVideo(mRemoteView);
                    }else if (selectModel==MODEL_VOICE_CALL){
                        // setValue works here because this runnable runs on the main looper.
                        onUserOffline.setValue(uid);
                        endLive();
                    }

                }
            });
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            PLog.e(TAG, "onFirstRemoteVideoFrame>>>" + uid);
            onFirstRemoteVideoFrame.postValue(uid);
            if (selectModel==MODEL_VIDEO_CALL){
                callStatus.set(CALL_STATUS_TALKING);
                PLog.d(TAG,"CALL_STATUS_TALKING");
            }
        }


        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            // Only the reason code is checked. Reason 1 marks the channel as occupied; reasons 4
            // and 5 free it, and reason 4 also forces a leave.
            if (reason == 1) {
                PLog.e(TAG, "加入频道成功");
                canJoinChannnel = false;
            } else if (reason == 5) {
                PLog.e(TAG, "离开频道成功");
                canJoinChannnel = true;
            } else if (reason == 4) {
                PLog.e(TAG, "加入频道失败");
                canJoinChannnel = true;
                leaveChannel();
            }
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            // Only connecting and failure states change mediaRelaying; the posted runnables are
            // empty.
            if (state == Constants.RELAY_STATE_CONNECTING) {
                PLog.e(TAG, "onChannelMediaRelayStateChanged----RELAY_STATE_CONNECTING------" + code);
                mediaRelaying = true;
                handler.post(() -> {

                });

            } else if (state == Constants.RELAY_STATE_FAILURE) {
                PLog.e(TAG, "onChannelMediaRelayStateChanged----RELAY_STATE_FAILURE------" + code);
                mediaRelaying = false;
                handler.post(() -> {

                });
            }
        }


        @Override
        public void onChannelMediaRelayEvent(int code) {
            super.onChannelMediaRelayEvent(code);
            // Relay network events are only logged.
            if (code == 1) {
                PLog.e(TAG, "onChannelMediaRelayEvent----RELAY_EVENT_NETWORK_CONNECTED------" + code);
            } else if (code == 0) {
                PLog.e(TAG, "onChannelMediaRelayEvent----RELAY_EVENT_NETWORK_DISCONNECTED------" + code);
            }
        }

        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
            super.onRtcStats(stats);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Converts kilobits per second to kilobytes per second with integer division,
                    // for example 800 becomes 100 and 7 becomes 0.
                    netSpeed.setValue(stats.txKBitRate / 8);
                }
            });
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            // Both the near-expiry and the expired-token callbacks fetch a new token through
            // refreshToken on the main thread.
            super.onTokenPrivilegeWillExpire(token);
            PLog.e(TAG, "token还有30秒过期");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshToken();
                }
            });
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            PLog.e(TAG, "token过期");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshToken();
                }
            });
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            super.onLocalVideoStateChanged(source, state, error);
            PLog.e(TAG, "onLocalVideoStateChanged state>>>" + state + ">>>error" + error);
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // The pair 3 and 4 only shows a toast saying the camera may be in use by
                    // another app.
                    if (state == 3 && error == 4) {
                        PLog.e(TAG, "摄像头被其他应用占用");
                        Toast.makeText(application, "摄像头可能被其他应用占用", Toast.LENGTH_SHORT).show();
                    } else if (state == 2 && error == 0) {
                        PLog.e(TAG, "摄像头正常");
                        if (callStatus.get()==CALL_STATUS_TALKING) {
                            if (localView == null) return;
                            engine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);
                            preview(localView);
                        }
                    }
                }
            });

        }
    };
}
