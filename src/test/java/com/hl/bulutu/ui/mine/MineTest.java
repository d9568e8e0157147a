package com.hl.bulutu.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.kefu.CustomerServerChatActivity;
import com.hl.bulutu.ui.login.LoginActivity;
import com.hl.bulutu.ui.login.SplashActivity;
import com.hl.bulutu.ui.mine.teenager.YouthModelActivity;
import com.hl.bulutu.ui.pay.RechargeActivity;
import com.hl.bulutu.ui.setting.AuthActivity;
import com.hl.bulutu.ui.setting.SettingActivity;
import com.hl.bulutu.ui.user.EditUserInfoActivity;
import com.hl.bulutu.ui.user.fans.FansListActivity;
import com.hl.bulutu.ui.user.visitor.VisitorLogActivity;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, its account summary from the server and its entries to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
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

    /** Logs in as the app does and shows the Mine tab. */
    public static Activity mine(String mobile) throws Exception {
        TestApp.login(mobile);
        Activity main = TestApp.next();
        assertEquals(MainActivity.class, main.getClass());
        TestApp.until(() -> TestApp.tap(main, "我的")); // the tabs come once the user's db is open
        TestApp.run(1000);
        return main;
    }

    /** The screen goes to the back, as when another one opens over it (here it would stay resumed). */
    public static void cover(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
    }

    /** The Mine tab's own view (other tabs have views with the same ids). */
    public static View tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return f.requireView();
        throw new AssertionError("no Mine tab");
    }

    static String text(Activity main, int id) {
        return ((TextView) tab(main).findViewById(id)).getText().toString();
    }

    /** The Mine tab's row, scrolled into sight as a person would scroll the tab to it. */
    public static View row(Activity main, int id) {
        View v = tab(main).findViewById(id);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        TestApp.run(100);
        return v;
    }

    /** Scrolls the screen to the row showing text, as a person would, and taps it; false when none shows it. */
    public static boolean tapRow(Activity activity, String text) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            else if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        TestApp.run(100);
        return TestApp.tap(activity, text);
    }

    /** Clicks the view and returns the intent of the screen it started (not yet created). */
    static Intent opens(Activity a, int id) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(TestApp.press(row(a, id)));
        TestApp.run(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void summaryComesFromTheServer() throws Exception {
        JSONObject fan = TestApp.user("13913650002");
        JSONObject me = TestApp.user("13913650001");
        TestApp.api(fan.getString("token"), "/api/user/concern", "user_id", me.getString("id"), "type", "1");
        Activity main = mine("13913650001");
        assertEquals("用户0001", text(main, R.id.tvName));
        assertEquals("布豆: 0", text(main, R.id.tvMoney));
        assertEquals("1", text(main, R.id.tv_fans));
        assertEquals("0", text(main, R.id.tv_follow));
        assertEquals(View.GONE, tab(main).findViewById(R.id.ivVipTag).getVisibility());
        // A VIP bought elsewhere shows when the tab comes back.
        server.vip(me.getInt("id"));
        assertTrue(TestApp.tap(main, "首页"));
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(1000);
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.ivVipTag).getVisibility());
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        Activity main = mine("13913650003");
        assertEquals(SettingActivity.class.getName(), opens(main, R.id.rl_setting).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), opens(main, R.id.rl_feedback).getComponent().getClassName());
        assertEquals(YouthModelActivity.class.getName(), opens(main, R.id.rl_protect).getComponent().getClassName());
        assertEquals(RechargeActivity.class.getName(), opens(main, R.id.rlGold).getComponent().getClassName());
        assertEquals(RechargeActivity.class.getName(), opens(main, R.id.rlMyGold).getComponent().getClassName());
        assertEquals(MyGiftsActivity.class.getName(), opens(main, R.id.rl_gift).getComponent().getClassName());
        assertEquals(EditUserInfoActivity.class.getName(), opens(main, R.id.tvEditUInfo).getComponent().getClassName());
        assertEquals(FansListActivity.class.getName(), opens(main, R.id.followLayout).getComponent().getClassName());
        assertEquals(FansListActivity.class.getName(), opens(main, R.id.fansLayout).getComponent().getClassName());
        assertEquals(VisitorLogActivity.class.getName(), opens(main, R.id.visitLayout).getComponent().getClassName());
        assertEquals(VisitorLogActivity.class.getName(), opens(main, R.id.layoutAccost).getComponent().getClassName());
        assertEquals(AuthActivity.class.getName(), opens(main, R.id.rl_auth).getComponent().getClassName());
        Intent help = opens(main, R.id.rl_help);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("/app/helpCenter"));
        assertTrue(opens(main, R.id.rlVipLayout).getStringExtra("url").endsWith("/app/vip"));
        assertTrue(opens(main, R.id.rlMall).getStringExtra("url").endsWith("/app/shop"));
        // Customer service signs in to the helpdesk first, then opens the chat.
        TestApp.press(row(main, R.id.rl_customer_service));
        TestApp.run(800);
        Activity kefu = TestApp.next();
        assertEquals(CustomerServerChatActivity.class, kefu.getClass());
        assertTrue(!kefu.isFinishing());
        // With no helpdesk server here, it says so under its title; its back leaves.
        TestApp.run(300);
        assertTrue(TestApp.shows(kefu, "在线客服"));
        assertTrue(TestApp.shows(kefu, "这里没有客服服务器，联系不到客服人员"));
        assertTrue(TestApp.tap(kefu, "返回"));
        assertTrue(kefu.isFinishing());
    }

    @Test
    public void loginOnAnotherDeviceWhileMineShowsEndsAtLogin() throws Exception {
        com.hl.bulutu.ui.chat.ChatTest.agree(); // the IM client runs
        JSONObject me = TestApp.user("13913650005");
        Activity main = mine("13913650005");
        assertTrue(tab(main).isShown());
        TestApp.until(() -> com.hyphenate.chat.EMClient.getInstance().isConnected());
        // The same account signs in to IM on another phone.
        assertEquals(200, TestApp.api("", "/im/login", "username", me.getString("id"), "password", "13913650005")
                .getInt("code"));
        TestApp.until(() -> "账号在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.run(500);
        // Cleared to the end (a crash while the tab shows would leave the stored user behind).
        assertEquals("", Storage.instance().getString(Key.TOKEN));
        assertEquals("", Storage.instance().getString(Key.USERINFO));
        assertEquals(SplashActivity.class, TestApp.next().getClass());
        TestApp.run(1500);
        assertEquals(LoginActivity.class, TestApp.next().getClass());
    }
}
