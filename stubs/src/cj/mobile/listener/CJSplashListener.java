// Stand-in for the cj.mobile ad SDK (cj.mobile.listener): splash ad callbacks, as SplashActivity implements them.
package cj.mobile.listener;

public interface CJSplashListener {
    void onShow();

    void onError(String code, String message);

    void onLoad();

    void onClick();

    void onClose();
}
