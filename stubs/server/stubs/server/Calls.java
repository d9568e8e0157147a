// Stand-in for the app's own server (a small working replacement): orders. A text order (type 0)
// ties a pair's chat together; a call order (1 voice, 2 video) gets an RTC channel and tokens, rings
// the callee over IM (msg_type voice/video with the channel_name, token, order_no and from_uid the
// call screens read), and when closed bills the caller per started minute of the answered time and
// leaves a call record (msg_type 7/8, msg = the close status) with both sides.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Calls {
    /** Coins per started minute of an answered call, paid by the caller. */
    static final int VOICE_PRICE = 10;
    static final int VIDEO_PRICE = 20;
    /** The caller's screen gives up after 60 s; an order still ringing after this is closed as unanswered. */
    static final long RING_MS = 70_000;
    /** How long an RTC token holds, in seconds (setting stub.rtcTokenSeconds, default a day). */
    static long tokenSeconds() {
        return Long.getLong("stub.rtcTokenSeconds", 24 * 3600);
    }
    static final int WAITING = 0, TALKING = 1, ENDED = 2;

    static final class Order {
        final String orderNo;
        final int type;
        final Users.User caller, callee;
        final String channel;
        final long created = System.currentTimeMillis();
        int status = WAITING;
        long answeredAt;
        long length;

        Order(String orderNo, int type, Users.User caller, Users.User callee, String channel) {
            this.orderNo = orderNo;
            this.type = type;
            this.caller = caller;
            this.callee = callee;
            this.channel = channel;
        }

        boolean has(Users.User u) {
            return u == caller || u == callee;
        }

        Users.User peer(Users.User u) {
            return u == caller ? callee : caller;
        }
    }

    private final Users users;
    private final Im im;
    private final Wallet wallet;
    private final byte[] tokenKey = new byte[32];
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Order> textOrders = new HashMap<>();
    private long next = 1;

    Calls(StubServer s) {
        users = s.users;
        im = s.im;
        wallet = s.wallet;
        Users.RANDOM.nextBytes(tokenKey);
        s.route("api/chat/createOrder", this::createOrder);
        s.route("api/chat/answerCall", this::answer);
        s.route("api/chat/getOrderInfo", this::info);
        s.route("api/chat/closeOrder", this::close);
        s.route("api/chat/notClosed", this::notClosed);
        s.route("api/chat/createToken", this::createToken);
    }

    private Order create(int type, Users.User a, Users.User b) {
        String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%05d", next++);
        Order o = new Order(no, type, a, b, type == 0 ? "" : "ch" + no);
        orders.put(no, o);
        return o;
    }

    /** The pair's text order, made on first use. */
    synchronized Order pairOrder(Users.User a, Users.User b) {
        String key = Math.min(a.id, b.id) + "_" + Math.max(a.id, b.id);
        return textOrders.computeIfAbsent(key, k -> create(0, a, b));
    }

    synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    /** An RTC token for uid in channel: an HMAC of both and the expiry, which ends it in base 36 (the engine stand-in watches it). */
    String token(String channel, int uid) {
        long exp = System.currentTimeMillis() / 1000 + tokenSeconds();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            byte[] sig = mac.doFinal((channel + ":" + uid + ":" + exp).getBytes(StandardCharsets.UTF_8));
            return "007" + Base64.getUrlEncoder().withoutPadding().encodeToString(sig) + "-" + Long.toString(exp, 36);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes call orders that rang past RING_MS without an answer. */
    private void sweep() {
        List<Order> stale = new ArrayList<>();
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (Order o : orders.values()) {
                if (o.type != 0 && o.status == WAITING && now - o.created > RING_MS) {
                    o.status = ENDED;
                    stale.add(o);
                }
            }
        }
        for (Order o : stale) records(o, 1);
    }

    private Order mine(Http.Request r, Users.User me) throws Http.ApiError {
        sweep();
        Order o = order(r.need("order_no"));
        if (o == null || o.type == 0 || !o.has(me)) throw new Http.ApiError(400, "通话订单不存在");
        return o;
    }

    private Object createOrder(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User to = users.byId(r.need("by_user_id"));
        if (to == null) throw new Http.ApiError(400, "对方用户不存在");
        if (to == me) throw new Http.ApiError(400, "不能和自己聊天");
        int type = (int) r.longParam("type", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        if (type == 0) {
            data.put("order_no", pairOrder(me, to).orderNo);
            data.put("token", "");
            data.put("channel_name", "");
            return data;
        }
        if (type != 1 && type != 2) throw new Http.ApiError(400, "订单类型错误");
        String kind = type == 1 ? "语音" : "视频";
        int price = type == 1 ? VOICE_PRICE : VIDEO_PRICE;
        synchronized (users) {
            if (users.blocked(me, to)) throw new Http.ApiError(400, "你们之间存在拉黑关系，无法通话");
            if (me.balance < price) throw new Http.ApiError(101, "布豆不足，" + kind + "通话每分钟" + price + "布豆，请先充值");
        }
        sweep();
        Order o;
        synchronized (this) {
            for (Order x : orders.values()) {
                if (x.type != 0 && x.status != ENDED && x.has(to)) throw new Http.ApiError(400, "对方正在通话中，请稍后再拨");
            }
            o = create(type, me, to);
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("channel_name", o.channel);
        extra.put("token", token(o.channel, to.id));
        extra.put("order_no", o.orderNo);
        extra.put("from_uid", me.uid());
        im.notice(me, to, type == 1 ? "voice" : "video", "邀请你" + kind + "通话", extra);
        data.put("order_no", o.orderNo);
        data.put("token", token(o.channel, me.id));
        data.put("channel_name", o.channel);
        return data;
    }

    private Object answer(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Order o = mine(r, me);
        synchronized (this) {
            if (o.callee != me) throw new Http.ApiError(400, "只有被叫方可以接听");
            if (o.status != WAITING) throw new Http.ApiError(400, "对方已取消");
            o.status = TALKING;
            o.answeredAt = System.currentTimeMillis();
        }
        return null;
    }

    private Object info(Http.Request r) throws Http.ApiError {
        Order o = mine(r, users.auth(r));
        synchronized (this) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_no", o.orderNo);
            m.put("type", o.type);
            m.put("status", o.status);
            m.put("length", o.length);
            return m;
        }
    }

    private Object close(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Order o = mine(r, me);
        int status = (int) r.longParam("status", 0);
        if (status < 1 || status > 6) throw new Http.ApiError(400, "挂断类型错误");
        long claimed = Math.max(r.longParam("length", 0), 0);
        synchronized (this) {
            if (o.status == ENDED) throw new Http.ApiError(400, "通话已结束");
            // billed: the length the app shows, never more than the server saw since the answer
            o.length = o.status == TALKING
                    ? Math.min(claimed, (System.currentTimeMillis() - o.answeredAt + 999) / 1000) : 0;
            o.status = ENDED;
        }
        long minutes = (o.length + 59) / 60;
        int cost = (int) minutes * (o.type == 1 ? VOICE_PRICE : VIDEO_PRICE);
        int paid = cost == 0 ? 0 : wallet.spendUpTo(o.caller, cost,
                (o.type == 1 ? "语音通话" : "视频通话") + minutes + "分钟");
        records(o, status);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("length", o.length);
        m.put("coin", paid);
        return m;
    }

    /** The call record (msg_type 7 voice / 8 video, msg = close status) for each side, from the other. */
    private void records(Order o, int status) {
        for (Users.User to : List.of(o.callee, o.caller)) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("msg_type", o.type == 1 ? "7" : "8");
            p.put("msg", String.valueOf(status));
            p.put("order_no", o.orderNo);
            p.put("length", String.valueOf(o.length));
            p.put("user_id", o.caller.uid());
            im.deliver(o.peer(to).uid(), to.uid(), "action1", p);
        }
    }

    private Object notClosed(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        sweep();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("voice", null);
        data.put("video", null);
        synchronized (this) {
            for (Order o : orders.values()) {
                if (o.type == 0 || o.status == ENDED || !o.has(me)) continue;
                String type = o.type == 1 ? "voice" : "video";
                String scheme = "";
                if (o.status == WAITING && o.callee == me) {
                    // the incoming-call link, in the shape of the app's PushMessage scheme
                    scheme = "bulutu://app/" + type + "?page=" + type + "&from_uid=" + o.caller.id + "&chatId="
                            + o.caller.id + "&channel_name=" + o.channel + "&token="
                            + java.net.URLEncoder.encode(token(o.channel, me.id), StandardCharsets.UTF_8)
                            + "&order_no=" + o.orderNo;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order_no", o.orderNo);
                m.put("scheme", scheme);
                data.put(type, m);
            }
        }
        return data;
    }

    private Object createToken(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String channel = r.need("channel_name");
        if (!me.uid().equals(r.need("user_id"))) throw new Http.ApiError(400, "只能为自己申请令牌");
        sweep();
        synchronized (this) {
            for (Order o : orders.values()) {
                if (o.type != 0 && o.status != ENDED && o.has(me) && o.channel.equals(channel)) {
                    System.out.println("RTC token renewed for " + me.id + " in " + channel);
                    return Map.of("token", token(channel, me.id));
                }
            }
        }
        throw new Http.ApiError(400, "通话已结束");
    }
}
