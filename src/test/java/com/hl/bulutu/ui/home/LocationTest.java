/*
 * Drives the location flow from the 附近 page of the 发现 tab, going through the app's own dialog, its
 * explanation and the system permission prompt, then placing the device in Chengdu. It checks the
 * result in two places: the city held in local Storage and the city the server returns for the
 * same user. TestApp supplies the permission grant and the location fix; setUp and tearDown give
 * the test its own server and reset TestApp.
 */
package com.hl.bulutu.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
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

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 附近 tab asks for the location; the person allows it, the device locates, the app reports it. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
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
        TestApp.reset();
        server.stop();
    }

    @Test
    public void nearbyAsksForLocationAndReportsWhereTheUserIs() throws Exception {
        Activity main = MainTest.main("13908000051");
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.tap(main, "发现"));
        // Waits for the 发现 tab's pages to load before 附近 is tapped.
        TestApp.run(700);
        assertTrue(TestApp.tap(main, "附近"));
        TestApp.run(500);
        // The prompt is the latest dialog shown; it must still be showing for the tap to count.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(TestApp.press(ask.findViewById(R.id.tvConfirm))); // 去开启
        TestApp.run(300);
        Dialog reason = ShadowDialog.getLatestDialog(); // the app's explanation before the system asks
        assertTrue(TestApp.press(reason.findViewById(R.id.positiveBtn)));
        TestApp.run(300);

        // The system's permission prompt: the person allows; the device finds itself in Chengdu.
        assertTrue(TestApp.allow(main));
        TestApp.run(500);
        // Delivers the Chengdu fix to the running activity; the reverse lookup and report to the
        // server follow from it.
        TestApp.locateInChengdu(main);

        assertEquals("成都市", Storage.instance().getString(Key.CITY));
        JSONObject me = TestApp.login("13908000051"); // a token, as the server sees the same user
        // Reads the profile back from the server to prove the city was reported, not only stored
        // locally.
        JSONObject info = TestApp.api(me.getString("token"), "/api/user/getUserInfo").getJSONObject("data");
        assertEquals("成都市", info.getString("city"));
    }
}
