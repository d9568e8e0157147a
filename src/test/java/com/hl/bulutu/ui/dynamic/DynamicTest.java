/*
 * Tests the dynamics feed end to end: posting from the publish screen, another user liking it,
 * commenting from the detail screen, the nearby tab once location is allowed, and the own-post
 * menu. Most tests seed a dynamic as one user through the server API, then log a second user in
 * through the UI with discover() and act on what is shown. find(), editText() and inItemOf()
 * search only visible views, so hidden items and dialogs are not matched. Each test starts a fresh
 * TestServer and stores the consent flag, and TestApp is reset before the server stops.
 */
package com.hl.bulutu.ui.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PermissionGroupInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.dynamic.detail.DynamicDetailActivity;
import com.hl.bulutu.ui.dynamic.publish.PublishDynamicActivity;
import com.hl.bulutu.ui.home.MainTest;
import com.hl.bulutu.utils.LocationUtil;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover tab: publish, feed, likes and the nearby list, detail and comments, the detail's menu. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {
    /**
     * Backend for both the seeding API calls and the app; one per test.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The consent flag is set before any screen is launched.
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        // Shared app state is reset first, then the server stops.
        TestApp.reset();
        server.stop();
    }

    /** The visible view with this id in the same list item as the text. */
    private static View inItemOf(Activity activity, String text, int id) {
        // Fails the test with the text as message when it is not visibly on screen.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        // Null when no ancestor up to the root holds a view with this id.
        return v.findViewById(id);
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given string; a
     * hidden view hides its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * First visible EditText in depth-first order, with the same visibility rule as find().
     */
    private static EditText editText(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Login through MainTest.main, then the Discover tab with 1500 ms for the feed to load; the
     * "我知道了" tap is not asserted, so a missing prompt is fine.
     */
    private static Activity discover(String mobile) throws Exception {
        Activity main = MainTest.main(mobile);
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.tap(main, "发现"));
        TestApp.run(1500);
        return main;
    }

    @Test
    public void publishedDynamicReachesOthersFeedWhereTheyLikeIt() throws Exception {
        Activity main = discover("13909000031");
        assertTrue(TestApp.press(main.findViewById(R.id.ivPublish)));
        Activity publish = TestApp.next();
        assertEquals(PublishDynamicActivity.class, publish.getClass());
        assertFalse(publish.findViewById(R.id.ivRight).isEnabled()); // nothing to post yet
        ((EditText) publish.findViewById(R.id.etDynamicContent)).setText("周末去爬山了");
        // The post button was disabled while empty and is pressed once the content is set.
        assertTrue(TestApp.press(publish.findViewById(R.id.ivRight)));
        TestApp.run(1500);
        assertEquals("已提交，审核中", ShadowToast.getTextOfLatestToast());
        // A successful post closes the publish screen.
        assertTrue(publish.isFinishing());

        // A second user opens Discover, so the liked post is someone else's.
        main = discover("13909000032");
        assertTrue(TestApp.shows(main, "周末去爬山了"));
        // Presses the like control inside the same item as the posted text, not the first item's.
        assertTrue(TestApp.press(inItemOf(main, "周末去爬山了", R.id.dynamicLikeLayout)));
        TestApp.run(1000);
        // The count is read from the same item again after the like; it goes from none to one.
        assertEquals("1", ((TextView) inItemOf(main, "周末去爬山了", R.id.tvLikeNum)).getText().toString());
    }

    @Test
    public void commentOnAnotherUsersDynamicButNotABlankOne() throws Exception {
        // The author is created over the API only; the commenting user is the one logged in
        // through the UI.
        JSONObject author = TestApp.user("13909000033");
        TestApp.api(author.getString("token"), "/api/dynamic/create", "content", "新买的花", "type", "0", "look_type", "0");
        Activity main = discover("13909000034");
        assertTrue(TestApp.tap(main, "新买的花"));
        Activity detail = TestApp.next();
        assertEquals(DynamicDetailActivity.class, detail.getClass());
        TestApp.run(1500);
        assertTrue(TestApp.shows(detail, "新买的花"));

        assertTrue(TestApp.tap(detail, "发送")); // the bar at the bottom
        TestApp.run(800);
        EditText input = editText(detail.getWindow().getDecorView()); // the input popup's
        // The send button is looked up beside the input, inside the same parent as the popup's
        // field.
        View send = ((View) input.getParent()).findViewById(R.id.tvSend);
        assertTrue(TestApp.press(send));
        TestApp.run(600);
        assertTrue(input.isShown()); // blank: nothing is sent, the input stays open
        input.setText("真好看");
        assertTrue(TestApp.press(send));
        TestApp.run(1500);
        // The comment shows on the detail screen after it is sent.
        assertTrue(TestApp.shows(detail, "真好看"));

        // Someone else's dynamic offers only a report.
        assertTrue(TestApp.press(detail.findViewById(R.id.ivRight)));
        TestApp.run(300);
        assertTrue(TestApp.shows(detail, "举报"));
        assertFalse(TestApp.shows(detail, "删除"));
    }

    /** 附近 without location shows the empty cell; once the person allows it, the nearby posts replace it. */
    @Test
    public void nearbyListReplacesTheEmptyCellOnceLocationIsAllowed() throws Exception {
        // The dynamic carries a province so that it can show up once the viewer is located in
        // Chengdu.
        JSONObject author = TestApp.user("13909000036");
        TestApp.api(author.getString("token"), "/api/dynamic/create", "content", "成都的火锅", "type", "0",
                "look_type", "0", "province", "四川省");
        Activity main = discover("13909000037");
        assertTrue(TestApp.tap(main, "附近"));
        TestApp.run(500);
        // Before location is allowed, the nearby list shows only the empty cell.
        assertTrue(TestApp.shows(main, "暂无数据"));
        assertTrue(TestApp.press(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm))); // 去开启
        TestApp.run(300);
        // A second dialog follows the first and is confirmed with its positive button.
        assertTrue(TestApp.press(ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn)));
        TestApp.run(300);
        // Grants the runtime permission the app asked for.
        assertTrue(TestApp.allow(main));
        TestApp.run(500);
        TestApp.locateInChengdu(main); // the app stores the place and refreshes its lists
        assertTrue(TestApp.shows(main, "成都的火锅"));
        assertFalse(TestApp.shows(main, "暂无数据"));
    }

    @Test
    public void ownDynamicCanBePinnedAndDeleted() throws Exception {
        // Logs in over the API to post as this user, then browses as the same mobile, so the
        // detail menu is the owner's.
        JSONObject me = TestApp.login("13909000035");
        TestApp.api(me.getString("token"), "/api/dynamic/create", "content", "我的第一条", "type", "0", "look_type", "0");
        Activity main = discover("13909000035");
        assertTrue(TestApp.tap(main, "我的第一条"));
        Activity detail = TestApp.next();
        TestApp.run(1500);
        // Opens the detail's menu; as owner it offers pinning.
        assertTrue(TestApp.press(detail.findViewById(R.id.ivRight)));
        TestApp.run(300);
        assertTrue(TestApp.shows(detail, "置顶"));
        assertTrue(TestApp.tap(detail, "置顶"));
        TestApp.run(1000);
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // The menu is opened again after pinning before delete is chosen.
        assertTrue(TestApp.press(detail.findViewById(R.id.ivRight)));
        TestApp.run(300);
        assertTrue(TestApp.tap(detail, "删除"));
        TestApp.run(1500);
        // Deleting the dynamic closes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
