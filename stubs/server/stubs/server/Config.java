// Stand-in for the app's own server (a small working replacement): the settings the app reads
// at start, the current release (for the update check) and the call length limit.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Config {
    /**
     * The release this server offers (settings stub.versionCode, default 7, the app's own): an app older than it
     * is told to update.
     */
    static int versionCode() {
        return Integer.getInteger("stub.versionCode", 7);
    }

    final String versionName = "1.0.4";

    /** Apps older than this must update (forced update; setting stub.minVersionCode, default 0). */
    static int minVersionCode() {
        return Integer.getInteger("stub.minVersionCode", 0);
    }
    final String updateContent = "";
    final String downloadUrl = "";
    /** Longest call, in minutes (the app's CALL_MAX_TIME; setting stub.callMinutes, default 30). */
    static int onceCallDurationLimit() {
        return Integer.getInteger("stub.callMinutes", 30);
    }

    Config(StubServer s) {
        s.route("api/external/getAppVersion", this::appVersion);
        s.route("api/chat/getConfigInfo", r -> Map.of("once_call_duration_limit", onceCallDurationLimit()));
    }

    private Object appVersion(Http.Request r) throws Http.ApiError {
        long client = r.longParam("version_code", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version_code", versionCode());
        m.put("version_name", versionName);
        m.put("isUpdate", client < versionCode());
        m.put("isForce", client < minVersionCode());
        m.put("content", updateContent);
        m.put("downloadurl", downloadUrl);
        return m;
    }
}
