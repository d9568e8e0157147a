/*
 * Tests the visitor log reached from the Mine tab. visitorsOf creates a user, has five others
 * fetch that user's profile through the API, then signs in and opens the log; tapAvatar scrolls
 * the list to a row and presses its avatar. For a non-VIP, an early row opens the visitor's
 * profile while row 5 leads to the VIP web page; for a VIP, row 5 opens the profile. The last test
 * opens the log in its other mode from a profile page and expects the viewed user to be listed.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Who visited me and whom I viewed; for a non-VIP, visitors from the fourth row on lead to the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class VisitorLogTest {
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

    /** Five others view the profile of mobile (made first, VIP when asked), who then opens Mine's visitor log. */
    private Activity visitorsOf(String mobile, boolean vip) throws Exception {
        JSONObject me = TestApp.user(mobile);
        if (vip) server.vip(me.getInt("id"));
        for (int i = 1; i <= 5; i++) {
            // Visitor numbers keep the first ten digits of mobile and end in 1 to 5: for
            // "13912000050" they are "13912000051" through "13912000055", all distinct from each
            // other and from mobile.
            JSONObject other = TestApp.user(mobile.substring(0, 10) + i);
            // Each profile fetch for me's id is what the log is expected to count as one visit.
            TestApp.api(other.getString("token"), "/api/user/getUserInfo", "user_id", me.getString("id"));
        }
        TestApp.login(mobile);
        Activity main = TestApp.next();
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(800);
        TestApp.press(main.findViewById(R.id.visitLayout));
        Activity log = TestApp.next();
        assertEquals(VisitorLogActivity.class, log.getClass());
        TestApp.run(1500);
        return log;
    }

    /** Taps the avatar of the list's row at position (the header is row 0). */
    private static void tapAvatar(Activity log, int position) {
        // shown picks the visible rvList, since the screen's pages each hold one.
        RecyclerView list = (RecyclerView) UserInfoTest.shown(log.getWindow().getDecorView(), R.id.rvList);
        // The scroll plus the run lets the row be laid out; findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, and the assert would fail.
        list.scrollToPosition(position);
        TestApp.run(200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        TestApp.press(row.itemView.findViewById(R.id.ivHeader));
    }

    @Test
    public void aNonVipSeesTheFirstVisitorsButPaysForTheRest() throws Exception {
        Activity log = visitorsOf("13912000050", false);
        // A non-VIP sees the open-VIP prompt in the log.
        assertEquals(View.VISIBLE, UserInfoTest.shown(log.getWindow().getDecorView(), R.id.tvOpenVip).getVisibility());
        tapAvatar(log, 1);
        assertEquals(UserInfoActivity.class, TestApp.next().getClass());
        // A pause between the two taps, as menu allows before its press.
        TestApp.run(600);
        // With the header at position 0, position 5 is the fifth visitor, past the first rows a
        // non-VIP may open.
        tapAvatar(log, 5);
        assertEquals(WebActivity.class, TestApp.next().getClass());
    }

    @Test
    public void aVipOpensEveryVisitor() throws Exception {
        Activity log = visitorsOf("13912000060", true);
        // For a VIP no visible tvOpenVip exists at all, so shown returns null.
        assertEquals(null, UserInfoTest.shown(log.getWindow().getDecorView(), R.id.tvOpenVip));
        tapAvatar(log, 5);
        assertEquals(UserInfoActivity.class, TestApp.next().getClass());
    }

    @Test
    public void myFootprintsListWhomIViewed() throws Exception {
        JSONObject b = TestApp.user("13912000072");
        Activity page = UserInfoTest.profile("13912000071", b.getInt("id"));
        // Start mode 1 lists whom the user viewed rather than who visited, so the profile just
        // opened must appear.
        VisitorLogActivity.Companion.start(page, 1);
        Activity log = TestApp.next();
        TestApp.run(1500);
        assertTrue(UserInfoTest.shows(log, "用户0072"));
    }
}
