// Stand-in for the app's own server (a small working replacement): gifts. The catalogue (gift_type
// 1 plain, 2 VIP only), giving (price x num coins move from the giver to the receiver; code 101
// when the giver is short), the receiver's gift log and gift wall, and the gift icons (PNG drawn
// here). A gift reaches the receiver over IM as msg_type 9 (msg = gift id, num) plus a "chat" notice
// (unless the receiver turned off private_chat_warn).
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Gifts {
    static final int MAX_NUM = 9999;

    private record Gift(int id, String name, int price, int type, int rgb) {
        /** Served by this server's gift/<id>.png route (the placeholder host is rewritten to it). */
        String image() {
            return "https://oss-bucket.example/gift/" + id + ".png";
        }

        Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("image", image());
            m.put("gif_image", "");
            m.put("svga_image", "");
            m.put("price", price + ".00");
            m.put("gift_type", type);
            return m;
        }
    }

    private record Given(Users.User from, Users.User to, Gift gift, int num, LocalDateTime time) {
    }

    private static final List<Gift> GIFTS = List.of(
            new Gift(1, "玫瑰", 1, 1, 0xE53950),
            new Gift(2, "棒棒糖", 5, 1, 0xFF8AB3),
            new Gift(3, "爱心", 10, 1, 0xFF4D6D),
            new Gift(4, "香水", 52, 1, 0x9B6BFF),
            new Gift(5, "跑车", 520, 1, 0x2F80ED),
            new Gift(11, "皇冠", 99, 2, 0xF2C94C),
            new Gift(12, "城堡", 1314, 2, 0x56CCF2));

    private final Users users;
    private final Im im;
    private final Wallet wallet;
    private final Calls calls;
    private final List<Given> given = new ArrayList<>();

    Gifts(StubServer s) {
        users = s.users;
        im = s.im;
        wallet = s.wallet;
        calls = s.calls;
        s.route("api/gift/getList", this::list);
        s.route("api/gift/giveGift", this::give);
        s.route("api/gift/getUserGiftInfo", this::wall);
        s.route("api/gift/getUserGiftList", this::log);
        for (Gift g : GIFTS) s.route("gift/" + g.id() + ".png", r -> icon(g.rgb()));
    }

    private static Gift gift(long id) {
        return GIFTS.stream().filter(g -> g.id() == id).findFirst().orElse(null);
    }

    private Object list(Http.Request r) {
        boolean vip;
        try {
            vip = Wallet.isVip(users.auth(r), users);
        } catch (Http.ApiError e) {
            vip = false; // the catalogue itself is public
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : GIFTS) {
            Map<String, Object> m = g.info();
            m.put("original_price", "");
            m.put("status", 1);
            m.put("is_move", 0);
            m.put("card_type", 0);
            m.put("num", "");
            m.put("flag_grade", "0");
            m.put("user_gift_id", 0);
            m.put("is_give", g.type() != 2 || vip);
            m.put("itemType", 0);
            out.add(m);
        }
        return out;
    }

    private Object give(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User to = users.byId(r.need("to_user_id"));
        if (to == null) throw new Http.ApiError(400, "对方用户不存在");
        if (to == me) throw new Http.ApiError(400, "不能给自己送礼物");
        Gift g = gift(r.longParam("gift_id", 0));
        if (g == null) throw new Http.ApiError(400, "礼物不存在");
        int num = (int) r.longParam("num", 1);
        if (num < 1 || num > MAX_NUM) throw new Http.ApiError(400, "礼物数量应为1到" + MAX_NUM);
        synchronized (users) {
            if (users.blocked(me, to)) throw new Http.ApiError(400, "你们之间存在拉黑关系，无法送礼物");
        }
        if (g.type() == 2 && !Wallet.isVip(me, users)) throw new Http.ApiError(400, "开通VIP才可使用专属礼物");
        int cost = g.price() * num;
        if (!wallet.spend(me, cost, "赠送礼物 " + g.name() + "x" + num)) {
            throw new Http.ApiError(101, "布豆不足，送出" + g.name() + "x" + num + "需要" + cost + "布豆，请先充值");
        }
        wallet.earn(to, cost);
        synchronized (this) {
            given.add(new Given(me, to, g, num, LocalDateTime.now()));
        }
        Map<String, String> p = new LinkedHashMap<>();
        p.put("msg_type", "9");
        p.put("msg", String.valueOf(g.id()));
        p.put("num", String.valueOf(num));
        p.put("order_no", calls.pairOrder(me, to).orderNo);
        im.deliver(me.uid(), to.uid(), "action1", p);
        boolean notify;
        synchronized (users) {
            notify = to.setting("private_chat_warn") == 1;
        }
        if (notify) im.notice(me, to, "chat", "送给你 " + g.name() + "x" + num, Map.of());
        return null;
    }

    /** The gifts a user received, one row per gift with the count. */
    private Object wall(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String uid = r.param("user_id");
        Users.User u = uid == null || uid.isBlank() ? me : users.byId(uid);
        if (u == null) throw new Http.ApiError(400, "用户不存在");
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        synchronized (this) {
            for (Given x : given) if (x.to() == u) counts.merge(x.gift().id(), x.num(), Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((id, n) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gift_id", id);
            m.put("num", String.valueOf(n));
            m.put("giftInfo", gift(id).info());
            out.add(m);
        });
        return out;
    }

    /** My received gifts in a month, newest first: gift, sender, time, value in coins. */
    private Object log(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String ym = r.param("year_month");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) {
            for (Given x : given) {
                if (x.to() != me || !Wallet.inMonth(x.time(), ym)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("giftInfo", Map.of("name", x.gift().name() + "x" + x.num(), "image", x.gift().image()));
                synchronized (users) {
                    m.put("userInfo", Map.of("nickname", x.from().text("nickname")));
                }
                m.put("createtime", x.time().format(Wallet.TIME));
                m.put("price", String.valueOf(x.gift().price() * x.num()));
                rows.add(m);
            }
        }
        return Wallet.page(rows, r);
    }

    /** A round icon in that colour (a gift's, or the app's logo that share cards load). */
    static Http.Response icon(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gr = img.createGraphics();
        gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gr.setColor(new Color(rgb));
        gr.fillOval(8, 8, 80, 80);
        gr.setColor(Color.WHITE);
        gr.fillOval(28, 24, 20, 20);
        gr.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Http.Response(200, "image/png", out.toByteArray());
    }
}
