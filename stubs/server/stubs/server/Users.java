// Stand-in for the app's own server (a small working replacement): accounts, SMS codes, tokens,
// logins, profiles and what users keep about each other (follows, blocks, remarks, visits, page
// likes). A user is made by the first login of a mobile number; the SMS code is made here and
// printed on stdout ("SMS code for <mobile>: <code>"). The areas lock this object for its state.
package stubs.server;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Users {
    static final long SMS_VALID_MS = 5 * 60_000;
    /** Sign-in days that make a user an online talent (is_online_talent). */
    static final int TALENT_DAYS = 30;
    static final SecureRandom RANDOM = new SecureRandom();
    /** The switches of /api/set/getUserConfigInfo: type 1 notices (on until turned off), type 2 privacy (off). */
    static final List<String> NOTICES = List.of("private_chat_warn", "by_follow_notice", "by_like_notice",
            "by_comment_notice", "by_replay_nontice");
    static final List<String> PRIVACY = List.of("hide_online_info", "hide_distance_info", "traceless_visit",
            "quietly_browse", "hide_user_follow", "hide_user_fans", "stranger_stop_harass");
    /** The profile fields a user fills in (basicInfo, editUser); lists are kept as lists. */
    static final List<String> TEXT_FIELDS = List.of("nickname", "avatar", "birthday", "orientation", "somatotype",
            "marital_status", "purpose", "home", "target", "signature", "trait");
    static final List<String> LIST_FIELDS = List.of("hobbies", "like_somatotype", "like_trait");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        final int id;
        final String uuid;
        String mobile;
        final LocalDate created = LocalDate.now();
        String password;
        String openid;
        String token;
        int isPerfect;
        boolean isVip;
        int vipType;
        int isChild;
        String childPassword;
        int isAuth;
        int authStatus;
        String authImage;
        int balance;
        boolean cancelled;
        long lastActive = System.currentTimeMillis();
        /** Where the user last reported being (uploadUserLocation); null until then. */
        Double lat;
        Double lng;
        String province = "";
        String city = "";
        int dynamicNum;
        final Set<LocalDate> signDays = new HashSet<>();
        /** What the user filled in; read back by getUserInfo. */
        final Map<String, Object> profile = new LinkedHashMap<>();
        final Map<String, String> device = new LinkedHashMap<>();
        final Map<String, Integer> settings = new HashMap<>();
        /** Users this one blocked, with the time. */
        final Map<Integer, Long> blocks = new LinkedHashMap<>();
        /** Users this one hides from ("对他隐身"): they don't see this user in lists or visits. */
        final Set<Integer> hiddenFrom = new HashSet<>();
        /** Remarks this user gave others. */
        final Map<Integer, String> notes = new HashMap<>();
        /** Album photos, newest first: {id, image}. */
        final List<Map<String, Object>> album = new ArrayList<>();
        /** Profile background photos (VIP). */
        final List<String> banners = new ArrayList<>();

        User(int id, String uuid, String mobile) {
            this.id = id;
            this.uuid = uuid;
            this.mobile = mobile;
            for (String k : TEXT_FIELDS) profile.put(k, "");
            for (String k : LIST_FIELDS) profile.put(k, new ArrayList<>());
            profile.put("height", 0);
        }

        String uid() {
            return String.valueOf(id);
        }

        String text(String field) {
            Object v = profile.get(field);
            return v == null ? "" : v.toString();
        }

        int age() {
            try {
                return Period.between(LocalDate.parse(text("birthday")), LocalDate.now()).getYears();
            } catch (DateTimeParseException e) {
                return 0;
            }
        }

        /** A notice switch (1 unless turned off) or a privacy switch (0 unless turned on). */
        int setting(String name) {
            return settings.getOrDefault(name, NOTICES.contains(name) ? 1 : 0);
        }

        List<String> photos() {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> p : album) out.add((String) p.get("image"));
            return out;
        }
    }

    /** from follows to: type 1 normal, 2 quiet (not shown to anyone else), 3 special care. */
    static final class Follow {
        final int id;
        final User from;
        final User to;
        int type;
        long time = System.currentTimeMillis();

        Follow(int id, User from, User to, int type) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
        }
    }

    /** from looked at to's profile: count times, the last at time. Also used for page likes. */
    static final class Visit {
        final int id;
        final User from;
        final User to;
        int count;
        long time;
        int todayCount;
        LocalDate day;

        Visit(int id, User from, User to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }

        /** Counts one more, now. */
        void add() {
            count++;
            time = System.currentTimeMillis();
            LocalDate today = LocalDate.now();
            todayCount = today.equals(day) ? todayCount + 1 : 1;
            day = today;
        }

        boolean today() {
            return LocalDate.now().equals(day);
        }
    }

    private record SmsCode(String code, long expires) {
    }

    private final StubServer server;
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Set<String> uuids = new HashSet<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    /** The carrier's one-click tokens not yet used, with the number each stands for. */
    private final Map<String, String> numberTokens = new HashMap<>();
    private final List<Follow> follows = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Visit> pageLikes = new ArrayList<>();
    private int nextId = 10001;
    private int nextRecord = 1;

    Users(StubServer s) {
        server = s;
        s.route("api/login/sendSms", this::sendSms);
        s.route("api/login/login", this::loginSms);
        s.route("api/login/loginPwd", this::loginPwd);
        s.route("api/login/forgetPwd", this::forgetPwd);
        s.route("api/login/bindPhone", this::bindPhone);
        s.route("numberauth/token", this::numberToken);
        s.route("api/login/fastLogin", this::fastLogin);
        s.route("api/login/wxLogin", this::wxLogin);
        s.route("api/user/basicInfo", this::basicInfo);
        s.route("api/user/uploadUserDeviceInfo", this::uploadDeviceInfo);
    }

    /** The user of the request's token header, or code 401. */
    synchronized User auth(Http.Request r) throws Http.ApiError {
        String token = r.header("token");
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Http.ApiError(401, "登录已失效，请重新登录");
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    /** The user with that id (not one whose account was cancelled), or null. */
    synchronized User byId(String uid) {
        try {
            return byId.get(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** Like byId, but code 404 when there is no such user. */
    User need(String uid) throws Http.ApiError {
        User u = byId(uid);
        if (u == null) throw new Http.ApiError(404, "用户不存在");
        return u;
    }

    synchronized List<User> all() {
        List<User> list = new ArrayList<>(byId.values());
        list.sort((a, b) -> Integer.compare(a.id, b.id));
        return list;
    }

    synchronized User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    static String mobile(String m) throws Http.ApiError {
        if (m == null || !m.trim().matches("1\\d{10}")) throw new Http.ApiError(400, "手机号格式不正确");
        return m.trim();
    }

    /** Makes a code for mobile and "sends" it (prints it). */
    synchronized void sendCode(String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(mobile, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    private Object sendSms(Http.Request r) throws Http.ApiError {
        sendCode(mobile(r.param("mobile")));
        return new Http.Reply(200, "验证码已发送", new ArrayList<>());
    }

    /** Checks and uses up the code last sent to mobile. */
    synchronized void checkCode(String mobile, String code) throws Http.ApiError {
        SmsCode sent = codes.get(mobile);
        if (sent == null || !sent.code().equals(code.trim())) throw new Http.ApiError(400, "验证码错误");
        codes.remove(mobile);
        if (sent.expires() < System.currentTimeMillis()) throw new Http.ApiError(400, "验证码已过期，请重新获取");
    }

    private synchronized Map<String, Object> loginSms(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r.param("mobile"));
        checkCode(mobile, r.need("code"));
        return session(userFor(mobile));
    }

    private synchronized Map<String, Object> loginPwd(Http.Request r) throws Http.ApiError {
        User u = byMobile.get(mobile(r.param("mobile")));
        if (u == null) throw new Http.ApiError(400, "该手机号未注册，请使用验证码登录");
        if (u.password == null) throw new Http.ApiError(400, "未设置密码，请使用验证码登录");
        if (!u.password.equals(r.need("password"))) throw new Http.ApiError(400, "密码错误");
        return session(u);
    }

    private synchronized Object forgetPwd(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r.param("mobile"));
        String password = r.need("password");
        checkCode(mobile, r.need("code"));
        User u = byMobile.get(mobile);
        if (u == null) throw new Http.ApiError(400, "该手机号未注册");
        u.password = password;
        return new Http.Reply(200, "密码已重置", null);
    }

    private synchronized Map<String, Object> bindPhone(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r.param("mobile"));
        checkCode(mobile, r.need("code"));
        User u = userFor(mobile);
        String openid = r.param("openid");
        if (openid != null && !openid.isBlank()) u.openid = openid;
        return session(u);
    }

    /**
     * The carrier's number authentication (stand-in): a one-click login token for the device's number, asked for
     * by the app's number-auth stand-in; fastLogin turns it back into the number, once.
     */
    private synchronized Map<String, Object> numberToken(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r.param("mobile"));
        String token = hex();
        numberTokens.put(token, mobile);
        return Map.of("token", token);
    }

    private synchronized Map<String, Object> fastLogin(Http.Request r) throws Http.ApiError {
        String mobile = numberTokens.remove(r.need("aliToken"));
        if (mobile == null) throw new Http.ApiError(400, "一键登录失败，请使用验证码登录");
        return session(userFor(mobile));
    }

    /** A WeChat account's login: the user bound to that openid (bindPhone), else is_phone 0 (bind a phone first). */
    private synchronized Map<String, Object> wxLogin(Http.Request r) throws Http.ApiError {
        String openid = r.need("openid");
        for (User u : byId.values()) if (openid.equals(u.openid)) return session(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 0);
        m.put("token", "");
        m.put("is_perfect", 0);
        m.put("is_phone", 0);
        return m;
    }

    private User userFor(String mobile) {
        User u = byMobile.get(mobile);
        if (u == null) {
            String uuid;
            do {
                uuid = String.valueOf(10_000_000 + RANDOM.nextInt(90_000_000));
            } while (!uuids.add(uuid));
            u = new User(nextId++, uuid, mobile);
            byId.put(u.id, u);
            byMobile.put(mobile, u);
            System.out.println("new user " + u.id + " for " + mobile);
        }
        return u;
    }

    /** Gives the user a new token (the old one stops working) and answers the login. */
    private Map<String, Object> session(User u) {
        endSession(u);
        u.token = hex();
        byToken.put(u.token, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("mobile", u.mobile);
        m.put("token", u.token);
        m.put("is_perfect", u.isPerfect);
        m.put("is_phone", 1);
        return m;
    }

    static String hex() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        return t.toString();
    }

    /** The user's token stops working (logout). */
    synchronized void endSession(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = null;
    }

    /** The user now logs in with another mobile number. */
    synchronized void changeMobile(User u, String mobile) throws Http.ApiError {
        if (byMobile.containsKey(mobile)) throw new Http.ApiError(400, "该手机号已被注册");
        byMobile.remove(u.mobile);
        u.mobile = mobile;
        byMobile.put(mobile, u);
    }

    /** Cancels the account: it can no longer log in, and others no longer see it. */
    synchronized void cancel(User u) {
        endSession(u);
        u.cancelled = true;
        byId.remove(u.id);
        byMobile.remove(u.mobile);
        follows.removeIf(f -> f.from == u || f.to == u);
    }

    synchronized Follow follow(User from, User to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) return f;
        }
        return null;
    }

    /** from follows to: 0 not, else the type (1 normal, 2 quiet, 3 special care). */
    synchronized int followType(User from, User to) {
        Follow f = follow(from, to);
        return f == null ? 0 : f.type;
    }

    /** Starts, changes (type) or ends (type 0) from following to. */
    synchronized void setFollow(User from, User to, int type) {
        Follow f = follow(from, to);
        if (type == 0) {
            follows.remove(f);
        } else if (f == null) {
            follows.add(new Follow(nextRecord++, from, to, type));
        } else {
            f.type = type;
            f.time = System.currentTimeMillis();
        }
    }

    /** Follows from u (the user follows others) or to u (fans), newest first. */
    synchronized List<Follow> follows(User u, boolean fans) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : follows) {
            if ((fans ? f.to : f.from) == u) out.add(0, f);
        }
        return out;
    }

    /** One of them blocked the other. */
    synchronized boolean blocked(User a, User b) {
        return a.blocks.containsKey(b.id) || b.blocks.containsKey(a.id);
    }

    /** viewer may see u in lists: another live user with a profile, no block, not hidden from viewer. */
    synchronized boolean sees(User viewer, User u) {
        return u != viewer && !u.cancelled && u.isPerfect == 1 && !blocked(viewer, u) && !u.hiddenFrom.contains(viewer.id);
    }

    /** The visit (or page like, in list) of from to to, made when make is set. */
    synchronized Visit visit(List<Visit> list, User from, User to, boolean make) {
        for (Visit v : list) {
            if (v.from == from && v.to == to) return v;
        }
        if (!make) return null;
        Visit v = new Visit(nextRecord++, from, to);
        list.add(v);
        return v;
    }

    /** Where viewer is: the request's lat/lng when given (not 0), else the last reported place. */
    static double[] at(User viewer, Http.Request r) {
        try {
            double lat = Double.parseDouble(r.param("lat", "0"));
            double lng = Double.parseDouble(r.param("lng", "0"));
            if (lat != 0 || lng != 0) return new double[] {lat, lng};
        } catch (NumberFormatException ignored) {
            // fall back to the reported place
        }
        return viewer.lat == null ? null : new double[] {viewer.lat, viewer.lng};
    }

    /** Kilometres from at to u, or -1 when either place is unknown. */
    static double km(User u, double[] at) {
        if (at == null || u.lat == null) return -1;
        double p1 = Math.toRadians(at[0]), p2 = Math.toRadians(u.lat);
        double dp = p2 - p1, dl = Math.toRadians(u.lng - at[1]);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The distance text viewer sees for u: empty when unknown or hidden by u. */
    static String distance(User u, User viewer, double[] at) {
        if (u == viewer || u.setting("hide_distance_info") == 1) return "";
        double km = km(u, at);
        return km < 0 ? "" : String.format("%.2fkm", km);
    }

    /** u is connected (presence socket) and does not hide it from viewer. */
    boolean online(User u, User viewer) {
        if (u != viewer && u.setting("hide_online_info") == 1) return false;
        return server.presence != null && server.presence.isOnline(u.uid());
    }

    /** Level from the days the user signed in (/api/grade/userSign). */
    static int level(User u) {
        return u.signDays.size();
    }

    /**
     * A user as the app's list entities read it (home, search, fans, black list, dynamics, screen
     * shouts, likes, match): trait is a list here; distance and notes_name are as viewer sees them.
     */
    synchronized Map<String, Object> card(User u, User viewer, double[] at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("uuid", Integer.parseInt(u.uuid));
        m.put("nickname", u.text("nickname"));
        m.put("avatar", u.text("avatar"));
        m.put("age", u.age());
        m.put("birthday", u.text("birthday"));
        m.put("height", u.profile.get("height"));
        m.put("orientation", u.text("orientation"));
        m.put("signature", u.text("signature"));
        m.put("photo", u.photos());
        m.put("hobbies", u.profile.get("hobbies"));
        m.put("trait", split(u.text("trait")));
        m.put("is_vip", u.isVip);
        m.put("vip_type", vipType(u));
        m.put("vip_icon", "");
        m.put("is_auth", u.isAuth);
        m.put("is_online", online(u, viewer) ? 1 : 0);
        m.put("level", level(u));
        m.put("notes_name", viewer.notes.getOrDefault(u.id, ""));
        m.put("distance", distance(u, viewer, at));
        return m;
    }

    static String vipType(User u) {
        return u.isVip ? String.valueOf(u.vipType) : "0";
    }

    /** The profile as the app's UserInfoEntity reads it (the user's own when self). */
    Map<String, Object> info(User u, boolean self) {
        return info(u, self ? u : null, null);
    }

    /** The profile as viewer (null: nobody in particular) sees it, with viewer's relations to u. */
    synchronized Map<String, Object> info(User u, User viewer, double[] at) {
        boolean self = u == viewer;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("uuid", u.uuid);
        m.putAll(u.profile);
        m.put("photo", u.photos());
        m.put("banner", String.join(",", u.banners.isEmpty() ? List.of(u.text("avatar")) : u.banners));
        m.put("age", u.age());
        m.put("is_perfect", u.isPerfect);
        m.put("is_vip", u.isVip);
        m.put("vip_type", vipType(u));
        m.put("vip_icon", "");
        m.put("is_auth", u.isAuth);
        m.put("auth_status", u.authStatus);
        m.put("createtime", u.created.toString());
        m.put("province", u.province);
        m.put("city", u.city);
        m.put("integrity", integrity(u));
        m.put("flag_imge", "");
        m.put("online_grade", String.valueOf(level(u)));
        m.put("is_online_talent", level(u) >= TALENT_DAYS);
        m.put("hide_user_follow", u.setting("hide_user_follow"));
        m.put("hide_user_fans", u.setting("hide_user_fans"));
        int concern = 0, fans = 0;
        for (Follow f : follows) {
            if (f.from == u && (self || f.type != 2)) concern++;
            if (f.to == u && f.type != 2) fans++;
        }
        int seen = 0, visitors = 0, likes = 0;
        for (Visit v : visits) {
            if (v.from == u && !v.to.cancelled) seen++;
            if (v.to == u && !v.from.cancelled) visitors++;
        }
        for (Visit v : pageLikes) {
            if (v.to == u) likes += v.count;
        }
        m.put("dynamic_num", u.dynamicNum);
        m.put("concern_num", concern);
        m.put("fans_num", fans);
        m.put("seen_num", seen);
        m.put("visitor_num", visitors);
        m.put("homepage_like_num", likes);
        if (self) {
            m.put("mobile", u.mobile);
            m.put("is_child", u.isChild);
            m.put("is_password", u.password != null);
            m.put("balance", String.valueOf(u.balance));
        }
        if (viewer != null && !self) {
            String note = viewer.notes.getOrDefault(u.id, "");
            Visit like = visit(pageLikes, viewer, u, false);
            m.put("notes_name", note);
            m.put("user_note", note);
            m.put("distance", distance(u, viewer, at));
            m.put("is_concern", followType(viewer, u));
            m.put("is_block", viewer.blocks.containsKey(u.id));
            m.put("is_hidden", viewer.hiddenFrom.contains(u.id));
            m.put("is_homepage_like", like != null && like.today());
        }
        return m;
    }

    /** How complete the profile is, in percent. */
    static int integrity(User u) {
        List<String> fields = new ArrayList<>(TEXT_FIELDS);
        fields.addAll(LIST_FIELDS);
        int done = u.album.isEmpty() ? 0 : 1;
        for (String k : fields) {
            Object v = u.profile.get(k);
            if (v instanceof List<?> l ? !l.isEmpty() : v != null && !v.toString().isEmpty()) done++;
        }
        if (!"0".equals(String.valueOf(u.profile.get("height")))) done++;
        return done * 100 / (fields.size() + 2);
    }

    private Object basicInfo(Http.Request r) throws Http.ApiError {
        User u = auth(r);
        String nickname = r.need("nickname");
        String birthday = r.need("birthday");
        adult(birthday);
        synchronized (this) {
            u.profile.put("nickname", nickname);
            u.profile.put("birthday", birthday);
            for (String k : List.of("avatar", "orientation", "sex")) {
                if (r.param(k) != null) u.profile.put(k, r.param(k));
            }
            for (String k : List.of("imei", "oaid")) {
                if (r.param(k) != null) u.device.put(k, r.param(k));
            }
            u.isPerfect = 1;
        }
        return new Http.Reply(200, "资料已保存", new ArrayList<>());
    }

    /** Checks that birthday is a yyyy-MM-dd date at least 18 years ago. */
    static void adult(String birthday) throws Http.ApiError {
        LocalDate born;
        try {
            born = LocalDate.parse(birthday);
        } catch (DateTimeParseException e) {
            throw new Http.ApiError(400, "生日格式应为 yyyy-MM-dd");
        }
        if (Period.between(born, LocalDate.now()).getYears() < 18) throw new Http.ApiError(400, "禁止未成年使用");
    }

    private Object uploadDeviceInfo(Http.Request r) throws Http.ApiError {
        User u = auth(r);
        synchronized (this) {
            u.device.putAll(r.form);
        }
        return null;
    }

    // Helpers shared by the API areas.

    /** Page `page` (from 1) of list, `sizeKey` items a page (default def). */
    static <T> List<T> page(List<T> list, Http.Request r, String sizeKey, int def) throws Http.ApiError {
        long page = Math.max(1, r.longParam("page", 1));
        long size = Math.min(100, Math.max(1, r.longParam(sizeKey, def)));
        long from = (page - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    /** The comma-separated parts of s, without blanks. */
    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split(",")) {
            if (!p.isBlank()) out.add(p.trim());
        }
        return out;
    }

    static String time(long ms) {
        return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    static String ago(long ms) {
        long s = (System.currentTimeMillis() - ms) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 7 * 86400) return s / 86400 + "天前";
        return time(ms).substring(0, 10);
    }
}
