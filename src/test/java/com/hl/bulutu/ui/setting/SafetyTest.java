/*
 * Tests the flows that upload pictures: real-person authentication from Mine's ivAuth, feedback
 * from Mine, and reporting a user from their profile. Pictures are PNG files made by TestApp.png
 * and handed to the picker with TestApp.pick. After submission, the file's bytes are compared with
 * what TestApp.stored holds at the upload path, so the upload itself is checked. Helpers open each
 * screen (mineRow, profile, report), add a picture (addPicture) and check the chosen type's look
 * (chosenShows). The last test narrows the app's own OkHttp client to one request at a time, so
 * the report is submitted before its type list arrives.
 */
package com.hl.bulutu.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.mine.FeedbackActivity;
import com.hl.bulutu.ui.mine.MineTest;
import com.hl.bulutu.ui.user.ReportActivity;
import com.hl.bulutu.ui.user.entity.PublishInfo;
import com.hl.bulutu.ui.user.info.UserInfoActivity;
import com.hl.bulutu.widget.CustomToolBar;
import com.ning.libnet.net2.BaseNetImpl;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-person authentication, feedback, report, with pictures uploaded through OSS. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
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

    /** Scrolls down to the picture grid, taps its add cell and picks the file; returns the grid's entry for it. */
    private static PublishInfo addPicture(Activity a, File file) {
        // The grid lies below the fold, so the page is scrolled first. The add cell is the grid's
        // first child, and the picked picture is read back as item 0 of the adapter's data, whose
        // ossPath the tests later look up.
        SettingTest.scrollDown(a.getWindow().getDecorView());
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        assertTrue(TestApp.press(grid.getChildAt(0).findViewById(R.id.ll_add)));
        TestApp.run(300);
        TestApp.pick(file);
        TestApp.run(300);
        return (PublishInfo) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0);
    }

    /** The chosen type looks unlike each other type: its row shows another background. */
    private static void chosenShows(Activity a, String chosen) {
        TestApp.run(100);
        RecyclerView types = a.findViewById(R.id.rvTypeList);
        Drawable.ConstantState look = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView t = types.getChildAt(i).findViewById(R.id.tvText);
            // The first pass keeps the current background state of the row whose text is chosen.
            // If no laid-out row has that text, look stays null and the next assert fails.
            if (chosen.contentEquals(t.getText())) look = t.getBackground().getCurrent().getConstantState();
        }
        assertTrue(look != null);
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView t = types.getChildAt(i).findViewById(R.id.tvText);
            // The second pass requires every other laid-out row to show a different background
            // state; only rows present as children are compared.
            if (!chosen.contentEquals(t.getText())) assertNotEquals(look, t.getBackground().getCurrent().getConstantState());
        }
    }

    /** Logs in and opens this row of the Mine tab. */
    private static Activity mineRow(String mobile, String row) throws Exception {
        Activity main = MineTest.mine(mobile);
        // The row may lie below the visible part of the Mine tab, so the tab is scrolled before
        // the tap.
        SettingTest.scrollDown(MineTest.tab(main));
        assertTrue(TestApp.tap(main, row));
        Activity screen = TestApp.next();
        MineTest.cover(main);
        TestApp.run(1000);
        return screen;
    }

    /** Logs in and opens the profile of the user uid, as the app's lists do. */
    private static Activity profile(String mobile, int uid) throws Exception {
        TestApp.login(mobile);
        // The profile is opened from the screen the login started, with uid as the shown user, and
        // then gets 2100 ms to load.
        UserInfoActivity.Companion.start(TestApp.next(), uid);
        Activity page = TestApp.next();
        TestApp.run(2100);
        return page;
    }

    /** The profile's menu → 举报. */
    private static Activity report(Activity page) throws Exception {
        // The menu opens from the toolbar's right icon, and 举报 is tapped in it after 100 ms.
        TestApp.press(((CustomToolBar) page.findViewById(R.id.toolbar)).getRightIconView());
        TestApp.run(100);
        assertTrue(TestApp.tap(page, "举报"));
        return TestApp.next();
    }

    @Test
    public void selfieIsUploadedAndSentForReview() throws Exception {
        Activity main = MineTest.mine("13914590001");
        TestApp.press(MineTest.tab(main).findViewById(R.id.ivAuth));
        TestApp.run(300);
        Activity auth = TestApp.next();
        assertEquals(AuthActivity.class, auth.getClass());
        MineTest.cover(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(TestApp.tap(auth, "开始认证"));
        TestApp.run(300);
        File selfie = TestApp.png(60, 80);
        TestApp.pick(selfie);
        TestApp.run(2000);
        Fragment host = ((FragmentActivity) auth).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // The confirm step is the primary navigation fragment inside the host fragment in
        // frameContainer.
        Fragment confirm = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(AuthConfirmFragment.class, confirm.getClass());
        // The confirm step's url argument is where the selfie was uploaded, and the bytes stored
        // there must equal the file's.
        assertArrayEquals(Files.readAllBytes(selfie.toPath()), TestApp.stored(confirm.requireArguments().getString("url")));
        assertTrue(TestApp.tap(auth, "确认提交"));
        TestApp.run(1500);
        assertEquals("已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        // Under review: Mine no longer opens the authentication.
        assertEquals(1, TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/getUserInfo")
                .getJSONObject("data").getInt("auth_status"));
        // Mine is resumed by hand, as returning from the finished screen would, so the next tap
        // sees the state after submission.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestApp.run(1000);
        TestApp.press(MineTest.tab(main).findViewById(R.id.ivAuth));
        TestApp.run(300);
        assertEquals("您已完成真人认证", ShadowToast.getTextOfLatestToast());
        // Under review, ivAuth gives only a toast and starts no screen.
        assertEquals(null, TestApp.next());
    }

    @Test
    public void feedbackNeedsADescriptionAndSendsItsPicture() throws Exception {
        Activity feedback = mineRow("13914600001", "意见反馈");
        assertEquals(FeedbackActivity.class, feedback.getClass());
        assertTrue(TestApp.tap(feedback, "问题反馈"));
        chosenShows(feedback, "问题反馈");
        File shot = TestApp.png(40, 30);
        PublishInfo picture = addPicture(feedback, shot);
        assertTrue(TestApp.tap(feedback, "提交"));
        // The toast is read right after the tap with no run, so an empty description stops
        // submission before any upload.
        assertEquals("请填写详细描述", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.etContent)).setText("聊天页打不开");
        TestApp.run(600);
        assertTrue(TestApp.tap(feedback, "提交"));
        TestApp.run(2000);
        assertEquals("您的反馈已收到，感谢您的宝贵意见！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The picture's bytes reached the upload path after the submission.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), TestApp.stored(picture.ossPath));
    }

    @Test
    public void userIsReportedWithATypeAndAPicture() throws Exception {
        JSONObject bad = TestApp.user("13914610002");
        Activity report = report(profile("13914610001", bad.getInt("id")));
        assertEquals(ReportActivity.class, report.getClass());
        TestApp.run(1000);
        assertTrue(TestApp.tap(report, "垃圾广告"));
        chosenShows(report, "垃圾广告");
        File proof = TestApp.png(50, 50);
        PublishInfo picture = addPicture(report, proof);
        ((TextView) report.findViewById(R.id.etContent)).setText("发广告");
        // 确定 is not shown before submitting; it comes with the result below, after scrolling.
        assertFalse(TestApp.shows(report, "确定"));
        assertTrue(TestApp.tap(report, "提交"));
        TestApp.run(2000);
        // The result is written into tvResult on the same screen rather than shown as a toast.
        assertEquals("举报成功!", ((TextView) report.findViewById(R.id.tvResult)).getText().toString());
        assertArrayEquals(Files.readAllBytes(proof.toPath()), TestApp.stored(picture.ossPath));
        SettingTest.scrollDown(report.getWindow().getDecorView());
        assertTrue(TestApp.tap(report, "确定"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportWithoutATypeIsRefused() throws Exception {
        JSONObject bad = TestApp.user("13914610004");
        JSONObject other = TestApp.user("13914610005");
        Activity page = profile("13914610003", bad.getInt("id"));
        // A slow network: one request at a time, and the line is held by a request that ends only when
        // the test lets it; so the list of types is not there yet when the person submits.
        Field f = BaseNetImpl.class.getDeclaredField("client");
        // client is private in BaseNetImpl, so the singleton's client is read by reflection, and
        // maxRequests 1 lets it run one call at a time.
        f.setAccessible(true);
        OkHttpClient app = (OkHttpClient) f.get(BaseNetImpl.getInstance());
        app.dispatcher().setMaxRequests(1);
        // A poll for the other user waiting up to 20000 ms takes that one slot, so requests the
        // report screen makes next wait behind it.
        app.newCall(new Request.Builder().url(System.getProperty("bulutu.server") + "/im/poll?username="
                + other.getString("id") + "&after=0&wait=20000").build()).enqueue(new Callback() {
            // Neither callback does anything but close the response; the call only has to hold the
            // slot.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
        Activity report = report(page);
        ((TextView) report.findViewById(R.id.etContent)).setText("骚扰");
        assertTrue(TestApp.tap(report, "提交"));
        // An IM event sent to the polled user ends the poll and frees the slot, after 提交 was
        // tapped with no type loaded.
        TestApp.api(bad.getString("token"), "/im/send", "from", bad.getString("id"), "to", other.getString("id"),
                "event", "action1", "params", "{}");
        TestApp.run(2000);
        assertEquals("举报失败!", ((TextView) report.findViewById(R.id.tvResult)).getText().toString());
        // With no type chosen, the report fails with 请选择类型 and the screen stays open.
        assertEquals("请选择类型", ((TextView) report.findViewById(R.id.tvResultDesc)).getText().toString());
        assertFalse(report.isFinishing());
    }
}
