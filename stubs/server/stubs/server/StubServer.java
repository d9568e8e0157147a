// Stand-in for the app's own server (a small working replacement): one port on 127.0.0.1 serves
// the REST API (every placeholder API host of the app), the IM and RTC relays, the OSS object
// store and the presence WebSocket. All state is in memory. Contract: helpers/PROTOCOL.md.
package stubs.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** Returns the reply's data (code 200, msg "success") or an Http.Reply. */
    interface Handler {
        Object handle(Http.Request r) throws Exception;
    }

    private final int requestedPort;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private ServerSocket serverSocket;
    private ExecutorService pool;

    final Users users;
    final Im im;
    final Rtc rtc;
    final Oss oss;
    final Presence presence;
    final Wallet wallet;
    final Calls calls;

    public StubServer(int port) {
        this.requestedPort = port;
        users = new Users(this);
        im = new Im(this);
        rtc = new Rtc(this);
        oss = new Oss(this);
        presence = new Presence(this);
        wallet = new Wallet(this);
        calls = new Calls(this);
        new Chat(this);
        new Gifts(this);
        new H5(this);
        new Config(this);
        new Home(this);
        new Dynamics(this);
        new Social(this);
        new Settings(this);
        new WeChat(this);
    }

    /** Serves path (with or without a leading '/', any verb) with handler h. */
    void route(String path, Handler h) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, h);
    }

    public synchronized StubServer start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        ServerSocket ss = serverSocket;
        pool.execute(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    sockets.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    if (!ss.isClosed()) e.printStackTrace();
                }
            }
        });
        return this;
    }

    /** For a test only: gives user uid coins, as a paid recharge would (payments here stay unpaid). */
    public void credit(String uid, int coins) {
        wallet.earn(users.byId(uid), coins);
    }

    public int getPort() {
        return serverSocket == null ? requestedPort : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        if (pool != null) pool.shutdownNow();
    }

    private void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                Http.Request r;
                try {
                    r = Http.read(in, out);
                } catch (IllegalArgumentException e) {
                    Http.Response.json(400, envelope(400, "bad request: " + e.getMessage(), null)).write(out, false, false);
                    return;
                }
                if (r == null) return;
                if ("websocket".equalsIgnoreCase(r.header("upgrade"))) {
                    presence.accept(r, in, out);
                    return;
                }
                Http.Response resp = dispatch(r);
                boolean keep = r.keepAlive();
                resp.write(out, keep, r.method.equals("HEAD"));
                if (!keep) return;
            }
        } catch (SocketException e) {
            // the peer or stop() closed the connection
        } catch (IOException | RuntimeException e) {
            System.err.println("stub-server: " + e);
        } finally {
            sockets.remove(s);
        }
    }

    private Http.Response dispatch(Http.Request r) {
        String lower = r.path.toLowerCase();
        boolean api = lower.startsWith("api/") || lower.startsWith("im/") || lower.startsWith("rtc/");
        Handler h = routes.get(r.path);
        if (!api && h == null) return oss.serveObject(r);
        if (h == null) return Http.Response.json(404, envelope(404, "no such endpoint: /" + r.path, null));
        try {
            Object out = h.handle(r);
            if (out instanceof Http.Response page) return page;
            if (out instanceof Http.Reply rep) return Http.Response.json(200, envelope(rep.code(), rep.msg(), rep.data()));
            return Http.Response.json(200, envelope(200, "success", out));
        } catch (Http.ApiError e) {
            System.out.println("/" + r.path + " -> " + e.code + " " + e.getMessage());
            return Http.Response.json(200, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return Http.Response.json(500, envelope(500, "server error: " + e, null));
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Only a test's own call (no route reaches it): the user becomes VIP or not, as a paid VIP order would. */
    public void setVip(int uid, boolean vip) {
        synchronized (users) {
            Users.User u = users.byId(String.valueOf(uid));
            if (u != null) u.isVip = vip;
        }
    }

    /** Only a test's own call (no route reaches it): the user's last order is paid, as the provider would say. */
    public void paid(int uid) {
        Users.User u = users.byId(String.valueOf(uid));
        if (u != null) wallet.markPaid(u);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer server = new StubServer(port).start();
        System.out.println("StubServer listening on http://127.0.0.1:" + server.getPort());
        new CountDownLatch(1).await();
    }
}
