// Stand-in for the Easemob IM SDK (com.hyphenate.chat): the HTTP calls of the stand-in client to the server named by -Dbulutu.server.
package com.hyphenate.chat;

import org.json.JSONObject;
import stubs.ServerHttp;

import java.io.IOException;
import java.util.Map;

final class ImServer {
    // Error codes as the SDK reports them.
    static final int GENERAL_ERROR = 1;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    static final int SERVER_NOT_REACHABLE = 300;
    static final int NETWORK_ERROR = 2;

    private ImServer() {
    }

    static String base() {
        return ServerHttp.base();
    }

    static JSONObject post(String path, Map<String, String> form) throws IOException {
        return ServerHttp.post(path, form);
    }

    static JSONObject get(String path, Map<String, String> query, int readTimeout) throws IOException {
        return ServerHttp.get(path, query, readTimeout);
    }
}
