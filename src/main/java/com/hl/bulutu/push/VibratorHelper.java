/*
 * Plays short vibration patterns through the system Vibrator, tagged as alarm sonification, but
 * only when the ringer mode allows it. Construct it with a context that can supply the vibrator
 * and audio services. play and playTwo check the ringer mode on every call, and stop cancels any
 * running pattern.
 */
package com.hl.bulutu.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Vibrator;

public class VibratorHelper {

    private Vibrator vibrator;

    private Context mContext;
    private AudioAttributes audioAttributes;

    public VibratorHelper(Context context) {
        mContext = context;
        vibrator = (Vibrator) (context.getSystemService(Context.VIBRATOR_SERVICE));
        audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();
    }

    public void play(long one, long two, boolean isRepeat) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (!openVibrateBySystem()) {
                return;
            }
            // Pattern entries alternate wait and vibrate, so {one, two, one} waits one ms,
            // vibrates two ms, then pauses one ms.
            long[] times = {one, two, one};
            // Index 1 restarts at the vibrate step, looping vibrate two and pause one until stop
            // is called; -1 plays the pattern once.
            int repeat = isRepeat ? 1 : -1;
            vibrator.vibrate(times, repeat, audioAttributes);
        }
    }

    public void playTwo(long one, long two) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (!openVibrateBySystem()) {
                return;
            }
            // Two pulses played once: wait one ms, vibrate two ms, wait one ms, vibrate two ms.
            long[] times = {one, two, one, two};
            int repeat = -1;
            vibrator.vibrate(times, repeat, audioAttributes);
        }
    }

    public void stop() {
        // Wrapped in try so that stop never throws to its caller.
        try {
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean openVibrateBySystem() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // True only for normal or vibrate mode; silent mode gives false, so no vibration plays.
        return !(ringerMode == AudioManager.RINGER_MODE_SILENT)
                && (ringerMode == AudioManager.RINGER_MODE_NORMAL ||
                ringerMode == AudioManager.RINGER_MODE_VIBRATE);
    }

}
