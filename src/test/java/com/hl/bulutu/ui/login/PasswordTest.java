/*
 * Robolectric tests of resetting a forgotten password with an SMS code on ForgotPwdActivity and
 * then logging in with it on LoginActivity, against a TestServer that is started before each test
 * and stopped after it. loggedOut puts a user who has logged in before back on the login screen in
 * password mode, with the agreement toggle pressed. pwdLogin fills in phone and password, taps
 * login and returns the screen started next, or null when login is refused. The refusal test
 * checks the toasts in order: no password set yet, a reset with fields missing, a wrong code, and
 * a password that differs only in letter case.
 */
package com.hl.bulutu.ui.login;

import android.app.Activity;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.login.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.hl.bulutu.ui.login.LoginTest.text;
import static com.hl.bulutu.ui.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password set anew with an SMS code, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the login screen fits the screen as on a phone
public class PasswordTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, so accounts and issued codes do not carry over from one
        // test to the next.
        server = TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when the test failed, so app state is reset before the next test.
        TestApp.reset();
        server.stop();
    }

    /** A user with a complete profile who logged out: the login screen in password mode. */
    private static Activity loggedOut(String mobile) throws Exception {
        TestApp.login(mobile);
        LoginManager.instance().logout();
        // Gives the logout time to settle before a new login screen is built.
        TestApp.run(500);
        // Drops the screens that login and logout started, so that TestApp.next later sees only
        // screens started from here on.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to password mode; the mode label then offers code login instead, which the next
        // assertion uses to confirm the switch.
        assertTrue(TestApp.tap(login, "账号密码登录"));
        TestApp.run(300); // the password fields show
        assertEquals("验证码登录", text(login, R.id.tv_login_model));
        // As WeChatLoginTest shows for the WeChat button, login is refused with a terms toast
        // until this toggle is pressed.
        TestApp.press(login.findViewById(R.id.iv_login_bottom_select));
        return login;
    }

    private static Activity pwdLogin(Activity login, String mobile, String pwd) throws Exception {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, pwd);
        TestApp.run(600);
        assertTrue(TestApp.tap(login, "登录"));
        TestApp.run(1500);
        // This is null when no screen starts, which is how the refusal test sees a failed login.
        return TestApp.next();
    }

    @Test
    public void forgotPasswordThenPasswordLoginOpensMain() throws Exception {
        String mobile = "13907000021";
        Activity login = loggedOut(mobile);
        assertTrue(TestApp.tap(login, "忘记密码？"));
        Activity forgot = TestApp.next();
        assertEquals(ForgotPwdActivity.class, forgot.getClass());
        type(forgot, R.id.et_phone, mobile);
        assertTrue(TestApp.tap(forgot, "获取验证码"));
        TestApp.run(1500);
        // The resend label starts counting down only after the code was sent.
        assertTrue(text(forgot, R.id.tv_send_sms).startsWith("重新获取("));
        // The server issues the code, and TestServer.smsCode reads back the code it issued for
        // this mobile.
        type(forgot, R.id.et_sms_code, TestServer.smsCode(mobile));
        type(forgot, R.id.et_set_pwd, "tu2024pw");
        assertTrue(TestApp.tap(forgot, "确定"));
        TestApp.run(1000);
        // Confirming finishes the reset screen, so the login screen built in loggedOut is still
        // there for pwdLogin to reuse.
        assertTrue(forgot.isFinishing());

        assertEquals(MainActivity.class, pwdLogin(login, mobile, "tu2024pw").getClass());
    }

    @Test
    public void wrongCodeOrPasswordIsRefused() throws Exception {
        String mobile = "13907000022";
        Activity login = loggedOut(mobile);
        // This user only ever logged in by SMS code, so no password exists and login is refused
        // with a toast saying so.
        assertNull(pwdLogin(login, mobile, "never-set"));
        assertEquals("未设置密码，请使用验证码登录", ShadowToast.getTextOfLatestToast());

        // Built directly rather than through the login screen's link, which the first test already
        // covers.
        Activity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.et_phone, mobile);
        // With only the phone filled in, the check answers at once: the toast is read without
        // running the clock.
        assertTrue(TestApp.tap(forgot, "确定"));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.tap(forgot, "获取验证码"));
        TestApp.run(1000);
        String code = TestServer.smsCode(mobile);
        // A code that cannot be right: if the real code is 111111 this types 222222, and otherwise
        // it types 111111.
        type(forgot, R.id.et_sms_code, code.equals("111111") ? "222222" : "111111");
        type(forgot, R.id.et_set_pwd, "tu2024pw");
        TestApp.run(600);
        assertTrue(TestApp.tap(forgot, "确定"));
        TestApp.run(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open after a wrong code, so the right one can be typed into the same
        // fields.
        assertFalse(forgot.isFinishing());
        type(forgot, R.id.et_sms_code, code);
        TestApp.run(600);
        assertTrue(TestApp.tap(forgot, "确定"));
        TestApp.run(1000);
        assertTrue(forgot.isFinishing());

        // The password set was tu2024pw, so this variant in a different letter case is refused,
        // which shows the comparison respects case.
        assertNull(pwdLogin(login, mobile, "tu2024PW"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
