// Stand-in for AndroidAutoSize (me.jessyan.autosize): rescales a Resources' density so the design width fills the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * density = screen width in px / design width in dp. For example a 1080 px wide screen with a
     * 375 dp design gives 2.88. Nothing changes before AutoSizeConfig.init found a design width.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0 || config.getInitDensity() <= 0) return;
        float density = (float) config.getScreenWidth() / config.getDesignWidthInDp();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        metrics.densityDpi = (int) (density * 160);
    }
}
