/*
 * Exercises chat gifts and the server's refusals of sends against a local test server, through the
 * app's chat screen. The chat helper logs one user in through the app, optionally credits coins,
 * and opens a chat with a peer it creates on the server. It stores that peer in a field the tests
 * use for API calls and for ChatActionTest.inbox. Quotas are used up ahead of time with direct API
 * calls on the same token, so the open chat's counters are behind the server. The tests then check
 * the toasts, popups, row statuses and notice rows the app shows for each refusal.
 */
package com.hl.bulutu.ui.chat;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Gifts in a chat, then the rules on sending: the gift gates, 101 on text, the flash-photo quota (105). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // a tall phone: the chat shows all of the test's rows
public class ChatGiftTest {
    private TestServer server;
    /**
     * Set by chat, and read by the tests after it.
     */
    private JSONObject peer;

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

    /** The peer made on the server; this user logged in through the app with coins, in the chat with the peer. */
    private Activity chat(String mobile, int coins) throws Exception {
        // The peer's mobile keeps the first ten characters of the user's and ends in 2, so a
        // mobile ending in 1 gets a different peer.
        peer = TestApp.user(mobile.substring(0, 10) + "2");
        Activity main = ChatTest.enter(mobile);
        // Coins are credited only when more than zero, after login, so the user id is known.
        if (coins > 0) server.credit(ChatTest.user.getString("id"), coins);
        return ChatTest.openChat(main, peer.getString("id"));
    }

    private static Activity gifts(Activity chat) {
        // Opens the gift panel, and the 1500 ms run lets it load.
        TestApp.press(chat.findViewById(R.id.ll_chat_gift));
        TestApp.run(1500);
        return chat;
    }

    @Test
    public void giftIsPaidWithCoinsAndReachesTheOther() throws Exception {
        Activity chat = gifts(chat("13910031101", 30));
        TextView money = chat.findViewById(R.id.tvMoney);
        // 30 coins credited. Five roses then bring the balance to 25, one coin each.
        assertEquals("30", money.getText().toString());
        TestApp.press(((ViewGroup) chat.findViewById(R.id.layoutNum)).getChildAt(1)); // 5 roses
        TestApp.press(chat.findViewById(R.id.tvSend));
        TestApp.until(() -> "25".contentEquals(money.getText()));
        assertEquals("25", money.getText().toString());
        // The newest row is the gift, of type 9.
        ConversationItemEntity sent = ChatMediaTest.rows(chat).get(0);
        assertEquals(9, sent.getType());
        String inbox = ChatActionTest.inbox(peer);
        // The peer's mailbox holds a type-9 message with a count of 5.
        assertTrue(inbox, inbox.contains("\"msg_type\":\"9\"") && inbox.contains("\"num\":\"5\""));
    }

    @Test
    public void chatGiftRulesVipPageAndShortOfCoins() throws Exception {
        Activity chat = gifts(chat("13910031201", 3));
        ViewPager2 pages = chat.findViewById(R.id.giftVp);
        // Page 1 holds the VIP-only gifts, so sending from it raises the VIP prompt instead of a
        // purchase.
        pages.setCurrentItem(1, false);
        TestApp.run(300);
        TestApp.press(chat.findViewById(R.id.tvSend));
        TestApp.run(500);
        assertTrue(TestApp.shows(chat, "开通VIP才可使用专属礼物"));
        assertTrue(TestApp.tap(chat, "取消"));
        pages.setCurrentItem(0, false);
        TestApp.run(300);
        // Five roses at one coin each need 5 coins, more than the 3 credited.
        TestApp.press(((ViewGroup) chat.findViewById(R.id.layoutNum)).getChildAt(1)); // 5 roses, 3 coins
        TestApp.press(chat.findViewById(R.id.tvSend));
        TestApp.until(() -> TestApp.shows(chat, "余额不足"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("布豆不足"));
        // Code 101 opens the recharge popup, and the toast above reports the shortfall.
        assertTrue(TestApp.shows(chat, "余额不足")); // code 101 opens the recharge popup
    }

    @Test
    public void textPastTheFreeMessagesWithoutCoinsIsRefusedWith101AndResentOnceCoinsArrive() throws Exception {
        Activity chat = chat("13910031301", 0);
        String token = ChatTest.user.getString("token");
        // Twenty messages over the API use up the day's free ones, so the app's own send is the
        // 21st.
        for (int i = 0; i < 20; i++) // the day's free messages, sent from this user's other phone
            TestApp.api(token, "/api/chat/sendMessage", "to_user_id", peer.getString("id"), "type", "1", "content", "在吗" + i);
        ChatTest.send(chat, "第21条");
        // Status 1 marks the refused row, which stays in the chat for a resend.
        TestApp.until(() -> ChatMediaTest.rows(chat).get(0).getSendStatus() == 1);
        List<ConversationItemEntity> rows = ChatMediaTest.rows(chat);
        assertEquals("第21条", rows.get(0).getContext());
        assertEquals(1, rows.get(0).getSendStatus());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("免费消息已用完"));

        // coins arrive: the failed row's resend mark, beside its bubble, sends it again
        server.credit(ChatTest.user.getString("id"), 10);
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // findContainingItemView climbs from the text to its row, where the resend mark lives.
        TestApp.press(list.findContainingItemView(ChatTest.find(chat, "第21条")).findViewById(R.id.iv_send_again));
        // The resent row reaches status 2.
        TestApp.until(() -> ChatMediaTest.rows(chat).get(0).getSendStatus() == 2);
        TestApp.run(500);
        ChatTest.seen(chat, "未读");
        assertTrue(ChatActionTest.inbox(peer).contains("第21条"));
    }

    @Test
    public void flashPhotoQuotaIsRefusedBy105AndThenByThePicker() throws Exception {
        Activity chat = chat("13910031401", 0);
        String token = ChatTest.user.getString("token");
        // Two flash photos over the API use up the day's quota, so the chat's own counter is now
        // stale.
        for (int i = 0; i < 2; i++) // the day's two flash photos, from this user's other phone
            TestApp.api(token, "/api/chat/sendMessage", "to_user_id", peer.getString("id"), "type", "5",
                    "content", "https://oss-bucket.example/chatImage/x" + i + ".png");
        // the open chat still counts two left: the server refuses the third
        ChatMediaTest.pick(chat, "闪照");
        // Waits for the type-10 notice row, which lands newest.
        TestApp.until(() -> ChatMediaTest.rows(chat).get(0).getType() == 10);
        ConversationItemEntity refused = null;
        // Keeps the last type-5 row in newest-first order, the oldest flash photo shown.
        for (ConversationItemEntity e : ChatMediaTest.rows(chat)) if (e.getType() == 5) refused = e;
        assertNotNull(refused);
        assertEquals(3, refused.getSendStatus());
        ConversationItemEntity notice = ChatMediaTest.rows(chat).get(0);
        assertEquals(10, notice.getType());
        assertEquals("今日发送机会已用完，开通VIP无限发送", notice.getContext());

        // opened again, the chat knows none are left: the chooser's flash row refuses
        Activity again = ChatTest.openChat(chat, peer.getString("id"));
        TestApp.press(again.findViewById(R.id.ll_chat_album));
        TestApp.run(600);
        // As in ChatMediaTest.pick, the picture list may show first, and its button opens the
        // chooser.
        if (again.findViewById(R.id.llPicList).getVisibility() == android.view.View.VISIBLE) {
            TestApp.press(again.findViewById(R.id.tvOpenPic));
            TestApp.run(600);
        }
        assertTrue(TestApp.shows(again, "剩余发送0次（会员无限)"));
        assertTrue(TestApp.tap(again, "闪照"));
        TestApp.run(300);
        // With zero left, the chooser refuses at once with a toast and sends nothing.
        assertEquals("今日发送瞬照机会已用完", ShadowToast.getTextOfLatestToast());
    }
}
