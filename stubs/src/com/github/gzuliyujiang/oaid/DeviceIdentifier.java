// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid): start-up registration, which the stand-in does not need.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    /** Nothing to set up: every DeviceID look-up is given its own Context. */
    public static void register(Application app) {
    }
}
