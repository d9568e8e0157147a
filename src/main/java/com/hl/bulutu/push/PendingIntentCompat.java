/*
 * A single static helper forwards to PendingIntent.getActivity with no options bundle, and
 * ChatNotifyManager uses it for notification taps.
 */
package com.hl.bulutu.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 从 Android S 开始 PendingIntent 必须指定可变性，这里追加 FLAG_IMMUTABLE。
 */
public class PendingIntentCompat {

    public static PendingIntent getActivity(Context context, int requestCode,
                                            Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // OR-ing keeps the caller's flags, so FLAG_UPDATE_CURRENT stays set alongside
            // immutability.
            return PendingIntent.getActivity(context, requestCode, intent,
                    flags | PendingIntent.FLAG_IMMUTABLE, null);
        } else {
            return PendingIntent.getActivity(context, requestCode, intent,
                    flags, null);
        }
    }
}
