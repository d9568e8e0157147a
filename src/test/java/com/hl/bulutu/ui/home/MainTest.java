/*
 * Tests MainActivity as reached through a real login, and provides the main helper the other home
 * tests use to get there. main logs in, keeps the last activity started and lets 2 s of start-up
 * run; shownWhole checks a text is not clipped. The tests cover the tabs and start-up data, the
 * once-a-day teenager prompt, teenager mode's replaced pages, and optional and forced updates.
 * Update tests set system properties before logging in, and tearDown clears them with the other
 * per-test state.
 */
package com.hl.bulutu.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.chat.ChatHomeFragment;
import com.hl.bulutu.ui.mine.teenager.YouthModelOpenFragment;
import com.hl.bulutu.utils.ChatTimeUtil;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.db.entity.GiftListModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity from the app's login: its tabs, the session start-up, update check, teenager prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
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
        // System properties are JVM-wide, so clearing them here keeps one test's update settings
        // out of the next.
        System.clearProperty("stub.versionCode");
        System.clearProperty("stub.minVersionCode");
        TestApp.reset();
        server.stop();
    }

    /** Logs in through the app and returns the MainActivity it opened, after the start-up ran. */
    public static Activity main(String mobile) throws Exception {
        TestApp.login(mobile);
        Activity main = null;
        // Login can start several activities in turn; the loop drains TestApp.next and keeps the
        // last, which must be MainActivity, and fails on getClass if none started.
        for (Activity a = TestApp.next(); a != null; a = TestApp.next()) main = a;
        assertEquals(MainActivity.class, main.getClass());
        // Two seconds of looper time for the session start-up requests and prompts.
        TestApp.run(2000);
        return main;
    }

    private static Fragment tab(Activity main, String title) {
        // Tab fragments are registered under their titles, so the title is the tag.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(title);
    }

    /** The view with this text shows whole: a popup narrower than its layout would cut it. */
    static void shownWhole(Activity activity, String text) {
        // find skips hidden views, so a null here means the text is absent or hidden; both fail
        // with the text as the message.
        View v = ScreenShoutTest.find(activity.getWindow().getDecorView(), text);
        Rect shown = new Rect();
        assertTrue(text, v != null && v.getGlobalVisibleRect(shown));
        // The visible rectangle is narrower than the view when something clips it; e.g. a 300 px
        // view cut at 250 px fails.
        assertEquals(text, v.getWidth(), shown.width());
    }

    @Test
    public void mainOpensHomeAndSwitchesTabsAfterTheSessionStarts() throws Exception {
        Activity main = main("13908000011");
        // Home: its list and the match counts from the server; the interstitial found no ad and left Main as it was.
        assertTrue(TestApp.shows(main, "缘分"));
        assertTrue(TestApp.shows(main, "今日剩余5次"));
        assertFalse(main.isFinishing());
        // The start-up: server config (B7) and the gift catalogue in the user's Room database (B5).
        assertEquals(30, Storage.instance().getInt(Key.CALL_MAX_TIME));
        // Room refuses queries on the main thread by default, so the lookup runs on its own
        // executor and the test blocks on the result.
        assertNotNull(Executors.newSingleThreadExecutor().submit(
                () -> AppDataBase.getInstance().getGiftDao().getGiftById("1").blockingGet()).get());
        // and the whole catalogue observed at once: the stand-in's seven gifts
        LiveData<List<GiftListModel.GiftEntity>> gifts = AppDataBase.getInstance().getGiftDao().getGiftList();
        // Room's LiveData only queries while observed, so an empty observer activates it until the
        // value arrives.
        gifts.observeForever(list -> { });
        TestApp.until(() -> gifts.getValue() != null);
        assertEquals(7, gifts.getValue().size());

        assertTrue(TestApp.tap(main, "发现"));
        TestApp.run(1000);
        assertTrue(TestApp.shows(main, "热门"));
        assertTrue(TestApp.tap(main, "消息"));
        TestApp.run(500);
        // Tab lookup by title: the 消息 tab holds the chat home, not the teenager page.
        assertTrue(tab(main, "消息") instanceof ChatHomeFragment);
        assertTrue(tab(main, "消息").isVisible());
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(1000);
        assertTrue(TestApp.shows(main, "用户0011"));
        assertFalse(TestApp.shows(main, "缘分"));
    }

    @Test
    public void teenagerPromptShowsOnceADay() throws Exception {
        Activity main = main("13908000012");
        assertTrue(TestApp.shows(main, "进入青少年模式 >"));
        shownWhole(main, "为呵护未成年人健康成长，特别推出青少年模式。");
        assertTrue(TestApp.tap(main, "我知道了"));
        TestApp.run(300);
        assertFalse(TestApp.shows(main, "进入青少年模式 >"));
        // The stored time of the prompt is today, which is what the next start checks against.
        assertTrue(ChatTimeUtil.isToday(Storage.instance().getLong(Key.SHOW_YOUTH_MODEL)));
        // The next start the same day asks no more.
        main = main("13908000012");
        assertFalse(TestApp.shows(main, "进入青少年模式 >"));
    }

    @Test
    public void teenagerModeReplacesTheMessageTabAndNearby() throws Exception {
        JSONObject me = TestApp.login("13908000013");
        // Teenager mode is switched on at the server before the app logs in, so the start-up sees
        // it.
        assertEquals(200, TestApp.api(me.getString("token"), "/api/set/startTeenagerModel", "password", "1234").getInt("code"));
        Activity main = main("13908000013");
        assertTrue(TestApp.tap(main, "消息"));
        TestApp.run(500);
        assertTrue(tab(main, "消息") instanceof YouthModelOpenFragment);
        assertTrue(tab(main, "消息").isVisible());
        // The nearby pages of home and discover are closed as well.
        assertTrue(TestApp.tap(main, "首页"));
        TestApp.run(500);
        assertTrue(TestApp.tap(main, "附近"));
        TestApp.run(500);
        assertTrue(TestApp.shows(main, "青少年模式已开启"));
        assertTrue(TestApp.tap(main, "发现"));
        TestApp.run(500);
        assertTrue(TestApp.tap(main, "附近"));
        TestApp.run(500);
        assertTrue(TestApp.shows(main, "青少年模式已开启"));
    }

    @Test
    public void optionalUpdateCanBePutOffAndTheNextPromptFollows() throws Exception {
        // Set before main, so the update check in the start-up already sees it.
        System.setProperty("stub.versionCode", "8");
        Activity main = main("13908000014");
        assertTrue(TestApp.shows(main, "发现新版本"));
        // The update prompt comes first; the teenager prompt shows only after it is put off.
        assertFalse(TestApp.shows(main, "进入青少年模式 >"));
        assertTrue(TestApp.tap(main, "以后再说"));
        TestApp.run(300);
        assertFalse(TestApp.shows(main, "发现新版本"));
        assertTrue(TestApp.shows(main, "进入青少年模式 >"));
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        System.setProperty("stub.versionCode", "8");
        // A minimum version equal to the offered version makes the update forced.
        System.setProperty("stub.minVersionCode", "8");
        Activity main = main("13908000015");
        assertTrue(TestApp.shows(main, "发现新版本"));
        assertFalse(TestApp.shows(main, "以后再说"));
        // A full back press, down then up; the prompt must survive it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.run(1000);
        assertTrue(TestApp.shows(main, "发现新版本"));
        assertFalse(TestApp.shows(main, "进入青少年模式 >"));
        // The update downloads from the address the server gave, with its progress, then opens the installer.
        shownWhole(main, "立即更新");
        assertTrue(TestApp.tap(main, "立即更新"));
        // Waits until the download reports 100%, then lets the installer start.
        TestApp.until(() -> TestApp.shows(main, "正在升级中…100%"));
        TestApp.run(300);
        // The installer intent is the next activity started from the application, typed as an APK.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download must have left a non-empty file in the external cache.
        assertTrue(new File(main.getExternalCacheDir(), "blt.apk").length() > 0);
    }
}
