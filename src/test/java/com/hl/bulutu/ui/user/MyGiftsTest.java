package com.hl.bulutu.ui.user;

import android.app.Activity;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.mine.GiftLogActiviy;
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

/** J46: the gifts I received, and the log of who gave them this month. */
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

    @Test
    public void receivedGiftsAndTheirLog() throws Exception {
        JSONObject me = TestApp.user("13912000091");
        JSONObject giver = TestApp.user("13912000092");
        server.credit(giver.getString("id"), 100);
        JSONObject reply = TestApp.api(giver.getString("token"), "/api/gift/giveGift", "to_user_id", me.getString("id"),
                "gift_id", "1", "num", "2");
        assertEquals(200, reply.getInt("code"));
        TestApp.login("13912000091");
        Activity main = TestApp.next();
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(800);
        TestApp.press(main.findViewById(R.id.rl_gift));
        Activity gifts = TestApp.next();
        assertEquals(MyGiftsActivity.class, gifts.getClass());
        TestApp.run(1000);
        assertTrue(UserInfoTest.shows(gifts, "玫瑰"));
        assertTrue(UserInfoTest.shows(gifts, "x2"));
        TestApp.press(((CustomToolBar) gifts.findViewById(R.id.toolbar)).getRightTextView());
        Activity log = TestApp.next();
        assertEquals(GiftLogActiviy.class, log.getClass());
        TestApp.run(1000);
        assertTrue(UserInfoTest.shows(log, "用户0092"));
    }
}
