// Stand-in for the app's own server (a small working replacement): the RTC channel relay behind
// the Agora stand-in. It keeps who is in each channel and tells each member, by long poll, when
// the others join or go offline.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Rtc {
    private record Event(long seq, String type, int uid) {
    }

    private static final class Channel {
        final Set<Integer> members = new HashSet<>();
        final List<Event> events = new ArrayList<>();
    }

    private final Map<String, Channel> channels = new HashMap<>();
    private long seq;

    Rtc(StubServer s) {
        s.route("rtc/join", r -> change(r, true));
        s.route("rtc/leave", r -> change(r, false));
        s.route("rtc/poll", this::poll);
    }

    private static int uid(Http.Request r) throws Http.ApiError {
        try {
            return Integer.parseInt(r.need("uid"));
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "uid is not a number");
        }
    }

    private synchronized Object change(Http.Request r, boolean join) throws Http.ApiError {
        String name = r.need("channel");
        int uid = uid(r);
        Channel c = channels.computeIfAbsent(name, k -> new Channel());
        if (join ? c.members.add(uid) : c.members.remove(uid)) {
            c.events.add(new Event(++seq, join ? "joined" : "offline", uid));
            notifyAll();
        }
        // an emptied channel is forgotten, so a later call on the same name starts fresh
        if (c.members.isEmpty()) channels.remove(name);
        return null;
    }

    private Object poll(Http.Request r) throws Http.ApiError, InterruptedException {
        String name = r.need("channel");
        int me = uid(r);
        long after = r.longParam("after", 0);
        long end = System.currentTimeMillis() + Math.min(Math.max(r.longParam("wait", 0), 0), Im.MAX_WAIT_MS);
        synchronized (this) {
            while (true) {
                List<Map<String, Object>> out = new ArrayList<>();
                Channel c = channels.get(name);
                for (Event e : c == null ? List.<Event>of() : c.events) {
                    if (e.seq() > after && e.uid() != me) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("seq", e.seq());
                        m.put("type", e.type());
                        m.put("uid", e.uid());
                        out.add(m);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (!out.isEmpty() || left <= 0) return out;
                wait(left);
            }
        }
    }
}
