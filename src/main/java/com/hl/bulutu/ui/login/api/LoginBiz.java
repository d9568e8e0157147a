/*
 * Wraps each login and account endpoint of LoginService in a one-shot NetWorks request. Every
 * public method creates an anonymous NetWorks subclass, and its createCall picks the matching
 * LoginService call from the Retrofit it is given. Each subclass also names the shared base URL
 * and a request id, then starts the request. Results and errors go straight to the caller's
 * RequestListener, so this class holds no state besides its singleton. The two WeChat lookups
 * launch with startWx, every other method with start. Most methods hand a LifecycleOwner to
 * NetWorks; forgetPwd and bindPhone pass null there instead.
 */
package com.hl.bulutu.ui.login.api;

import androidx.lifecycle.LifecycleOwner;

import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.login.entity.FastLoginEntity;
import com.hl.bulutu.ui.login.entity.LoginWxConfigModel;
import com.hl.bulutu.ui.login.entity.LoginWxUinfoModel;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LoginBiz {

    /**
     * Marked volatile so that the double-checked lazy creation below publishes a fully built
     * object to other threads.
     */
    private static volatile LoginBiz instance;

    /**
     * Lazily creates the shared instance. The unlocked first check skips the lock once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from each building one.
     */
    public static LoginBiz getInstance() {
        if (instance == null) {
            synchronized (LoginBiz.class) {
                if (instance == null) {
                    instance = new LoginBiz();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新用户信息
     *
     * @param lifecycleOwner
     * @param listener
     */
    public void refreshUserInfo(LifecycleOwner lifecycleOwner, RequestListener<BasicEntity<UserInfoEntity>> listener) {
        // The anonymous subclass captures the method's arguments, and its three overrides tailor
        // the generic NetWorks to this endpoint. Of all requests here, only this one reaches the
        // listener wrapped in BasicEntity, as BasicEntity<UserInfoEntity>.
        new NetWorks<BasicEntity<UserInfoEntity>>(lifecycleOwner, listener) {
            @Override
            public Call<BasicEntity<UserInfoEntity>> createCall(Retrofit retrofit) {
                // A fresh LoginService proxy is built from the given Retrofit for each call; this
                // endpoint takes no arguments.
                return retrofit.create(LoginService.class).getUserInfo();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 一键登录
     *
     * @param aliToken
     * @param listener
     */
    public void fastLogin(LifecycleOwner lifecycleOwner, String aliToken, RequestListener<FastLoginEntity> listener) {
        new NetWorks<FastLoginEntity>(lifecycleOwner, listener) {
            @Override
            public Call<FastLoginEntity> createCall(Retrofit retrofit) {
                // The token from the one-key login flow is forwarded unchanged as the only
                // argument.
                return retrofit.create(LoginService.class).fastLogin(aliToken);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void sendSms(LifecycleOwner lifecycleOwner, String phone, String type, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Phone and type go to sendSms in that order; the listener receives a plain
                // BaseModel with no payload type.
                return retrofit.create(LoginService.class).sendSms(phone, type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void checkCode(LifecycleOwner lifecycleOwner, String phone, String code, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginService.class).checkCode(code);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void updatedPhone(LifecycleOwner lifecycleOwner, String phone, String code, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(lifecycleOwner, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // Sends both phone and code, in that order.
                return retrofit.create(LoginService.class).updatedPhone(phone, code);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void forgetPwd(String phone, String code, String pwd, RequestListener<BaseModel> listener) {
        // Built with a null LifecycleOwner because this method takes none; phone, code and pwd are
        // sent in that order.
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginService.class).forgetPwd(phone, code, pwd);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 获取微信配置
     * @param lifecycleOwner
     * @param url
     * @param listener
     */
    public void getWXToken(LifecycleOwner lifecycleOwner, final String url, RequestListener<LoginWxConfigModel> listener) {
        // Same pattern as the other requests, but launched with startWx rather than start; the
        // caller's url is passed whole to getWXConfig.
        new NetWorks<LoginWxConfigModel>(lifecycleOwner, listener) {
            @Override
            public Call<LoginWxConfigModel> createCall(Retrofit retrofit) {
                return retrofit.create(LoginService.class).getWXConfig(url);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.startWx();
    }

    public void getWXUinfo(LifecycleOwner lifecycleOwner, final String url, RequestListener<LoginWxUinfoModel> listener) {
        new NetWorks<LoginWxUinfoModel>(lifecycleOwner, listener) {
            @Override
            public Call<LoginWxUinfoModel> createCall(Retrofit retrofit) {
                // The full url from the caller goes to getWXUInfo, again launched with startWx.
                return retrofit.create(LoginService.class).getWXUInfo(url);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.startWx();
    }

    /**
     * 微信登陆
     * @param openid
     * @param avatar
     * @param nick
     * @param sex
     * @param listener
     */
    public void loginByWx(LifecycleOwner lifecycleOwner, String openid, String avatar, String nick, String sex, RequestListener<FastLoginEntity> listener) {
        new NetWorks<FastLoginEntity>(lifecycleOwner, listener) {
            @Override
            public Call<FastLoginEntity> createCall(Retrofit retrofit) {
                // openid, avatar, nick and sex are forwarded in that order; the result has the
                // same FastLoginEntity type that fastLogin returns.
                return retrofit.create(LoginService.class).wxLogin(openid, avatar, nick, sex);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void bindPhone(String phone, String code, String openid, RequestListener<FastLoginEntity> listener) {
        // Like forgetPwd, built with a null LifecycleOwner; openid is sent after phone and code,
        // and the result is a FastLoginEntity as in loginByWx.
        new NetWorks<FastLoginEntity>(null, listener) {
            @Override
            public Call<FastLoginEntity> createCall(Retrofit retrofit) {
                return retrofit.create(LoginService.class).bindPhone(phone, code, openid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }
}
