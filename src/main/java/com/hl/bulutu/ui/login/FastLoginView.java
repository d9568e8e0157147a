package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.ning.libnet.net2.PLog;

/**
 * @目的 一键登录
 * The one-click login takes the carrier token (aliToken) from a number-auth SDK and logs in with
 * LoginManager.fastLogin. This build has no number-auth SDK, so no token can be had and login()
 * always takes the failure path: the other login way, LoginActivity.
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
        // The first open finishes the splash, so a later request from the same splash (its ad
        // callback) finds it finishing and opens nothing twice.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        PLog.e(TAG, "一键登录不可用，使用其他方式登录 openNum: " + mOpenNum);
        openOtherLogin();
    }

    /** 其他方式登录 */
    private void openOtherLogin() {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        mActivity.finish();
    }
}
