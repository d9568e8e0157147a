// Stand-in for the app's own server (a small working replacement): the IM relay behind the
// Easemob stand-in. Each user has a mailbox of custom messages, fetched by long poll; messages
// come from /im/send (read receipts, recalls) and from the API endpoints that relay to the peer. A
// later login of the same user ends the earlier one's polling with code 206, as Easemob does.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Im {
    static final long MAX_WAIT_MS = 25_000;

    record Msg(long seq, String msgId, String from, String to, long time, String event, Map<String, String> params) {
        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("seq", seq);
            m.put("msgId", msgId);
            m.put("from", from);
            m.put("to", to);
            m.put("time", time);
            m.put("chatType", "Chat");
            m.put("type", "CUSTOM");
            m.put("event", event);
            m.put("params", params);
            return m;
        }
    }

    private final Users users;
    private final Map<String, List<Msg>> boxes = new HashMap<>();
    /** Per user, the number of the latest IM login: a poll of an earlier one is told it was logged in elsewhere. */
    private final Map<String, Long> sessions = new HashMap<>();
    private long seq;
    private long lastTime;

    Im(StubServer s) {
        users = s.users;
        s.route("im/login", this::login);
        s.route("im/logout", r -> {
            r.need("username");
            return null;
        });
        s.route("im/poll", this::poll);
        s.route("im/send", this::send);
    }

    /** Stores a custom message for `to` and wakes its poller. Times are unique and rising. */
    synchronized Msg deliver(String from, String to, String event, Map<String, String> params) {
        seq++;
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        Msg m = new Msg(seq, String.valueOf(seq), from, to, lastTime, event, params);
        boxes.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        notifyAll();
        return m;
    }

    /**
     * Sends `to` a notice from `from` that the app shows or acts on (msg_type voice, video, chat or
     * dynamic, with msg_title, nickname, msg, user_id, avatar), plus any extra params. msg is the
     * app link that opens it: bulutu://app/<type>?page=<type>&from_uid&chatId and the extra params.
     */
    Msg notice(Users.User from, Users.User to, String type, String title, Map<String, String> extra) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("msg_type", type);
        p.put("msg_title", title);
        synchronized (users) {
            p.put("nickname", from.text("nickname"));
            p.put("avatar", from.text("avatar"));
        }
        StringBuilder link = new StringBuilder("bulutu://app/" + type + "?page=" + type + "&from_uid=" + from.uid()
                + "&chatId=" + from.uid());
        extra.forEach((k, v) -> link.append('&').append(k).append('=')
                .append(java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8)));
        p.put("msg", link.toString());
        p.put("user_id", from.uid());
        p.putAll(extra);
        return deliver(from.uid(), to.uid(), "action1", p);
    }

    private Users.User known(Http.Request r, String field) throws Http.ApiError {
        Users.User u = users.byId(r.need(field));
        if (u == null) throw new Http.ApiError(204, "user not found");
        return u;
    }

    private Object login(Http.Request r) throws Http.ApiError {
        Users.User u = known(r, "username");
        if (!u.mobile.equals(r.param("password"))) throw new Http.ApiError(202, "password wrong");
        synchronized (this) {
            long session = sessions.merge(u.uid(), 1L, Long::sum);
            notifyAll();
            return Map.of("session", session);
        }
    }

    private Object poll(Http.Request r) throws Http.ApiError, InterruptedException {
        String uid = known(r, "username").uid();
        long after = r.longParam("after", 0);
        long wait = Math.min(Math.max(r.longParam("wait", 0), 0), MAX_WAIT_MS);
        long end = System.currentTimeMillis() + wait;
        long session = r.longParam("session", 0);
        synchronized (this) {
            while (true) {
                if (session != 0 && session < sessions.getOrDefault(uid, 0L)) {
                    throw new Http.ApiError(206, "账号在其他设备登录");
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Msg m : boxes.getOrDefault(uid, List.of())) {
                    if (m.seq() > after) out.add(m.json());
                }
                long left = end - System.currentTimeMillis();
                if (!out.isEmpty() || left <= 0) return out;
                wait(left);
            }
        }
    }

    private Object send(Http.Request r) throws Http.ApiError {
        Users.User from = known(r, "from");
        Users.User to = known(r, "to");
        Map<String, String> params = new LinkedHashMap<>();
        String json = r.param("params", "{}");
        Object parsed;
        try {
            parsed = Json.parse(json);
        } catch (RuntimeException e) {
            throw new Http.ApiError(400, "params is not JSON: " + e.getMessage());
        }
        if (!(parsed instanceof Map<?, ?> map)) throw new Http.ApiError(400, "params is not a JSON object");
        map.forEach((k, v) -> params.put(String.valueOf(k), v == null ? null : String.valueOf(v)));
        Msg m = deliver(from.uid(), to.uid(), r.param("event", "action1"), params);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgId", m.msgId());
        data.put("time", m.time());
        return data;
    }
}
