// Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.ChatClient): a local sign-in with no customer-service server; login succeeds for a non-empty user and password because MineFragment opens CustomerServerChatActivity only on success.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Answers on a background thread, as the SDK does; no password is checked, there is no server to ask. */
    public void login(String username, String password, Callback callback) {
        Thread t = new Thread(() -> {
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                callback.onError(ImServer.GENERAL_ERROR, "helpdesk login needs a user name and a password");
                return;
            }
            currentUser = username;
            callback.onSuccess();
        }, "helpdesk-login");
        t.setDaemon(true);
        t.start();
    }
}
