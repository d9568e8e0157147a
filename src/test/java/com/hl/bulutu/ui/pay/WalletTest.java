/*
 * Tests the coin recharge screen and its two logs against a per-test TestServer, reaching
 * RechargeActivity from Mine → 金币充值 through recharge. No payment app is installed, so orders stay
 * unpaid until the test marks them paid with server.paid, and coins are spent directly through
 * /api/gift/giveGift. The balance is checked both on screen (tvCoinNum) and on the server
 * (getUserMoney). The tests also check the row counts of the recharge and spending logs, and that
 * a log page that failed while offline is fetched on the next scroll.
 */
package com.hl.bulutu.ui.pay;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.mine.MineTest;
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

/** Recharge and the recharge and spending logs, from Mine → 金币充值. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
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

    /**
     * Package-private so other tests can reuse it. It logs in with the given number, opens the
     * recharge screen and gives it 1500 ms to load its packages and balance before returning it.
     */
    static Activity recharge(String mobile) throws Exception {
        Activity main = MineTest.mine(mobile);
        assertTrue(TestApp.tap(main, "金币充值"));
        MineTest.cover(main);
        Activity recharge = TestApp.next();
        assertEquals(RechargeActivity.class, recharge.getClass());
        TestApp.run(1500);
        return recharge;
    }

    /**
     * Reads a TextView's text as a String; the view with that id must be a TextView on the
     * activity.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pay(Activity recharge) {
        // Clears the toast shadow first, so getTextOfLatestToast sees only the toast from this tap
        // and a stale one from an earlier pay cannot pass the check.
        ShadowToast.reset();
        TestApp.press(recharge.findViewById(R.id.tvToPay));
        TestApp.run(1500);
    }

    @Test
    public void rechargeNeedsTheAgreementAndThePaymentStaysUnpaid() throws Exception {
        JSONObject me = TestApp.user("13913470001");
        // The coins are credited on the server before login, so the screen's first load shows 25.
        server.credit(me.getString("id"), 25);
        Activity recharge = recharge("13913470001");
        assertEquals("25", text(recharge, R.id.tvCoinNum));
        // Four packages and the pay-method footer; the first is chosen.
        assertEquals(5, ((RecyclerView) recharge.findViewById(R.id.rechargeList)).getAdapter().getItemCount());
        assertEquals("立即充值¥6.00", text(recharge, R.id.tvToPay));

        pay(recharge);
        assertEquals("请阅读并同意《充值协议》", ShadowToast.getTextOfLatestToast());
        // Ticking the agreement is kept in Storage under RECHARGE_PROTOCOL, and only then does pay
        // get past the agreement toast.
        TestApp.press(recharge.findViewById(R.id.ivRechargeCheck));
        assertTrue(Storage.instance().getBoolean(Key.RECHARGE_PROTOCOL));

        // The order is made; Alipay is not on this device, so nothing is paid.
        pay(recharge);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Scrolled down to the pay methods, as a person would.
        ((RecyclerView) recharge.findViewById(R.id.rechargeList)).scrollToPosition(4);
        TestApp.run(300);
        assertTrue(TestApp.tap(recharge, "微信支付"));
        pay(recharge);
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        // Neither failed payment changed the balance, on the screen or on the server.
        assertEquals("25", text(recharge, R.id.tvCoinNum));
        assertEquals("25", TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/getUserMoney")
                .getJSONObject("data").getString("balance"));
        // The unpaid orders are no recharges, and nothing was spent.
        assertTrue(TestApp.tap(recharge, "充值记录"));
        Activity log = TestApp.next();
        TestApp.run(1500);
        assertTrue(TestApp.shows(log, "暂无充值记录"));
        // The spending log is started from the recharge screen's ivPayHistory icon, so recharge,
        // not log, is the activity pressed.
        TestApp.press(recharge.findViewById(R.id.ivPayHistory));
        Activity spent = TestApp.next();
        TestApp.run(1500);
        assertTrue(TestApp.shows(spent, "暂无消费记录"));
    }

    @Test
    public void logsShowPaidRechargesAndSpending() throws Exception {
        JSONObject friend = TestApp.user("13913480002");
        Activity recharge = recharge("13913480001");
        TestApp.press(recharge.findViewById(R.id.ivRechargeCheck));
        pay(recharge);
        // Only the test says the order was paid, as the provider would: 60 coins and 6 on a first recharge.
        server.paid(Integer.parseInt(DataBus.instance().getUid()));
        String token = Storage.instance().getString(Key.TOKEN);
        JSONObject sent = TestApp.api(token, "/api/gift/giveGift", "to_user_id", friend.getString("id"),
                "gift_id", "1", "num", "1", "source", "1");
        // The whole response is the assertion message, so a refused gift shows the server's
        // reason.
        assertEquals(sent.toString(), 200, sent.getInt("code"));

        assertTrue(TestApp.tap(recharge, "充值记录"));
        Activity log = TestApp.next();
        assertEquals(RechargeLogActiviy.class, log.getClass());
        TestApp.run(1500);
        assertEquals(1, ((RecyclerView) log.findViewById(R.id.logList)).getAdapter().getItemCount());
        assertEquals("¥6.00", text(log, R.id.tvMoney));
        // tvNum shows only the package's 60 coins; the 6-coin first-recharge bonus appears only in
        // the balance checked below.
        assertEquals("+60", text(log, R.id.tvNum));
        assertFalse(log.findViewById(R.id.tvNoData).isShown());

        TestApp.press(recharge.findViewById(R.id.ivPayHistory));
        Activity spent = TestApp.next();
        assertEquals(PayHistoryLogActiviy.class, spent.getClass());
        TestApp.run(1500);
        assertEquals(1, ((RecyclerView) spent.findViewById(R.id.logList)).getAdapter().getItemCount());
        assertEquals("-1", text(spent, R.id.tvNum));
        // 60 coins, 6 more for a first recharge, 1 for the rose.
        assertEquals("65", TestApp.api(token, "/api/user/getUserMoney").getJSONObject("data").getString("balance"));
        assertFalse(spent.findViewById(R.id.tvNoData).isShown());
    }

    /** Scrolls the log back a little, then to its end, as a person does for more rows. */
    private static void scrollToEnd(RecyclerView list) {
        // The small upward scroll makes a real scroll happen even when the list already sits at
        // its end; the large one then reaches the last row, where the next page is asked for.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100_000);
        TestApp.run(1500);
    }

    @Test
    public void aLogPageThatFailedToLoadComesOnTheNextPull() throws Exception {
        JSONObject friend = TestApp.user("13913480012");
        Activity recharge = recharge("13913480011");
        int uid = Integer.parseInt(DataBus.instance().getUid());
        String token = Storage.instance().getString(Key.TOKEN);
        // 21 rows in each log, one more than its first page
        for (int i = 0; i < 21; i++) {
            // Each round makes an order through the API with no payment app involved, marks it
            // paid and sends one gift, one row for each log.
            TestApp.api(token, "/api/recharge/createRechargeOrder", "recharge_id", "1", "pay_type", "wechat");
            server.paid(uid);
            TestApp.api(token, "/api/gift/giveGift", "to_user_id", friend.getString("id"), "gift_id", "1", "num", "1");
        }
        assertTrue(TestApp.tap(recharge, "充值记录"));
        Activity log = TestApp.next();
        TestApp.run(1500);
        TestApp.press(recharge.findViewById(R.id.ivPayHistory));
        Activity spent = TestApp.next();
        TestApp.run(1500);
        // Both log screens were started and are still alive, so the same paging check runs on
        // each.
        for (Activity screen : new Activity[]{log, spent}) {
            RecyclerView list = screen.findViewById(R.id.logList);
            assertEquals(20, list.getAdapter().getItemCount());
            // While offline the page request fails and the list keeps 20 rows. Back online, the
            // same scroll loads the 21st, so the failed page was neither skipped nor taken as the
            // end of the log.
            TestApp.offline(() -> scrollToEnd(list));
            assertEquals(20, list.getAdapter().getItemCount());
            scrollToEnd(list);
            assertEquals(21, list.getAdapter().getItemCount());
        }
    }
}
