// Stand-in for azhon AppUpdate 4.x (com.azhon.appupdate.config): the default apk folder and the FileProvider authority.
package com.azhon.appupdate.config;

public final class Constant {
    private Constant() {
    }

    /** Formatted with the package name. */
    public static final String APK_PATH = "/storage/emulated/0/Android/data/%s/cache";

    /** Package name + ".fileProvider"; set when a DownloadManager is built. */
    public static String AUTHORITIES;
}
