// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): no push server here, so there is no client id and no alias is bound.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Empty: no push server ever assigned this device a client id. */
    public String getClientid(Context context) {
        return "";
    }

    /** Returns false: the alias request cannot reach a push server. */
    public boolean bindAlias(Context context, String alias, String sn) {
        return false;
    }

    /** Returns false: the alias request cannot reach a push server. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        return false;
    }
}
