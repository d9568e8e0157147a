// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils): dp and sp to pixels with the context's current density.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/** The Int overloads exist because Kotlin callers pass Int values, e.g. dp2px(context, 45). */
public class AutoSizeUtils {
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, int value) {
        return dp2px(context, (float) value);
    }

    public static int sp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
