package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.hl.bulutu.ui.login.manager.IloginListener;
import com.hl.bulutu.ui.login.manager.LoginManager;
import com.hl.bulutu.utils.ToastUtils;
import com.ning.libnet.net2.PLog;

import stubs.NumberAuth;

/**
 * @目的 一键登录
 * The one-click login takes the carrier token (aliToken) for the device's number from the
 * number-auth SDK and logs in with LoginManager.fastLogin: a new number goes on to registration,
 * a known one to Main. Without a token (no SIM) or when the login fails, it opens the other login
 * way, LoginActivity.
 */
public class FastLoginView {

    private static final String TAG = "FastLoginView";
    private final Activity mActivity;
    /** How many login views the splash opened before this one (0 or 1). */
    private final int mOpenNum;

    public FastLoginView(Activity activity, int openNum) {
        this.mActivity = activity;
        this.mOpenNum = openNum;
    }

    public void login() {
        // The first open finishes the splash once the number auth has answered, so a later request
        // from the same splash (its ad callback) finds it finishing and opens nothing twice.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        NumberAuth.getLoginToken(new NumberAuth.TokenListener() {
            @Override
            public void onToken(String token) {
                LoginManager.instance().fastLogin(token, new IloginListener() {
                    @Override
                    public void onErro(String erroStr) {
                        ToastUtils.show(mActivity, erroStr);
                        openOtherLogin();
                    }

                    @Override
                    public void onSuccess() {
                        LoginManager.instance().auth(1);
                        mActivity.finish();
                    }

                    @Override
                    public void onRegisterSuccess() {
                        LoginManager.instance().loginComplete(0);
                        mActivity.finish();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                PLog.e(TAG, "一键登录不可用，使用其他方式登录 openNum: " + mOpenNum + " " + msg);
                openOtherLogin();
            }
        });
    }

    /** 其他方式登录 */
    private void openOtherLogin() {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        mActivity.finish();
    }
}
