// Stand-in for the app's own server (a small working replacement): the settings the app reads
// at start, the current release (for the update check) and the call length limit.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
    /** What the release brings, shown in the app's update popup. */
    final String updateContent = "<p>" + versionName + " 版本：修复已知问题，聊天和通话更稳定。</p>";

    /** Where the release's apk is served (on this server), and the apk: a small zip, as an apk is. */
    final String downloadPath = "download/bulutu-" + versionName + ".apk";
    private final byte[] apk = apk(versionName);

    private static byte[] apk(String versionName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(Deflater.NO_COMPRESSION);
            zip.putNextEntry(new ZipEntry("assets/release.txt"));
            byte[] line = ("bulutu " + versionName + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 4096; i++) zip.write(line); // a few tens of kilobytes, so the download reports progress
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
    /** Longest call, in minutes (the app's CALL_MAX_TIME; setting stub.callMinutes, default 30). */
    static int onceCallDurationLimit() {
        return Integer.getInteger("stub.callMinutes", 30);
    }

    Config(StubServer s) {
        s.route("api/external/getAppVersion", this::appVersion);
        s.route(downloadPath, r -> new Http.Response(200, "application/vnd.android.package-archive", apk));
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
        m.put("downloadurl", "http://" + r.header("host") + "/" + downloadPath); // this server, as the app reached it
        return m;
    }
}
