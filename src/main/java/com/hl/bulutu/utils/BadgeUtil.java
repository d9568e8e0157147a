/*
 * Keeps the launcher-icon badge count in a private SharedPreferences file and broadcasts every new
 * value. addBadgeNumber and resetBadgeCount both go through setBadgeCount. That method clamps the
 * value, stores it and then sends the broadcast. Launchers that don't handle this broadcast ignore
 * it.
 */
package com.hl.bulutu.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 桌面图标角标。未读数保存在 SharedPreferences 里，设置时发出启动器通用的角标广播，
 * 不支持该广播的启动器会忽略它。
 */
public class BadgeUtil {

    private static final String PREFS = "badge";
    private static final String KEY_COUNT = "badge_count";

    /**
     * 在当前角标数上加 num
     */
    public static void addBadgeNumber(Context context, int num) {
        // Starts from the stored count, 0 when none is stored. For example, 3 stored plus num -5
        // gives -2, which setBadgeCount turns into 0.
        setBadgeCount(context, prefs(context).getInt(KEY_COUNT, 0) + num);
    }

    /**
     * 负数按 0 处理
     */
    public static void setBadgeCount(Context context, int count) {
        int badge = Math.max(0, count);
        // apply writes to disk in the background, but reads in this process see the new value at
        // once, so the next addBadgeNumber builds on it.
        prefs(context).edit().putInt(KEY_COUNT, badge).apply();
        // The launcher activity's class name is added only when the package has a launch intent
        // that carries a component.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch != null ? launch.getComponent() : null;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcher != null) {
            intent.putExtra("badge_count_class_name", launcher.getClassName());
        }
        context.sendBroadcast(intent);
    }

    public static void resetBadgeCount(Context context) {
        setBadgeCount(context, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
