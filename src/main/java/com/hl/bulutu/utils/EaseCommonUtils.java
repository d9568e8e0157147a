/*
 * Chat helpers: checks that external storage is mounted, and reads screen size and density from
 * the context's resources.
 */
package com.hl.bulutu.utils;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

/**
 * 聊天模块公共工具
 */
public class EaseCommonUtils {

    /**
     * 外部存储是否可用（录音文件写在应用的外部存储目录）
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 屏幕宽高（px），下标 0 为宽，1 为高
     */
    public static float[] getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Integer pixel counts widened to float.
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds like DisplayUtil.Dp2Px, so at density 1.5, 1dp becomes 2px.
        return (int) (dpValue * scale + 0.5f);
    }
}
