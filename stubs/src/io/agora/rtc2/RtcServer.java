// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2): the HTTP calls of the stand-in engine to the server named by -Dbulutu.server.
package io.agora.rtc2;

import org.json.JSONObject;
import stubs.ServerHttp;

import java.io.IOException;
import java.util.Map;

final class RtcServer {
    private RtcServer() {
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
