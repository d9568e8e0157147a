/*
 * Receives the intents WeChat sends back and runs login as three chained asynchronous requests,
 * each started from the previous one's success callback, so the steps run in order and a failed
 * step stops the chain. handleIntent passes each incoming intent, on first launch or a later one,
 * to onReq or onResp, and an intent it can't handle closes the page at once. Every path shown ends
 * in finish(), so the page does not stay open after its work; mApi is its only state.
 */
package com.hl.bulutu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.hl.bulutu.ui.login.RegisterBindPhoneActivity;
import com.hl.bulutu.ui.login.api.LoginBiz;
import com.hl.bulutu.ui.login.entity.LoginWxConfigModel;
import com.hl.bulutu.ui.login.entity.LoginWxUinfoModel;
import com.hl.bulutu.ui.login.manager.IloginListener;
import com.hl.bulutu.ui.login.manager.LoginManager;
import com.hl.bulutu.ui.login.manager.WeiXinLoginHelper;
import com.hl.bulutu.utils.ToastUtils;
import com.ning.libnet.net2.RequestListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页
 * The WeChat app hands its replies here. An authorization reply with a code logs in: WeChat's
 * access token and openid for the code, then the account's user info, then the app's WeChat login
 * (LoginManager.loginWX), which starts the session or asks for a phone to bind. Other replies
 * (shares) only close this page.
 */
public class WXEntryActivity extends ComponentActivity implements IWXAPIEventHandler {
    /**
     * Sent in the token request's query string together with the app id and the code.
     */
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the SDK's signature-check flag; mApi is kept so onNewIntent can
        // reuse it.
        mApi = WXAPIFactory.createWXAPI(this, WeiXinLoginHelper.WX_APP_ID, false);
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for any later reader; the new intent itself is what
        // gets handled.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorization carries a code to use; a cancelled or denied one, or a
        // share reply, closes the page without a toast.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getToken(String code) {
        // Built as a complete url; LoginBiz receives it whole rather than as separate parameters.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WeiXinLoginHelper.WX_APP_ID
                + "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        LoginBiz.getInstance().getWXToken(this, url, new RequestListener<LoginWxConfigModel>() {
            @Override
            public void onSuccess(String reqId, LoginWxConfigModel token) {
                // An error reply can still arrive through onSuccess; a missing openid is what
                // marks it as failed.
                if (token.openid == null) {
                    fail();
                } else {
                    getUinfo(token);
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                fail();
            }
        });
    }

    private void getUinfo(LoginWxConfigModel token) {
        // Both the access token and the openid come from the token reply.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token.access_token + "&openid=" + token.openid;
        LoginBiz.getInstance().getWXUinfo(this, url, new RequestListener<LoginWxUinfoModel>() {
            @Override
            public void onSuccess(String reqId, LoginWxUinfoModel user) {
                // Same check as for the token: no openid means the user info request failed.
                if (user.openid == null) {
                    fail();
                } else {
                    login(user);
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {
                fail();
            }
        });
    }

    private void login(LoginWxUinfoModel user) {
        // sex is passed on in text form through String.valueOf, so a value of 1 becomes "1".
        LoginManager.instance().loginWX(user.openid, user.headimgurl, user.nickname, String.valueOf(user.sex), new IloginListener() {
            @Override
            public void onErro(String erroStr) {
                // The login layer's own message is shown here instead of the generic failure text.
                ToastUtils.show(WXEntryActivity.this, erroStr);
                finish();
            }

            @Override
            public void onSuccess() {
                // The session opens Main once the user info is refreshed (LoginManager.auth).
                finish();
            }

            @Override
            public void onRegisterSuccess() {
                // No phone bound to this WeChat account yet.
                startActivity(new Intent(WXEntryActivity.this, RegisterBindPhoneActivity.class).putExtra("openid", user.openid));
                finish();
            }
        });
    }

    /**
     * Common end for a failed token or user info step.
     */
    private void fail() {
        ToastUtils.show(this, "微信登录失败");
        finish();
    }
}
