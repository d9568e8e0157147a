package com.hl.bulutu.ui.call;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.chat.ChatTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Outgoing from a chat's call button, a gift in a video call, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CallOutTest {
    private TestServer server;
    private JSONObject callee;
    private String token;
    /** The call screens this test opened: destroyed at its end, so their observers of the app-wide call state go. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ChatTest.agree();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends Activity> c : screens) c.pause().stop().destroy();
        System.clearProperty("stub.callMinutes");
        System.clearProperty("stub.rtcTokenSeconds");
        ChatTest.leave();
        server.stop();
    }

    /** The callee b made on the server; the caller logged in through the app with coins, in the chat with b. */
    private Activity chatWithCallee(String mobile, int coins) throws Exception {
        callee = TestApp.user(mobile.substring(0, 10) + "1");
        Activity main = ChatTest.enter(mobile);
        token = ChatTest.user.getString("token");
        server.credit(ChatTest.user.getString("id"), coins);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        return ChatTest.openChat(main, callee.getString("id"));
    }

    /** The chat's call button, then the popup's option that reads 语音通话 (voice) or 视频通话 (video). */
    private Activity dial(Activity chat, String choice) throws Exception {
        TestApp.press(chat.findViewById(R.id.ll_chat_video));
        TestApp.run(300);
        assertTrue(choice, TestApp.tap(chat, choice));
        Activity call = open(nextStarted());
        TestApp.run(1500); // the engine joins half a second later
        return call;
    }

    /** The next screen the app starts, once it does (the server and IM answer at the machine's pace). */
    private static Intent nextStarted() throws Exception {
        TestApp.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the intent names (a link resolved as the system would), created and shown. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo screen = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(screen.activityInfo.name);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent.setClassName(app, cls.getName()));
        screens.add(c);
        return c.setup().get();
    }

    private JSONObject order(Activity call) throws Exception {
        return TestApp.api(token, "/api/chat/getOrderInfo", "order_no", call.getIntent().getStringExtra("orderId"))
                .getJSONObject("data");
    }

    /** The callee's phone answers and its engine joins the channel. */
    private void answer(Activity call) throws Exception {
        String b = callee.getString("token");
        assertEquals(200, TestApp.api(b, "/api/chat/answerCall", "order_no", call.getIntent().getStringExtra("orderId"))
                .getInt("code"));
        TestApp.api(b, "/rtc/join", "channel", call.getIntent().getStringExtra("channelName"), "uid", callee.getString("id"));
    }

    @Test
    public void outgoingVoiceCallIsAnsweredTimedAndHungUp() throws Exception {
        Activity call = dial(chatWithCallee("13911000312", 100), "语音通话");
        assertTrue(call instanceof VoiceSendActivity);
        assertEquals(0, order(call).getInt("status")); // ringing
        assertTrue("the call's controls show while it rings", call.findViewById(R.id.ll_voice_mute).isShown());
        answer(call);
        TestApp.run(2500);
        assertEquals(1, order(call).getInt("status"));
        TextView time = call.findViewById(R.id.tvTime);
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:0[1-3]")); // the peer-joined timer
        TestApp.press(call.findViewById(R.id.iv_call_operate));
        TestApp.run(1500);
        assertTrue(call.isFinishing());
        JSONObject info = order(call);
        assertEquals(2, info.getInt("status"));
        assertTrue(info.getLong("length") >= 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a phone, to see what lies under the call's white words
    public void outgoingVideoCallIsAnsweredAndEndedAfterTheQuestion() throws Exception {
        Activity call = dial(chatWithCallee("13911000322", 100), "视频通话");
        assertTrue(call instanceof VideoCallSendActivity);
        answer(call);
        TestApp.run(2500);
        assertEquals(1, order(call).getInt("status"));
        View screen = call.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        // no video frame yet: the remote video view shows the layout's dark ground, not a blank hole
        assertEquals(0xFF1F2129, drawn.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
        TestApp.press(call.findViewById(R.id.iv_close));
        TestApp.run(300);
        TestApp.press(ChatTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestApp.run(1500);
        assertTrue(call.isFinishing());
        JSONObject info = order(call);
        assertEquals(2, info.getInt("status"));
        assertTrue(info.getLong("length") >= 1);
    }

    @Test
    public void giftInAVideoCallIsPaidWithCoins() throws Exception {
        Activity call = dial(chatWithCallee("13911000332", 100), "视频通话");
        answer(call);
        TestApp.run(2000);
        TestApp.press(call.findViewById(R.id.ll_send_gift));
        TestApp.run(1500);
        TextView money = call.findViewById(R.id.tvMoney);
        assertEquals("100", money.getText().toString());
        TestApp.press(call.findViewById(R.id.tvSend)); // the first gift (1 coin), one piece
        TestApp.run(1500);
        assertEquals("99", money.getText().toString());
    }

    @Test
    public void giftRulesVipOnlyPageAndShortOfCoinsOpensRecharge() throws Exception {
        Activity call = dial(chatWithCallee("13911000342", 20), "视频通话");
        answer(call);
        TestApp.run(2000);
        TestApp.press(call.findViewById(R.id.ll_send_gift));
        TestApp.run(1500);
        ViewPager2 pages = call.findViewById(R.id.giftVp);
        pages.setCurrentItem(1, false);
        TestApp.press(call.findViewById(R.id.tvSend));
        TestApp.run(500);
        assertTrue(TestApp.shows(call, "开通VIP才可使用专属礼物"));
        TestApp.tap(call, "取消");
        // The back key then closes the gift panel; the call goes on. The person opens it again.
        TestApp.back(call);
        assertNull(call.findViewById(R.id.giftVp));
        assertFalse(call.isFinishing());
        TestApp.press(call.findViewById(R.id.ll_send_gift));
        TestApp.run(1500);
        ((ViewPager2) call.findViewById(R.id.giftVp)).setCurrentItem(0, false);
        TestApp.press(((android.view.ViewGroup) call.findViewById(R.id.layoutNum)).getChildAt(4)); // 50 roses
        TestApp.press(call.findViewById(R.id.tvSend));
        TestApp.run(1500);
        assertTrue(TestApp.shows(call, "余额不足")); // code 101 opens the recharge popup
    }

    @Test
    public void refusedCallEndsTheCallerScreen() throws Exception {
        Activity call = dial(chatWithCallee("13911000352", 100), "语音通话");
        TestApp.api(callee.getString("token"), "/api/chat/closeOrder", "order_no",
                call.getIntent().getStringExtra("orderId"), "status", "2", "length", "0");
        TestApp.until(call::isFinishing); // the call record reaches the caller over IM
        assertEquals("对方拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersCallLengthCapEndsTheCall() throws Exception {
        System.setProperty("stub.callMinutes", "0");
        Activity call = dial(chatWithCallee("13911000362", 100), "语音通话");
        answer(call);
        TestApp.run(2000);
        assertTrue(call.isFinishing());
        assertEquals("本次通话超时，通话结束", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order(call).getInt("status"));
    }

    /** The engine warns 30 s before the call's token ends; the app gets a new one from the server and hands it over. */
    @Test
    public void tokenNearItsEndIsRenewedFromTheServer() throws Exception {
        System.setProperty("stub.rtcTokenSeconds", "31"); // each token warns about a second after it is made
        StringBuffer log = new StringBuffer();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.append((char) b);
            }
        }, true));
        try {
            Activity call = dial(chatWithCallee("13911000402", 100), "语音通话");
            answer(call);
            TestApp.run(2500);
            String line = "RTC token renewed for " + ChatTest.user.getString("id") + " in "
                    + call.getIntent().getStringExtra("channelName");
            assertTrue(log.toString().contains(line));
            assertEquals(1, order(call).getInt("status")); // the call goes on
        } finally {
            System.setOut(out);
        }
    }

    /** Incoming: the video ring answered in the call layout; the caller's side drops, so the callee's screen closes the order. */
    @Test
    public void incomingVideoCallIsAnsweredAndClosedWhenTheCallerDrops() throws Exception {
        JSONObject caller = TestApp.user("13911000391");
        server.credit(caller.getString("id"), 100);
        ChatTest.enter("13911000392");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        JSONObject order = TestApp.api(caller.getString("token"), "/api/chat/createOrder", "by_user_id",
                DataBus.instance().getUid(), "type", "2", "from", "0").getJSONObject("data");
        Activity call = open(nextStarted());
        assertTrue(call instanceof VideoCallReceiveActivity);
        TestApp.run(1000);
        assertFalse("the ring screen stays open", call.isFinishing());
        String channel = order.getString("channel_name");
        TestApp.api(caller.getString("token"), "/rtc/join", "channel", channel, "uid", caller.getString("id"));
        TestApp.press(call.findViewById(R.id.llCall));
        TestApp.run(3500); // past the 3 s check for the peer
        token = ChatTest.user.getString("token");
        String no = order.getString("order_no");
        assertEquals(1, TestApp.api(token, "/api/chat/getOrderInfo", "order_no", no).getJSONObject("data").getInt("status"));
        TestApp.api(caller.getString("token"), "/rtc/leave", "channel", channel, "uid", caller.getString("id"));
        TestApp.run(1500);
        assertTrue(call.isFinishing());
        JSONObject info = TestApp.api(token, "/api/chat/getOrderInfo", "order_no", no).getJSONObject("data");
        assertEquals(2, info.getInt("status"));
        assertTrue(info.getLong("length") >= 1);
    }

    /** An order the caller's app left ringing (the app was gone) is closed at the next start. */
    @Test
    public void callLeftOpenIsClosedAtTheNextStart() throws Exception {
        callee = TestApp.user("13911000371");
        JSONObject me = TestApp.user("13911000372");
        server.credit(me.getString("id"), 100);
        String no = TestApp.api(me.getString("token"), "/api/chat/createOrder", "by_user_id", callee.getString("id"),
                "type", "1", "from", "0").getJSONObject("data").getString("order_no");
        ChatTest.enter("13911000372");
        token = ChatTest.user.getString("token");
        JSONObject info = TestApp.api(token, "/api/chat/getOrderInfo", "order_no", no).getJSONObject("data");
        assertEquals(2, info.getInt("status"));
    }

    /** The receive screen opened after the caller gave up (a late tap on the ring) says so and closes. */
    @Test
    public void ringOpenedAfterTheCallerCancelledCloses() throws Exception {
        JSONObject caller = TestApp.user("13911000381");
        server.credit(caller.getString("id"), 100);
        ChatTest.enter("13911000382");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String no = TestApp.api(caller.getString("token"), "/api/chat/createOrder", "by_user_id",
                DataBus.instance().getUid(), "type", "1", "from", "0").getJSONObject("data").getString("order_no");
        Intent ring = nextStarted();
        TestApp.api(caller.getString("token"), "/api/chat/closeOrder", "order_no", no, "status", "5", "length", "0");
        Activity call = open(ring);
        assertTrue(call instanceof VoiceReceiveActivity);
        TestApp.run(1000);
        assertEquals("对方已取消", ShadowToast.getTextOfLatestToast());
        TestApp.run(3000);
        assertTrue(call.isFinishing());
    }
}
