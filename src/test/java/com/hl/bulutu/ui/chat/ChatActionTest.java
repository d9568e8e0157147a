/*
 * Drives the chat screen end to end against a local test server, as a person would: holding
 * bubbles, tapping menu items and dialogs, then checking the adapter's rows, the local contact
 * database, toasts and the peer's IM mailbox. Each test logs users in through the ChatTest
 * helpers, and the peer often exists only on the server, created by TestApp.user. Background work
 * is awaited with TestApp.until before any assertion. Two checks reach private state by
 * reflection, createTime on a row and isBlocked on ChatActivity, so renaming either field breaks
 * these tests. The inbox helper is shared with ChatGiftTest, and the rows come from
 * ChatMediaTest.rows.
 */
package com.hl.bulutu.ui.chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.db.entity.ContactEntity;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.user.ReportActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Recall (and its window), quotes, contact settings from the chat's more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // a tall phone: the chat shows all of the test's rows
public class ChatActionTest {
    /**
     * A fresh server for each test, started in setUp and stopped in tearDown.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ChatTest.agree();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves the app before stopping the server, the reverse of the order in setUp.
        ChatTest.leave();
        server.stop();
    }

    /** Long-presses the chat row showing this text, as a person holds a bubble. */
    private static void hold(Activity chat, String text) {
        View row = ChatTest.find(chat, text);
        // ChatTest.find gives null when no view shows the text, and the assertion then names the
        // missing text.
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // held only where a person could hold it: shown, with a size, not clipped away
        assertTrue(text, row.isShown() && row.getWidth() > 0 && row.getHeight() > 0
                && row.getGlobalVisibleRect(new android.graphics.Rect()));
        // The loop above has climbed to the item view directly under the RecyclerView, so the long
        // click goes to the whole row. The 500 ms run gives the bubble menu time to appear.
        row.performLongClick();
        TestApp.run(500);
    }

    private static ConversationItemEntity row(Activity chat, String text) throws Exception {
        // Matches getContext exactly. Rows are newest first, so with duplicate texts the newest
        // row wins. When nothing matches, the AssertionError names the text.
        for (ConversationItemEntity e : ChatMediaTest.rows(chat)) if (text.equals(e.getContext())) return e;
        throw new AssertionError("no row " + text);
    }

    /** What the other side's phone fetches from its IM mailbox. */
    static String inbox(JSONObject user) throws Exception {
        // Polls /im/poll as the peer, with the peer's token and id. The whole JSON comes back as a
        // string, so callers look for fragments in it with contains.
        return TestApp.api(user.getString("token"), "/im/poll", "username", user.getString("id")).toString();
    }

    private static ContactEntity contact(String id) {
        // Reads the contact from the app's local database and blocks until the query emits. The id
        // must be numeric, because Long.parseLong throws on anything else.
        return AppDataBase.getInstance().getContactDao().getContactById(Long.parseLong(id)).blockingGet();
    }

    @Test
    public void recallInsideTheWindowReachesBothSidesAnOlderMessageIsRefused() throws Exception {
        JSONObject b = TestApp.user("13910030102");
        Activity chat = ChatTest.openChat(ChatTest.enter("13910030101"), b.getString("id"));
        String a = ChatTest.user.getString("id");
        // B sends through the API, so A's open chat receives a message from B. Its msg_id is kept
        // for B's recall at the end of this test.
        String bMsg = TestApp.api(b.getString("token"), "/api/chat/sendMessage", "to_user_id", a, "type", "1",
                "content", "B说的话").getJSONObject("data").getString("msg_id");
        ChatTest.send(chat, "说错了");
        ChatTest.send(chat, "很早的话");

        hold(chat, "说错了");
        assertTrue(TestApp.tap(chat, "撤回"));
        // Recall inside the window: the test polls until the row's status becomes 4, the status it
        // expects for a recalled row.
        TestApp.until(() -> row(chat, "说错了").getSendStatus() == 4);
        ConversationItemEntity recalled = row(chat, "说错了");
        assertEquals(4, recalled.getSendStatus());
        assertTrue(TestApp.shows(chat, "你撤回了一条消息"));
        // the other side's app gets the recall over IM
        String recall = "\"messageId\":\"" + recalled.emMessageId + "\"";
        // The recall is matched by the row's emMessageId inside the JSON the peer polls.
        TestApp.until(() -> inbox(b).contains(recall));
        assertTrue(inbox(b), inbox(b).contains(recall));

        // a message sent 121 s ago, as the row's time reads
        ConversationItemEntity old = row(chat, "很早的话");
        Field time = ConversationItemEntity.class.getDeclaredField("createTime");
        time.setAccessible(true);
        // 121 000 ms ago is one second past the two-minute window of 120 000 ms, so the app must
        // refuse this recall.
        time.set(old, String.valueOf(System.currentTimeMillis() - 121_000));
        hold(chat, "很早的话");
        assertTrue(TestApp.tap(chat, "撤回"));
        TestApp.run(1000);
        assertEquals("非VIP用户仅限于在发送消息后的2分钟内撤回消息", ShadowToast.getTextOfLatestToast());
        // After the refusal, shown only as a toast, the row keeps status 2.
        assertEquals(2, row(chat, "很早的话").getSendStatus());

        // B's phone recalls B's message (what HIMManager.sendWithdrawStatus sends)
        TestApp.api(b.getString("token"), "/im/send", "from", b.getString("id"), "to", a,
                "params", "{\"msg_type\":\"recall\",\"uid\":\"" + b.getString("id") + "\",\"messageId\":\"" + bMsg + "\"}");
        // B's recall arrives over IM and turns B's row to status 4, shown with the other side's
        // recall text.
        TestApp.until(() -> row(chat, "B说的话").getSendStatus() == 4);
        assertEquals(4, row(chat, "B说的话").getSendStatus());
        assertTrue(TestApp.shows(chat, "对方撤回了一条消息"));
    }

    @Test
    public void quoteFromTheBubbleMenuShowsTheQuoteBarWhoseCrossClearsIt() throws Exception {
        JSONObject b = TestApp.user("13910030402");
        Activity chat = ChatTest.openChat(ChatTest.enter("13910030401"), b.getString("id"));
        ChatTest.send(chat, "这句要引用");
        // Waits until the row reaches status 2 before holding it.
        TestApp.until(() -> row(chat, "这句要引用").getSendStatus() == 2);
        hold(chat, "这句要引用");
        assertTrue(TestApp.shows(chat, "复制"));
        assertTrue(TestApp.tap(chat, "引用"));
        TestApp.run(500);
        View bar = chat.findViewById(R.id.referenceLayout);
        assertTrue(bar.isShown());
        TestApp.press(chat.findViewById(R.id.delReference));
        // The cross clears the quote, and the bar is hidden again.
        assertFalse(bar.isShown());

        // a reply sent under the quote carries the quoted message's id to the other side
        hold(chat, "这句要引用");
        assertTrue(TestApp.tap(chat, "引用"));
        TestApp.run(500);
        ChatTest.send(chat, "回这句");
        // Built from the quoted row's emMessageId, then looked for in the peer's mailbox once the
        // reply has arrived.
        String reference = "\"reference_id\":\"" + row(chat, "这句要引用").emMessageId + "\"";
        TestApp.until(() -> inbox(b).contains("回这句"));
        assertTrue(inbox(b), inbox(b).contains(reference));
    }

    @Test
    public void moreMenuRemarksPinsGatesSpecialCareBlocksAndReports() throws Exception {
        JSONObject b = TestApp.user("13910030202");
        String bId = b.getString("id");
        Activity chat = ChatTest.openChat(ChatTest.enter("13910030201"), bId);
        String a = ChatTest.user.getString("id");

        // Each action opens the more menu again first, and the 500 ms run lets its items show.
        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "备注"));
        TestApp.run(500);
        ((EditText) chat.getWindow().getDecorView().findViewById(R.id.et_input)).setText("老同学");
        // The remark dialog's views are looked up through the window's decor view. The 1500 ms run
        // covers the save to the server and to the database.
        TestApp.press(chat.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        TestApp.run(1500);
        assertTrue(TestApp.shows(chat, "老同学"));
        assertEquals("老同学", contact(bId).getNotes_name());

        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "置顶聊天"));
        TestApp.run(500);
        // Pinning stores a negative topChat on the local contact.
        assertTrue(contact(bId).getTopChat() < 0);

        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "特别关心"));
        TestApp.run(500);
        assertEquals("开通VIP后才可以使用", ShadowToast.getTextOfLatestToast());
        // Without VIP, special care gives a toast and the contact's value stays 0.
        assertEquals(0, contact(bId).getIsSpecialCare());

        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "拉黑"));
        TestApp.run(500);
        // Confirms in the latest dialog, found by its text in that dialog's own window.
        TestApp.press(ChatTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Field blocked = ChatActivity.class.getDeclaredField("isBlocked");
        blocked.setAccessible(true);
        // Polls the private isBlocked field by reflection until the block has taken effect.
        TestApp.until(() -> blocked.getBoolean(chat));
        // B's messages no longer reach A; A's own are refused with a notice in the chat (105)
        assertEquals(105, TestApp.api(b.getString("token"), "/api/chat/sendMessage", "to_user_id", a, "type", "1",
                "content", "还在吗").getInt("code"));
        ChatTest.send(chat, "再见");
        // A's own message ends at status 3, refused, and a type-10 notice row is added.
        TestApp.until(() -> row(chat, "再见").getSendStatus() == 3);
        assertEquals(3, row(chat, "再见").getSendStatus());
        assertEquals(10, row(chat, "你已将对方拉黑，无法发送消息").getType()); // the notice row
        TestApp.run(500);
        assertTrue(TestApp.shows(chat, "你已将对方拉黑，无法发送消息"));

        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "举报"));
        // The report screen is the next activity started, with the peer's id as OBJECT_ID and FROM
        // set to 2.
        Activity report = TestApp.next();
        assertTrue(report instanceof ReportActivity);
        assertEquals(bId, report.getIntent().getStringExtra("OBJECT_ID"));
        assertEquals(2, report.getIntent().getIntExtra("FROM", 0));
    }

    @Test
    public void vipSetsDoNotDisturbAndSpecialCare() throws Exception {
        JSONObject b = TestApp.user("13910030302");
        String bId = b.getString("id");
        JSONObject me = TestApp.user("13910030301");
        // Made VIP on the server before this user logs in through the app.
        server.vip(me.getInt("id"));
        Activity chat = ChatTest.openChat(ChatTest.enter("13910030301"), bId);

        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "消息免打扰"));
        // Do-not-disturb is checked both on the local contact and on the server, where
        // is_message_disturb must read 1.
        TestApp.until(() -> contact(bId).isNoDisturbance());
        assertTrue(contact(bId).isNoDisturbance());
        String token = ChatTest.user.getString("token");
        assertEquals(1, TestApp.api(token, "/api/set/getUserMessageDisturb", "current_user_id", bId)
                .getJSONObject("data").getInt("is_message_disturb"));

        TestApp.press(chat.findViewById(R.id.iv_chat_more));
        TestApp.run(500);
        assertTrue(TestApp.tap(chat, "特别关心"));
        // For a VIP the contact's isSpecialCare becomes 3.
        TestApp.until(() -> contact(bId).getIsSpecialCare() == 3);
        assertEquals(3, contact(bId).getIsSpecialCare());
        // Compares only the latest toast, so an earlier refusal toast would not be caught.
        assertFalse("special care is not refused", "开通VIP后才可以使用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
