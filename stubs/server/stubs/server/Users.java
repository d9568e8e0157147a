// Stand-in for the app's own server (a small working replacement): accounts, SMS codes, tokens,
// logins and the user's own profile. A user is made by the first login of a mobile number; the
// SMS code is made here and printed on stdout ("SMS code for <mobile>: <code>").
package stubs.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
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
    static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        final int id;
        final String uuid;
        final String mobile;
        final LocalDate created = LocalDate.now();
        String password;
        String openid;
        String token;
        int isPerfect;
        boolean isVip;
        int vipType;
        int isChild;
        int isAuth;
        int authStatus;
        int balance;
        /** What the user filled in; read back by getUserInfo. */
        final Map<String, Object> profile = new LinkedHashMap<>();
        final Map<String, String> device = new LinkedHashMap<>();

        User(int id, String uuid, String mobile) {
            this.id = id;
            this.uuid = uuid;
            this.mobile = mobile;
            profile.put("nickname", "");
            profile.put("avatar", "");
            profile.put("birthday", "");
            profile.put("orientation", "");
            profile.put("banner", "");
            profile.put("photo", new ArrayList<>());
            profile.put("hobbies", new ArrayList<>());
            profile.put("trait", "");
        }

        String uid() {
            return String.valueOf(id);
        }

        int age() {
            try {
                return Period.between(LocalDate.parse((String) profile.get("birthday")), LocalDate.now()).getYears();
            } catch (DateTimeParseException e) {
                return 0;
            }
        }
    }

    private record SmsCode(String code, long expires) {
    }

    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Set<String> uuids = new HashSet<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private int nextId = 10001;

    Users(StubServer s) {
        s.route("api/login/sendSms", this::sendSms);
        s.route("api/login/login", this::loginSms);
        s.route("api/login/loginPwd", this::loginPwd);
        s.route("api/login/forgetPwd", this::forgetPwd);
        s.route("api/login/bindPhone", this::bindPhone);
        s.route("api/login/fastLogin", r -> {
            throw new Http.ApiError(501, "本机号码一键登录不可用，请使用验证码登录");
        });
        s.route("api/user/getUserInfo", this::getUserInfo);
        s.route("api/user/basicInfo", this::basicInfo);
        s.route("api/user/uploadUserDeviceInfo", this::uploadDeviceInfo);
    }

    /** The user of the request's token header, or code 401. */
    synchronized User auth(Http.Request r) throws Http.ApiError {
        String token = r.header("token");
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Http.ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    synchronized User byId(String uid) {
        try {
            return byId.get(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static String mobile(Http.Request r) throws Http.ApiError {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) throw new Http.ApiError(400, "手机号格式不正确");
        return m;
    }

    private synchronized Object sendSms(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r);
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(mobile, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        System.out.println("SMS code for " + mobile + ": " + code);
        return new Http.Reply(200, "验证码已发送", new ArrayList<>());
    }

    /** Checks and uses up the code last sent to mobile. */
    private void checkCode(String mobile, String code) throws Http.ApiError {
        SmsCode sent = codes.get(mobile);
        if (sent == null || !sent.code().equals(code.trim())) throw new Http.ApiError(400, "验证码错误");
        codes.remove(mobile);
        if (sent.expires() < System.currentTimeMillis()) throw new Http.ApiError(400, "验证码已过期，请重新获取");
    }

    private synchronized Map<String, Object> loginSms(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r);
        checkCode(mobile, r.need("code"));
        return session(userFor(mobile));
    }

    private synchronized Map<String, Object> loginPwd(Http.Request r) throws Http.ApiError {
        User u = byMobile.get(mobile(r));
        if (u == null) throw new Http.ApiError(400, "该手机号未注册，请使用验证码登录");
        if (u.password == null) throw new Http.ApiError(400, "未设置密码，请使用验证码登录");
        if (!u.password.equals(r.need("password"))) throw new Http.ApiError(400, "密码错误");
        return session(u);
    }

    private synchronized Object forgetPwd(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r);
        String password = r.need("password");
        checkCode(mobile, r.need("code"));
        User u = byMobile.get(mobile);
        if (u == null) throw new Http.ApiError(400, "该手机号未注册");
        u.password = password;
        return new Http.Reply(200, "密码已重置", null);
    }

    private synchronized Map<String, Object> bindPhone(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r);
        checkCode(mobile, r.need("code"));
        User u = userFor(mobile);
        String openid = r.param("openid");
        if (openid != null && !openid.isBlank()) u.openid = openid;
        return session(u);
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
        if (u.token != null) byToken.remove(u.token);
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        u.token = t.toString();
        byToken.put(u.token, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("mobile", u.mobile);
        m.put("token", u.token);
        m.put("is_perfect", u.isPerfect);
        m.put("is_phone", 1);
        return m;
    }

    private Object getUserInfo(Http.Request r) throws Http.ApiError {
        User me = auth(r);
        String other = r.param("user_id");
        User u = other == null || other.isBlank() ? me : byId(other);
        if (u == null) throw new Http.ApiError(404, "用户不存在");
        synchronized (this) {
            return info(u, u == me);
        }
    }

    /** The profile as the app's UserInfoEntity reads it. */
    Map<String, Object> info(User u, boolean self) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("uuid", u.uuid);
        m.putAll(u.profile);
        m.put("age", u.age());
        m.put("is_perfect", u.isPerfect);
        m.put("is_vip", u.isVip);
        m.put("vip_type", u.vipType);
        m.put("is_auth", u.isAuth);
        m.put("auth_status", u.authStatus);
        m.put("createtime", u.created.toString());
        if (self) {
            m.put("mobile", u.mobile);
            m.put("is_child", u.isChild);
            m.put("balance", u.balance);
        }
        return m;
    }

    private Object basicInfo(Http.Request r) throws Http.ApiError {
        User u = auth(r);
        String nickname = r.need("nickname");
        String birthday = r.need("birthday");
        LocalDate born;
        try {
            born = LocalDate.parse(birthday);
        } catch (DateTimeParseException e) {
            throw new Http.ApiError(400, "生日格式应为 yyyy-MM-dd");
        }
        if (Period.between(born, LocalDate.now()).getYears() < 18) throw new Http.ApiError(400, "禁止未成年使用");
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

    private Object uploadDeviceInfo(Http.Request r) throws Http.ApiError {
        User u = auth(r);
        synchronized (this) {
            u.device.putAll(r.form);
        }
        return null;
    }
}
