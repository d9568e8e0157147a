/*
 * Tests what SplashActivity does at launch, with consent stored under Key.PRIVACY_POLICY.
 * Accepting stores true and leads to LoginActivity. Refusing finishes the splash with nothing
 * stored and no screen started. With consent already stored, a user with a complete profile goes
 * to MainActivity, while an incomplete one has its stored user info cleared and is sent to
 * LoginActivity. An active network with the VPN transport leaves the splash open with no screen
 * started. Tests of a later launch write to storage and then call TestApp.reset, so only stored
 * values carry over.
 */
package com.hl.bulutu.ui.login;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.MainActivity;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher to the login screen or Main. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
        server.stop();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensLogin() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.run(300);
        assertTrue(TestApp.tap(splash, "同意并接受"));
        // Consent is stored as soon as the button is tapped, before the clock runs on to the login
        // screen.
        assertTrue(Storage.instance().getBoolean(Key.PRIVACY_POLICY));
        TestApp.run(1500);
        assertEquals(LoginActivity.class, TestApp.next().getClass());
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.run(300);
        assertTrue(TestApp.tap(splash, "退出应用"));
        TestApp.run(1500);
        assertTrue(splash.isFinishing());
        assertFalse(Storage.instance().getBoolean(Key.PRIVACY_POLICY));
        // Null means no screen was started at all.
        assertNull(TestApp.next());
    }

    @Test
    public void storedCompleteProfileGoesToMain() throws Exception {
        Storage.instance().set(Key.PRIVACY_POLICY, true);
        TestApp.login("13800000001");
        // A later launch: only what the app stored is left.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clears Main, which TestApp.login started, from the queue first, so that the Main
        // asserted below comes from this splash.
        TestApp.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs long enough to cover the splash's wait before it moves on.
        TestApp.run(3000);
        assertEquals(MainActivity.class, TestApp.next().getClass());
    }

    @Test
    public void incompleteProfileIsClearedAndLoginShown() throws Exception {
        Storage.instance().set(Key.PRIVACY_POLICY, true);
        // Stored as raw JSON with is_perfect 0, the value that marks a profile as incomplete.
        Storage.instance().set(Key.USERINFO, "{\"id\":7,\"is_perfect\":0}");
        TestApp.reset(); // a launch that finds this stored user
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.run(3000);
        assertEquals(LoginActivity.class, TestApp.next().getClass());
        // The stored user is cleared to an empty string, not left as it was.
        assertEquals("", Storage.instance().getString(Key.USERINFO));
    }

    @Test
    public void vpnStopsTheStart() throws Exception {
        Storage.instance().set(Key.PRIVACY_POLICY, true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Gives the active network VPN capabilities, which the splash checks for.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.run(2500);
        assertNull(TestApp.next());
        // The start is stopped but the app is not closed: no screen was started and the splash is
        // not finishing.
        assertFalse(splash.isFinishing());
    }
}
