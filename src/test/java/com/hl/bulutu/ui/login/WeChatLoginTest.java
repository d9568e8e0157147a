/*
 * Tests WeChat login. The login screen's WeChat button first needs the agreement toggle and then
 * reports that WeChat is missing. weChatReply builds a SendAuth.Resp and delivers it through the
 * OpenSDK's MMessageActV2 channel to WXEntryActivity, then returns the screen started after it. A
 * code whose account has no bound phone leads to RegisterBindPhoneActivity, which checks the SMS
 * code before binding. A new phone then opens GuideActivity and stores a UID, while the phone of a
 * user with a complete profile opens MainActivity, and that account's next WeChat reply goes
 * straight to Main.
 */
package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.os.Bundle;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.login.manager.WeiXinLoginHelper;
import com.hl.bulutu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

/** WeChat login: without the WeChat app, and from WeChat's reply to binding a phone or to Main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the login screen fits the screen as on a phone
public class WeChatLoginTest {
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

    @Test
    public void weChatLoginNeedsTheTermsAndTheWeChatApp() throws Exception {
        Activity login = LoginTest.start();
        TestApp.press(login.findViewById(R.id.iv_wechat));
        // The terms check answers at once, so the toast is read without running the clock.
        assertEquals("请阅读并同意条款", ShadowToast.getTextOfLatestToast());
        TestApp.press(login.findViewById(R.id.iv_login_bottom_select));
        TestApp.run(600);
        TestApp.press(login.findViewById(R.id.iv_wechat));
        TestApp.run(300);
        // No WeChat app is installed under Robolectric, so the app only shows a toast: nothing is
        // started and the login screen stays.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());
        assertFalse(login.isFinishing());
    }

    /**
     * WeChat's authorization reply with this code, handed to the app as the WeChat app hands it (the host's part,
     * through the SDK's own channel); the screen it leads to.
     */
    static Activity weChatReply(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "bulutu_wx_login";
        Bundle bundle = new Bundle();
        // Writes the response's fields into the bundle the channel carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // Addresses the reply with the app id that WeiXinLoginHelper declares.
        reply.content = "weixin://sendresp?appid=" + WeiXinLoginHelper.WX_APP_ID;
        reply.bundle = bundle;
        // Returns true once the channel has sent the reply to this package.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), reply));
        Activity entry = TestApp.next();
        assertEquals(WXEntryActivity.class, entry.getClass());
        TestApp.run(1500);
        // The entry screen has handled the reply and finished, so the screen started next is the
        // result of the login.
        assertTrue(entry.isFinishing());
        return TestApp.next();
    }

    @Test
    public void bindingAPhoneOfANewUserOpensGuide() throws Exception {
        // A WeChat account with no phone bound yet: WeChat's reply leads to binding one.
        Activity bind = weChatReply("wx-code-0031");
        assertEquals(RegisterBindPhoneActivity.class, bind.getClass());
        String mobile = "13907000031";
        type(bind, R.id.et_phone, mobile);
        assertTrue(TestApp.tap(bind, "绑定"));
        // With only the phone filled in, binding is refused before any code is asked for.
        assertEquals("输入手机号或验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.tap(bind, "获取验证码"));
        TestApp.run(1000);
        // The toast and the resend countdown both confirm that the server sent a code.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(bind, R.id.tv_send_sms).startsWith("重新获取("));
        String code = TestServer.smsCode(mobile);
        // A code that cannot be right: if the real code is 111111 this types 222222, and otherwise
        // it types 111111.
        type(bind, R.id.et_msg_code, code.equals("111111") ? "222222" : "111111");
        TestApp.run(600);
        assertTrue(TestApp.tap(bind, "绑定"));
        TestApp.run(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open after a wrong code, so the right one can be retried on the same
        // screen.
        assertFalse(bind.isFinishing());

        type(bind, R.id.et_msg_code, code);
        TestApp.run(600);
        assertTrue(TestApp.tap(bind, "绑定"));
        TestApp.run(1500);
        assertTrue(bind.isFinishing());
        assertEquals(GuideActivity.class, TestApp.next().getClass());
        // After binding, the new user's id is stored as a positive UID.
        assertTrue(Storage.instance().getInt(Key.UID) > 0);
    }

    @Test
    public void aWeChatAccountBoundToAPhoneLogsInToMain() throws Exception {
        String mobile = "13907000032";
        TestApp.user(mobile); // someone with a complete profile binds their WeChat account
        Activity bind = weChatReply("wx-code-0032");
        // The phone typed belongs to the complete user made above, so binding attaches the WeChat
        // account to that user.
        type(bind, R.id.et_phone, mobile);
        assertTrue(TestApp.tap(bind, "获取验证码"));
        TestApp.run(1000);
        type(bind, R.id.et_msg_code, TestServer.smsCode(mobile));
        TestApp.run(600);
        assertTrue(TestApp.tap(bind, "绑定"));
        TestApp.run(1500);
        assertEquals(MainActivity.class, TestApp.next().getClass());
        // That account's next WeChat login goes straight to Main.
        assertEquals(MainActivity.class, weChatReply("wx-code-0032").getClass());
    }
}
