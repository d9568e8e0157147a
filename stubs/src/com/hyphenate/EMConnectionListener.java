// Stand-in for the Easemob IM SDK (com.hyphenate.EMConnectionListener): connection events of the logged-in client.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);

    default void onTokenExpired() {
    }

    default void onLogout(int errorCode, String info) {
    }
}
