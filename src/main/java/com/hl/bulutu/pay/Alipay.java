package com.hl.bulutu.pay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay through the Alipay app: doPay runs the SDK's payment off the main thread and reports its
 * resultStatus on the main thread (9000 paid; 8000, 6004 being processed; 6001 cancelled; 6002
 * network error; otherwise failed). Without the Alipay app the SDK would pay through its web page
 * over the network; that is reported as failed here.
 */
public class Alipay {
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private final Activity activity;
    private final String params;
    private final AlipayResultCallBack callback;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Activity activity, String params, AlipayResultCallBack callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    public void doPay() {
        try {
            activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(ERROR_PAY);
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(params, true);
            String status = result == null ? null : result.get("resultStatus");
            mainHandler.post(() -> report(status));
        }).start();
    }

    private void report(String status) {
        if (status == null) {
            callback.onError(ERROR_RESULT);
            return;
        }
        switch (status) {
            case "9000":
                callback.onSuccess();
                break;
            case "8000":
            case "6004":
                callback.onDealing();
                break;
            case "6001":
                callback.onCancel();
                break;
            case "6002":
                callback.onError(ERROR_NETWORK);
                break;
            default:
                callback.onError(ERROR_PAY);
                break;
        }
    }
}
