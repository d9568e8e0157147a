/*
 * Tests login from the launcher: SplashActivity, its consent prompt, LoginActivity and SMS-code
 * login, including the errors, and one-click login when a SIM number is set. start and smsLogin
 * are shared steps: start reaches the login screen after consent, smsLogin types a phone and the
 * code TestServer gives, agrees to the terms and returns the next screen. Unlike the home tests,
 * setUp leaves the privacy flag unset, so the splash asks for consent each time. Results are
 * checked through the next started activity, toasts, view texts and Storage.
 */
package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.login.manager.LoginManager;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the login screen, then a phone number and its SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the login screen fits the screen as on a phone
public class LoginTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
        server.stop();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The login screen that the start opens once consent is given (one-click login is not available here). */
    static Activity start() throws Exception {
        // Robolectric's setup runs the splash through create, start and resume before the consent
        // tap.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.run(300);
        assertTrue(TestApp.tap(splash, "同意并接受"));
        TestApp.run(1500);
        Activity login = TestApp.next();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** Gets a code for mobile, types it, agrees to the terms and logs in; the next screen. */
    static Activity smsLogin(Activity login, String mobile) throws Exception {
        type(login, R.id.et_sms_phone, mobile);
        assertTrue(TestApp.tap(login, "获取验证码"));
        TestApp.run(1000);
        // The code is whatever the server generated for this mobile.
        type(login, R.id.et_sms_code, TestServer.smsCode(mobile));
        // Ticks the terms checkbox; without it the login is refused.
        TestApp.press(login.findViewById(R.id.iv_login_bottom_select));
        TestApp.run(600);
        assertTrue(TestApp.tap(login, "登录"));
        TestApp.run(1500);
        return TestApp.next();
    }

    @Test
    public void oneClickLoginUnavailableOffersTheOtherWaysOnce() throws Exception {
        Activity login = start();
        TestApp.run(2000);
        // The splash ad's later request for the login view opens no second screen.
        assertNull(TestApp.next());
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.ll_sms_login).getVisibility());
        assertEquals("账号密码登录", text(login, R.id.tv_login_model));
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.iv_wechat).getVisibility());
    }

    @Test
    public void smsLoginOfANewUserOpensGuide() throws Exception {
        Activity login = start();
        String mobile = "13907000001";
        type(login, R.id.et_sms_phone, mobile);
        assertTrue(TestApp.tap(login, "获取验证码"));
        TestApp.run(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        TextView send = login.findViewById(R.id.tv_send_sms);
        // One second into the 60 s countdown the label reads 重新获取(5x); the pattern accepts 50 to
        // 59, and the button is not clickable meanwhile.
        assertTrue(send.getText().toString(), send.getText().toString().matches("重新获取\\(5\\d\\)"));
        assertFalse(send.isClickable());
        type(login, R.id.et_sms_code, TestServer.smsCode(mobile));
        // The terms are not agreed yet.
        assertTrue(TestApp.tap(login, "登录"));
        assertEquals("请阅读并同意条款", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());
        TestApp.press(login.findViewById(R.id.iv_login_bottom_select));
        TestApp.run(600);
        assertTrue(TestApp.tap(login, "登录"));
        TestApp.run(1500);
        assertEquals(GuideActivity.class, TestApp.next().getClass());
        assertTrue(Storage.instance().getInt(Key.UID) > 0);
        // After 60 s a new code may be asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void smsLoginOfACompleteProfileOpensMain() throws Exception {
        // Creates the user with a complete profile, logs out and clears the started activities, so
        // next returns only what this login opens.
        TestApp.login("13907000002");
        LoginManager.instance().logout();
        TestApp.run(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity main = smsLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13907000002");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("用户0002", com.hl.bulutu.databus.DataBus.instance().getUserInfo().getValue().getNickname());
    }

    @Test
    public void emptyPhoneOrWrongCodeLogsNobodyIn() throws Exception {
        Activity login = start();
        // No phone typed: the code request is refused before any server call.
        assertTrue(TestApp.tap(login, "获取验证码"));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        TestApp.press(login.findViewById(R.id.iv_login_bottom_select));
        TestApp.run(600);
        assertTrue(TestApp.tap(login, "登录"));
        assertEquals("需要填写手机号和验证码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_sms_phone, "13907000003");
        assertTrue(TestApp.tap(login, "获取验证码"));
        TestApp.run(1000);
        String code = TestServer.smsCode("13907000003");
        // Picks a code that differs from the real one: 222222 if the server's is 111111, otherwise
        // 111111.
        type(login, R.id.et_sms_code, code.equals("111111") ? "222222" : "111111");
        assertTrue(TestApp.tap(login, "登录"));
        TestApp.run(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());
        // A failed login leaves the stored token empty.
        assertEquals("", Storage.instance().getString(Key.TOKEN));
    }

    @Test
    public void oneClickLoginOfTheSimNumberGoesToRegistration() throws Exception {
        System.setProperty("stub.simMobile", "13800000031"); // the device's number, new to the server
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestApp.run(300);
            assertTrue(TestApp.tap(splash, "同意并接受"));
            TestApp.run(1500);
            assertEquals(GuideActivity.class, TestApp.next().getClass());
            assertTrue(splash.isFinishing());
            assertTrue(Storage.instance().getInt(Key.UID) > 0);
        } finally {
            System.clearProperty("stub.simMobile");
        }
    }
}
