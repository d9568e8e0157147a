/*
 * Tests the profile editor opened from Mine: fields set with pickers or typed, an avatar upload,
 * labels chosen on a separate screen, and how save and back behave with and without changes. Each
 * test uses its own mobile and changes fields through the views. It presses save, then compares
 * the server's getUserInfo, and sometimes DataBus's user info, with what was entered. Pickers are
 * driven by pick, which uses collect to gather every NumberPicker under the window in view order,
 * sets one by index and taps 确定. A TestServer is started for each test and stopped after
 * TestApp.reset.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile — pickers, labels, save of the changed fields only, the unsaved-changes prompt. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {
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

    /** Logs in and opens the editor from Mine's "edit" entry. */
    private static Activity editor(String mobile) throws Exception {
        Activity main = MineTest.mine(mobile);
        TestApp.press(main.findViewById(R.id.tvEditUInfo));
        // The editor is the activity started by pressing the edit entry; the 1000 ms run lets its
        // data load.
        Activity edit = TestApp.next();
        assertEquals(EditUserInfoActivity.class, edit.getClass());
        TestApp.run(1000);
        return edit;
    }

    /** Turns the shown picker's wheel (0 first) to row and confirms, as a person would. */
    private static void pick(Activity activity, int wheel, int row) {
        TestApp.run(200); // the picker shows
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        // The pickers are collected depth-first from the decor view, so index 0 is the first wheel
        // in layout order; with no picker shown, wheels.get throws IndexOutOfBoundsException.
        collect(activity.getWindow().getDecorView(), wheels);
        // NumberPicker.setValue takes a value between the wheel's minimum and maximum, so row
        // counts from 0 only when the minimum is 0. It also does not fire the value-change
        // listener, so the choice reaches the screen only through what the 确定 tap reads.
        wheels.get(wheel).setValue(row);
        assertTrue(TestApp.tap(activity, "确定"));
        TestApp.run(100);
    }

    private static void collect(View v, java.util.List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, so it is matched first and its inner views are not
        // searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void pickedAndTypedFieldsAreSaved() throws Exception {
        Activity edit = editor("13912000041");
        ((EditText) edit.findViewById(R.id.etSign)).setText("周末爬山");
        // Each field is found by its name.
        assertTrue(MineTest.tapRow(edit, "身高"));
        // The height wheel is set to row 12, which the screen is expected to show as 172.
        pick(edit, 0, 12);
        assertEquals("172", UserInfoTest.text(edit, R.id.tvHeight));
        assertTrue(MineTest.tapRow(edit, "家乡"));
        // Row 2 of the single home wheel is expected to read 上海市.
        pick(edit, 0, 2);
        assertEquals("上海市", UserInfoTest.text(edit, R.id.tvHome));
        TestApp.press(edit.findViewById(R.id.tvSave));
        TestApp.run(1500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reading the profile back from the server with the current token shows that all three
        // fields were sent on save.
        JSONObject me = TestApp.api(token(), "/api/user/getUserInfo").getJSONObject("data");
        assertEquals("周末爬山", me.getString("signature"));
        assertEquals(172, me.getInt("height"));
        assertEquals("上海市", me.getString("home"));
        // The shared DataBus user info carries the new signature too, not just the server.
        assertEquals("周末爬山", DataBus.instance().getUserInfo().getValue().signature);
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        Activity edit = editor("13912000044");
        TestApp.press(edit.findViewById(R.id.ivAvatar));
        TestApp.run(300);
        assertTrue(TestApp.tap(edit, "从相册选择"));
        TestApp.run(300);
        java.io.File picture = TestApp.png(40, 40);
        // TestApp.pick supplies a generated 40×40 PNG as the photo chosen from the album.
        TestApp.pick(picture);
        // The avatar is saved with the profile once its upload is done.
        TestApp.until(() -> {
            // Each attempt presses save and waits 600 ms, and TestApp.until repeats the attempt
            // until the success toast appears.
            TestApp.press(edit.findViewById(R.id.tvSave));
            TestApp.run(600);
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        String avatar = TestApp.api(token(), "/api/user/getUserInfo").getJSONObject("data").getString("avatar");
        // The URL is passed as the message, so a failure prints it.
        assertTrue(avatar, avatar.contains("/userAvatar/"));
        // The bytes stored at the avatar URL must equal the picked file exactly.
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), TestApp.stored(avatar));
        assertEquals(avatar, DataBus.instance().getUserInfo().getValue().avatar);
    }

    @Test
    public void labelsChosenOnTheLabelScreenComeBack() throws Exception {
        Activity main = MineTest.mine("13912000042");
        TestApp.press(main.findViewById(R.id.tvEditUInfo));
        // The editor is built from its start intent with a controller, not taken with
        // TestApp.next, so that its lifecycle can be stepped by hand around the label screen.
        ActivityController<EditUserInfoActivity> editing = Robolectric.buildActivity(EditUserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity edit = editing.get();
        TestApp.run(1000);
        assertTrue(MineTest.tapRow(edit, "个性标签"));
        // The label screen's intent is read here and then built by its own controller below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        editing.pause().stop(); // the label screen covers the editor
        ActivityController<LableSelectActivity> labels = Robolectric.buildActivity(LableSelectActivity.class, intent).setup();
        TestApp.run(500);
        assertTrue(TestApp.tap(labels.get(), "阳光"));
        assertTrue(TestApp.tap(labels.get(), "幽默"));
        // The label screen is destroyed before the editor restarts, so whatever it hands back is
        // already in place when the editor resumes.
        labels.pause().stop().destroy();
        editing.restart().resume(); // and the editor comes back
        TestApp.run(300);
        // The two labels come back joined by a comma in tap order, and save stores the same text
        // as the server's trait.
        assertEquals("阳光,幽默", UserInfoTest.text(edit, R.id.tv_style));
        TestApp.press(edit.findViewById(R.id.tvSave));
        TestApp.run(1500);
        JSONObject me = TestApp.api(token(), "/api/user/getUserInfo").getJSONObject("data");
        assertEquals("阳光,幽默", me.getString("trait"));
    }

    @Test
    public void nothingChangedIsNotSentAndUnsavedChangesPrompt() throws Exception {
        Activity edit = editor("13912000043");
        TestApp.press(edit.findViewById(R.id.tvSave));
        // With no change, save gives the 没有任何修改 toast at once, without any run.
        assertEquals("没有任何修改", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.etNick)).setText("新名字");
        // Once the nickname has been edited, back opens the discard prompt instead of closing the
        // editor.
        edit.onBackPressed();
        TestApp.run(100);
        assertTrue(UserInfoTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否放弃对资料的修改"));
        assertFalse(edit.isFinishing());
    }

    private static String token() {
        // The token is read each time from Storage, where the login put it.
        return Storage.instance().getString(Key.TOKEN);
    }
}
