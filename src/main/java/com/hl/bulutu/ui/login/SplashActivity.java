/*
 * Runs the launch screen. On first launch it shows the agreement popup and waits for consent;
 * otherwise it loads a full-screen splash ad after one second. Ad error, click and close each
 * funnel into goMain, which runs at most once, stops if a proxy or VPN is detected, and then
 * either authenticates a stored complete user or opens FastLoginView. Consent is persisted under
 * Key.PRIVACY_POLICY, and goMain does nothing until that flag is true. openFastLoginView counts
 * its calls and finishes the activity on the third.
 */
package com.hl.bulutu.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import com.hl.bulutu.DirectApp;
import com.hl.bulutu.R;
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.push.JPushSchemeUtil;
import com.hl.bulutu.ui.dialog.SplashTipPopup;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;
import com.hl.bulutu.ui.login.manager.LoginManager;
import com.hl.bulutu.ui.web.SimpleWebActivity;
import com.hl.bulutu.ui.web.WebActivity;
import com.hl.bulutu.utils.DisplayUtil;
import com.hl.bulutu.utils.NetworkUtil;
import com.hl.bulutu.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.ning.libnet.net2.BaseNetImpl;
import com.ning.libnet.net2.PLog;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @目的 广告闪屏页，起始页
 */
public class SplashActivity extends BaseStatusBarFragmentActivity {

    private String TAG = "SplashActivityLog";
    private FrameLayout flSplash;
    /**
     * Login state captured once in onCreate; goMain reads this snapshot rather than asking DataBus
     * again.
     */
    private boolean isLogin;
    private FastLoginView fastLoginView;
    /**
     * Number of FastLoginView instances created so far; values 0 and 1 are passed to the view, and
     * a third request closes the screen instead.
     */
    private int openFastLoginNum = 0;
    /**
     * Guard that makes goMain run only once even though onError, onClick and onClose may each call
     * it.
     */
    private boolean isGoMain = false;

    /**
     * Bound to the main looper so ad display can be posted to the UI thread whichever thread
     * delivers onLoad.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (!Storage.instance().getBoolean(Key.PRIVACY_POLICY)) {
            showAgreementPopup();
        } else {
            // The one-second delay fires after flSplash and isLogin are assigned below, so initAD
            // and goMain see them set. The no-argument Handler binds to this thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAD();
                }
            }, 1000);
        }
	    flSplash = findViewById(R.id.fl_splash);
        isLogin = DataBus.instance().isLogin();
        // 上次未登录时清除cookie
        if (!Storage.instance().getBoolean(Key.LASTTIMEISLOGINED)) {
            BaseNetImpl.getInstance().clearCookie();
        }
        JPushSchemeUtil.setNeedSplash(false);
	}

	/** 初始化广告*/
    private void initAD() {
        PLog.e(TAG, "广告initAD");
        CJSplash splashAD = new CJSplash();
        // Screen width and height from DisplayUtil size the ad. onShow and onLoad only log or
        // display, while error, click and close lead on to goMain.
        splashAD.loadAd(this, "YOUR_SPLASH_AD_ID", DisplayUtil.screenWidth(this),
                DisplayUtil.getScreenHeight(this), new CJSplashListener() {
            @Override
            public void onShow() {
                PLog.e(TAG, "广告开始展示");
            }

            @Override
            public void onError(String code, String e) {
                PLog.e(TAG, "广告加载失败，可以跳转到首页");
                goMain();
            }

            @Override
            public void onLoad() {
                PLog.e(TAG, "广告加载成功");
                // showAd attaches the ad into flSplash, which is a view operation, so it is posted
                // to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        splashAD.showAd(SplashActivity.this, flSplash);
                    }
                });
            }

            @Override
            public void onClick() {
                PLog.e(TAG, "用户点击广告");
                goMain();
            }

            @Override
            public void onClose() {
                PLog.e(TAG, "广告关闭");
                goMain();
            }
        });
    }

    private void goMain() {
        // Later calls return here. Because the flag is set before the checks below, a call that
        // stops at the proxy check also blocks every later attempt.
        if (isGoMain) {
            return;
        }
        isGoMain = true;
        // Without stored consent nothing happens here; the popup's agree action starts fast login
        // itself.
        if (Storage.instance().getBoolean(Key.PRIVACY_POLICY)) {
            // 检测到网络代理或VPN时提示关闭，不继续登录
            if (NetworkUtil.isWifiProxy(this) || NetworkUtil.isVPNPossiblyEnabled(this)) {
                ToastUtils.show(this, "为确保软件的正常运行，请您关闭网络代理", Toast.LENGTH_LONG);
                return;
            }
            // If isLogin is true, a user whose getIs_perfect is 1 goes to LoginManager.auth(1).
            // Any other value clears DataBus data and falls back to fast login, and a missing user
            // entity also falls back to fast login.
            boolean isHaveCookies = isLogin;
            if (!isHaveCookies) {
                openFastLoginView();
            }else {
                UserInfoEntity userInfoEntity = DataBus.instance().getUserInfo().getValue();
                if (userInfoEntity != null) {
                    if (userInfoEntity.getIs_perfect() == 1) {
                        LoginManager.instance().auth(1);
                    } else {
                        DataBus.instance().clearData();
                        openFastLoginView();
                    }
                }else {
                    openFastLoginView();
                }
            }
        }
    }

    private void showAgreementPopup() {
        SpannableString spanString = new SpannableString("请确保你已满18岁并认真阅读《服务协议》和《隐私政策》，点击同意表示你已阅读并同意全部全部条款。为保障你的账号安全及内容存储、请授权我们使用设备信息、存储权限。设备信息仅用于生成设备号");
        ClickableSpan clickableSpana = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(SplashActivity.this, "https://h5.app.example/app/agreement?name=agreement", "用户协议", false);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF387EFF);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanb = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleWebActivity.start(SplashActivity.this, "https://h5.app.example/app/agreement?name=privacy", "隐私政策", false);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF387EFF);
                ds.setUnderlineText(false);
            }
        };
        // These offsets index the text above. 《 at 14 through 》 at 19 covers the service-agreement
        // title, with end 20 exclusive, and 21 to 27 covers the privacy-policy title. Editing the
        // text before these titles shifts both ranges.
        spanString.setSpan(clickableSpana, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpanb, 21, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The popup cannot be dismissed with back or an outside touch, so the user must choose
        // exit or agree.
        new XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(new SplashTipPopup(this,
                "服务协议和隐私政策",
                spanString,
                "退出应用",
                "同意并接受",
                true,
                new Function1<SplashTipPopup, Unit>() {
                    @Override
                    public Unit invoke(SplashTipPopup splashTipPopup) {
                        PLog.e("Splash", "dismiss");
                        // Declining closes the splash without setting the consent flag, so the
                        // popup shows again on the next launch.
                        finish();
                        return null;
                    }
                }, new Function1<SplashTipPopup, Unit>() {
                @Override
                public Unit invoke(SplashTipPopup splashTipPopup) {
                    PLog.e("Splash", "agree");
                    // Consent is stored before the third-party SDKs initialize. Fast login opens
                    // immediately with count 0, and the ad loads a second later; its goMain can
                    // open fast login again with count 1.
                    Storage.instance().set(Key.PRIVACY_POLICY, true);
                    splashTipPopup.dismiss();
                    DirectApp.getInstance();
                    DirectApp.initThirdSDK();
                    openFastLoginView();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAD();
                        }
                    }, 1000);
                    return null;
                }
            }))
            .show();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

    public void openFastLoginView() {
        // Counts 0 and 1 each create a view, and the third call finishes the activity. After
        // agreement, the direct call and the one from goMain can use both slots.
        if (openFastLoginNum <= 1) {
            fastLoginView = new FastLoginView(SplashActivity.this,openFastLoginNum);
            fastLoginView.login();
            openFastLoginNum++;
        }else {
            finish();
        }
    }
}
