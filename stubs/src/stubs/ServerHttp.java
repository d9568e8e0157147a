// Part of the stand-ins (stubs/src): the HTTP calls of the IM and RTC stand-ins to the server named by -Dbulutu.server.
package stubs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends form POSTs and query GETs to the base URL in bulutu.server and parses each reply body as
 * JSON; a missing server, a missing body or a reply that is not JSON comes back as IOException.
 */
public final class ServerHttp {
    private ServerHttp() {
    }

    /** The base URL without a trailing slash, or null when no server is set. */
    public static String base() {
        String base = System.getProperty("bulutu.server");
        if (base == null || base.isEmpty()) {
            return null;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static String encode(Map<String, String> values) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** POSTs a form and returns the JSON reply; throws when there is no server or no JSON answer. */
    public static JSONObject post(String path, Map<String, String> form) throws IOException {
        HttpURLConnection c = open(path, 10000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(encode(form).getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    /** GETs path?query and returns the JSON reply, waiting up to readTimeout ms. */
    public static JSONObject get(String path, Map<String, String> query, int readTimeout) throws IOException {
        HttpURLConnection c = open(path + "?" + encode(query), readTimeout);
        return read(c);
    }

    private static HttpURLConnection open(String path, int readTimeout) throws IOException {
        String base = base();
        if (base == null) {
            throw new IOException("no server: bulutu.server is not set");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(readTimeout);
        return c;
    }

    private static JSONObject read(HttpURLConnection c) throws IOException {
        try {
            int status = c.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a JSON error body is
            // returned like a normal reply rather than thrown.
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream is = in) {
                byte[] b = new byte[4096];
                for (int n; (n = is.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
            }
            return new JSONObject(buf.toString("UTF-8"));
        } catch (JSONException e) {
            throw new IOException("not a JSON reply", e);
        } finally {
            c.disconnect();
        }
    }
}
