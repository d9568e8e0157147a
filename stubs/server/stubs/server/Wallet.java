// Stand-in for the app's own server (a small working replacement): coins and VIP. The balance,
// the coin packages, recharge and VIP orders (created UNPAID: there is no payment provider here
// and nothing marks an order paid, so no coins or VIP are ever bought), the recharge log (paid
// orders only) and the spending log that every charge of the other endpoints writes to.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each user's coin balance on the shared Users.User objects under the users lock, while
 * orders, the spend log and the order counter live only in this object's memory under its own
 * lock, so they all start empty on each server start. Prices and coin amounts come only from the
 * fixed package and VIP tables, and markPaid is the one path that turns an order paid and credits
 * coins or VIP.
 */
final class Wallet {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 20;

    /** A coin package: amount coins for price yuan, give_coin on top, first_give_coin on a first recharge. */
    private record Package(int id, int amount, String price, int give, int firstGive) {
    }

    private record VipPrice(int id, String name, int days, String price, String originalPrice) {
    }

    private record Order(String orderNo, int userId, String kind, int itemId, String price, String payType,
                         LocalDateTime created, boolean paid) {
    }

    private record Spend(int userId, String title, int coin, LocalDateTime time) {
    }

    private static final List<Package> PACKAGES = List.of(
            new Package(1, 60, "6.00", 0, 6),
            new Package(2, 300, "30.00", 10, 30),
            new Package(3, 980, "98.00", 50, 98),
            new Package(4, 1980, "198.00", 150, 198));

    private static final List<VipPrice> VIP_PRICES = List.of(
            new VipPrice(1, "1个月", 30, "30.00", "45.00"),
            new VipPrice(2, "3个月", 90, "78.00", "135.00"),
            new VipPrice(3, "12个月", 365, "258.00", "540.00"));

    private final Users users;
    private final byte[] signKey = new byte[32];
    private final List<Order> orders = new ArrayList<>();
    private final List<Spend> spends = new ArrayList<>();
    private long nextOrder = 1;

    Wallet(StubServer s) {
        users = s.users;
        Users.RANDOM.nextBytes(signKey);
        s.route("api/user/getUserMoney", this::money);
        s.route("api/recharge/getRechargeConfigList", this::packages);
        s.route("api/recharge/createRechargeOrder", this::rechargeOrder);
        s.route("api/recharge/getUserRechargeRecordList", this::rechargeLog);
        s.route("api/user/getUserExpenditures", this::spendLog);
        s.route("api/vip/getVipPriceList", this::vipPrices);
        s.route("api/vip/createVipOrder", this::vipOrder);
    }

    /** Takes coin coins from u for title; false (nothing taken) when the balance is short. */
    boolean spend(Users.User u, int coin, String title) {
        synchronized (users) {
            if (u.balance < coin) return false;
            u.balance -= coin;
        }
        synchronized (this) {
            spends.add(new Spend(u.id, title, coin, LocalDateTime.now()));
        }
        return true;
    }

    /** Takes coin coins from u for title, or what is left when that is less; returns what was taken. */
    int spendUpTo(Users.User u, int coin, String title) {
        int take;
        synchronized (users) {
            take = Math.min(coin, u.balance);
            u.balance -= take;
        }
        synchronized (this) {
            if (take > 0) spends.add(new Spend(u.id, title, take, LocalDateTime.now()));
        }
        return take;
    }

    void earn(Users.User u, int coin) {
        synchronized (users) {
            u.balance += coin;
        }
    }

    static boolean isVip(Users.User u, Users users) {
        synchronized (users) {
            return u.isVip;
        }
    }

    private Object money(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            return Map.of("balance", String.valueOf(me.balance));
        }
    }

    private synchronized boolean hasPaidRecharge(int userId) {
        for (Order o : orders) if (o.userId() == userId && o.paid() && o.kind().equals("recharge")) return true;
        return false;
    }

    private Object packages(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        boolean first = !hasPaidRecharge(me.id);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Package p : PACKAGES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id());
            m.put("amount", p.amount());
            m.put("price", p.price());
            m.put("give_coin", p.give());
            m.put("first_give_coin", first ? p.firstGive() : 0);
            m.put("is_first_give", first && p.firstGive() > 0 ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private Object rechargeOrder(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int id = (int) r.longParam("recharge_id", 0);
        Package p = PACKAGES.stream().filter(x -> x.id() == id).findFirst().orElse(null);
        if (p == null) throw new Http.ApiError(400, "充值档位不存在");
        return order(me, "recharge", p.id(), p.price(), p.amount() + "金币", r);
    }

    private Object vipPrices(Http.Request r) throws Http.ApiError {
        users.auth(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (VipPrice v : VIP_PRICES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id());
            m.put("name", v.name());
            m.put("days", v.days());
            m.put("price", v.price());
            m.put("original_price", v.originalPrice());
            out.add(m);
        }
        return out;
    }

    private Object vipOrder(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int id = (int) r.longParam("vip_price_id", 0);
        VipPrice v = VIP_PRICES.stream().filter(x -> x.id() == id).findFirst().orElse(null);
        if (v == null) throw new Http.ApiError(400, "VIP套餐不存在");
        return order(me, "vip", v.id(), v.price(), "VIP会员" + v.name(), r);
    }

    /** Stores an unpaid order and answers the pay_info the chosen provider's SDK would take. */
    private Object order(Users.User me, String kind, int itemId, String price, String subject, Http.Request r)
            throws Http.ApiError {
        String payType = r.need("pay_type");
        if (!payType.equals("alipay") && !payType.equals("wechat")) throw new Http.ApiError(400, "不支持的支付方式");
        LocalDateTime now = LocalDateTime.now();
        String orderNo;
        synchronized (this) {
            orderNo = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", nextOrder++);
            orders.add(new Order(orderNo, me.id, kind, itemId, price, payType, now, false));
        }
        long ts = System.currentTimeMillis() / 1000;
        Map<String, String> f = new TreeMap<>();
        if (payType.equals("wechat")) {
            f.put("appid", "YOUR_WECHAT_APP_ID");
            f.put("partnerid", "stub-merchant");
            f.put("prepayid", "wx" + orderNo);
            f.put("package", "Sign=WXPay");
            f.put("noncestr", Long.toHexString(Users.RANDOM.nextLong()));
            f.put("timestamp", String.valueOf(ts));
            f.put("sign", sign(f));
            return Map.of("pay_info", Json.write(f), "order_no", orderNo);
        }
        f.put("app_id", "stub-alipay-app");
        f.put("method", "alipay.trade.app.pay");
        f.put("charset", "utf-8");
        f.put("sign_type", "HMAC-SHA256");
        f.put("timestamp", now.format(TIME));
        f.put("version", "1.0");
        f.put("biz_content", Json.write(Map.of("out_trade_no", orderNo, "total_amount", price, "subject", subject)));
        f.put("sign", sign(f));
        StringBuilder sb = new StringBuilder();
        f.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=')
                .append(java.net.URLEncoder.encode(v, StandardCharsets.UTF_8)));
        return Map.of("pay_info", sb.toString(), "order_no", orderNo);
    }

    /**
     * Signs the fields in sorted key order, joined as k=v&, with HMAC-SHA256 under a key drawn at
     * random when this object is built, so signatures change on every server start and no payment
     * provider can check them; WeChat Pay signs with the merchant's own API key, and Alipay app
     * pay takes RSA or RSA2 signatures, not HMAC.
     */
    private String sign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        fields.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            return HexFormat.of().withUpperCase().formatHex(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only a test's own call (no route reaches it): the user's last unpaid order becomes paid, as the
     * provider's notice would make it, and its coins (with the first-recharge gift) or VIP are given.
     */
    void markPaid(Users.User u) {
        Order paid = null;
        synchronized (this) {
            for (int i = orders.size() - 1; i >= 0 && paid == null; i--) {
                Order o = orders.get(i);
                if (o.userId() != u.id || o.paid()) continue;
                paid = new Order(o.orderNo(), o.userId(), o.kind(), o.itemId(), o.price(), o.payType(), o.created(), true);
                boolean first = o.kind().equals("recharge") && !hasPaidRecharge(u.id);
                orders.set(i, paid);
                if (o.kind().equals("recharge")) {
                    Package p = PACKAGES.stream().filter(x -> x.id() == o.itemId()).findFirst().orElseThrow();
                    earn(u, p.amount() + p.give() + (first ? p.firstGive() : 0));
                }
            }
        }
        if (paid != null && paid.kind().equals("vip")) {
            synchronized (users) {
                u.isVip = true;
            }
        }
    }

    /** Whether t falls in the month "yyyy-MM" (any month when ym is blank). */
    static boolean inMonth(LocalDateTime t, String ym) {
        return ym == null || ym.isBlank() || t.format(DateTimeFormatter.ofPattern("yyyy-MM")).equals(ym.trim());
    }

    /** Page (1-based, PAGE_SIZE rows) of rows, newest first. */
    static <T> List<T> page(List<T> newestLast, Http.Request r) throws Http.ApiError {
        List<T> all = new ArrayList<>(newestLast);
        java.util.Collections.reverse(all);
        int page = (int) Math.max(r.longParam("page", 1), 1);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private Object rechargeLog(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String ym = r.param("year_month");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) {
            for (Order o : orders) {
                if (o.userId() != me.id || !o.paid() || !o.kind().equals("recharge") || !inMonth(o.created(), ym)) continue;
                Package p = PACKAGES.stream().filter(x -> x.id() == o.itemId()).findFirst().orElseThrow();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pay_price", o.price());
                m.put("coin", p.amount());
                m.put("give_coin", p.give());
                m.put("pay_time", o.created().format(TIME));
                rows.add(m);
            }
        }
        return page(rows, r);
    }

    private Object spendLog(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String ym = r.param("year_month");
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) {
            for (Spend s : spends) {
                if (s.userId() != me.id || !inMonth(s.time(), ym)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", s.title());
                m.put("coin", s.coin());
                m.put("createtime", s.time().format(TIME));
                rows.add(m);
            }
        }
        return page(rows, r);
    }
}
