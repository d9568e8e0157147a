package com.ning.libnet.net2;

import android.content.Context;

/**
 * What the app tells the server about itself (headers User-Agent and platform).
 */
public class EnvUtils {

    /**
     * The versionName of the installed package, or "" when it can't be read (a header value
     * must not be null).
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppPlat() {
        return "android";
    }
}
