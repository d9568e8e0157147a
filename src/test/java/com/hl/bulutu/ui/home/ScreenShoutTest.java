/*
 * Tests screen shouts: sending one, paid or refused for coins with a recharge offer, and what
 * other users do with it on the home banner. Also tests the sender's notices and history. find and
 * inItemOf locate views by visible text and climb to the item holding a given id; HomeTest and
 * MainTest use find as well. swipeUp scrolls the home page so the send button can be tapped, and
 * sendScreen opens SendScreenActivity from it. Shouts, likes and comments by other users are made
 * through TestApp.api before the screens are read.
 */
package com.hl.bulutu.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Screen shouts (霸屏): send (paid; 101 offers a recharge), like and reply on the banner, history, notices. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShoutTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown.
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

    static View find(View view, String text) {
        // A hidden view hides its whole subtree, so nothing under an INVISIBLE or GONE parent is
        // found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters exactly, so 大家好 does not match 大家好呀; the first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The view with this id in the same item as the visible text. */
    static View inItemOf(Activity activity, String text, int id) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The person swipes the home page up a little (the header scrolls with it), as on a short screen. */
    private static void swipeUp(Activity main) {
        View root = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 250, 0));
        // Five moves 20 px apart raise the finger from y 250 to y 150, where the up lands one
        // second after the down.
        for (int i = 1; i <= 5; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 160, 250 - 20 * i, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 160, 150, 0));
        TestApp.run(300);
    }

    private static Activity sendScreen(Activity main) throws Exception {
        // Dismisses the start-up prompt before swiping, so the gesture reaches the home page.
        TestApp.tap(main, "我知道了");
        swipeUp(main);
        assertTrue(TestApp.tap(main, "我要喊话"));
        Activity send = TestApp.next();
        assertEquals(SendScreenActivity.class, send.getClass());
        TestApp.run(1000);
        return send;
    }

    @Test
    public void shoutWithoutEnoughCoinsOffersARecharge() throws Exception {
        Activity send = sendScreen(MainTest.main("13908000041"));
        // The person taps the field and types the shout: the field has the focus.
        EditText text = send.findViewById(R.id.etText);
        // Taps 20 px inside the field's top-left corner in window coordinates, dispatched through
        // the decor view as a real touch would be.
        int[] at = new int[2];
        text.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        send.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        send.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
        assertTrue(text.isFocused());
        text.setText("大家好");
        // The label carries the price of 20 coins; this user has none, so the server refuses the
        // shout.
        assertTrue(TestApp.tap(send, "购买并发送(20布豆)"));
        TestApp.run(1000);
        assertEquals("布豆不足，请先充值", ShadowToast.getTextOfLatestToast());
        // The offer asks for the recharge agreement before it makes an order.
        TestApp.press(send.findViewById(R.id.tvToPay));
        assertEquals("请阅读并同意《充值协议》", ShadowToast.getTextOfLatestToast());
        // With it, the order is made (its loading shows over the offer) and stays unpaid.
        TestApp.press(send.findViewById(R.id.ivRechargeCheck));
        TestApp.run(600);
        TestApp.press(send.findViewById(R.id.tvToPay));
        TestApp.run(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.shows(send, "余额不足"));
        // The person closes the recharge offer with the back key; the shout stays as typed.
        TestApp.back(send);
        assertFalse(TestApp.shows(send, "余额不足"));
        assertFalse(send.isFinishing());
        assertEquals("大家好", text.getText().toString());
        // No shout ticket to use instead: the ticket list says so. Back closes it, then the screen.
        assertTrue(TestApp.press(send.findViewById(R.id.tvTicket)));
        TestApp.run(1000);
        assertTrue(TestApp.shows(send, "暂无可用的霸屏券"));
        TestApp.back(send);
        assertFalse(TestApp.shows(send, "暂无可用的霸屏券"));
        assertFalse(send.isFinishing());
        TestApp.back(send);
        assertTrue(send.isFinishing());
    }

    @Test
    public void paidShoutShowsOnOthersBannerWhereTheyLikeAndReply() throws Exception {
        JSONObject me = TestApp.login("13908000042");
        // One hundred coins cover the 20-coin shout, so this send succeeds.
        server.credit(me.getString("id"), 100);
        Activity send = sendScreen(MainTest.main("13908000042"));
        ((EditText) send.findViewById(R.id.etText)).setText("大家好");
        assertTrue(TestApp.tap(send, "购买并发送(20布豆)"));
        TestApp.run(1000);
        // The send screen finishes itself once the shout is bought and sent.
        assertTrue(send.isFinishing());

        Activity main = MainTest.main("13908000043");
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.shows(main, "大家好"));
        assertTrue(TestApp.press(inItemOf(main, "大家好", R.id.screenLikeLayout)));
        TestApp.run(800);
        assertEquals("1", ((TextView) inItemOf(main, "大家好", R.id.tvLikeNum)).getText().toString());
        assertTrue(TestApp.press(inItemOf(main, "大家好", R.id.screenReplyLayout)));
        TestApp.run(500);
        // The reply popup has its own etText; its send button is a sibling in the same parent.
        EditText reply = (EditText) main.getWindow().getDecorView().findViewById(R.id.etText); // the reply popup's
        reply.setText("你好呀");
        assertTrue(TestApp.press(((View) reply.getParent()).findViewById(R.id.ivSendReply)));
        TestApp.run(1000);
        assertEquals("1", ((TextView) inItemOf(main, "大家好", R.id.tvReply)).getText().toString());
    }

    @Test
    public void myShoutsHistoryAndTheirNotices() throws Exception {
        JSONObject me = TestApp.login("13908000044");
        server.credit(me.getString("id"), 100);
        // Creates the shout through the API with no ticket, so the UI later only has to read it.
        TestApp.api(me.getString("token"), "/api/screen/createScreenShout", "price_id", "1", "type", "1",
                "content", "今晚有空吗", "is_use_ticket", "0");
        JSONObject other = TestApp.user("13908000045");
        JSONObject list = TestApp.api(other.getString("token"), "/api/screen/getScreenShoutList");
        // Takes the first shout in the other user's list, the one this test just made on a fresh
        // server.
        String id = String.valueOf(list.getJSONArray("data").getJSONObject(0).getInt("id"));
        // The like becomes the one unread notice the home header shows.
        TestApp.api(other.getString("token"), "/api/screen/doLike", "id", id);

        Activity main = MainTest.main("13908000044");
        TestApp.tap(main, "我知道了");
        TextView unread = main.findViewById(R.id.tvUnReadScreenNum);
        assertTrue(unread.isShown());
        assertEquals("1", unread.getText().toString());
        assertTrue(TestApp.press(main.findViewById(R.id.rlScreenNum)));
        Activity notices = TestApp.next();
        assertEquals(ScreenMsgActivity.class, notices.getClass());
        TestApp.run(1500);
        assertTrue(TestApp.shows(notices, "用户0045"));

        // Made after the notices were read, so the reply shows only in the history.
        TestApp.api(other.getString("token"), "/api/screen/doComment", "id", id, "content", "好啊");
        Activity send = sendScreen(main);
        assertTrue(TestApp.press(send.findViewById(R.id.tvScreenHistory)));
        Activity history = TestApp.next();
        assertEquals(ScreenHistoryActivity.class, history.getClass());
        TestApp.run(1500);
        assertTrue(TestApp.shows(history, "今晚有空吗"));
        assertTrue(TestApp.press(inItemOf(history, "今晚有空吗", R.id.tvMoreReply)));
        TestApp.run(1500);
        assertTrue(TestApp.shows(history, "好啊"));
    }
}
