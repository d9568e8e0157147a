package com.hl.bulutu.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay through the WeChat app. doPay hands the server's order to WeChat; the paid result
 * comes back from WeChat, so this reports only what fails before that: no WeChat (1), a bad
 * order (2), WeChat refusing the request (3).
 */
public class WXPay {
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private static WXPay instance;
    private final IWXAPI api;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
    }

    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WXPay(context, appId);
        }
    }

    public static WXPay getInstance() {
        return instance;
    }

    /**
     * params: the order as JSON with WeChat's names (appid, partnerid, prepayid, noncestr,
     * timestamp, package, sign).
     */
    public void doPay(String params, WXPayResultCallBack callback) {
        if (!api.isWXAppInstalled()) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject order = new JSONObject(params);
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.packageValue = order.getString("package");
            req.sign = order.getString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        if (!req.checkArgs()) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            callback.onError(ERROR_PAY);
        }
    }
}
