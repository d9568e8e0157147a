package com.hl.bulutu.utils.chat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 语音消息播放器，全局单例，同一时间只播放一条语音。
 */
public class EaseChatRowVoicePlayer {

    private static EaseChatRowVoicePlayer instance;

    private final Context appContext;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new EaseChatRowVoicePlayer(context.getApplicationContext());
        }
        return instance;
    }

    private EaseChatRowVoicePlayer(Context context) {
        appContext = context;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Stops whatever plays now (its listener is not called) and starts url, a "file://" path or
     * a network address. listener runs when the clip ends, and also when it cannot be played, so
     * callers always get their idle state back.
     */
    public void play(String url, MediaPlayer.OnCompletionListener listener) {
        stop();
        if (TextUtils.isEmpty(url)) {
            if (listener != null) listener.onCompletion(null);
            return;
        }
        completionListener = listener;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(appContext, Uri.parse(url));
            player.setOnCompletionListener(mp -> finish(player));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(player);
                return true;
            });
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            finish(player);
        }
    }

    /**
     * 停止播放，不回调完成监听
     */
    public void stop() {
        completionListener = null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * fileName only names the clip; the url alone decides what is played.
     */
    public void play(String url, String fileName, MediaPlayer.OnCompletionListener listener) {
        play(url, listener);
    }

    private void finish(MediaPlayer player) {
        if (player != mediaPlayer) return;
        MediaPlayer.OnCompletionListener listener = completionListener;
        stop();
        if (listener != null) listener.onCompletion(player);
    }
}
