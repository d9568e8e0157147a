/*
 * Drives the profile menu end to end against a fresh test server. Each test signs in as one
 * mobile, opens a second user's profile through UserInfoTest.profile, and opens the toolbar menu
 * with UserInfoTest.menu. It then taps a menu entry by its text and checks the latest toast, plus
 * any server-side effect read back through TestApp.api or FollowTest.list. Every action is
 * followed by a TestApp.run pause before its result is asserted. The last test opens the signed-in
 * user's own profile instead, whose menu must offer sharing but no block entry.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;
import android.widget.EditText;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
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

/** The profile menu — remark, hide myself, block, report; on my own profile only sharing. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {
    /**
     * Each test uses its own mobile numbers, so users made by one test never collide with
     * another's.
     */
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
    public void remarkReplacesTheirNameWhenTheProfileOpensAgain() throws Exception {
        JSONObject b = TestApp.user("13912000022");
        Activity page = UserInfoTest.profile("13912000021", b.getInt("id"));
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "备注"));
        TestApp.run(100);
        ((EditText) page.findViewById(R.id.etNoteName)).setText("老王");
        assertTrue(TestApp.tap(page, "确定"));
        TestApp.run(800);
        assertEquals("备注成功", ShadowToast.getTextOfLatestToast());
        // Starting the profile again from the old page checks that the remark was stored and not
        // just drawn: the new activity loads afresh and must show the remark in tvName in place of
        // b's name.
        UserInfoActivity.Companion.start(page, b.getInt("id"));
        Activity again = TestApp.next();
        TestApp.run(1500);
        assertEquals("老王", UserInfoTest.text(again, R.id.tvName));
    }

    @Test
    public void hidingMyselfLeavesNoFurtherVisits() throws Exception {
        JSONObject b = TestApp.user("13912000024");
        Activity page = UserInfoTest.profile("13912000023", b.getInt("id"));
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "对他隐身"));
        TestApp.run(800);
        assertEquals("已对他隐身", ShadowToast.getTextOfLatestToast());
        // Reopening the menu must show the undo entry, so the hidden state is reflected in the
        // menu text.
        UserInfoTest.menu(page);
        assertTrue(UserInfoTest.shows(page, "取消对他隐身"));
        UserInfoActivity.Companion.start(page, b.getInt("id"));
        TestApp.next();
        TestApp.run(1500);
        // Entry 0 of b's own visit log is a's visit; is_repeatedly must stay 0 because the second
        // opening, made while hidden, does not count as a repeat visit.
        JSONObject visit = TestApp.api(b.getString("token"), "/api/user/getVisitUserLog").getJSONObject("data")
                .getJSONArray("list").getJSONObject(0);
        assertEquals(0, visit.getInt("is_repeatedly"));
    }

    @Test
    public void blockEndsTheFollowAndRefusesANewOneUntilLifted() throws Exception {
        JSONObject b = TestApp.user("13912000026");
        Activity page = UserInfoTest.profile("13912000025", b.getInt("id"));
        // a follows b first, so the block has a follow to end.
        TestApp.press(page.findViewById(R.id.btnFollowBtn));
        TestApp.run(800);
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "拉黑"));
        TestApp.run(800);
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        // b's fans list comes back empty right after the block, showing the follow was removed.
        assertEquals(0, FollowTest.list(b, "fans", "1").length());
        // Following again while the block stands must be refused with the block toast rather than
        // succeed.
        TestApp.press(page.findViewById(R.id.btnFollowBtn));
        TestApp.run(800);
        assertEquals("你们之间存在拉黑关系，无法关注", ShadowToast.getTextOfLatestToast());
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "取消拉黑"));
        TestApp.run(800);
        assertEquals("已取消拉黑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOpensTheReportScreen() throws Exception {
        JSONObject b = TestApp.user("13912000028");
        Activity page = UserInfoTest.profile("13912000027", b.getInt("id"));
        UserInfoTest.menu(page);
        assertTrue(TestApp.tap(page, "举报"));
        // No run is needed here: TestApp.next already returns the screen the tap started.
        assertEquals(ReportActivity.class, TestApp.next().getClass());
    }

    @Test
    public void myOwnMenuOnlyShares() throws Exception {
        JSONObject a = TestApp.login("13912000029");
        // The screen that login opened serves only as the context for starting the user's own
        // profile.
        UserInfoActivity.Companion.start(TestApp.next(), a.getInt("id"));
        Activity page = TestApp.next();
        TestApp.run(1500);
        UserInfoTest.menu(page);
        assertTrue(UserInfoTest.shows(page, "微信"));
        assertFalse(UserInfoTest.shows(page, "拉黑"));
    }
}
