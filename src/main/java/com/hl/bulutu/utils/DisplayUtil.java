/*
 * Converts dp to pixels, and reads screen width, height and status-bar height from the context's
 * display metrics. Each call reads the metrics afresh.
 */
package com.hl.bulutu.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸与屏幕信息工具类
 */
public class DisplayUtil {

    /**
     * dp 转 px，四舍五入，例如密度 3 时 10dp 为 30px。
     */
    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Truncates instead of rounding. At density 1.5, 1dp gives 1px here but 2px from Dp2Px.
     */
    public static int dipToPixels(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reads the framework's status_bar_height dimension; 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, hence the check before reading the
        // size.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
