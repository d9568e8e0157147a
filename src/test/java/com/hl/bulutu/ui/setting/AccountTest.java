/*
 * Tests the account screens under Mine → 设置 against a per-test TestServer: setting and changing
 * the password, changing the phone number with codes to the old and new numbers, logging off, the
 * black list, clearing the cache and about us. The helpers type, click, security and row are
 * package-private so other setting tests can reuse them. security opens 账号与安全 and checks the
 * masked number; row taps a row and returns the screen it started. SMS codes come from
 * TestServer.smsCode rather than a phone. Results are checked in toasts, on screen, in Storage and
 * through API calls made with the stored token.
 */
package com.hl.bulutu.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.login.SplashActivity;
import com.hl.bulutu.ui.web.SimpleWebActivity;
import com.hl.bulutu.ui.web.WebActivity;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change phone, password, log off, black list, clear cache, about us; all from Mine → 设置. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
        server.stop();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Walks the view tree depth first and presses the first visible TextView whose text equals
     * text exactly; a hidden view is skipped with all its children. It returns false when nothing
     * matched, otherwise what TestApp.press returns. It is used on a dialog's decor view, which is
     * not part of the activity's own views.
     */
    static boolean click(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return TestApp.press(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static Activity security(String mobile) throws Exception {
        Activity security = SettingTest.open(mobile, "账号与安全");
        assertEquals(AccountSecurityActivity.class, security.getClass());
        // The number shows its first three and last seven-onward digits around four stars:
        // substring(0, 3) + "****" + substring(7) keeps digits 0–2 and 7–10 of an 11-digit number.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
                ((TextView) security.findViewById(R.id.tvPhone)).getText().toString());
        return security;
    }

    static Activity row(Activity from, String row) throws Exception {
        assertTrue(TestApp.tap(from, row));
        Activity screen = TestApp.next();
        // Gives the started screen 800 ms to load before the caller uses it.
        TestApp.run(800);
        return screen;
    }

    @Test
    public void passwordIsSetThenChangedWithTheOldOne() throws Exception {
        Activity security = security("13914560001");
        Activity set = row(security, "设置密码");
        // With no password set yet, the old-password row is GONE.
        assertEquals(View.GONE, set.findViewById(R.id.llOldPwd).getVisibility());
        type(set, R.id.etNewPwd, "abc123");
        type(set, R.id.etConfirmPwd, "abc124");
        TestApp.press(set.findViewById(R.id.btnConfim));
        TestApp.run(1000);
        // A confirmation one character off gives this toast, and the screen stays open for a
        // second try.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.etConfirmPwd, "abc123");
        TestApp.press(set.findViewById(R.id.btnConfim));
        TestApp.run(1500);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // Now the account has one, and a change needs the old password.
        assertTrue(TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/getUserInfo")
                .getJSONObject("data").getBoolean("is_password"));
        Activity change = row(security, "设置密码");
        // Once the server reports is_password true, the same row opens with llOldPwd visible.
        assertEquals(View.VISIBLE, change.findViewById(R.id.llOldPwd).getVisibility());
        type(change, R.id.etOldPwd, "wrong1");
        type(change, R.id.etNewPwd, "xyz789");
        type(change, R.id.etConfirmPwd, "xyz789");
        TestApp.press(change.findViewById(R.id.btnConfim));
        TestApp.run(1000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // Only the old password is corrected; the new and confirmation fields still hold xyz789
        // from the refused try.
        type(change, R.id.etOldPwd, "abc123");
        TestApp.press(change.findViewById(R.id.btnConfim));
        TestApp.run(1500);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** On the new-number step: a code goes to the free number through the given button, and 完成 changes the phone. */
    private static void changeTo(Activity change, String mobile, String codeButton) {
        // The code typed is the one the server made for that number, read through
        // TestServer.smsCode. The success toast asks for a new login, and callers check that the
        // token was cleared.
        type(change, R.id.etPhone, mobile);
        assertTrue(TestApp.tap(change, codeButton));
        TestApp.run(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etCode, TestServer.smsCode(mobile));
        assertTrue(TestApp.tap(change, "完成"));
        TestApp.run(1500);
        assertEquals("手机号码更换成功，请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneIsChangedWithCodesToTheOldAndNewNumbersThenTheNewOneLogsIn() throws Exception {
        Activity security = security("13914550001");
        String id = DataBus.instance().getUid();
        Activity change = row(security, "手机号");
        assertEquals(ChangePhoneActivity.class, change.getClass());
        // The first step sends a code to the current number, so no number is typed.
        assertTrue(TestApp.tap(change, "获取验证码"));
        TestApp.run(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etCode, TestServer.smsCode("13914550001"));
        assertTrue(TestApp.tap(change, "下一步"));
        TestApp.run(1000);
        // 完成 showing marks the second step, where the new number is entered.
        assertTrue(TestApp.shows(change, "完成"));
        changeTo(change, "13914550002", "获取验证码");
        assertTrue(change.isFinishing());
        assertEquals("", Storage.instance().getString(Key.TOKEN));
        // Logging in with the new number returns the same user id, so the account was moved rather
        // than made anew.
        assertEquals(id, TestApp.login("13914550002").getString("id"));
    }

    @Test
    public void phoneChangeNeedsTheOldNumbersCodeAndAFreeNewNumber() throws Exception {
        // Registers the number the change will try later, so it is already taken.
        TestApp.user("13914550004");
        Activity change = row(security("13914550003"), "手机号");
        // No code has been requested yet. The typed code must differ from any real one: 000000, or
        // 111111 if the server's code for this number is 000000.
        type(change, R.id.etCode, "000000".equals(TestServer.smsCode("13914550003")) ? "111111" : "000000");
        assertTrue(TestApp.tap(change, "下一步"));
        TestApp.run(1000);
        assertEquals("验证码校验失败", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the first step on screen.
        assertTrue(TestApp.shows(change, "下一步"));
        assertTrue(TestApp.tap(change, "获取验证码"));
        TestApp.run(1000);
        type(change, R.id.etCode, TestServer.smsCode("13914550003"));
        assertTrue(TestApp.tap(change, "下一步"));
        TestApp.run(1000);
        type(change, R.id.etPhone, "13914550004");
        assertTrue(TestApp.tap(change, "获取验证码"));
        TestApp.run(1000);
        // The taken number is refused when its code is requested, before any code is typed.
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());
        // The button counts the minute down, then a code goes to a free number and the change completes.
        TestApp.run(60_000);
        TestApp.until(() -> TestApp.shows(change, "重新获取"));
        changeTo(change, "13914550005", "重新获取");
    }

    @Test
    public void logOffCancelsTheAccountAfterTheConfirmation() throws Exception {
        Activity logOff = row(security("13914570001"), "注销账号");
        assertEquals(LogOffActivity.class, logOff.getClass());
        // The token is read before logging off because log off clears it from Storage, and the
        // server is then asked with the old one.
        String token = Storage.instance().getString(Key.TOKEN);
        assertTrue(TestApp.tap(logOff, "确认注销"));
        TestApp.run(300);
        Dialog sure = ShadowDialog.getLatestDialog();
        // The confirmation is a dialog with its own window, so its decor view is searched with
        // click.
        assertTrue(click(sure.getWindow().getDecorView(), "确认"));
        TestApp.run(1500);
        assertEquals(SplashActivity.class, TestApp.next().getClass());
        assertEquals("", Storage.instance().getString(Key.TOKEN));
        // The old token no longer works, so the server answers with a code other than 200.
        assertNotEquals(200, TestApp.api(token, "/api/user/getUserInfo").getInt("code"));
    }

    @Test
    public void blackListShowsTheBlockedAndLiftsTheBlock() throws Exception {
        JSONObject bad = TestApp.user("13914530002");
        JSONObject me = TestApp.user("13914530001");
        // The block is made through the API before the screen logs in, so the list opens with one
        // row whose 取消拉黑 lifts it.
        TestApp.api(me.getString("token"), "/api/user/userBlack", "user_id", bad.getString("id"));
        Activity list = SettingTest.open("13914530001", "黑名单");
        assertEquals(BlackListActivity.class, list.getClass());
        assertTrue(TestApp.tap(list, "取消拉黑"));
        TestApp.run(1000);
        JSONObject blocks = TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/getBlockList",
                "page", "1", "limit", "20");
        assertEquals(0, blocks.getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void cacheIsClearedAndAboutUsOpensAgreementsAndVersion() throws Exception {
        Activity setting = SettingTest.open("13914620001", null);
        assertTrue(TestApp.tap(setting, "清除缓存"));
        // The toast is read with no run in between, so the clearing reports within the tap itself.
        assertEquals("清理完成！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.tap(setting, "关于我们"));
        Activity about = TestApp.next();
        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals("1.0.4", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertTrue(TestApp.tap(about, "检查更新"));
        TestApp.run(1500);
        assertEquals("已经是最新版", ShadowToast.getTextOfLatestToast());
        // Forgets the activities started so far, so the dial intent read below is one started by
        // these rows.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(TestApp.tap(about, "用户协议"));
        assertEquals(WebActivity.class, TestApp.next().getClass());
        assertTrue(TestApp.tap(about, "隐私政策"));
        Activity privacy = TestApp.next();
        assertEquals(SimpleWebActivity.class, privacy.getClass());
        // The privacy page's URL carries the stored token, android as the model and a version
        // number as query parameters, read from the WebView's last loaded URL.
        assertEquals("https://h5.company.example/app/agreement?name=privacy&token="
                        + Storage.instance().getString(Key.TOKEN) + "&model=android&version=7",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(TestApp.tap(about, "联系客服"));
        // Customer service starts the dialer with ACTION_DIAL rather than an app screen, so the
        // intent is read from the application shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }
}
