/*
 * Tests the received-gifts screen and its monthly log, with pull-to-refresh and paging, and the
 * text shown for an empty month. A second user is credited with server.credit and gives gifts
 * through /api/gift/giveGift. Mine's gift row then opens the gifts screen, whose toolbar's right
 * text, 礼物记录, opens the log. drag feeds a hand-built touch gesture to a view to pull the list
 * down.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.mine.GiftLogActiviy;
import com.hl.bulutu.ui.mine.MineTest;
import com.hl.bulutu.ui.mine.MyGiftsActivity;
import com.hl.bulutu.widget.CustomToolBar;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gifts I received, and the log of who gave them this month. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftsTest {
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

    /** Drags a finger over the view from y by dy pixels (down when positive), as a person pulls or scrolls. */
    static void drag(View v, float y, float dy) {
        // All events share the down time t, and their event times rise from it.
        long t = SystemClock.uptimeMillis();
        // x stays at the view's horizontal centre, so only y changes.
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of dy/4 each: with y 10 and dy 400 they reach 110, 210, 310 and 410.
        for (int i = 1; i <= 4; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        // Held still before lifting: no fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        // The finger lifts at the final point 700 ms after touching down, then 300 ms is run for
        // the view to react.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y + dy, 0));
        TestApp.run(300);
    }

    @Test
    public void receivedGiftsAndTheirLog() throws Exception {
        JSONObject me = TestApp.user("13912000091");
        JSONObject giver = TestApp.user("13912000092");
        // The giver gets 100 credit, and the first gift of two of gift 1 must succeed with code
        // 200.
        server.credit(giver.getString("id"), 100);
        JSONObject reply = TestApp.api(giver.getString("token"), "/api/gift/giveGift", "to_user_id", me.getString("id"),
                "gift_id", "1", "num", "2");
        assertEquals(200, reply.getInt("code"));
        // 21 gifts this month: the first one given comes on the log's second page.
        for (int i = 0; i < 20; i++)
            TestApp.api(giver.getString("token"), "/api/gift/giveGift", "to_user_id", me.getString("id"), "gift_id", "1", "num", "1");
        // Two gifts and then twenty single ones make 22, which the gifts screen shows as x22 next
        // to 玫瑰.
        Activity main = MineTest.mine("13912000091");
        TestApp.press(MineTest.row(main, R.id.rl_gift));
        Activity gifts = TestApp.next();
        assertEquals(MyGiftsActivity.class, gifts.getClass());
        TestApp.run(1000);
        assertTrue(UserInfoTest.shows(gifts, "玫瑰"));
        assertTrue(UserInfoTest.shows(gifts, "x22"));
        TestApp.press(((CustomToolBar) gifts.findViewById(R.id.toolbar)).getRightTextView());
        Activity log = TestApp.next();
        assertEquals(GiftLogActiviy.class, log.getClass());
        TestApp.run(1000);
        assertTrue(UserInfoTest.shows(log, "用户0092"));
        RecyclerView list = log.findViewById(R.id.logList);
        // The log's first page holds 20 entries.
        assertEquals(20, list.getAdapter().getItemCount());
        // A 400 px pull from y 10 on the refresh layout triggers a refresh, after which the list
        // still holds 20: the first page is reloaded, not appended.
        drag(log.findViewById(R.id.refreshLayout), 10, 400);
        TestApp.run(1000);
        assertTrue(UserInfoTest.shows(log, "刷新完成"));
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolled to the end, the next page comes.
        list.scrollBy(0, 100_000);
        TestApp.run(1500);
        // The second page adds the one remaining entry, making 21.
        assertEquals(21, list.getAdapter().getItemCount());
        // A second scroll brings the last entry, the first gift of two, into view so that its 玫瑰x2
        // text can be found.
        list.scrollBy(0, 100_000);
        TestApp.run(300);
        assertTrue(UserInfoTest.shows(log, "玫瑰x2"));
    }

    @Test
    public void anEmptyMonthSaysSo() throws Exception {
        Activity main = MineTest.mine("13912000093");
        TestApp.press(MineTest.row(main, R.id.rl_gift));
        Activity gifts = TestApp.next();
        TestApp.run(1000);
        // Here the log is opened by tapping the 礼物记录 text, not through the toolbar view.
        assertTrue(TestApp.tap(gifts, "礼物记录"));
        Activity log = TestApp.next();
        TestApp.run(1000);
        // A user with no gifts gets the empty-log text.
        assertTrue(UserInfoTest.shows(log, "暂无礼物记录"));
    }
}
