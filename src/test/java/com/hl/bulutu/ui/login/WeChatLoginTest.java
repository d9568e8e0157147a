package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.hl.bulutu.ui.login.LoginTest.text;
import static com.hl.bulutu.ui.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5: WeChat login (no WeChat app here), and binding a phone to a WeChat account. */
@RunWith(RobolectricTestRunner.class)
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
        assertEquals("请阅读并同意条款", ShadowToast.getTextOfLatestToast());
        TestApp.press(login.findViewById(R.id.iv_login_bottom_select));
        TestApp.run(600);
        TestApp.press(login.findViewById(R.id.iv_wechat));
        TestApp.run(300);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingAPhoneOfANewUserOpensGuide() throws Exception {
        // Where a WeChat login without a bound phone leads, with the account's openid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterBindPhoneActivity.class)
                .putExtra("openid", "oWx7Bulutu0001");
        Activity bind = Robolectric.buildActivity(RegisterBindPhoneActivity.class, intent).setup().get();
        String mobile = "13907000031";
        type(bind, R.id.et_phone, mobile);
        assertTrue(TestApp.tap(bind, "绑定"));
        assertEquals("输入手机号或验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.tap(bind, "获取验证码"));
        TestApp.run(1000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(bind, R.id.tv_send_sms).startsWith("重新获取("));
        String code = TestServer.smsCode(mobile);
        type(bind, R.id.et_msg_code, code.equals("111111") ? "222222" : "111111");
        TestApp.run(600);
        assertTrue(TestApp.tap(bind, "绑定"));
        TestApp.run(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        type(bind, R.id.et_msg_code, code);
        TestApp.run(600);
        assertTrue(TestApp.tap(bind, "绑定"));
        TestApp.run(1500);
        assertTrue(bind.isFinishing());
        assertEquals(GuideActivity.class, TestApp.next().getClass());
        assertTrue(Storage.instance().getInt(Key.UID) > 0);
    }
}
