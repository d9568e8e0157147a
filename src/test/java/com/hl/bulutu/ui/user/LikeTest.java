/*
 * Tests profile likes: one user likes another's profile, a second like on the same day is refused,
 * and the liked user sees a new-like mark and the list of who liked them. In the second test, the
 * like is made through /api/user/doLikeHomepage with the liker's token before the liked user opens
 * Mine, so it is already on the server when the screens load.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;
import android.view.View;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.user.info.LikePageListActivity;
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
import static org.junit.Assert.assertTrue;

/** Liking a profile (once a day) and the list of who liked me. */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {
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

    @Test
    public void aProfileCanBeLikedOnceADay() throws Exception {
        JSONObject b = TestApp.user("13912000032");
        Activity page = UserInfoTest.profile("13912000031", b.getInt("id"));
        // With no likes yet, the count view shows the 点赞 text instead of a number.
        assertEquals("点赞", UserInfoTest.text(page, R.id.tvLikeNum));
        TestApp.press(page.findViewById(R.id.llLike));
        TestApp.run(800);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", UserInfoTest.text(page, R.id.tvLikeNum));
        assertTrue(page.findViewById(R.id.ivLike).isSelected());
        // A second press on the same day gives the refusal toast; the count is not checked again.
        TestApp.press(page.findViewById(R.id.llLike));
        TestApp.run(800);
        assertEquals("今天已经赞过了，明天再来吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whoLikedMeIsMarkedAndListed() throws Exception {
        JSONObject b = TestApp.user("13912000034");
        JSONObject a = TestApp.login("13912000033");
        Activity main = TestApp.next();
        TestApp.api(b.getString("token"), "/api/user/doLikeHomepage", "user_id", a.getString("id"));
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(800);
        TestApp.press(main.findViewById(R.id.ivAvatar));
        Activity page = TestApp.next();
        TestApp.run(1500);
        // viewNewLike is visible on the user's own profile while a like is there to be seen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewNewLike).getVisibility());
        TestApp.press(page.findViewById(R.id.llLike));
        Activity likes = TestApp.next();
        assertEquals(LikePageListActivity.class, likes.getClass());
        TestApp.run(1500);
        // The likes screen shows a total of 1 and lists the liker by name.
        assertEquals("1", UserInfoTest.text(likes, R.id.tvLikeTotal));
        assertTrue(UserInfoTest.shows(likes, "用户0034"));
    }
}
