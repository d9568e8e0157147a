/*
 * Tests following from another user's profile, both normal and quiet through the menu, and the
 * fans and follow list screens. Users are created with TestApp.user, whose JSON gives their id and
 * token, and some follows are set up directly through /api/user/concern with a type of "1" or "2".
 * After each action the test checks the toast, the button's selected state and the server's lists,
 * read through list.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.user.fans.FansListActivity;
import com.hl.bulutu.ui.user.fans.OnlyFansListActivity;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONArray;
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

/** Follow / unfollow (normal, quiet) and the follow and fans lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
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

    /** The list of model (concern|fans) of type for the user of token, as the server keeps it. */
    static JSONArray list(JSONObject user, String model, String type) throws Exception {
        // Sends model and type as name-value pairs with the given user's own token and returns
        // data.list; the tests count a user's followers with model "fans" and type "1".
        return TestApp.api(user.getString("token"), "/api/user/getUserConcernOrFansList", "model", model, "type", type)
                .getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void followThenUnfollowFromTheProfile() throws Exception {
        JSONObject b = TestApp.user("13912000012");
        Activity page = UserInfoTest.profile("13912000011", b.getInt("id"));
        TestApp.press(page.findViewById(R.id.btnFollowBtn));
        TestApp.run(800);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.btnFollowBtn).isSelected());
        // After the first press, the followed user's fans list holds exactly one entry.
        assertEquals(1, list(b, "fans", "1").length());
        // A second press on the same button unfollows, bringing the fans count back to 0.
        TestApp.press(page.findViewById(R.id.btnFollowBtn));
        TestApp.run(800);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.btnFollowBtn).isSelected());
        assertEquals(0, list(b, "fans", "1").length());
    }

    @Test
    public void quietFollowFromTheMenuIsNotAmongTheirFans() throws Exception {
        JSONObject b = TestApp.user("13912000014");
        Activity page = UserInfoTest.profile("13912000013", b.getInt("id"));
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "悄悄关注"));
        TestApp.run(800);
        assertEquals("悄悄关注成功", ShadowToast.getTextOfLatestToast());
        // A quiet follow leaves the followed user's fans list empty.
        assertEquals(0, list(b, "fans", "1").length());
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "取消悄悄关注"));
        TestApp.run(800);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fansListFromMineFollowsBack() throws Exception {
        JSONObject b = TestApp.user("13912000016");
        // The viewer logs in through the app, while the other user, created only through the API,
        // follows the viewer before the Mine tab opens, so the fans list already holds that user.
        JSONObject a = TestApp.login("13912000015");
        Activity main = TestApp.next();
        TestApp.api(b.getString("token"), "/api/user/concern", "user_id", a.getString("id"), "type", "1");
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(800);
        TestApp.press(main.findViewById(R.id.fansLayout));
        Activity fans = TestApp.next();
        assertEquals(FansListActivity.class, fans.getClass());
        TestApp.run(1500);
        assertTrue(UserInfoTest.shows(fans, "用户0016"));
        // The follow button is found among the list's shown views, and pressing it follows back:
        // the other user then has one fan, and 互相关注 appears.
        TestApp.press(UserInfoTest.shown(fans.getWindow().getDecorView(), R.id.followLayout));
        TestApp.run(1000);
        assertEquals(1, list(b, "fans", "1").length());
        assertTrue(UserInfoTest.shows(fans, "互相关注"));
    }

    @Test
    public void anotherUsersFollowListLeavesOutQuietFollows() throws Exception {
        JSONObject b = TestApp.user("13912000018");
        JSONObject c = TestApp.user("13912000019");
        JSONObject d = TestApp.user("13912000010");
        TestApp.api(b.getString("token"), "/api/user/concern", "user_id", c.getString("id"), "type", "1");
        // The first user follows one user with type "1" and another with type "2"; only the type
        // "1" follow is expected in the count and the list.
        TestApp.api(b.getString("token"), "/api/user/concern", "user_id", d.getString("id"), "type", "2");
        Activity page = UserInfoTest.profile("13912000017", b.getInt("id"));
        // The count reads 1, not 2, so the type "2" follow is not counted on the profile.
        assertEquals("1", UserInfoTest.text(page, R.id.tvFollowNum));
        UserInfoTest.counts(page);
        TestApp.press(page.findViewById(R.id.followNumLayout));
        Activity follows = TestApp.next();
        assertEquals(OnlyFansListActivity.class, follows.getClass());
        TestApp.run(1500);
        // The type "2" follow is missing from the list, and the type "1" follow can be tapped to
        // open that user's profile.
        assertFalse(UserInfoTest.shows(follows, "用户0010"));
        assertTrue(TestApp.tap(follows, "用户0019"));
        assertEquals(UserInfoActivity.class, TestApp.next().getClass());
    }
}
