// Stand-in for the cj.mobile ad SDK (cj.mobile.CJInterstitial): no ad network here, so every load ends in onError.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJInterstitialListener;

public class CJInterstitial {

    /** Reports the error path later on the main thread, as the SDK delivers its callbacks. */
    public void loadAd(Activity activity, String adId, CJInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(CJSplash.NO_AD_CODE, CJSplash.NO_AD_MESSAGE + " for " + adId));
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAd(Activity activity) {
    }
}
