/*
 * Reads the screen width and converts dp to pixels, both from the context's display metrics.
 */
package com.hl.bulutu.utils;

import android.content.Context;

/**
 * 弹窗尺寸计算用的屏幕工具
 */
public class UIUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
