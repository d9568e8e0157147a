/*
 * Drives login state on top of LoginBiz. fastLogin, loginSms and loginWX store the returned token
 * and user id. They then either report an incomplete profile through
 * IloginListener.onRegisterSuccess or go on to auth, which refreshes the user info and, in its int
 * overload, emits a login-complete type. Token and user info live in DataBus and the uid in
 * Storage. The methods here only write those stores and signal through two SingleLiveData streams,
 * one for completed logins and one for logout.
 */
package com.hl.bulutu.ui.login.manager;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.login.api.LoginBiz;
import com.hl.bulutu.ui.login.entity.FastLoginEntity;
import com.hl.bulutu.ui.login.entity.TokenEntity;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;
import com.hl.bulutu.utils.SingleLiveData;
import com.hl.bulutu.utils.ToastUtils;
import com.ning.libnet.net2.BaseNetImpl;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.yly.storage.Key;
import com.yly.storage.Storage;

public class LoginManager {
    public static int TYPE_NEW_USER = 1;
    private static LoginManager sLoginManager;
    /**
     * Carries the type passed to loginComplete; observers reach it through getLoginComplete as
     * read-only LiveData.
     */
    private SingleLiveData<Integer> loginComplete = new SingleLiveData<>();
    /**
     * Set to null on logout; the type is Void because only the event matters, not a value.
     */
    private SingleLiveData<Void> logout = new SingleLiveData<>();

    public static LoginManager instance() {
        if (sLoginManager == null) {
            synchronized (DataBus.class) {
                if (sLoginManager == null) {
                    sLoginManager = new LoginManager();
                }
            }
        }
        return sLoginManager;
    }

    public void registerPhone(String phonenum, String smscode, String pwd, String inviteCode, IloginListener mLoginListener) {
        reqLoginSmsCode(phonenum, smscode, pwd, inviteCode, mLoginListener);
    }

    public void bindPhoneLogin(String _token) {

    }

    /**
     *  验证信息
     * @param type
     */
    public void auth(final int type) {
        // On failure this ends the session through logout and toasts the server message, or a
        // fixed text when that message is null or empty. On success it posts the same type to
        // loginComplete; for example, auth(1) followed by a successful refresh emits 1.
        auth(new IloginListener() {
            @Override
            public void onErro(String erroStr) {
                logout();
                ToastUtils.show(DataBus.instance().getAppContext(), TextUtils.isEmpty(erroStr) ? "服务异常" : erroStr);
            }

            @Override
            public void onSuccess() {
                loginComplete(type);
            }

            @Override
            public void onRegisterSuccess() {

            }
        });
    }

    /**
     * Forwards each refreshUserInfo outcome to the caller's listener and drops it silently when
     * that listener is null.
     */
    public void auth(final IloginListener mLoginListener) {
        refreshUserInfo(new IloginListener() {
            @Override
            public void onErro(String erroStr) {
                if (mLoginListener == null) {
                    return;
                }
                mLoginListener.onErro(erroStr);
            }

            @Override
            public void onSuccess() {
                if (mLoginListener == null) {
                    return;
                }
                mLoginListener.onSuccess();
            }

            @Override
            public void onRegisterSuccess() {
                if (mLoginListener == null) {
                    return;
                }
                mLoginListener.onRegisterSuccess();
            }
        });
    }

    public void logout() {
        // Runs in this order: close the database, signal logout, clear stored user info, token and
        // WebView cookies, then clear the network layer's cookies. setValue delivers synchronously
        // to active observers, so they see the logout before the stored info is cleared. Like any
        // LiveData setValue, it must run on the main thread.
        AppDataBase.closeDb();
        PLog.d("HIMManager", "退出登录");
        logout.setValue(null);
        cleanInfo();
        BaseNetImpl.getInstance().clearCookie();
    }

    private void savePtToken(TokenEntity token) {
        DataBus.instance().refreshToken(token);
    }

    private void saveUserInfo(BasicEntity<UserInfoEntity> data) {
        DataBus.instance().refreshUserInfo(data.getData());
    }

    private void onLoginErro(String erroCode, String cause, IloginListener mLoginListener) {
        if (mLoginListener != null) {
            mLoginListener.onErro(cause);
        }
    }

    private void reqLoginSmsCode(String phonenum, String smsCode, String pwd, String inviteCode, final IloginListener mLoginListener) {

    }

    /**
     * Clears user info and token in DataBus, then WebView cookies. logout calls it, and calling it
     * alone clears the data without firing the logout event.
     */
    public void cleanInfo() {
        DataBus.instance().cleanUserInfo();
        clearPtToken();
        removeWebViewCookies();
    }

    private void clearPtToken() {
        DataBus.instance().cleanToken();
    }

    /**
     * 刷新用户信息
     * @param mLoginListener
     */
    public void refreshUserInfo(final IloginListener mLoginListener) {
        // Passes a null LifecycleOwner. On success the UserInfoEntity is unwrapped from
        // BasicEntity and saved before the listener is told, so the listener can read fresh info
        // from DataBus; on failure only msg is passed on.
        LoginBiz.getInstance().refreshUserInfo(null, new RequestListener<BasicEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(String reqId, BasicEntity<UserInfoEntity> result) {
                saveUserInfo(result);
                if (mLoginListener != null) {
                    mLoginListener.onSuccess();
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                if (mLoginListener != null) {
                    mLoginListener.onErro(msg);
                }
            }
        });
    }

    /**
     * 阿里一键登录
     * @param aliToken
     * @param mLoginListener
     */
    public void fastLogin(String aliToken, final IloginListener mLoginListener) {
        LoginBiz.getInstance().fastLogin(null, aliToken, new RequestListener<FastLoginEntity>() {
            @Override
            public void onSuccess(String reqId, FastLoginEntity result) {
                // Token and uid are stored before the branch, so they are kept even when the
                // profile is incomplete. is_perfect 0 goes to onRegisterSuccess and any other
                // value to onSuccess; unlike loginWX, no auth refresh follows.
                savePtToken(new TokenEntity(result.getData().getToken()));
                Storage.instance().set(Key.UID, result.getData().getId());
                if (result.getData().getIs_perfect() == 0) {
                    //说明未完善信息，去完善
                    if (mLoginListener != null) {
                        mLoginListener.onRegisterSuccess();
                    }
                }else {
                    if (mLoginListener != null) {
                        mLoginListener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                if (mLoginListener != null) {
                    mLoginListener.onErro(msg);
                }
            }
        });
    }

    public void loginSms(String uid, String token, int isPerfect) {
        savePtToken(new TokenEntity(token));
        // Integer.parseInt throws NumberFormatException when uid is not a plain decimal integer,
        // and by then the token has already been saved.
        Storage.instance().set(Key.UID, Integer.parseInt(uid));
        // isPerfect 0 emits 0 at once without fetching user info. Any other value goes through
        // auth: for example, isPerfect 2 refreshes the user info and emits 2 on success, or logs
        // out on failure.
        if (isPerfect == 0) {
            loginComplete(0);
        }else {
            auth(isPerfect);
        }
    }

    public void loginPwd(String phonenum, String pwd, IloginListener mLoginListener) {

    }

    /**
     * 微信获取用户信息成功，用来登陆
     * @param openid
     * @param icon
     * @param userName
     * @param gender
     * @param mLoginListener
     */
    public void loginWX(String openid, String icon, String userName, String gender, IloginListener mLoginListener) {
        LoginBiz.getInstance().loginByWx(null, openid, icon, userName, gender, new RequestListener<FastLoginEntity>() {
            @Override
            public void onSuccess(String reqId, FastLoginEntity result) {
                // is_phone 0 reports onRegisterSuccess without saving token or uid. Otherwise
                // token and uid are saved only when a listener is present.
                if (result.getData().getIs_phone() == 0) {
                    if (mLoginListener != null) {
                        mLoginListener.onRegisterSuccess();
                    }
                }else {
                    if (mLoginListener != null) {
                        savePtToken(new TokenEntity(result.getData().getToken()));
                        Storage.instance().set(Key.UID, result.getData().getId());
                        // onSuccess is called right after auth is started, without waiting for its
                        // refresh result or the login-complete event it may emit.
                        auth(result.getData().getIs_perfect());
                        mLoginListener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                if (mLoginListener != null) {
                    mLoginListener.onErro(msg);
                }
            }
        });
    }

    public void reportDeviceInfo(LifecycleOwner lifecycleOwner) {

    }

    public void setPwd(final String pwd, final IloginListener mLoginListener) {

    }

    /**
     * Exposed as LiveData so callers can observe the stream but not post to it.
     */
    public LiveData<Integer> getLoginComplete() {
        return loginComplete;
    }

    public void loginComplete(Integer type) {
        // Uses setValue, so this must be called on the main thread.
        loginComplete.setValue(type);
    }

    public LiveData<Void> getLogout() {
        return logout;
    }

    private void removeWebViewCookies() {
    }
}
