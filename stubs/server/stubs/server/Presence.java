// Stand-in for the app's own server (a small working replacement): the presence WebSocket
// (RFC 6455) on the same port as HTTP. It takes {"type":"bind","userId":..}, marks that user
// online while the socket lives, answers {"type":"online"}, and answers pings with pongs.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Presence {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Users users;
    /** uid -> number of bound sockets. */
    private final Map<String, Integer> online = new HashMap<>();

    Presence(StubServer s) {
        users = s.users;
    }

    synchronized boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    private synchronized void mark(String uid, int delta) {
        Integer sockets = online.merge(uid, delta, (a, b) -> a + b == 0 ? null : a + b);
        if (sockets == null) System.out.println("user " + uid + " offline");
        else if (sockets == 1 && delta > 0) System.out.println("user " + uid + " online");
    }

    /** Takes over the connection after the upgrade request; returns when the socket ends. */
    void accept(Http.Request r, InputStream in, OutputStream out) throws IOException {
        String key = r.header("sec-websocket-key");
        if (key == null) {
            Http.Response.json(400, Map.of("code", 400, "msg", "missing Sec-WebSocket-Key")).write(out, false, false);
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String[] bound = {null};
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageOp = 0;
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                int op = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) len = new DataInputStream(in).readLong();
                // A frame without the mask bit is read as it is; RFC 6455 requires a server to
                // fail the connection when a client frame is unmasked.
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (payload.length != len) throw new EOFException();
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                switch (op) {
                    case 0x8 -> { // close: echo the status back and end
                        send(out, 0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                        return;
                    }
                    case 0x9 -> send(out, 0xA, payload);
                    case 0xA -> { } // pong
                    default -> {
                        // Reserved opcodes (0x3 to 0x7 and 0xB to 0xF) land in this branch and are
                        // buffered like data; RFC 6455 requires the connection to be failed on
                        // them.
                        if (op != 0) messageOp = op;
                        message.write(payload);
                        if ((b0 & 0x80) == 0) continue; // more fragments follow
                        if (messageOp == 0x1 && !onText(out, message.toString(StandardCharsets.UTF_8), bound)) return;
                        message.reset();
                    }
                }
            }
        } finally {
            if (bound[0] != null) mark(bound[0], -1);
        }
    }

    /** Handles one text message; bound[0] is the socket's user. False: the socket was closed. */
    private boolean onText(OutputStream out, String text, String[] bound) throws IOException {
        Object parsed;
        try {
            parsed = Json.parse(text);
        } catch (RuntimeException e) {
            return true;
        }
        if (!(parsed instanceof Map<?, ?> msg) || !"bind".equals(msg.get("type"))) return true;
        Object userId = msg.get("userId");
        Users.User u = userId == null ? null : users.byId(String.valueOf(userId));
        if (u == null) {
            byte[] reason = "??unknown user".getBytes(StandardCharsets.US_ASCII);
            reason[0] = (byte) (1008 >> 8);
            reason[1] = (byte) (1008 & 0xff);
            send(out, 0x8, reason);
            return false;
        }
        if (bound[0] != null) mark(bound[0], -1);
        mark(u.uid(), 1);
        bound[0] = u.uid();
        send(out, 0x1, Json.write(Map.of("type", "online", "userId", u.uid())).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static void send(OutputStream out, int op, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | op);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }
}
