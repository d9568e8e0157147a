/*
 * Drives teenager mode end to end against a TestServer that each test starts and stops. The
 * privacy policy is preset as accepted. start walks Mine → 青少年模式 → explanation → first code → 下一步
 * → second code → 确定. Each test then checks what the screens show and also the account's is_child
 * flag on the server through isChild. One test turns the mode on, finds the 消息 tab locked and
 * leaves only with the right code. The other gives two different codes and expects the account to
 * stay unchanged.
 */
package com.hl.bulutu.ui.mine;

import android.app.Activity;
import android.widget.EditText;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.hl.bulutu.ui.mine.teenager.YouthModelActivity;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Teenager mode, started from Mine with a password entered twice and left only with that password. */
@RunWith(RobolectricTestRunner.class)
public class YouthModelTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        // Storage.instance() is a singleton that outlives each test, so app state is reset here
        // before the next test starts its own server.
        TestApp.reset();
        server.stop();
    }

    private static void pin(Activity a, String code) {
        ((EditText) a.findViewById(R.id.pvCode)).setText(code);
        TestApp.run(200);
    }

    private static int isChild() throws Exception {
        // Uses the token the app stored at login; the tests treat data.is_child as 1 while the
        // mode is on and 0 when it is off.
        return TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/getUserInfo")
                .getJSONObject("data").getInt("is_child");
    }

    /** From Mine: explanation, password, the same password again. */
    private static Activity start(Activity main, String first, String second) throws Exception {
        assertTrue(MineTest.tapRow(main, "青少年模式"));
        Activity youth = TestApp.next();
        assertEquals(YouthModelActivity.class, youth.getClass());
        TestApp.run(800);
        assertTrue(TestApp.tap(youth, "开启青少年模式"));
        TestApp.run(800);
        pin(youth, first);
        assertTrue(TestApp.tap(youth, "下一步"));
        TestApp.run(800);
        pin(youth, second);
        assertTrue(TestApp.tap(youth, "确定"));
        // The youth screen is returned whether or not the two codes matched, so callers check the
        // toast, the next screen and is_child themselves.
        TestApp.run(1500);
        return youth;
    }

    @Test
    public void startLocksTheMessageTabAndOnlyThePasswordCloses() throws Exception {
        Activity main = MineTest.mine("13914540001");
        start(main, "1234", "1234");
        assertEquals(1, isChild());
        Activity locked = TestApp.next();
        assertEquals(MainActivity.class, locked.getClass());
        TestApp.run(1000);
        assertTrue(TestApp.tap(locked, "消息"));
        TestApp.run(500);
        assertTrue(TestApp.tap(locked, "关闭青少年模式"));
        Activity close = TestApp.next();
        TestApp.run(800);
        // A wrong code gives 密码错误, starts no screen and leaves is_child at 1, so the same close
        // screen is reused for the right code.
        pin(close, "4321");
        assertTrue(TestApp.tap(close, "确定"));
        TestApp.run(1500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());
        assertEquals(1, isChild());
        pin(close, "1234");
        assertTrue(TestApp.tap(close, "确定"));
        TestApp.run(1500);
        assertEquals(0, isChild());
        Activity open = TestApp.next();
        assertEquals(MainActivity.class, open.getClass());
        TestApp.run(1000);
        assertTrue(TestApp.tap(open, "消息"));
        TestApp.run(500);
        // After closing, a fresh MainActivity has no 关闭青少年模式 on 消息, so the tap finds nothing.
        assertFalse(TestApp.tap(open, "关闭青少年模式"));
    }

    @Test
    public void differentSecondPasswordStartsNothing() throws Exception {
        Activity main = MineTest.mine("13914540002");
        start(main, "1234", "5678");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());
        // The mismatch is shown as a toast and is_child stays 0.
        assertEquals(0, isChild());
    }
}
