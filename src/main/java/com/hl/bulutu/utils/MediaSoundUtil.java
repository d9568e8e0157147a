/*
 * Plays the call ringing, waiting and chat-notification sounds through one shared SoundPool, and
 * drives vibration through a VibratorHelper, as a single process-wide instance. Each play method
 * first calls stopPlay to end the last stream and any vibration. While mHasLoaded is false, it
 * then installs a load-complete listener that plays its sample once that sample finishes loading;
 * otherwise it plays the sample id stored in mSoundMap under its key at once. playSoundId records
 * the returned stream id in mCurrentId, which stopPlay later uses; mHasLoaded is shared by all
 * play methods and is set by whichever load listener fires.
 */
package com.hl.bulutu.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.hl.bulutu.push.VibratorHelper;
import com.ning.libnet.net2.PLog;

import java.util.HashMap;

public class MediaSoundUtil {
    private String TAG = "MediaSoundUtil";
    /**
     * Keys into mSoundMap, whose values are the SoundPool sample ids passed to playSoundId.
     */
    private static final int KEY_RING = 0;
    private static final int KEY_WAIT =1;
    private static final int KEY_REJECT = 2;
    private static final int KEY_CHAT = 3;
    /**
     * volatile so that the double-checked locking in getInstance never exposes a partly
     * constructed instance to another thread.
     */
    private static volatile MediaSoundUtil sSoundPoolUtil;
    //播放音频管理池
    private final SoundPool mSoundPool;
    //音频数据
    private final HashMap<Integer, Integer> mSoundMap;
    //是否加载完毕
    private boolean mHasLoaded;
    //当前播放ID
    private int mCurrentId;
    private final Context mContext;
    private final VibratorHelper vibratorHelper;

    /**
     * Only the context given on the first call is used; contexts passed on later calls are
     * ignored.
     */
    public static MediaSoundUtil getInstance(Context context) {
        if (sSoundPoolUtil == null) {
            synchronized (MediaSoundUtil.class) {
                if (sSoundPoolUtil == null) {
                    sSoundPoolUtil = new MediaSoundUtil(context);
                }
            }
        }
        return sSoundPoolUtil;
    }

    private MediaSoundUtil(Context context) {
        PLog.e(TAG, "init");
        // The long-lived singleton keeps the application context rather than the passed one, so it
        // holds no reference to an activity.
        mContext = context.getApplicationContext();
        // Allows up to 10 streams at once on the system stream type, with source quality 0.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        mSoundMap = new HashMap();

        vibratorHelper = new VibratorHelper(context);

        // This listener only marks loading as done; each play method replaces it, since a
        // SoundPool keeps a single load-complete listener.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                                 @Override
                                                 public void onLoadComplete(SoundPool soundPool, int sampleId, int i1) {
                                                     mHasLoaded = true;
                                                     PLog.e(TAG, "onLoadComplete");
                                                 }
                                             }
        );
    }

    /**
     * 播放铃声
     */
    public void playRingSound(Activity activity, boolean isNeedVibrator) {
        stopPlay();
        if (isNeedVibrator && vibratorHelper != null) {
            // Vibration starts at once, even when the sound itself waits for its sample to load.
            vibratorHelper.play(1000,1000,true);
        }

        PLog.e(TAG, "playRingSound");
        if (!mHasLoaded) {
            // Replaces any earlier listener; mHasLoaded becomes true after any sample completes,
            // but the ring plays only if the completed sample is the ring one and the activity is
            // still alive.
            mSoundPool.setOnLoadCompleteListener((SoundPool soundPool, int sampleId, int i1) -> {
                if (mSoundMap != null && sampleId == mSoundMap.get(KEY_RING)){
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        // loop true passes -1 to SoundPool, so the ring repeats until stopPlay
                        // stops it.
                        playSoundId(mSoundMap.get(KEY_RING), true);
                        PLog.e(TAG, "onLoadComplete1");
                    }
                }
                mHasLoaded = true;
            });
        } else {
            if (mSoundMap != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                playSoundId(mSoundMap.get(KEY_RING), true);
                PLog.e(TAG,"onLoadComplete2");
            }
        }
    }

    /**
     * 播放对方等待音
     */
    public void playWaitingSound(Activity activity) {
        stopPlay();
        if (!mHasLoaded) {
            // Same wait-then-play pattern as the ring sound; the waiting tone also loops until
            // stopPlay.
            mSoundPool.setOnLoadCompleteListener((SoundPool soundPool, int sampleId, int i1) -> {
                    if (mSoundMap != null && sampleId == mSoundMap.get(KEY_WAIT)) {
                        if (activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
                            playSoundId(mSoundMap.get(KEY_WAIT), true);
                        }
                    }
                    mHasLoaded = true;
                }
            );
        } else {
            if (mSoundMap != null && activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
                playSoundId(mSoundMap.get(KEY_WAIT), true);
            }
        }
    }


    /**
     * 播放对方拒绝音
     */
    public void playRejectSound() {
    }

    /**
     * 消息提示音
     */
    public void playChatSound() {
        // The chat tone plays once, with no activity check and no vibration.
        stopPlay();
        if (!mHasLoaded) {
            mSoundPool.setOnLoadCompleteListener((SoundPool soundPool, int sampleId, int i1) -> {
                if (mSoundMap != null && sampleId == mSoundMap.get(KEY_CHAT)) {
                    playSoundId(mSoundMap.get(KEY_CHAT), false);
                }
                mHasLoaded = true;
            }
            );
        } else {
            if (mSoundMap != null) {
                playSoundId(mSoundMap.get(KEY_CHAT), false);
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        PLog.e(TAG, "stopPlay mCurrentId:" + mCurrentId);
        // mCurrentId is 0 until the first play call, and SoundPool.play also returns 0 on failure,
        // so 0 means there is no stream to stop.
        if (mCurrentId != 0) {
            mSoundPool.stop(mCurrentId);
        }

        if (vibratorHelper == null){
            return;
        }
        vibratorHelper.stop();
    }


    private int playSoundId(int id, boolean loop) {
        // Full left and right volume, priority 1, loop count -1 (forever) or 0 (once), normal
        // rate.
        mCurrentId = mSoundPool.play(id, 1f, 1f,
                1, loop ? -1 : 0, 1.0f);
        PLog.e(TAG, "播放mCurrentId:" + mCurrentId);
        return mCurrentId;
    }

    /**
     * Vibrates on its own without touching any sound that is playing.
     */
    public void startOneVibrator(){
        if (vibratorHelper == null){
            return;
        }
        vibratorHelper.playTwo(250, 100);
    }
}
