// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid): reads system properties that tell vendor ROMs apart.
package com.github.gzuliyujiang.oaid;

public final class OAIDRom {
    private OAIDRom() {
    }

    /** The value of android.os.SystemProperties key, or {@code defValue} when it is unset or unreadable. */
    public static String sysProperty(String key, String defValue) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, defValue);
            return value == null ? defValue : (String) value;
        } catch (Exception e) {
            return defValue;
        }
    }
}
