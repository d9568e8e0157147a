/*
 * Records microphone audio to a narrow-band AMR file and reports loudness while recording.
 * startRecording discards any running take, creates the file under a voice directory, starts
 * MediaRecorder and then a background thread that samples the amplitude; that thread runs while
 * isRecording is true and it is still the current levelThread. stopRecoding and discardRecording
 * clear isRecording, which ends the thread within one sleep; stopRecoding keeps the file and
 * returns its length in seconds, discardRecording deletes it.
 */
package com.hl.bulutu.utils.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

/**
 * 语音录制器：录 AMR 文件到应用的外部文件目录，录制时每 100 毫秒向 handler 发送一次音量等级
 * （msg.what 为 0–4）。
 */
public class EaseVoiceRecorder {

    /**
     * stopRecoding 的返回值：录音文件不存在
     */
    public static final int FILE_INVALID = 401;

    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean isRecording = false;
    private volatile Thread levelThread;
    private long startTime;
    private String voiceFilePath;
    private String voiceFileName;
    private File file;

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts a new recording; one already running is discarded first. Throws when the recorder
     * cannot start, and leaves nothing recording in that case.
     */
    public String startRecording(Context appContext) {
        discardRecording();
        file = null;
        try {
            File dir = appContext.getExternalFilesDir("voice");
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // storage is the fallback.
            if (dir == null) dir = new File(appContext.getFilesDir(), "voice");
            if (!dir.exists()) dir.mkdirs();
            // The millisecond timestamp gives each take its own file name.
            voiceFileName = "voice" + System.currentTimeMillis() + ".amr";
            file = new File(dir, voiceFileName);
            voiceFilePath = file.getAbsolutePath();

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
            isRecording = true;
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            releaseRecorder();
            isRecording = false;
            throw new IllegalStateException("prepare voice recording failed", e);
        }
        Thread t = new Thread(() -> {
            // The identity check lets a newer recording replace this thread: once levelThread
            // points elsewhere, this loop exits.
            while (isRecording && levelThread == Thread.currentThread()) {
                MediaRecorder r = recorder;
                int level = 0;
                try {
                    // getMaxAmplitude ranges 0 to 32767; times 5 over 32767 maps it to 0–5, capped
                    // at 4. Example: 20000 gives 100000 / 32767 = 3.
                    if (r != null) level = Math.min(4, r.getMaxAmplitude() * 5 / 0x7FFF);
                } catch (IllegalStateException ignored) {
                    // stopped between the check and the call
                }
                // The level goes out as msg.what; it is handled on the Handler's own looper, not
                // on this thread.
                handler.sendEmptyMessage(level);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "voice-level");
        levelThread = t;
        t.start();
        return voiceFilePath;
    }

    /**
     * 放弃录音并删除文件
     */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stop right after start throws; the file is deleted anyway
            }
            releaseRecorder();
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            isRecording = false;
        }
    }

    /**
     * 停止录音，返回录音秒数；文件不存在时返回 401。
     */
    public int stopRecoding() {
        if (recorder != null) {
            // Cleared first so the level thread stops sampling while the recorder is stopped and
            // released.
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing recorded
            }
            releaseRecorder();
            if (file == null || !file.exists() || !file.isFile()) {
                return FILE_INVALID;
            }
            // An empty file means nothing was written, so it is removed and reported like a
            // missing one.
            if (file.length() == 0) {
                file.delete();
                return FILE_INVALID;
            }
            // Whole seconds, truncated: a 2.9-second take returns 2.
            return (int) (System.currentTimeMillis() - startTime) / 1000;
        }
        // With no recorder, 0 is returned, the same value a take shorter than one second gives.
        return 0;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
