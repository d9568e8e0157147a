// Stand-in for the app's own server (a small working replacement): the account's settings
// (/api/set/*: notice and privacy switches, passwords, teenager mode, change of phone, real-person
// authentication, log out, cancel the account, push ids, location), the daily sign-in, feedback
// and reports.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Settings {
    /** How long a verified old phone allows binding a new one. */
    static final long PHONE_VERIFY_MS = 10 * 60_000;
    static final List<String> FEEDBACK_TYPES = List.of("功能建议", "问题反馈", "账号问题", "其他");
    static final List<String> REPORT_TYPES = List.of("色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "诈骗", "侮辱谩骂", "其他");
    /** Report kinds: 0 a user, 1 a dynamic, 2 a chat (with a user), 3 a screen shout. */
    static final List<String> REPORT_KINDS = List.of("用户", "动态", "聊天", "霸屏");

    private final Users users;
    private final Oss oss;
    private final Map<Integer, Long> phoneVerified = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();

    Settings(StubServer s) {
        users = s.users;
        oss = s.oss;
        s.route("api/set/getUserConfigInfo", this::config);
        s.route("api/set/editUserCofingInfo", this::editConfig);
        s.route("api/set/logout", r -> {
            users.endSession(users.auth(r));
            return new ArrayList<>();
        });
        s.route("api/set/cancelAccount", r -> {
            users.cancel(users.auth(r));
            return new Http.Reply(200, "账号已注销", new ArrayList<>());
        });
        s.route("api/set/setPassword", this::setPassword);
        s.route("api/set/resetPassword", this::resetPassword);
        s.route("api/set/startTeenagerModel", r -> teenager(r, true));
        s.route("api/set/closeTeenagerModel", r -> teenager(r, false));
        s.route("api/set/sendSmsCode", this::sendSmsCode);
        s.route("api/set/bindPhoneVerify", this::verifyPhone);
        s.route("api/set/bindPhoneConfirm", this::changePhone);
        s.route("api/set/userAuth", this::userAuth);
        s.route("api/set/uploadGpushClientId", r -> device(r, "client_id"));
        s.route("api/set/uploadJpushRegistrationId", r -> device(r, "registration_id"));
        s.route("api/set/uploadUserLocation", this::location);
        s.route("api/grade/userSign", this::sign);
        s.route("api/user/getFlashSwitchStatus", r -> {
            users.auth(r);
            return Map.of("flash_switch_status", 0);
        });
        s.route("api/feedback/getFeedbackTypes", r -> types(FEEDBACK_TYPES));
        s.route("api/feedback/create", this::createFeedback);
        s.route("api/report/getTypeList", r -> types(REPORT_TYPES));
        s.route("api/report/create", this::report);
    }

    /** type 1: the notice switches, 2: the privacy switches, else both. */
    private Object config(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String type = r.param("type", "");
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (users) {
            if (!type.equals("2")) Users.NOTICES.forEach(k -> m.put(k, me.setting(k)));
            if (!type.equals("1")) Users.PRIVACY.forEach(k -> m.put(k, me.setting(k)));
        }
        return m;
    }

    /** Privacy switches other than the anti-harass one are VIP privileges (turning them off is always allowed). */
    private Object editConfig(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String name = r.need("name");
        String value = r.need("value");
        if (!Users.NOTICES.contains(name) && !Users.PRIVACY.contains(name)) throw new Http.ApiError(400, "没有这项设置");
        if (!value.equals("0") && !value.equals("1")) throw new Http.ApiError(400, "设置值应为0或1");
        synchronized (users) {
            if (value.equals("1") && Users.PRIVACY.contains(name) && !name.equals("stranger_stop_harass") && !me.isVip) {
                throw new Http.ApiError(403, Social.VIP_ONLY);
            }
            me.settings.put(name, Integer.parseInt(value));
        }
        return new Http.Reply(200, "设置成功", new ArrayList<>());
    }

    private static String newPassword(Http.Request r, String field) throws Http.ApiError {
        String password = r.need(field);
        if (!password.equals(r.param("verify_password"))) throw new Http.ApiError(400, "两次输入的密码不一致");
        if (password.length() < 6 || password.length() > 20) throw new Http.ApiError(400, "密码长度应为6-20位");
        return password;
    }

    private Object setPassword(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String password = newPassword(r, "password");
        synchronized (users) {
            if (me.password != null) throw new Http.ApiError(400, "已设置过密码，请使用修改密码");
            me.password = password;
        }
        return new Http.Reply(200, "设置成功", new ArrayList<>());
    }

    private Object resetPassword(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String old = r.need("old_password");
        String password = newPassword(r, "new_password");
        synchronized (users) {
            if (me.password == null || !me.password.equals(old)) throw new Http.ApiError(400, "原密码错误");
            me.password = password;
        }
        return new Http.Reply(200, "修改成功", new ArrayList<>());
    }

    /** Teenager mode is left only with the password it was started with. */
    private Object teenager(Http.Request r, boolean start) throws Http.ApiError {
        Users.User me = users.auth(r);
        String password = r.need("password");
        synchronized (users) {
            if (start) {
                if (!password.matches("\\d{4,}")) throw new Http.ApiError(400, "密码应为至少4位数字");
                if (me.isChild == 1) throw new Http.ApiError(400, "青少年模式已开启");
                me.isChild = 1;
                me.childPassword = password;
                return new Http.Reply(200, "开启青少年模式成功", new ArrayList<>());
            }
            if (me.isChild != 1) throw new Http.ApiError(400, "青少年模式未开启");
            if (!password.equals(me.childPassword)) throw new Http.ApiError(400, "密码错误");
            me.isChild = 0;
            me.childPassword = null;
            return new Http.Reply(200, "退出青少年模式成功", new ArrayList<>());
        }
    }

    /** type before: a code to the current phone; after: a code to the new one (not registered yet). */
    private Object sendSmsCode(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String phone = Users.mobile(r.param("phone"));
        String type = r.param("type", "");
        if (type.equals("before")) {
            if (!phone.equals(me.mobile)) throw new Http.ApiError(400, "请输入当前绑定的手机号");
        } else if (type.equals("after")) {
            if (phone.equals(me.mobile)) throw new Http.ApiError(400, "新手机号不能与原手机号相同");
            if (users.byMobile(phone) != null) throw new Http.ApiError(400, "该手机号已被注册");
        } else {
            throw new Http.ApiError(400, "类型错误");
        }
        users.sendCode(phone);
        return new Http.Reply(200, "验证码已发送", new ArrayList<>());
    }

    private Object verifyPhone(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        users.checkCode(me.mobile, r.need("code"));
        synchronized (users) {
            phoneVerified.put(me.id, System.currentTimeMillis() + PHONE_VERIFY_MS);
        }
        return new Http.Reply(200, "验证成功", null);
    }

    private Object changePhone(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String phone = Users.mobile(r.param("phone"));
        synchronized (users) {
            Long until = phoneVerified.get(me.id);
            if (until == null || until < System.currentTimeMillis()) throw new Http.ApiError(400, "请先验证原手机号");
            users.checkCode(phone, r.need("code"));
            users.changeMobile(me, phone);
            phoneVerified.remove(me.id);
        }
        return new Http.Reply(200, "手机号码更换成功，请重新登陆", null);
    }

    /** The selfie must be an image uploaded here; the request then waits for review (auth_status 1). */
    private Object userAuth(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String image = r.need("img_url");
        if (oss.imageSize(image) == null) throw new Http.ApiError(400, "认证照片无效，请重新拍摄");
        synchronized (users) {
            if (me.authStatus == 1) throw new Http.ApiError(400, "认证审核中，请耐心等待");
            if (me.authStatus == 2) throw new Http.ApiError(400, "已通过认证");
            me.authStatus = 1;
            me.authImage = image;
        }
        return new Http.Reply(200, "已提交，等待审核", null);
    }

    private Object device(Http.Request r, String field) throws Http.ApiError {
        Users.User me = users.auth(r);
        String id = r.need(field);
        synchronized (users) {
            me.device.put(field, id);
        }
        return null;
    }

    private Object location(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        double lat, lng;
        try {
            lat = Double.parseDouble(r.need("latitude"));
            lng = Double.parseDouble(r.need("longitude"));
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "经纬度格式不正确");
        }
        synchronized (users) {
            me.lat = lat;
            me.lng = lng;
            me.province = r.param("province", me.province);
            me.city = r.param("city", me.city);
        }
        return null;
    }

    /** Once a day; the answer's data is itself an envelope (the app reads it as one). */
    private Object sign(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Map<String, Object> inner = new LinkedHashMap<>();
        synchronized (users) {
            boolean first = me.signDays.add(LocalDate.now());
            inner.put("code", first ? 200 : 201);
            inner.put("msg", first ? "签到成功" : "今日已签到");
            inner.put("data", Map.of("days", me.signDays.size(), "online_grade", Users.level(me)));
        }
        return inner;
    }

    private static List<Map<String, Object>> types(List<String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) list.add(Map.of("id", i + 1, "name", names.get(i)));
        return list;
    }

    private static int type(Http.Request r, String field, List<String> names) throws Http.ApiError {
        // With no type chosen, the app sends an empty value.
        long t = r.longParam(field, 0);
        if (t < 1 || t > names.size()) throw new Http.ApiError(400, "请选择类型");
        return (int) t;
    }

    private Object createFeedback(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", me.id);
        m.put("type", FEEDBACK_TYPES.get(type(r, "type", FEEDBACK_TYPES) - 1));
        m.put("content", r.need("content"));
        m.put("images", Users.split(r.param("images")));
        m.put("time", Users.time(System.currentTimeMillis()));
        synchronized (feedback) {
            feedback.add(m);
        }
        System.out.println("feedback: " + Json.write(m));
        return new Http.Reply(200, "您的反馈已收到", new ArrayList<>());
    }

    /** A report of a user (kinds 0 and 2 name the user) or of a dynamic or screen shout, kept for review. */
    private Object report(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        long kind = r.longParam("type", -1);
        if (kind < 0 || kind >= REPORT_KINDS.size()) throw new Http.ApiError(400, "举报类型错误");
        String object = r.need("object_id");
        if ((kind == 0 || kind == 2) && users.byId(object) == null) throw new Http.ApiError(404, "用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", me.id);
        m.put("kind", REPORT_KINDS.get((int) kind));
        m.put("object_id", object);
        m.put("category", REPORT_TYPES.get(type(r, "category", REPORT_TYPES) - 1));
        m.put("content", r.param("content", ""));
        m.put("images", Users.split(r.param("images")));
        m.put("time", Users.time(System.currentTimeMillis()));
        synchronized (reports) {
            reports.add(m);
        }
        System.out.println("report: " + Json.write(m));
        return new Http.Reply(200, "举报成功", null);
    }
}
