/*
 * Tests the in-app web screens against a fresh test server. page opens the WebActivity behind a
 * Mine row. Tests read the loaded URL and evaluated JavaScript from the WebView's Robolectric
 * shadow, take the registered JSBridge object from it, and call bridge methods through fromPage.
 * Checks cover the URL built with the saved token, the VIP pay flow, bar styling and navigation
 * buttons, image saving, the recharge view, links to other hosts and the profile's H5 entries.
 */
package com.hl.bulutu.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.mine.MineTest;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open VIP and the in-app H5 pages. The WebView here loads nothing, so the test calls the JS bridge as the
 * page would: from another thread than the main one.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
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

    /** Opens the H5 page behind this Mine row. */
    static Activity page(String mobile, String row) throws Exception {
        Activity main = MineTest.mine(mobile);
        assertTrue(MineTest.tapRow(main, row));
        MineTest.cover(main);
        Activity web = TestApp.next();
        assertEquals(WebActivity.class, web.getClass());
        TestApp.run(500);
        return web;
    }

    static WebView webView(Activity web) {
        return web.findViewById(R.id.webview);
    }

    static JSBridge bridge(Activity web) {
        // Fetches the object the screen registered under the name JSBridge; the cast fails if
        // another type is registered.
        return (JSBridge) shadowOf(webView(web)).getJavascriptInterface("JSBridge");
    }

    /** Runs the call on a thread of its own, as the WebView's bridge thread runs the page's calls. */
    static void fromPage(Runnable call) throws InterruptedException {
        // join makes the call finish before the run, so anything it posts to the main thread is
        // queued and then handled by TestApp.run. An exception thrown inside the call ends only
        // that thread, so the test sees it only through later asserts.
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        t.join();
        TestApp.run(800);
    }

    /**
     * UserInfoTest.shows has package access in another package, so this copy serves the web
     * package with the same pruning of hidden subtrees.
     */
    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void vipPageOrdersThroughThePayChoiceAndStaysUnpaid() throws Exception {
        Activity web = page("13913490001", "开通会员 享专属特权");
        String token = Storage.instance().getString(Key.TOKEN);
        assertEquals("https://h5.app.example/app/vip?token=" + token + "&model=android&version=7",
                shadowOf(webView(web)).getLastLoadedUrl());
        JSBridge bridge = bridge(web);
        // Without a price the page's call does nothing.
        fromPage(() -> bridge.openVIP("{}"));
        // No pay choice appeared, checked by the absence of its "确定" button.
        assertFalse(shows(web.getWindow().getDecorView(), "确定"));
        // With a price id, the pay choice opens; WeChat pay then fails in the test with the
        // "未安装微信" toast, so the order stays unpaid.
        fromPage(() -> bridge.openVIP("{\"vip_price_id\":\"2\"}"));
        assertTrue(TestApp.tap(web, "微信支付"));
        assertTrue(TestApp.tap(web, "确定"));
        TestApp.run(1500);
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        // The server still reports is_vip false after the failed pay.
        assertFalse(TestApp.api(token, "/api/user/getUserInfo").getJSONObject("data").getBoolean("is_vip"));
        // Only the test says the VIP order was paid; the page then asks the app to refresh the user.
        server.paid(Integer.parseInt(DataBus.instance().getUid()));
        fromPage(bridge::updateAvatarFrame);
        TestApp.run(700);
        // DataBus reports VIP only once the app has reloaded the user after the paid order.
        assertTrue(DataBus.instance().isVip());
    }

    @Test
    public void pageStylesTheBarsAndOpensTheRecharge() throws Exception {
        Activity web = page("13913500001", "帮助中心");
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().endsWith("/app/helpCenter?token="
                + Storage.instance().getString(Key.TOKEN) + "&model=android&version=7"));
        JSBridge bridge = bridge(web);
        fromPage(() -> bridge.updateTitleBar("{\"titleColor\":\"#FF0000\",\"backIconColor\":\"#00FF00\"}"));
        // 0xFFFF0000 is "#FF0000" with full alpha, the int form getCurrentTextColor returns.
        assertEquals(0xFFFF0000, ((TextView) web.findViewById(R.id.tv_title)).getCurrentTextColor());
        // The text button's callBackName, showRule, becomes the script window.showRule(),
        // evaluated in the WebView when the button is tapped.
        fromPage(() -> bridge.updateNaviBarButton(
                "{\"show\":true,\"buttonList\":[{\"type\":\"text\",\"text\":\"规则\",\"callBackName\":\"showRule\"}]}"));
        assertTrue(TestApp.tap(web, "规则"));
        assertEquals("window.showRule()", shadowOf(webView(web)).getLastEvaluatedJavascript());
        AtomicInteger height = new AtomicInteger();
        // The bridge call returns a value on another thread, so an AtomicInteger carries it out;
        // join ensures the value is set before it is read.
        fromPage(() -> height.set(bridge.getStatusBarHeight()));
        assertTrue(height.get() > 0);

        // A picture that is no data URL is not saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fromPage(() -> bridge.saveImage("iVBORw0KGgo"));
        TestApp.run(1000);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        fromPage(bridge::showPayView);
        TestApp.run(1000);
        // The recharge view is recognised by its "余额不足" text.
        assertTrue(shows(web.getWindow().getDecorView(), "余额不足"));
    }

    @Test
    public void aLinkToAnotherHostOpensWithoutTheToken() throws Exception {
        MineTest.mine("13913520001");
        String link = "https://pages.other.test/a?b=1";
        // as a push or deep link hands a page to the web screens
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("bulutu://web?url=" + Uri.encode(link)));
        // Both web screens are built from the same Intent, with setClass retargeting it on each
        // pass, and each must load the link exactly, with no token appended as Mine pages get.
        for (Class<? extends Activity> screen : java.util.List.of(WebActivity.class, SimpleWebActivity.class)) {
            Activity web = Robolectric.buildActivity(screen, open.setClass(RuntimeEnvironment.getApplication(), screen))
                    .setup().get();
            TestApp.run(300);
            assertEquals(link, shadowOf(webView(web)).getLastLoadedUrl());
        }
    }

    @Test
    public void profilePagesOpenWithTheirContent() throws Exception {
        server.vip(TestApp.user("13913510001").getInt("id"));
        Activity main = MineTest.mine("13913510001");
        TestApp.press(MineTest.tab(main).findViewById(R.id.ivAvatar));
        MineTest.cover(main);
        Activity profile = TestApp.next();
        TestApp.run(1500);
        // The rainbow mark shows only for a user the server gave one; the stand-in gives none.
        String[][] pages = {{"在线达人", "onlineDay"}, {"VIP成长", "vipGrow"}, {"账号信息", "accountInfo"}};
        // entries[i] pairs with pages[i]: the view pressed, and the title and H5 path of the page
        // it must open.
        int[] entries = {R.id.ivOnlineGod, R.id.ivVipTag, R.id.rlLevel};
        for (int i = 0; i < entries.length; i++) {
            TestApp.press(profile.findViewById(entries[i]));
            Activity web = TestApp.next();
            assertEquals(WebActivity.class, web.getClass());
            TestApp.run(300);
            String url = shadowOf(webView(web)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://h5.example/app/" + pages[i][1] + "?token="));
            // The content kept for the loaded URL, read as UTF-8, must hold the page's title as
            // its h1.
            String html = new String(TestApp.stored(url), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>" + pages[i][0] + "</h1>"));
        }
    }
}
