// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMClient): login, connection state and message receipt through /im/login, /im/logout and /im/poll of -Dbulutu.server; without that setting login fails. A login of the same user elsewhere signs this client out (onLogout 206).
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Login, logout and sending run in order on one worker thread; receipt runs on a poll thread while a
 * user is logged in. Callbacks and listeners are called on those threads, off the main thread.
 */
public class EMClient {
    private static final String TAG = "EMClientStandIn";
    private static final int POLL_WAIT_MS = 20000;
    private static final EMClient INSTANCE = new EMClient();

    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-worker");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /** The last message seq received per server and user, so a new login of the same user gets only newer messages. */
    private final Map<String, Long> lastSeq = new ConcurrentHashMap<>();
    private Context context;
    private volatile String currentUser;
    private volatile boolean connected;
    private volatile Thread poller;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The options are ignored: no app key is checked, and no earlier user is logged in again, as
     * the SDK does when autoLogin is set.
     */
    public void init(Context context, EMOptions options) {
        this.context = context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * True only after a login in this process, since currentUser is never stored; the SDK's answer
     * can also come from a login kept across restarts.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void login(String username, String password, EMCallBack callback) {
        worker.execute(() -> {
            if (context == null) {
                callback.onError(ImServer.GENERAL_ERROR, "EMClient.init was not called");
                return;
            }
            if (currentUser != null) {
                callback.onError(ImServer.USER_ALREADY_LOGIN, "already logged in as " + currentUser);
                return;
            }
            JSONObject reply;
            try {
                reply = ImServer.post("/im/login", form("username", username, "password", password));
            } catch (IOException e) {
                callback.onError(ImServer.SERVER_NOT_REACHABLE, e.getMessage());
                return;
            }
            int code = reply.optInt("code");
            if (code != 200) {
                callback.onError(code, reply.optString("msg"));
                return;
            }
            currentUser = username;
            JSONObject data = reply.optJSONObject("data");
            long session = data == null ? 0 : data.optLong("session");
            Thread t = new Thread(() -> poll(username, session), "im-poll-" + username);
            t.setDaemon(true);
            poller = t;
            t.start();
            setConnected(true, 0);
            callback.onSuccess();
        });
    }

    /**
     * Returns 0 before the server hears of the logout, unlike the SDK's blocking logout, which
     * returns the result code once done.
     */
    public int logout(boolean unbindToken) {
        logout(unbindToken, null);
        return 0;
    }

    /** Stops receipt at once; the server is told afterwards on the worker thread. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        String user = currentUser;
        currentUser = null;
        poller = null;
        connected = false;
        worker.execute(() -> {
            if (user != null && ImServer.base() != null) {
                try {
                    ImServer.post("/im/logout", form("username", user));
                } catch (IOException e) {
                    Log.w(TAG, "logout of " + user + " not sent: " + e.getMessage());
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    private void poll(String user, long session) {
        Thread self = Thread.currentThread();
        String key = ImServer.base() + " " + user;
        // Messages arrive by HTTP long polls of up to 20 s each, not over a kept connection as in
        // the SDK; a failed poll reports onDisconnected(NETWORK_ERROR) and retries one second
        // later.
        while (poller == self) {
            try {
                long after = lastSeq.containsKey(key) ? lastSeq.get(key) : 0L;
                JSONObject reply = ImServer.get("/im/poll", form("username", user, "after", String.valueOf(after),
                        "wait", String.valueOf(POLL_WAIT_MS), "session", String.valueOf(session)), POLL_WAIT_MS + 10000);
                if (reply.optInt("code") == ImServer.USER_LOGIN_ANOTHER_DEVICE && poller == self) {
                    // Logged in elsewhere: this client is signed out, as the SDK does.
                    currentUser = null;
                    poller = null;
                    connected = false;
                    for (EMConnectionListener l : connectionListeners) {
                        l.onLogout(ImServer.USER_LOGIN_ANOTHER_DEVICE, reply.optString("msg"));
                    }
                    return;
                }
                if (reply.optInt("code") != 200) {
                    throw new IOException("poll answered " + reply.optInt("code") + " " + reply.optString("msg"));
                }
                if (poller != self) {
                    return;
                }
                setConnected(true, 0);
                List<EMMessage> batch = new ArrayList<>();
                JSONArray data = reply.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    long seq = o.getLong("seq");
                    if (seq <= after) {
                        continue;
                    }
                    after = seq;
                    EMMessage m = received(o);
                    if (m != null) {
                        batch.add(m);
                    }
                }
                lastSeq.put(key, after);
                if (!batch.isEmpty()) {
                    chatManager.deliver(batch);
                }
            } catch (IOException | JSONException e) {
                if (poller != self) {
                    return;
                }
                Log.w(TAG, "poll for " + user + ": " + e.getMessage());
                setConnected(false, ImServer.NETWORK_ERROR);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** A server message as a received custom message, or null when its chat type is unknown. */
    private static EMMessage received(JSONObject o) throws JSONException {
        // Every received message becomes a custom message, where the SDK also delivers text, image
        // and other types.
        EMMessage m = new EMMessage(EMMessage.Type.CUSTOM);
        try {
            m.setChatType(EMMessage.ChatType.valueOf(o.optString("chatType", "Chat")));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "message " + o.optString("msgId") + " skipped: chat type " + o.optString("chatType"));
            return null;
        }
        m.setMsgId(o.getString("msgId"));
        m.setFrom(o.getString("from"));
        m.setTo(o.getString("to"));
        m.setMsgTime(o.getLong("time"));
        EMCustomMessageBody body = new EMCustomMessageBody(o.optString("event"));
        Map<String, String> params = new HashMap<>();
        JSONObject p = o.optJSONObject("params");
        if (p != null) {
            for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, p.isNull(k) ? null : p.getString(k));
            }
        }
        body.setParams(params);
        m.addBody(body);
        return m;
    }

    private void setConnected(boolean up, int errorCode) {
        synchronized (this) {
            if (connected == up) {
                return;
            }
            connected = up;
        }
        for (EMConnectionListener l : connectionListeners) {
            try {
                if (up) {
                    l.onConnected();
                } else {
                    l.onDisconnected(errorCode);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "connection listener threw", e);
            }
        }
    }

    static Map<String, String> form(String... keyValues) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
