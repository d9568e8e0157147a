/*
 * Drives the Discover tab's topic list, interaction notices and share panel against a local test
 * server. Each test first seeds data through the server API as one user (a dynamic tagged with a
 * topic, a like, a post to share). It then logs a second user in through the UI with discover()
 * and checks what that user sees. find() and inItemOf() locate on-screen text and the control in
 * the same list item, so a test can press, for example, the share button of one particular post.
 */
package com.hl.bulutu.ui.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.dynamic.msglist.InteractiveNotifyActivity;
import com.hl.bulutu.ui.dynamic.topic.TopicDetailActivity;
import com.hl.bulutu.ui.dynamic.topic.TopicListActivity;
import com.hl.bulutu.ui.home.MainTest;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Discover: topics, interaction notices, share (no QQ SDK). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Fake backend that both the API calls and the app talk to; started before each test and
     * stopped after it.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Only stores the consent flag; unlike ChatTest.agree() it does not force the third-party
        // SDK start-up again.
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        // The shared test state is reset before the server is stopped.
        TestApp.reset();
        server.stop();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly. A view
     * that is not VISIBLE ends the search of its whole subtree, so text inside a hidden parent is
     * never returned, unlike ChatTest.find.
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
     * Climbs from the matched text toward the root and stops at the first ancestor that contains
     * the id. The id is therefore resolved within the smallest enclosing view, normally the list
     * item, rather than matching another item's button. If no ancestor has it, the root is reached
     * and null is returned.
     */
    private static View inItemOf(Activity activity, String text, int id) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        // findViewById also checks the view itself, so a match on the text view's own id returns
        // it.
        return v.findViewById(id);
    }

    /**
     * Logs the user in and opens Main through MainTest.main, then switches to the Discover tab and
     * gives the feed 1500 ms to load.
     */
    private static Activity discover(String mobile) throws Exception {
        Activity main = MainTest.main(mobile);
        // The result is not checked, so the flow goes on whether or not a prompt with this text
        // was shown.
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.tap(main, "发现"));
        TestApp.run(1500);
        return main;
    }

    @Test
    public void topicsLeadToTheirDynamics() throws Exception {
        JSONObject author = TestApp.user("13909000071");
        JSONObject topics = TestApp.api(author.getString("token"), "/api/topics/getList?page=1&limit=16");
        // The first topic of page 1 is used both to tag the seeded dynamic and, by its title, to
        // find the topic on screen later.
        String topicId = String.valueOf(topics.getJSONArray("data").getJSONObject(0).getInt("id"));
        String title = topics.getJSONArray("data").getJSONObject(0).getString("title");
        TestApp.api(author.getString("token"), "/api/dynamic/create", "content", "话题里的一条", "type", "0",
                "look_type", "0", "topic_ids", topicId);
        // A different user browses, so the dynamic seen in the topic is the author's and not their
        // own.
        Activity main = discover("13909000072");
        assertTrue(TestApp.shows(main, title)); // the hot topics above the feed
        assertTrue(TestApp.press(main.findViewById(R.id.moreTopicLayout)));
        Activity list = TestApp.next();
        assertEquals(TopicListActivity.class, list.getClass());
        TestApp.run(1500);
        // a next page that fails for want of network is not taken for the end of the list
        RecyclerView topicList = list.findViewById(R.id.topicRecycler);
        TestApp.offline(() -> {
            // A scroll far past the end asks the list for its next page while the network is cut
            // off.
            topicList.scrollBy(0, 100_000);
            TestApp.run(1000);
        });
        assertTrue(TestApp.shows(list, "加载失败"));
        // Back to the top, so the topic's row is on screen again for the tap.
        topicList.scrollBy(0, -100_000);
        TestApp.run(300);
        assertTrue(TestApp.tap(list, title));
        Activity detail = TestApp.next();
        assertEquals(TopicDetailActivity.class, detail.getClass());
        TestApp.run(1500);
        assertTrue(TestApp.shows(detail, "话题里的一条"));
    }

    @Test
    public void likesOfMyDynamicShowAsNotices() throws Exception {
        // login() is used because the token is needed to post as this user; discover() later logs
        // the same mobile in again through the UI.
        JSONObject me = TestApp.login("13909000073");
        TestApp.api(me.getString("token"), "/api/dynamic/create", "content", "求点赞", "type", "0", "look_type", "0");
        JSONObject other = TestApp.user("13909000074");
        // Takes the first entry of the type=2 list as the dynamic just created by the other user.
        int id = TestApp.api(other.getString("token"), "/api/dynamic/getList?type=2&page=1").getJSONArray("data")
                .getJSONObject(0).getInt("id");
        TestApp.api(other.getString("token"), "/api/dynamic/doLike", "type", "1", "id", String.valueOf(id));

        // The badge is checked as the author, who is the one that received the like.
        Activity main = discover("13909000073");
        TextView badge = main.findViewById(R.id.tvDynamicMsg);
        assertTrue(badge.isShown());
        // Exactly one like was seeded, so the count reads "1".
        assertEquals("1", badge.getText().toString());
        assertTrue(TestApp.press(main.findViewById(R.id.dynamicMsgLayout)));
        Activity notices = TestApp.next();
        assertEquals(InteractiveNotifyActivity.class, notices.getClass());
        TestApp.run(1500);
        // The liker's shown name ends with the last four digits of their mobile, 13909000074.
        assertTrue(TestApp.shows(notices, "用户0074"));
    }

    /** WeChat: the share loads the logo from the server, then hands it to WeChat, absent here; QQ has no SDK in the app. */
    @Test
    public void sharingReachesWechatAndTellsQqIsNotSupported() throws Exception {
        JSONObject author = TestApp.user("13909000075");
        TestApp.api(author.getString("token"), "/api/dynamic/create", "content", "分享这条", "type", "0", "look_type", "0");
        Activity main = discover("13909000076");
        // The share button is taken from the item that holds the seeded text, not from whichever
        // post is first.
        assertTrue(TestApp.press(inItemOf(main, "分享这条", R.id.dynamicShareLayout)));
        TestApp.run(500);
        assertTrue(TestApp.press(main.findViewById(R.id.shareWechat)));
        // Polls until the toast appears, since it only comes after the logo has been loaded.
        TestApp.until(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The share panel is opened again on the same item before QQ is tried.
        assertTrue(TestApp.press(inItemOf(main, "分享这条", R.id.dynamicShareLayout)));
        TestApp.run(500);
        assertTrue(TestApp.press(main.findViewById(R.id.shareQQ)));
        TestApp.run(500);
        assertEquals("暂不支持该分享方式", ShadowToast.getTextOfLatestToast());
    }
}
