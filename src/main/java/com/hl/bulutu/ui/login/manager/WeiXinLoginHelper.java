package com.hl.bulutu.ui.login.manager;

import android.app.Activity;

import com.hl.bulutu.utils.ToastUtils;
import com.ning.libnet.net2.PLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录辅助类
 * login() asks the WeChat app for an authorization code; WeChat answers to wxapi.WXEntryActivity.
 * Without the WeChat app nothing is sent and the user gets a toast.
 */
public class WeiXinLoginHelper {

    private static final String TAG = "WeiXinLoginHelper";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private final Activity mActivity;
    private final IWXAPI mApi;

    public WeiXinLoginHelper(Activity activity) {
        this.mActivity = activity;
        mApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WX_APP_ID, true);
        mApi.registerApp(WX_APP_ID);
    }

    public void login() {
        if (!mApi.isWXAppInstalled()) {
            ToastUtils.show(mActivity, "您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bulutu_wx_login";
        if (!mApi.sendReq(req)) {
            PLog.e(TAG, "微信授权请求发送失败");
            ToastUtils.show(mActivity, "微信登录失败");
        }
    }
}
