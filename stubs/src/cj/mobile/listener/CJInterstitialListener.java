// Stand-in for the cj.mobile ad SDK (cj.mobile.listener): interstitial ad callbacks, as MainActivity implements them.
package cj.mobile.listener;

public interface CJInterstitialListener {
    void onShow();

    void onError(String code, String message);

    void onLoad();

    void onClick();

    void onClose();
}
