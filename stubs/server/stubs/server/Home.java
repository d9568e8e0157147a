// Stand-in for the app's own server (a small working replacement): the home tab. The user lists
// (缘分 by activity, 附近 by distance, with the saved filters) and the keyword search, the speed
// match (text, voice, video) between users waiting at the same time, and the screen shouts (霸屏):
// paid messages on the home banner for a while, liked and replied to (a reply reaches the author
// as an IM message of ChatType 12).
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Home {
    /** Matches a day per kind (text, voice, video) for a normal user and a VIP. */
    static final int[][] MATCH_LIMIT = {{5, 3, 3}, {30, 20, 20}};
    /** A waiting user who has not polled for this long is no longer matched. */
    static final long MATCH_STALE_MS = 20_000;
    static final String MATCH_RULE = "1.每日速配次数有限，VIP用户可获得更多次数；\n2.匹配成功后计为一次；\n3.请文明交友，违规将被封禁。";
    /** Screen-shout prices: {id, minutes on the banner, coins}. */
    static final int[][] PRICES = {{1, 10, 20}, {2, 30, 50}, {3, 60, 90}};
    static final int SHOUT_TEXT_MAX = 50;

    private record Waiting(int kind, long polled) {
    }

    private static final class Shout {
        final int id;
        final Users.User user;
        final int type;
        final String content;
        final int length;
        final int minutes;
        final int money;
        final String province;
        final long time = System.currentTimeMillis();
        /** Who liked it, with the time. */
        final Map<Users.User, Long> likes = new LinkedHashMap<>();
        final List<ShoutReply> replies = new ArrayList<>();

        Shout(int id, Users.User user, int type, String content, int length, int[] price, String province) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.content = content;
            this.length = length;
            this.minutes = price[1];
            this.money = price[2];
            this.province = province;
        }

        long expires() {
            return time + minutes * 60_000L;
        }
    }

    private record ShoutReply(int id, Shout shout, Users.User user, String content, long time) {
    }

    private final Users users;
    private final Im im;
    private final Wallet wallet;
    private final Map<Users.User, Waiting> waiting = new HashMap<>();
    /** A user matched by someone else's poll, told at their own next poll. */
    private final Map<Users.User, Users.User> matched = new HashMap<>();
    /** Matches used today: user -> {day, text, voice, video}. */
    private final Map<Users.User, int[]> used = new HashMap<>();
    private final List<Shout> shouts = new ArrayList<>();
    /** Unused screen-shout tickets: user -> price id -> count. */
    private final Map<Users.User, Map<Integer, Integer>> tickets = new HashMap<>();
    /** When each user last read the likes (1) and replies (2) to their shouts. */
    private final Map<Users.User, long[]> seen = new HashMap<>();
    private int nextId = 1;

    Home(StubServer s) {
        users = s.users;
        im = s.im;
        wallet = s.wallet;
        s.route("api/index/getUserList", this::userList);
        s.route("api/index/searchUserList", this::search);
        s.route("api/matching/getMatchingNum", this::matchNum);
        s.route("api/matching/createMatching", this::createMatching);
        s.route("api/matching/startMatching", this::startMatching);
        s.route("api/matching/stopMatching", this::stopMatching);
        s.route("api/screen/getScreenShoutPriceList", r -> prices());
        s.route("api/screen/getUserTickets", this::userTickets);
        s.route("api/screen/createScreenShout", this::createShout);
        s.route("api/screen/getScreenShoutList", this::shoutList);
        s.route("api/screen/doLike", this::likeShout);
        s.route("api/screen/doComment", this::replyShout);
        s.route("api/screen/getUserScreenShoutList", this::myShouts);
        s.route("api/screen/getScreenShoutDetail", this::shoutReplies);
        s.route("api/screen/getMessageList", this::shoutMessages);
        s.route("api/screen/getMessageCount", this::shoutMessageCount);
    }

    private static void notInTeenagerMode(Users.User me) throws Http.ApiError {
        if (me.isChild == 1) throw new Http.ApiError(403, "青少年模式下无法使用该功能");
    }

    private List<Map<String, Object>> cards(List<Users.User> list, Users.User me, double[] at) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Users.User u : list) out.add(users.card(u, me, at));
        return out;
    }

    /**
     * type 1 (缘分): everyone, the most recently active first; type 2 (附近): users with a known place,
     * the nearest first. With is_open_search=1 the saved filters apply (distance only for VIPs).
     */
    private Object userList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        boolean near = r.longParam("type", 1) == 2;
        if (near) notInTeenagerMode(me);
        double[] at = Users.at(me, r);
        boolean filter = "1".equals(r.param("is_open_search"));
        synchronized (users) {
            List<Users.User> list = new ArrayList<>();
            for (Users.User u : users.all()) {
                if (!users.sees(me, u) || (near && Users.km(u, at) < 0)) continue;
                if (filter && !matches(u, me, r, at)) continue;
                list.add(u);
            }
            if (near) list.sort((a, b) -> Double.compare(Users.km(a, at), Users.km(b, at)));
            else list.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
            return cards(Users.page(list, r, "pageSize", 20), me, at);
        }
    }

    /** The saved filter of the home list (ScreenFragment): each condition present must hold. */
    private static boolean matches(Users.User u, Users.User me, Http.Request r, double[] at) {
        for (String k : List.of("orientation", "somatotype", "purpose")) {
            String want = r.param(k);
            if (want != null && !want.isEmpty() && !want.equals(u.text(k))) return false;
        }
        String province = r.param("province");
        if (province != null && !province.isEmpty() && !province.equals(u.province)) return false;
        String auth = r.param("is_auth");
        if (auth != null && !auth.isEmpty() && !auth.equals(String.valueOf(u.isAuth))) return false;
        double[] age = range(r.param("age"));
        if (age != null && (u.age() < age[0] || u.age() > age[1])) return false;
        double[] km = range(r.param("distance"));
        if (km != null && me.isVip) {
            double d = Users.km(u, at);
            if (d < km[0] || d > km[1]) return false;
        }
        String[] join = r.param("join_time", "").split(",");
        if (join.length == 2) {
            try {
                if (u.created.isBefore(LocalDate.parse(join[0].trim()))
                        || u.created.isAfter(LocalDate.parse(join[1].trim()))) return false;
            } catch (DateTimeParseException ignored) {
                // not a date range: no condition
            }
        }
        return true;
    }

    /** "18,30" as {18, 30}; null when absent or not two numbers. */
    private static double[] range(String s) {
        String[] p = s == null ? new String[0] : s.split(",");
        try {
            return p.length == 2 ? new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Users whose nickname or uuid holds the keyword, or with it among their hobbies or traits. */
    private Object search(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String key = r.param("keyword", "").trim();
        synchronized (users) {
            List<Users.User> list = new ArrayList<>();
            for (Users.User u : users.all()) {
                if (!users.sees(me, u)) continue;
                if (key.isEmpty() || u.text("nickname").contains(key) || u.uuid.equals(key)
                        || ((List<?>) u.profile.get("hobbies")).contains(key) || Users.split(u.text("trait")).contains(key)) {
                    list.add(u);
                }
            }
            list.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
            return cards(Users.page(list, r, "pageSize", 20), me, Users.at(me, r));
        }
    }

    /** The match kind of the app's type (MatchActivity's constants): 0 text, 2 voice, 1 video. */
    private static int kind(Http.Request r) throws Http.ApiError {
        return switch ((int) r.longParam("type", 0)) {
            case 0 -> 0;
            case 2 -> 1;
            case 1 -> 2;
            default -> throw new Http.ApiError(400, "匹配类型错误");
        };
    }

    /** Matches left today: {text, voice, video}. */
    private int[] left(Users.User u) {
        int[] day = used.get(u);
        int today = (int) LocalDate.now().toEpochDay();
        if (day == null || day[0] != today) used.put(u, day = new int[] {today, 0, 0, 0});
        int[] max = MATCH_LIMIT[u.isVip ? 1 : 0];
        return new int[] {max[0] - day[1], max[1] - day[2], max[2] - day[3]};
    }

    private Object matchNum(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            int[] left = left(me);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("text_num", left[0]);
            m.put("voice_num", left[1]);
            m.put("video_num", left[2]);
            m.put("use_specification", MATCH_RULE);
            return m;
        }
    }

    /** Joins the waiting users of that kind (again, if already waiting). */
    private Object createMatching(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        notInTeenagerMode(me);
        int kind = kind(r);
        synchronized (users) {
            if (left(me)[kind] <= 0) throw new Http.ApiError(400, "今日匹配次数已用完");
            waiting.put(me, new Waiting(kind, System.currentTimeMillis()));
        }
        return new ArrayList<>();
    }

    /**
     * The matched user, or null: not waiting (the app then calls createMatching) or nobody yet. A
     * match uses one of each side's matches of the day.
     */
    private Object startMatching(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int kind = kind(r);
        synchronized (users) {
            Users.User other = matched.remove(me);
            if (other != null) return matchEntity(other, me, r);
            if (!waiting.containsKey(me)) return null;
            long now = System.currentTimeMillis();
            waiting.put(me, new Waiting(kind, now));
            for (Map.Entry<Users.User, Waiting> e : waiting.entrySet()) {
                Users.User u = e.getKey();
                Waiting w = e.getValue();
                if (w.kind() != kind || now - w.polled() > MATCH_STALE_MS || !users.sees(me, u) || !users.sees(u, me)) continue;
                if (left(u)[kind] <= 0) continue;
                waiting.remove(u);
                waiting.remove(me);
                matched.put(u, me);
                used.get(u)[kind + 1]++;
                used.get(me)[kind + 1]++;
                return matchEntity(u, me, r);
            }
            return null;
        }
    }

    private Map<String, Object> matchEntity(Users.User u, Users.User me, Http.Request r) {
        Map<String, Object> m = users.card(u, me, Users.at(me, r));
        m.put("text_distance", m.get("distance"));
        return m;
    }

    private Object stopMatching(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            waiting.remove(me);
            matched.remove(me);
        }
        return new ArrayList<>();
    }

    private static int[] price(long id) throws Http.ApiError {
        for (int[] p : PRICES) {
            if (p[0] == id) return p;
        }
        throw new Http.ApiError(400, "请选择霸屏时长");
    }

    private static List<Map<String, Object>> prices() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] p : PRICES) list.add(Map.of("id", p[0], "minutes", String.valueOf(p[1]), "money", String.valueOf(p[2])));
        return list;
    }

    private Object userTickets(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (users) {
            for (Map.Entry<Integer, Integer> e : tickets.getOrDefault(me, Map.of()).entrySet()) {
                if (e.getValue() <= 0) continue;
                int[] p = price(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ticket_id", p[0]);
                m.put("ticket_info", Map.of("id", p[0], "minutes", p[1], "money", p[2]));
                m.put("total", e.getValue());
                m.put("expirytime", LocalDate.now().plusDays(7).toString());
                list.add(m);
            }
        }
        return list;
    }

    /** Paid with a ticket of that price or with coins; code 101 when the coins are not enough. */
    private Object createShout(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int[] price = price(r.longParam("price_id", 0));
        int type = (int) r.longParam("type", 1);
        String content = r.need("content");
        int length = (int) r.longParam("length", 0);
        if (type == 1 && content.length() > SHOUT_TEXT_MAX) throw new Http.ApiError(400, "最多" + SHOUT_TEXT_MAX + "个字");
        if (type == 2 && length <= 0) throw new Http.ApiError(400, "请录制一段语音");
        if (type != 1 && type != 2) throw new Http.ApiError(400, "霸屏类型错误");
        synchronized (users) {
            if ("1".equals(r.param("is_use_ticket"))) {
                Map<Integer, Integer> mine = tickets.getOrDefault(me, new HashMap<>());
                if (mine.getOrDefault(price[0], 0) <= 0) throw new Http.ApiError(400, "没有可用的霸屏券");
                mine.merge(price[0], -1, Integer::sum);
            } else if (!wallet.spend(me, price[2], "霸屏" + price[1] + "分钟")) {
                throw new Http.ApiError(101, "布豆不足，请先充值");
            }
            shouts.add(new Shout(nextId++, me, type, content, type == 1 ? 0 : length, price, me.province));
        }
        return new Http.Reply(200, "霸屏成功", null);
    }

    private Map<String, Object> shoutEntity(Shout s, Users.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("uid", s.user.id);
        m.put("type", s.type);
        m.put("content", s.content);
        m.put("length", s.length);
        m.put("minutes", s.minutes);
        m.put("use_money", s.money);
        m.put("like_num", s.likes.size());
        m.put("comment_count", s.replies.size());
        m.put("is_like", s.likes.containsKey(me));
        m.put("province", s.province.isEmpty() ? "未知" : s.province);
        m.put("createtime", Users.time(s.time));
        m.put("expiry_time", Users.time(s.expires()));
        m.put("user_info", users.card(s.user, me, null));
        return m;
    }

    /** The shouts still on the banner, newest first. */
    private Object shoutList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        long now = System.currentTimeMillis();
        synchronized (users) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Shout s : shouts) {
                if (s.expires() > now && !s.user.cancelled && !users.blocked(me, s.user)) list.add(0, shoutEntity(s, me));
            }
            return list;
        }
    }

    private Shout shout(Http.Request r) throws Http.ApiError {
        long id = r.longParam("id", 0);
        for (Shout s : shouts) {
            if (s.id == id && !s.user.cancelled) return s;
        }
        throw new Http.ApiError(404, "霸屏不存在");
    }

    private Object likeShout(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            Shout s = shout(r);
            if (s.likes.containsKey(me)) throw new Http.ApiError(400, "已经点过赞了");
            s.likes.put(me, System.currentTimeMillis());
            return new Http.Reply(200, "点赞成功", Map.of("like_num", s.likes.size()));
        }
    }

    /** The reply also goes to the author as a chat message (ChatType 12, as the app stores its own copy). */
    private Object replyShout(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String content = r.need("content");
        Shout s;
        int count;
        synchronized (users) {
            s = shout(r);
            if (s.user == me) throw new Http.ApiError(400, "不能回复自己的霸屏");
            if (users.blocked(me, s.user)) throw new Http.ApiError(105, "对方拒收了你的消息");
            s.replies.add(new ShoutReply(nextId++, s, me, content, System.currentTimeMillis()));
            count = s.replies.size();
        }
        Map<String, String> shout = new LinkedHashMap<>();
        shout.put("content", content);
        shout.put("screen_shout", s.content);
        shout.put("type", String.valueOf(s.type));
        shout.put("length", String.valueOf(s.length));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msg_type", "12");
        params.put("msg", Json.write(shout));
        params.put("order_no", "");
        im.deliver(me.uid(), s.user.uid(), "action1", params);
        return new Http.Reply(200, "回复成功", Map.of("comment_count", count));
    }

    private Map<String, Object> replyEntity(ShoutReply c, Users.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id());
        m.put("shout_id", c.shout().id);
        m.put("uid", c.user().id);
        m.put("content", c.content());
        m.put("createtime", Users.time(c.time()));
        m.put("user_info", users.card(c.user(), me, null));
        return m;
    }

    /** My shouts, newest first, each with its first replies. */
    private Object myShouts(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            List<Shout> mine = new ArrayList<>();
            for (Shout s : shouts) {
                if (s.user == me) mine.add(0, s);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Shout s : Users.page(mine, r, "limit", 20)) {
                Map<String, Object> m = shoutEntity(s, me);
                List<Map<String, Object>> first = new ArrayList<>();
                for (ShoutReply c : s.replies.subList(0, Math.min(3, s.replies.size()))) first.add(replyEntity(c, me));
                m.put("comment", Map.of("count", s.replies.size(), "list", first));
                list.add(m);
            }
            return list;
        }
    }

    /** The replies to one of my shouts, newest first. */
    private Object shoutReplies(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            Shout s = shout(r);
            if (s.user != me) throw new Http.ApiError(403, "只能查看自己的霸屏");
            List<ShoutReply> all = new ArrayList<>(s.replies);
            Collections.reverse(all);
            List<Map<String, Object>> list = new ArrayList<>();
            for (ShoutReply c : Users.page(all, r, "limit", 20)) list.add(replyEntity(c, me));
            return list;
        }
    }

    /** type 1: likes of my shouts, 2: replies to them; newest first. Reading them marks them read. */
    private Object shoutMessages(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int type = r.longParam("type", 1) == 2 ? 2 : 1;
        synchronized (users) {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Shout s : shouts) {
                if (s.user != me) continue;
                if (type == 1) {
                    s.likes.forEach((u, time) -> all.add(message(s.id, s.content, s, u, time, me)));
                } else {
                    for (ShoutReply c : s.replies) all.add(message(c.id(), c.content(), s, c.user(), c.time(), me));
                }
            }
            all.removeIf(m -> m.get("user_info") == null);
            all.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
            seen.computeIfAbsent(me, k -> new long[3])[type] = System.currentTimeMillis();
            List<Map<String, Object>> list = Users.page(all, r, "limit", 20);
            list.forEach(m -> m.remove("time"));
            return list;
        }
    }

    private Map<String, Object> message(int id, String content, Shout s, Users.User from, long time, Users.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("uid", from.id);
        m.put("content", content);
        m.put("like_num", s.likes.size());
        m.put("createtime", Users.time(time));
        m.put("user_info", from.cancelled || users.blocked(me, from) ? null : users.card(from, me, null));
        m.put("time", time);
        return m;
    }

    /** Likes and replies to my shouts that came after I last read them. */
    private Object shoutMessageCount(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            long[] read = seen.getOrDefault(me, new long[3]);
            int n = 0;
            for (Shout s : shouts) {
                if (s.user != me) continue;
                for (long t : s.likes.values()) {
                    if (t > read[1]) n++;
                }
                for (ShoutReply c : s.replies) {
                    if (c.time() > read[2]) n++;
                }
            }
            return Map.of("count", n);
        }
    }
}
