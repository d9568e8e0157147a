// Stand-in for the app's own server (a small working replacement): the upload side. It hands out
// made-up STS credentials (api/index/getSecurityToken) and is the object store the OSS SDK puts
// to: a PUT signed with credentials it gave out is stored, and GET serves the bytes back both at
// the path it was put to and at that path without its first segment (the bucket, in path style).
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

final class Oss {
    static final long TOKEN_VALID_SECONDS = 3600;

    private record Credentials(String secret, String securityToken, Instant expires) {
    }

    private record StoredObject(byte[] bytes, String contentType, String etag) {
    }

    private final Users users;
    private final Map<String, Credentials> credentials = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();

    Oss(StubServer s) {
        users = s.users;
        s.route("api/index/getSecurityToken", this::securityToken);
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        Users.RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private Object securityToken(Http.Request r) throws Http.ApiError {
        users.auth(r);
        String id = "STS." + random(12);
        Credentials c = new Credentials(random(24), random(48), Instant.now().plusSeconds(TOKEN_VALID_SECONDS));
        synchronized (this) {
            credentials.put(id, c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", id);
        m.put("accessKeySecret", c.secret());
        m.put("securityToken", c.securityToken());
        m.put("expiration", DateTimeFormatter.ISO_INSTANT.format(c.expires().truncatedTo(ChronoUnit.SECONDS)));
        return m;
    }

    /** Any request outside the API paths: the object store. */
    Http.Response serveObject(Http.Request r) {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        switch (r.method) {
            case "PUT" -> {
                String denied = checkSigned(r);
                if (denied != null) return error(403, "AccessDenied", denied, requestId);
                if (r.path.isEmpty() || r.path.endsWith("/")) return error(400, "InvalidObjectName", "no object key", requestId);
                String etag = md5(r.body);
                StoredObject o = new StoredObject(r.body, r.header("content-type"), etag);
                synchronized (this) {
                    objects.put(r.path, o);
                    int slash = r.path.indexOf('/');
                    if (slash > 0) objects.put(r.path.substring(slash + 1), o);
                }
                System.out.println("stored object /" + r.path + " (" + r.body.length + " bytes)");
                return new Http.Response(200, null, new byte[0])
                        .header("ETag", "\"" + etag + "\"")
                        .header("x-oss-request-id", requestId)
                        .header("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atZone(ZoneOffset.UTC)));
            }
            case "GET", "HEAD" -> {
                StoredObject o = find(r.path);
                if (o == null) return error(404, "NoSuchKey", "The specified key does not exist.", requestId);
                return new Http.Response(200, o.contentType() == null ? "application/octet-stream" : o.contentType(), o.bytes())
                        .header("ETag", "\"" + o.etag() + "\"")
                        .header("x-oss-request-id", requestId);
            }
            // Only PUT, GET and HEAD are served here, so every other method gets 405; real OSS
            // also accepts DELETE and POST on objects.
            default -> {
                return error(405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
            }
        }
    }

    private synchronized StoredObject find(String key) {
        return objects.get(key);
    }

    /** Null when the request is signed ("OSS <id>:<signature>") with live credentials given out here. */
    private synchronized String checkSigned(Http.Request r) {
        String auth = r.header("authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) return "The request is not signed.";
        // Only the access key id before the colon is looked up, and the signature after it is
        // never compared; real OSS recomputes the request's HMAC signature and rejects a request
        // whose signature differs.
        Credentials c = credentials.get(auth.substring(4, auth.indexOf(':')).trim());
        if (c == null) return "The OSS Access Key Id you provided does not exist.";
        if (!c.securityToken().equals(r.header("x-oss-security-token"))) return "The security token you provided is invalid.";
        if (c.expires().isBefore(Instant.now())) return "The security token you provided has expired.";
        return null;
    }

    /** Width and height of a stored image named by its public URL, or null. */
    int[] imageSize(String url) {
        StoredObject o;
        try {
            String path = URI.create(url.trim()).getPath();
            o = path == null ? null : find(path.startsWith("/") ? path.substring(1) : path);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (o == null) return null;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(o.bytes()));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException e) {
            return null;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Http.Response error(int status, String code, String message, String requestId) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new Http.Response(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8))
                .header("x-oss-request-id", requestId);
    }
}
