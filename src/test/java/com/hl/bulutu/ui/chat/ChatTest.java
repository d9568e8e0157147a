package com.hl.bulutu.ui.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.hl.bulutu.DirectApp;
import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, with the list menu's mark-all-read and clear: one user writes over the app, the other gets it through the IM relay into the list and the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** The server's login reply for the user that enter() logged in last (id, token). */
    public static JSONObject user;
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        agree();
    }

    @After
    public void tearDown() throws Exception {
        leave();
        server.stop();
    }

    /** What a launch after the consent does: the flag is stored, so the SDKs (the IM client) start. */
    public static void agree() throws Exception {
        Storage.instance().set(Key.PRIVACY_POLICY, true);
        Field started = DirectApp.class.getDeclaredField("thirdSdkStarted");
        started.setAccessible(true);
        started.set(DirectApp.getInstance(), false);
        DirectApp.initThirdSDK();
    }

    /** The app's end: the IM stand-in and the push observer outlive the test's Application, so drop this run's. */
    public static void leave() throws Exception {
        TestApp.reset();
    }

    /**
     * A new start of the app, this user logged in through the app's own login path and Main open (which opens the
     * user's db and signs in to IM): two people taking turns on one phone.
     */
    public static Activity enter(String mobile) throws Exception {
        leave();
        agree();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        user = TestApp.login(mobile);
        String id = user.getString("id");
        Activity main = TestApp.next();
        assertTrue(main instanceof MainActivity);
        TestApp.run(3000); // IM login 2 s after the login, then the first poll
        assertEquals(id, DataBus.instance().getUid());
        return main;
    }

    public static Activity openChat(Activity from, String friendId) throws Exception {
        ChatActivity.toChatActivity(from, friendId);
        Activity chat = TestApp.next();
        TestApp.run(1500);
        return chat;
    }

    public static void send(Activity chat, String text) {
        TestApp.press(chat.findViewById(R.id.et_chat)); // the input field, where a person types
        ((EditText) chat.findViewById(R.id.et_chat)).setText(text);
        TestApp.press(chat.findViewById(R.id.iv_chat_send));
        TestApp.run(1500);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Asserts a person sees this text: its view is shown, has a size and lies on the screen. */
    public static void seen(Activity activity, String text) {
        TextView t = find(activity, text);
        assertNotNull(text, t);
        assertTrue(text + " is on the screen", TestApp.onScreen(t));
    }

    @Test
    public void textReachesTheOtherUserWhoseReadReceiptComesBack() throws Exception {
        enter("13910000102");
        String b = DataBus.instance().getUid();
        Activity aMain = enter("13910000101");
        String a = DataBus.instance().getUid();

        Activity chat = openChat(aMain, b);
        send(chat, "你好，我是A");
        assertNotNull(find(chat, "你好，我是A"));
        seen(chat, "未读");

        Activity main = enter("13910000102");
        assertTrue(TestApp.tap(main, "消息"));
        TestApp.run(1000);
        assertNotNull("B's list shows A's message", find(main, "你好，我是A"));
        View unread = ((CommonTabLayout) main.findViewById(R.id.mainTab)).getMsgView(2);
        assertEquals(View.VISIBLE, unread.getVisibility());
        TestApp.press(main.findViewById(R.id.ivChatMenu));
        TestApp.run(500);
        assertTrue(TestApp.tap(main, "全部标为已读"));
        TestApp.run(1000);
        assertNotEquals("the unread badge went", View.VISIBLE, unread.getVisibility());
        Activity bChat = openChat(main, a);
        assertNotNull(find(bChat, "你好，我是A"));

        Activity aMain2 = enter("13910000101");
        Activity again = openChat(aMain2, b);
        seen(again, "已读"); // B's read receipt reached A

        TestApp.press(again.findViewById(R.id.iv_title_back));
        assertTrue(TestApp.tap(aMain2, "消息"));
        TestApp.run(1000);
        assertNotNull(find(aMain2, "你好，我是A"));
        TestApp.press(aMain2.findViewById(R.id.ivChatMenu));
        TestApp.run(500);
        assertTrue(TestApp.tap(aMain2, "清空聊天列表"));
        TestApp.run(500);
        TestApp.press(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestApp.run(1000);
        assertNull("A's list is cleared", find(aMain2, "你好，我是A"));
    }

    @Test
    public void theTitleNameOpensTheFriendsProfile() throws Exception {
        JSONObject b = TestApp.user("13910000202");
        Activity chat = openChat(enter("13910000201"), b.getString("id"));
        TestApp.press(chat.findViewById(R.id.tv_nick));
        Activity profile = TestApp.next();
        assertTrue(profile instanceof UserInfoActivity);
        assertEquals(b.getInt("id"), profile.getIntent().getIntExtra(UserInfoActivity.USER_ID, 0));
    }
}
