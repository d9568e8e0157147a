/*
 * Exercises the home tab under Robolectric, from the home list through search, voice matching, its
 * daily quota and the saved filter. Each test creates users on a local TestServer and logs one in
 * through MainTest.main. It then drives the screens with taps, presses and hand-built touch
 * events, and checks the visible text, the next started activity, the latest toast and the stored
 * preferences. Server state such as waiting matches, used quota or VIP is seeded through
 * TestApp.api or the server before the UI reads it. setUp and tearDown give each test its own
 * server and a reset TestApp.
 */
package com.hl.bulutu.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.hl.bulutu.utils.DateUtils;
import com.hl.bulutu.utils.SharedPreferencesManager;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab: list, filter (VIP gate, join time, saving), speed match and its daily quota. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started in setUp and stopped in tearDown; distanceFilterIsForVipOnly also uses it to grant
     * VIP.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Sets the privacy-policy flag before any activity starts; LoginTest leaves it unset and
        // goes through the consent prompt instead.
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        // Resets TestApp before stopping the server, so the next test starts from a fresh app and
        // server.
        TestApp.reset();
        server.stop();
    }

    @Test
    public void homeListShowsOthersAndOpensTheirProfile() throws Exception {
        // The asserted nickname 用户0021 is the last four digits of 13908000021, the other user the
        // logged-in 0022 should see.
        TestApp.user("13908000021");
        Activity main = MainTest.main("13908000022");
        assertTrue(TestApp.shows(main, "用户0021"));
        assertTrue(TestApp.tap(main, "用户0021"));
        assertEquals(UserInfoActivity.class, TestApp.next().getClass());
    }

    @Test
    public void searchFindsUsersByKeyword() throws Exception {
        TestApp.user("13908000029");
        Activity filter = filter("13908000030");
        EditText search = filter.findViewById(R.id.etSearch);
        assertTrue(TestApp.press(search)); // the search page replaces the filter
        // Lets the search page take the filter's place before the text is typed.
        TestApp.run(300);
        search.setText("0029");
        // Fires the keyboard's search action directly, then waits 1500 ms for the result to load.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.run(1500);
        // The result is tapped in the same activity because the search page lives inside the
        // filter screen.
        assertTrue(TestApp.tap(filter, "用户0029"));
        assertEquals(UserInfoActivity.class, TestApp.next().getClass());
    }

    @Test
    public void voiceMatchFindsAnotherWaitingUser() throws Exception {
        JSONObject other = TestApp.user("13908000023");
        Activity main = MainTest.main("13908000024");
        // Dismisses the start-up prompt so the later taps reach the home page.
        TestApp.tap(main, "我知道了");
        // The other user queues a voice match through the API first, so someone is waiting when
        // this user starts; code 200 shows the server accepted it.
        assertEquals(200, TestApp.api(other.getString("token"), "/api/matching/createMatching", "type",
                String.valueOf(MatchActivity.VOICE)).getInt("code"));
        assertTrue(TestApp.tap(main, "语音匹配"));
        TestApp.run(300);
        assertTrue(TestApp.tap(main, "确定")); // the day's first match shows the rules
        TestApp.run(300);
        Activity match = TestApp.next();
        assertEquals(MatchActivity.class, match.getClass());
        assertTrue(TestApp.shows(match, "语音速配"));
        // Gives the match screen 8 s of looper time to pair with the waiting user.
        TestApp.run(8000);
        assertTrue(TestApp.shows(match, "用户0023"));
    }

    @Test
    public void usedUpMatchQuotaEndsTheMatchScreen() throws Exception {
        JSONObject other = TestApp.user("13908000025");
        JSONObject me = TestApp.login("13908000026");
        // Each round both users queue a type-2 match and this user starts matching; non-null data
        // means a match was made, so three rounds use up the quota shown as 今日剩余0次.
        for (int i = 0; i < 3; i++) { // the day's voice matches of a normal user
            TestApp.api(other.getString("token"), "/api/matching/createMatching", "type", "2");
            TestApp.api(me.getString("token"), "/api/matching/createMatching", "type", "2");
            assertFalse(TestApp.api(me.getString("token"), "/api/matching/startMatching", "type", "2").isNull("data"));
        }
        Activity main = MainTest.main("13908000026");
        assertTrue(TestApp.shows(main, "今日剩余0次"));
        Storage.instance().set(Key.IS_TODAY_FIRST_MATCH, ""); // rules already seen
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.tap(main, "语音匹配"));
        TestApp.run(300);
        TestApp.tap(main, "确定");
        Activity match = TestApp.next();
        // After 2.5 s the match screen has asked the server, shown the quota toast and finished
        // itself.
        TestApp.run(2500);
        assertEquals("今日匹配次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(match.isFinishing());
    }

    /**
     * One down, one move and one up at 0, 50 and 100 ms along the bar's vertical middle, so the
     * bar sees a single jump from fromX to toX.
     */
    private static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Logs in, dismisses the start-up prompt and opens ScreenAndSearchActivity from ivFilter,
     * waiting 500 ms for it to settle.
     */
    private static Activity filter(String mobile) throws Exception {
        Activity main = MainTest.main(mobile);
        TestApp.tap(main, "我知道了");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a person touches the screen
        assertTrue(TestApp.press(main.findViewById(R.id.ivFilter)));
        Activity filter = TestApp.next();
        assertEquals(ScreenAndSearchActivity.class, filter.getClass());
        TestApp.run(500);
        return filter;
    }

    /**
     * Depth-first search that checks a view before its children and returns the first shown
     * NumberPicker, or null; callers use the result unchecked.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker && view.isShown()) return (NumberPicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Turns the wheel by one row as a finger drags it: down shows the value before, up the one after. */
    private static void roll(NumberPicker wheel, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // Slop plus one makes the first move start a drag, and a third of the height is one row of
        // the three-row wheel; e.g. height 150 and slop 8 give to = 75 + 9 + 50 = 134 when rolling
        // down.
        float slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1, row = wheel.getHeight() / 3f;
        float to = down ? y + slop + row : y - slop - row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move only crosses the slop; the second scrolls one row further.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, down ? y + slop : y - slop, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, to, 0));
        // The up comes 1 s after the down, so the release is slow and the wheel settles on the
        // next row instead of flinging on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void savedFilterNarrowsTheHomeList() throws Exception {
        TestApp.user("13908000031"); // not real-person authenticated
        Activity main = MainTest.main("13908000032");
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.shows(main, "用户0031"));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a person touches the screen
        assertTrue(TestApp.press(main.findViewById(R.id.ivFilter)));
        Activity filter = TestApp.next();
        TestApp.run(500);
        // Switches screening on, then opens the authentication row's chooser.
        assertTrue(TestApp.press(filter.findViewById(R.id.ivOpenScreen)));
        assertTrue(TestApp.press(filter.findViewById(R.id.rl_auth)));
        TestApp.run(300);
        // Sets the wheel's value directly instead of dragging, choosing the second entry before
        // confirming.
        wheel(filter.getWindow().getDecorView()).setValue(1);
        assertTrue(TestApp.tap(filter, "确定"));
        assertTrue(TestApp.shows(filter, "已认证"));
        // Join time: from a year ago (start chosen first) to today (then the end, through its button).
        assertTrue(TestApp.press(filter.findViewById(R.id.rlJoin)));
        TestApp.run(500);
        // The start date is rolled first, then rbEnd switches the same wheel to the end date.
        roll(wheel(filter.getWindow().getDecorView()), true);
        RadioButton end = filter.findViewById(R.id.rbEnd);
        TestApp.press(end);
        assertTrue(end.isChecked());
        roll(wheel(filter.getWindow().getDecorView()), false);
        // Expected texts come from the same DateUtils.formatTime the screen uses, so only the
        // dates matter, not their format.
        Calendar day = Calendar.getInstance();
        String today = DateUtils.formatTime(day.getTime());
        day.add(Calendar.YEAR, -1);
        String yearAgo = DateUtils.formatTime(day.getTime());
        assertTrue(TestApp.shows(filter, today));
        assertTrue(TestApp.tap(filter, "提交"));
        TestApp.run(500);
        assertTrue(TestApp.shows(filter, yearAgo + "—" + today)); // the popup closed and the filter stayed
        assertTrue(TestApp.press(filter.findViewById(R.id.btnSave)));
        TestApp.run(1500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isFinishing());
        // User 0031 is not authenticated, so the saved filter now keeps it off the home list.
        assertFalse(TestApp.shows(main, "用户0031"));
    }

    @Test
    public void distanceFilterIsForVipOnly() throws Exception {
        Activity filter = filter("13908000027");
        View bar = filter.findViewById(R.id.rsbDistance);
        // Drags the thumb from the right edge to the middle; for a normal user the toast blocks it
        // and the range stays 0—300公里.
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 2f);
        assertEquals("开通VIP后才可以使用", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.shows(filter, "0—300公里"));

        JSONObject vip = TestApp.login("13908000028");
        // VIP is granted on the server before this user logs in through the app.
        server.vip(vip.getInt("id"));
        filter = filter("13908000028");
        bar = filter.findViewById(R.id.rsbDistance);
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 2f);
        assertFalse(TestApp.shows(filter, "0—300公里"));
        assertTrue(TestApp.press(filter.findViewById(R.id.btnSave)));
        TestApp.run(500);
        // The saved filter is a string in shared preferences; its containing "distance" shows the
        // range was stored.
        assertTrue(new SharedPreferencesManager(filter).getString(Key.SAVE_SCREEN.name(), "").contains("distance"));
        // Saved with filtering off: the person switches it on from the prompt, and the screen closes.
        View open = ScreenShoutTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启");
        assertTrue(TestApp.press(open));
        TestApp.run(500);
        // Pressing 开启 turned filtering on in preferences and closed the filter screen.
        assertTrue(new SharedPreferencesManager(filter).getBoolean(Key.IS_OPEN_SCREEN.name(), false));
        assertTrue(filter.isFinishing());
    }
}
