/*
 * Tests the new-user path after SMS login. Guide's consent button leads to
 * RegisterEditInfoActivity, and its finish button checks the nickname first, then the birthday,
 * and opens MainActivity once both are set. editInfo reaches that screen through LoginTest's
 * helpers, and birthdayPicker opens the pickerview dialog from the age row. One test picks a PNG
 * as the avatar and checks the stored profile: the nickname, is_perfect set to 1, and an avatar
 * URL whose stored bytes match the picked file. The other checks the two required-field toasts and
 * the range of the year column.
 */
package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.login.entity.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;



import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user's Guide, then the basic profile with an avatar uploaded through OSS, then Main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the login screen fits the screen as on a phone
public class RegisterTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so the mobiles used here register as new users.
        server = TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
        server.stop();
    }

    /** The profile screen a new user reaches from the start through Guide. */
    private static Activity editInfo(String mobile) throws Exception {
        // SMS login with a mobile the server has not seen leads to Guide rather than Main.
        Activity guide = LoginTest.smsLogin(LoginTest.start(), mobile);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(TestApp.tap(guide, "同意并开始使用"));
        Activity edit = TestApp.next();
        assertEquals(RegisterEditInfoActivity.class, edit.getClass());
        TestApp.run(500);
        return edit;
    }

    /** Opens the birthday picker; the picker's dialog. */
    private static Dialog birthdayPicker(Activity edit) {
        // After the press, the dialog is shown once the clock has run, and the latest shown dialog
        // is taken to be the picker.
        TestApp.press(edit.findViewById(R.id.rlAge));
        TestApp.run(200);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registerWithAvatarOpensMain() throws Exception {
        Activity edit = editInfo("13907000011");
        // The avatar: "从相册选择", and PictureSelector hands its selection to the app's callback.
        File png = TestApp.png(64, 48);
        TestApp.press(edit.findViewById(R.id.ivAvatar));
        TestApp.run(300);
        // The album entry is in the menu the avatar press opened; TestApp.pick then hands over the
        // file as the album selection.
        assertTrue(TestApp.tap(edit, "从相册选择"));
        TestApp.run(300);
        TestApp.pick(png);
        // Gives the upload time to finish before the form is completed.
        TestApp.run(2000);

        // Submits the picker untouched, which accepts the date it preselects.
        TestApp.press(birthdayPicker(edit).findViewById(com.bigkoo.pickerview.R.id.btnSubmit));
        ((TextView) edit.findViewById(R.id.etName)).setText("小兔");
        TestApp.run(600);
        assertTrue(TestApp.tap(edit, "完成"));
        TestApp.run(2000);
        assertEquals(MainActivity.class, TestApp.next().getClass());

        UserInfoEntity me = DataBus.instance().getUserInfo().getValue();
        assertEquals("小兔", me.getNickname());
        // A value of 1 marks the profile complete; SplashTest shows that a stored profile with 0
        // is cleared at launch.
        assertEquals(1, me.getIs_perfect());
        // The pattern is user 10001, then any digits, then the width and height of the picked PNG.
        // The URL is passed as the message so that a failure shows it.
        assertTrue(me.getAvatar(), me.getAvatar().matches("https://oss-bucket\\.example/userAvatar/10001_\\d+_w64_h48\\.png"));
        // The avatar comes back from where the app says it is.
        assertArrayEquals(Files.readAllBytes(png.toPath()), TestApp.stored(me.getAvatar()));
    }

    @Test
    public void nicknameAndBirthdayAreRequiredAndBirthYearsRunFrom80To18YearsAgo() throws Exception {
        Activity edit = editInfo("13907000012");
        // With nothing filled in, the nickname is checked first.
        assertTrue(TestApp.tap(edit, "完成"));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.etName)).setText("小兔");
        TestApp.run(600);
        assertTrue(TestApp.tap(edit, "完成"));
        // With the nickname set, the birthday is checked next.
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());

        Dialog picker = birthdayPicker(edit);
        View submit = picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit);
        // The year column is found through the layout: two parents up from the submit button, then
        // that group's second child, then its first child.
        NumberPicker years = (NumberPicker) ((ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1)).getChildAt(0);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] shown = years.getDisplayedValues();
        // If Y is the current year, the first entry is Y-80 and the last is Y-18. The preselected
        // value is the last one.
        assertEquals(String.valueOf(year - 80), shown[0]);
        assertEquals(String.valueOf(year - 18), shown[years.getMaxValue()]);
        assertEquals(years.getMaxValue(), years.getValue());
        // Calls the picker's listener as if the wheel had moved to index 0, the earliest year; the
        // NumberPicker's own value is left unchanged.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, years.getValue(), 0);
        TestApp.press(submit);
        String chosen = ((TextView) edit.findViewById(R.id.tvAge)).getText().toString();
        // The age field shows the chosen date, starting with the year Y-80 and a dash.
        assertTrue(chosen, chosen.startsWith((year - 80) + "-"));
        TestApp.run(600);
        assertTrue(TestApp.tap(edit, "完成"));
        TestApp.run(2000);
        assertEquals(MainActivity.class, TestApp.next().getClass());
    }
}
