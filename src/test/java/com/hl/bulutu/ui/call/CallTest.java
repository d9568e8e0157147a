package com.hl.bulutu.ui.call;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Incoming: the caller's order rings the callee over IM, whose receive screen answers and hangs up. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final OkHttpClient http = new OkHttpClient();
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ChatTest.agree();
    }

    @After
    public void tearDown() throws Exception {
        ChatTest.leave();
        server.stop();
    }

    /** The caller's side, as the caller's app calls the server. */
    private JSONObject api(String token, String path, FormBody form) throws Exception {
        Request.Builder rb = new Request.Builder().url(System.getProperty("bulutu.server") + path).header("token", token);
        try (Response r = http.newCall(form == null ? rb.build() : rb.post(form).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    private String aToken;
    private JSONObject order;

    /** A (with coins) calls B, who is logged in on the app: B's ring screen, open as the notice's link opens it. */
    private Activity ring(String aMobile, String bMobile) throws Exception {
        ChatTest.enter(aMobile);
        String a = ChatTest.user.getString("id");
        aToken = ChatTest.user.getString("token");
        server.credit(a, 100); // a voice call needs 10 coins a minute
        Application app = RuntimeEnvironment.getApplication();
        ChatTest.enter(bMobile);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String b = DataBus.instance().getUid();

        order = api(aToken, "/api/chat/createOrder", new FormBody.Builder().add("by_user_id", b)
                .add("type", "1").add("from", "0").build()).getJSONObject("data");
        // the IM notice went through HIMManager.dispatch and ChatNotifyManager, which opened its link
        Intent[] started = new Intent[1];
        TestApp.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent ring = started[0];
        ResolveInfo screen = app.getPackageManager().resolveActivity(ring, 0);
        assertEquals(VoiceReceiveActivity.class.getName(), screen.activityInfo.name);
        Activity call = Robolectric.buildActivity(VoiceReceiveActivity.class,
                ring.setClassName(app, screen.activityInfo.name)).setup().get();
        TestApp.run(1000);
        assertFalse("the ring screen stays open", call.isFinishing());
        // the caller's engine is in the channel already (its send screen joins at once)
        api(aToken, "/rtc/join", new FormBody.Builder().add("channel", order.getString("channel_name")).add("uid", a).build());
        return call;
    }

    private JSONObject info() throws Exception {
        return api(aToken, "/api/chat/getOrderInfo?order_no=" + order.getString("order_no"), null).getJSONObject("data");
    }

    @Test
    public void incomingVoiceCallRingsAndIsAnsweredThenHungUp() throws Exception {
        Activity call = ring("13911000201", "13911000202");
        assertFalse(call.findViewById(R.id.iv_call_operate).isShown()); // no hang-up while it rings
        TestApp.press(call.findViewById(R.id.iv_call));
        TestApp.until(() -> TestApp.shows(call, "已接通")); // the caller's first audio, once both are in the channel
        TestApp.run(3500); // past the 3 s check for the peer
        assertEquals(1, info().getInt("status")); // answered, and kept: the peer-joined callback came within 3 s
        assertFalse(call.findViewById(R.id.tv_chatting).isShown()); // the status line has gone
        TestApp.run(1500);
        assertTrue(TestApp.shows(call, "挂断"));
        TestApp.press(call.findViewById(R.id.iv_call_operate));
        TestApp.run(1500);
        JSONObject info = info();
        assertEquals(2, info.getInt("status")); // closed
        assertTrue(info.getLong("length") >= 1); // the talk time the timer counted
    }

    @Test
    public void incomingVoiceCallIsRejected() throws Exception {
        Activity call = ring("13911000211", "13911000212");
        assertTrue(TestApp.shows(call, "拒绝"));
        TestApp.press(call.findViewById(R.id.iv_call_reject));
        TestApp.run(1500);
        assertTrue(call.isFinishing());
        JSONObject info = info();
        assertEquals(2, info.getInt("status"));
        assertEquals(0, info.getLong("length"));
    }
}
