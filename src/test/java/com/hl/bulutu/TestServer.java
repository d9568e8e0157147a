package com.hl.bulutu;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

/**
 * The server stand-in for a test: started on a free port of 127.0.0.1, the app pointed at it by the setting, and
 * the SMS codes it prints read back as a tester reads its log.
 */
public final class TestServer {
    private static final Pattern SMS = Pattern.compile("SMS code for (\\S+): (\\S+)");
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static PrintStream original;
    private final StubServer server;

    private TestServer(StubServer server) {
        this.server = server;
    }

    public static TestServer start() throws Exception {
        if (original == null) {
            original = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                private final StringBuilder line = new StringBuilder();

                @Override
                public synchronized void write(int b) {
                    original.write(b);
                    if (b != '\n') { line.append((char) b); return; }
                    Matcher m = SMS.matcher(line);
                    if (m.find()) codes.put(m.group(1), m.group(2));
                    line.setLength(0);
                }
            }, true, StandardCharsets.UTF_8.name()));
        }
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("bulutu.server", "http://127.0.0.1:" + server.getPort());
        return new TestServer(server);
    }

    /** The last SMS code that the server printed for this mobile. */
    public static String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** The user becomes VIP (a paid VIP order, which only a test may make). */
    public void vip(int uid) {
        server.setVip(uid, true);
    }

    /** Gives user uid coins on the server (a test's own stand-in for a paid recharge). */
    public void credit(String uid, int coins) {
        server.credit(uid, coins);
    }

    /** The user's last order is paid (only a test may say so; the app's payments stay unpaid here). */
    public void paid(int uid) {
        server.paid(uid);
    }

    public void stop() {
        server.stop();
        System.clearProperty("bulutu.server");
    }
}
