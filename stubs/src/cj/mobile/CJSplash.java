// Stand-in for the cj.mobile ad SDK (cj.mobile.CJSplash): no ad network here, so every load ends in onError.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {
    static final String NO_AD_CODE = "-1";
    static final String NO_AD_MESSAGE = "no ad";

    /** Reports the error path later on the main thread, as the SDK delivers its callbacks. */
    public void loadAd(Activity activity, String adId, int width, int height, CJSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE + " for " + adId));
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAd(Activity activity, ViewGroup container) {
    }
}
