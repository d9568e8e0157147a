/*
 * Drives the settings screens end to end under Robolectric, against a TestServer that each test
 * starts and stops after TestApp.reset. Each test logs a user in through Mine and reaches 设置 with
 * open. It then acts on a row or a switch and checks both what the screen shows and what the
 * server reports through config or the user API. The static helpers scrollDown, open, config and
 * shown are package-visible, and MineTest's helpers are used for the Mine tab. The privacy-policy
 * flag is stored before any screen is opened.
 */
package com.hl.bulutu.ui.setting;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.login.SplashActivity;
import com.hl.bulutu.ui.mine.MineTest;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Log out, notification and privacy settings, opened from Mine → 设置. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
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

    /** Scrolls the first scrolling view under root to its end, as a person does to reach the last rows. */
    static boolean scrollDown(View root) {
        // A ScrollView holds a single child, so that child's height is at least the scroll range,
        // and ScrollView clamps scrollTo, so this lands at the bottom; the 100 ms run lets the
        // scroll settle.
        if (root instanceof ScrollView) {
            root.scrollTo(0, ((ScrollView) root).getChildAt(0).getHeight());
            TestApp.run(100);
            return true;
        }
        // The search is depth-first in child index order and stops at the first subtree that
        // scrolled, so only the first ScrollView found moves; a plain leaf view, or a tree with no
        // ScrollView, gives false.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (scrollDown(((ViewGroup) root).getChildAt(i))) return true;
        return false;
    }

    /** Logs in, opens Mine → 设置 and there the row with this text; returns that screen. */
    static Activity open(String mobile, String row) throws Exception {
        Activity main = MineTest.mine(mobile);
        // The Mine tab is scrolled to its end first so that the 设置 row can be found for the tap.
        scrollDown(MineTest.tab(main));
        assertTrue(TestApp.tap(main, "设置"));
        // TestApp.next yields the activity the tap started, which must be the settings screen.
        Activity setting = TestApp.next();
        assertEquals(SettingActivity.class, setting.getClass());
        MineTest.cover(main);
        // A null row returns the settings screen itself, as the log-out test asks for.
        if (row == null) return setting;
        assertTrue(TestApp.tap(setting, row));
        Activity screen = TestApp.next();
        // The opened row's screen is given 1500 ms to load before it is returned.
        TestApp.run(1500);
        return screen;
    }

    /**
     * Queries the server with the token now in Storage and returns the data object; the tests read
     * notice fields with type "1" and privacy fields with type "2".
     */
    static JSONObject config(String type) throws Exception {
        return TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/set/getUserConfigInfo?type=" + type)
                .getJSONObject("data");
    }

    /** What the switch shows now (the on or the off picture). */
    static Drawable shown(Activity a, int id) {
        // For a state-based drawable, getCurrent gives the child picture for the present state, so
        // comparing the results with assertNotSame shows that the picture changed.
        return ((ImageView) a.findViewById(id)).getDrawable().getCurrent();
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheLauncher() throws Exception {
        Activity setting = open("13914580001", null);
        // The token is kept before logging out so that it can later prove the server no longer
        // accepts it.
        String token = Storage.instance().getString(Key.TOKEN);
        // The log-out row is at the bottom, so the whole decor view is scrolled.
        scrollDown(setting.getWindow().getDecorView());
        assertTrue(TestApp.tap(setting, "退出登录"));
        TestApp.run(1500);
        assertEquals(SplashActivity.class, TestApp.next().getClass());
        // Logging out leaves both the token and the cached user info as empty strings in Storage.
        assertEquals("", Storage.instance().getString(Key.TOKEN));
        assertEquals("", Storage.instance().getString(Key.USERINFO));
        // Any reply code other than 200 passes, so the test needs no specific error code.
        assertNotEquals(200, TestApp.api(token, "/api/user/getUserInfo").getInt("code"));
    }

    @Test
    public void notificationSwitchIsSavedOnTheServer() throws Exception {
        Activity notify = open("13914510001", "消息通知");
        assertEquals(NotifySettingActivity.class, notify.getClass());
        // A new user starts with follow notices on, which the switch shows as its selected state.
        assertTrue(notify.findViewById(R.id.ivFollowSwitch).isSelected());
        Drawable on = shown(notify, R.id.ivFollowSwitch);
        TestApp.press(notify.findViewById(R.id.ivFollowSwitch));
        TestApp.run(1000);
        assertFalse(notify.findViewById(R.id.ivFollowSwitch).isSelected());
        assertNotSame(on, shown(notify, R.id.ivFollowSwitch));
        // Only by_follow_notice drops to 0 while by_like_notice stays 1, so the switch writes just
        // its own field.
        assertEquals(0, config("1").getInt("by_follow_notice"));
        assertEquals(1, config("1").getInt("by_like_notice"));
    }

    @Test
    public void privacySwitchesOtherThanAntiHarassNeedVip() throws Exception {
        Activity privacy = open("13914520001", "隐私设置");
        assertEquals(PrivacySettingActivity.class, privacy.getClass());
        // A non-VIP pressing traceless visit gets the VIP toast, and both the switch and the
        // server value stay off.
        TestApp.press(privacy.findViewById(R.id.ivTracelessVisitSwitch));
        TestApp.run(1000);
        assertEquals("开通VIP后才可以使用", ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.findViewById(R.id.ivTracelessVisitSwitch).isSelected());
        assertEquals(0, config("2").getInt("traceless_visit"));
        // Anti-harass works without VIP: off at first, then selected and stored as 1 on the
        // server.
        Drawable off = shown(privacy, R.id.ivHarassSwitch);
        TestApp.press(privacy.findViewById(R.id.ivHarassSwitch));
        TestApp.run(1000);
        assertTrue(privacy.findViewById(R.id.ivHarassSwitch).isSelected());
        assertNotSame(off, shown(privacy, R.id.ivHarassSwitch));
        assertEquals(1, config("2").getInt("stranger_stop_harass"));
    }

    @Test
    public void vipQuietBrowsingIsKeptOnTheServerAndLocally() throws Exception {
        // The user is created before login so that server.vip can mark the user's id as VIP before
        // the screens load.
        JSONObject me = TestApp.user("13914520002");
        server.vip(me.getInt("id"));
        Activity privacy = open("13914520002", "隐私设置");
        TestApp.press(privacy.findViewById(R.id.ivQuietlyBrowseSwitch));
        TestApp.run(1000);
        assertTrue(privacy.findViewById(R.id.ivQuietlyBrowseSwitch).isSelected());
        assertEquals(1, config("2").getInt("quietly_browse"));
        // Quiet browsing is kept in two places: the server's quietly_browse field and the local
        // QUIETLYLOOK flag.
        assertTrue(Storage.instance().getBoolean(Key.QUIETLYLOOK));
    }
}
