/*
 * Tests the user profile screen against a running test server and supplies helpers the other
 * profile tests call to open a profile from the main screen, open its menu and read what a screen
 * displays. Tests seed data first through TestApp.api or server hooks, then open the screen, then
 * compare texts, visibilities, toasts and the next started activity. Seeding must come before
 * profile, since the screen loads its data when it opens. setUp starts a fresh server and sets the
 * privacy-policy key; tearDown resets the app and stops the server.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.mine.MyGiftsActivity;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.hl.bulutu.widget.CustomToolBar;
import com.google.android.material.appbar.AppBarLayout;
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
import static org.junit.Assert.assertTrue;

/** A user's profile, opened as the app opens it, with the hidden fans/follow gates. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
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

    /** Logs in as mobile and opens the profile of uid from Main, as the app's lists do. */
    static Activity profile(String mobile, int uid) throws Exception {
        TestApp.login(mobile);
        Activity main = TestApp.next();
        // Login must land on MainActivity; the assert stops the test here if login opened some
        // other screen.
        assertEquals(MainActivity.class, main.getClass());
        UserInfoActivity.Companion.start(main, uid);
        Activity page = TestApp.next();
        // Callers read the page straight away, so this wait has to cover the profile's load.
        TestApp.run(1500);
        return page;
    }

    /** The counts are under the banner: the header scrolled up a little, as a person would to reach them. */
    static void counts(Activity page) {
        MyGiftsTest.drag(page.getWindow().getDecorView(), 300, -200);
    }

    /** Opens the profile's menu (the toolbar's right icon), waiting out its click throttle. */
    static void menu(Activity page) {
        // Because every press is preceded by 600 ms of run time, two menu calls in a row, as in
        // the hide test, both open the menu.
        TestApp.run(600);
        TestApp.press(((CustomToolBar) page.findViewById(R.id.toolbar)).getRightIconView());
        TestApp.run(100);
    }

    /** A visible view of the activity shows exactly this text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first over the view tree. A view that is not VISIBLE prunes its whole subtree, so text
     * inside an INVISIBLE or GONE parent counts as not shown even if the child itself is VISIBLE.
     * contentEquals compares the whole text, so "x3" does not match "x30".
     */
    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The first shown view with this id (lists and pages hold several), or null. */
    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Unlike shown, this uses findViewById, so it reads the first view with the id whether it is
     * shown or not; the cast fails if that view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersProfileShowsTheirDataAndCountsTheVisit() throws Exception {
        JSONObject b = TestApp.user("13912000002");
        // b writes a signature, a height and a text-only post. A second user, credited 10 by the
        // server, then gives b three of gift 1, so the profile has a bio, a post and a gift wall
        // entry to show.
        TestApp.api(b.getString("token"), "/api/user/editUser", "signature", "你好呀", "height", "180");
        TestApp.api(b.getString("token"), "/api/dynamic/create", "content", "只有文字的动态", "type", "0", "look_type", "0");
        JSONObject giver = TestApp.user("13912000009");
        server.credit(giver.getString("id"), 10);
        TestApp.api(giver.getString("token"), "/api/gift/giveGift", "to_user_id", b.getString("id"), "gift_id", "1", "num", "3");
        Activity page = profile("13912000001", b.getInt("id"));
        assertEquals("用户0002", text(page, R.id.tvName));
        assertEquals("你好呀", text(page, R.id.tvIntro));
        // The stored height of 180 is shown with cm appended.
        assertEquals("180cm", text(page, R.id.tvHeight));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottomLayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvFansNum).getVisibility());
        // Opening the profile above has logged exactly one visit in b's visit log.
        JSONObject visits = TestApp.api(b.getString("token"), "/api/user/getVisitUserLog");
        assertEquals(1, visits.getJSONObject("data").getJSONArray("list").length());
        // Swiped up past the header to the details tab: the gift wall and its way to all of b's gifts.
        ((AppBarLayout) page.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        TestApp.run(300);
        assertTrue(shows(page, "个性标签"));
        // x3 is the count of the three gifts given before the profile opened.
        assertTrue(shows(page, "x3"));
        // Their posts: a post without pictures shows its text.
        assertTrue(TestApp.tap(page, "我的动态"));
        TestApp.run(1000);
        assertTrue(shows(page, "只有文字的动态"));
        // Back on the details tab, the "更多" link must open b's gifts in MyGiftsActivity.
        assertTrue(TestApp.tap(page, "更多资料"));
        TestApp.run(300);
        assertTrue(TestApp.tap(page, "更多"));
        Activity gifts = TestApp.next();
        assertEquals(MyGiftsActivity.class, gifts.getClass());
        TestApp.run(1000);
        assertTrue(shows(gifts, "玫瑰"));
        // On another user's gifts, the toolbar's right text is not shown.
        assertFalse(((CustomToolBar) gifts.findViewById(R.id.toolbar)).getRightTextView().isShown());
    }

    @Test
    public void ownProfileFromMineHasNoChatBar() throws Exception {
        TestApp.login("13912000003");
        Activity main = TestApp.next();
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(800);
        // The avatar on the Mine tab opens the signed-in user's own profile.
        TestApp.press(main.findViewById(R.id.ivAvatar));
        Activity page = TestApp.next();
        TestApp.run(1500);
        assertEquals(UserInfoActivity.class, page.getClass());
        assertEquals("用户0003", text(page, R.id.tvName));
        // bottomLayout, the chat bar that is VISIBLE on another user's profile in the first test,
        // is GONE on one's own.
        assertEquals(View.GONE, page.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void hiddenFansAndFollowsAreLockedAndRefused() throws Exception {
        JSONObject b = TestApp.user("13912000005");
        // b is made VIP before both hide settings are switched on through the config API.
        server.vip(b.getInt("id"));
        TestApp.api(b.getString("token"), "/api/set/editUserCofingInfo", "name", "hide_user_fans", "value", "1");
        TestApp.api(b.getString("token"), "/api/set/editUserCofingInfo", "name", "hide_user_follow", "value", "1");
        Activity page = profile("13912000004", b.getInt("id"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivFansLock).getVisibility());
        // Hidden fans still show their row with a lock icon, while hidden follows drop the follow
        // count altogether.
        assertEquals(View.GONE, page.findViewById(R.id.tvFollowNum).getVisibility());
        counts(page);
        TestApp.press(page.findViewById(R.id.fansNumLayout));
        assertEquals("他隐藏了粉丝", ShadowToast.getTextOfLatestToast());
        TestApp.press(page.findViewById(R.id.followNumLayout));
        assertEquals("他隐藏了关注", ShadowToast.getTextOfLatestToast());
        // A null from TestApp.next shows neither press opened a list screen.
        assertEquals(null, TestApp.next());
    }

    @Test
    public void unknownUserToastsAndCloses() throws Exception {
        // No test creates id 99999, so the profile's load finds no user.
        Activity page = profile("13912000006", 99999);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // After the toast, the screen finishes itself rather than staying open empty.
        assertTrue(page.isFinishing());
    }

    @Test
    public void chatIsRefusedInYouthMode() throws Exception {
        JSONObject b = TestApp.user("13912000008");
        JSONObject a = TestApp.user("13912000007");
        // a turns on youth mode with password 1234 before profile signs a in, so the profile opens
        // under youth mode.
        TestApp.api(a.getString("token"), "/api/set/startTeenagerModel", "password", "1234");
        Activity page = profile("13912000007", b.getInt("id"));
        TestApp.press(page.findViewById(R.id.tvChat));
        assertEquals("青少年模式下不能使用聊天", ShadowToast.getTextOfLatestToast());
        // The refused chat starts no activity.
        assertEquals(null, TestApp.next());
    }
}
