// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid): device ids; no vendor OAID service exists here, so getOAID reports an error.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceID {
    private static final String PREFS = "device_id";
    private static final String KEY_GUID = "guid";

    private DeviceID() {
    }

    /** The OAID comes from a vendor's identifier service, which this stand-in has none of. */
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("No OAID service on this device"));
    }

    /** Settings.Secure.ANDROID_ID, or "" when the system gives none. */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static String getGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }
}
