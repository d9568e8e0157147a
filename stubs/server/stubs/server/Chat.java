// Stand-in for the app's own server (a small working replacement): the chat endpoints. A message
// sent over /api/chat/sendMessage goes to the peer's IM mailbox as the custom message (event
// "action1") that the app's HIMManager.dispatch reads, with the relay's msgId as the msg_id, plus
// a "chat" notice for the banner. Rules: a VIP chats free; others get FREE_MESSAGES_PER_DAY free
// messages a day, then pay MESSAGE_PRICE coins each (code 101 when short); flash photos are
// FLASH_PER_DAY a day to send and to look at for non-VIP (a send over it is refused, code 105);
// non-VIP recall within RECALL_MS. Refused (code 105): either side blocked the other, or the
// receiver turned on stranger_stop_harass and neither follows the sender nor wrote to them. The
// "chat" notice is left out when the receiver turned off private_chat_warn or muted the sender (a
// VIP's do-not-disturb for one contact). Also the contact card, the intro card and the common phrases.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Chat {
    static final int FREE_MESSAGES_PER_DAY = 20;
    static final int MESSAGE_PRICE = 2;
    static final int FLASH_PER_DAY = 2;
    /** What the app reads as unlimited (over 10000). */
    static final long UNLIMITED = 99_999;
    static final long RECALL_MS = 120_000;
    static final int WORD_MAX = 20;
    static final List<String> DEFAULT_WORDS = List.of("你好呀，很高兴认识你～", "在干嘛呢？",
            "看了你的资料，感觉我们很合得来", "周末一般喜欢做些什么？");

    private static final class Day {
        LocalDate date = LocalDate.now();
        int messages, flashSent, flashLooked;
    }

    private record Sent(String msgId, int from, int to, long time) {
    }

    private record Word(int id, int userId, String content) {
    }

    private final Users users;
    private final Im im;
    private final Oss oss;
    private final Wallet wallet;
    private final Calls calls;
    private final Map<Integer, Day> days = new HashMap<>();
    private final Map<String, Sent> sent = new HashMap<>();
    /** "from>to" for every pair where from wrote to to. */
    private final Set<String> wrote = new HashSet<>();
    /** "me>peer" for every contact that me set to do-not-disturb. */
    private final Set<String> muted = new HashSet<>();
    /** Time of the first message between a pair ("min_max" of the ids). */
    private final Map<String, Long> firstChat = new HashMap<>();
    private final List<Word> words = new ArrayList<>();
    private int nextWord = DEFAULT_WORDS.size() + 1;

    Chat(StubServer s) {
        users = s.users;
        im = s.im;
        oss = s.oss;
        wallet = s.wallet;
        calls = s.calls;
        for (int i = 0; i < DEFAULT_WORDS.size(); i++) words.add(new Word(i + 1, 0, DEFAULT_WORDS.get(i)));
        s.route("api/chat/sendMessage", this::sendMessage);
        s.route("api/chat/revokeMessage", this::revoke);
        s.route("api/chat/getAceptorUserInfo", this::contact);
        s.route("api/chat/getChatUserInfo", this::intro);
        s.route("api/chat/getUserFlashPhotoNum", r -> flashNum(users.auth(r), false));
        s.route("api/chat/lookFlashPhoto", r -> flashNum(users.auth(r), true));
        s.route("api/set/getUserMessageDisturb", r -> disturb(r, false));
        s.route("api/set/userMessageDisturb", r -> disturb(r, true));
        s.route("api/set/getCommonWordList", this::wordList);
        s.route("api/set/addCommonWord", this::addWord);
        s.route("api/set/delCommonWord", this::delWord);
    }

    private Day day(Users.User u) {
        Day d = days.computeIfAbsent(u.id, k -> new Day());
        if (!d.date.equals(LocalDate.now())) {
            d = new Day();
            days.put(u.id, d);
        }
        return d;
    }

    private Users.User peer(Http.Request r, Users.User me) throws Http.ApiError {
        Users.User to = users.byId(r.need("to_user_id"));
        if (to == null) throw new Http.ApiError(400, "对方用户不存在");
        if (to == me) throw new Http.ApiError(400, "不能给自己发消息");
        return to;
    }

    private Object sendMessage(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User to = peer(r, me);
        int type = (int) r.longParam("type", 1);
        if (type < 1 || type > 6) throw new Http.ApiError(400, "消息类型错误");
        String content = r.need("content");
        // the pair's text order when none is given or it is unknown here (e.g. kept from an earlier run)
        Calls.Order o = calls.order(r.param("order_no", "").trim());
        if (o != null && (!o.has(me) || !o.has(to))) throw new Http.ApiError(400, "订单不属于你们的会话");
        String orderNo = (o != null ? o : calls.pairOrder(me, to)).orderNo;
        boolean vip = Wallet.isVip(me, users);
        boolean stranger, notify;
        synchronized (users) {
            if (me.blocks.containsKey(to.id)) throw new Http.ApiError(105, "你已将对方拉黑，无法发送消息");
            if (users.blocked(me, to)) throw new Http.ApiError(105, "消息已发出，但被对方拒收了");
            stranger = to.setting("stranger_stop_harass") == 1 && users.followType(to, me) == 0;
            notify = to.setting("private_chat_warn") == 1;
        }
        synchronized (this) {
            if (stranger && !wrote.contains(to.id + ">" + me.id)) {
                throw new Http.ApiError(105, "对方开启了陌生人防骚扰，暂时无法接收你的消息");
            }
            Day d = day(me);
            if (type == 5 && !vip && d.flashSent >= FLASH_PER_DAY) {
                throw new Http.ApiError(105, "今日发送机会已用完，开通VIP无限发送");
            }
            if (!vip && d.messages >= FREE_MESSAGES_PER_DAY
                    && !wallet.spend(me, MESSAGE_PRICE, "发送消息")) {
                throw new Http.ApiError(101, "今日" + FREE_MESSAGES_PER_DAY + "条免费消息已用完，每条消息" + MESSAGE_PRICE
                        + "布豆，布豆不足，请充值或开通VIP");
            }
            d.messages++;
            if (type == 5) d.flashSent++;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msg_type", String.valueOf(type));
        params.put("msg", content);
        params.put("order_no", orderNo);
        String length = r.param("length");
        if (length != null && !length.isEmpty()) params.put("length", length);
        String reference = r.param("reference_id");
        if (reference != null && !reference.isEmpty()) params.put("reference_id", reference);
        if (type == 2 || type == 5) {
            int[] size = oss.imageSize(content);
            if (size != null) {
                params.put("image_width", String.valueOf(size[0]));
                params.put("image_height", String.valueOf(size[1]));
            }
        }
        Im.Msg m = im.deliver(me.uid(), to.uid(), "action1", params);
        synchronized (this) {
            sent.put(m.msgId(), new Sent(m.msgId(), me.id, to.id, m.time()));
            wrote.add(me.id + ">" + to.id);
            firstChat.putIfAbsent(Math.min(me.id, to.id) + "_" + Math.max(me.id, to.id), m.time());
        }
        String preview = switch (type) {
            case 2 -> "[图片]";
            case 3 -> "[语音]";
            case 4 -> "[视频]";
            case 5 -> "[阅后即焚照片]";
            default -> content;
        };
        synchronized (this) {
            notify &= !muted.contains(to.id + ">" + me.id);
        }
        if (notify) im.notice(me, to, "chat", preview, Map.of());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_id", m.msgId());
        return data;
    }

    private Object revoke(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String id = r.need("msg_id");
        synchronized (this) {
            Sent s = sent.get(id);
            if (s == null || s.from() != me.id) throw new Http.ApiError(400, "消息不存在");
            if (!Wallet.isVip(me, users) && System.currentTimeMillis() - s.time() > RECALL_MS) {
                throw new Http.ApiError(400, "消息发送超过2分钟，开通VIP可随时撤回");
            }
            sent.remove(id);
        }
        return null;
    }

    /** Do-not-disturb for the contact current_user_id: read, or turned over (VIP only). */
    private Object disturb(Http.Request r, boolean toggle) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = users.byId(r.need("current_user_id"));
        if (u == null) throw new Http.ApiError(400, "用户不存在");
        if (toggle && !Wallet.isVip(me, users)) throw new Http.ApiError(400, Social.VIP_ONLY);
        String key = me.id + ">" + u.id;
        boolean on;
        synchronized (this) {
            on = toggle ? !muted.remove(key) && muted.add(key) : muted.contains(key);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_message_disturb", on ? 1 : 0);
        return toggle ? new Http.Reply(200, on ? "已开启消息免打扰" : "已关闭消息免打扰", m) : m;
    }

    private Object flashNum(Users.User me, boolean look) throws Http.ApiError {
        boolean vip = Wallet.isVip(me, users);
        synchronized (this) {
            Day d = day(me);
            if (look && !vip) {
                if (d.flashLooked >= FLASH_PER_DAY) throw new Http.ApiError(400, "今日查看机会已用完，开通VIP无限看");
                d.flashLooked++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("look_num", vip ? UNLIMITED : FLASH_PER_DAY - d.flashLooked);
            m.put("send_num", vip ? UNLIMITED : Math.max(FLASH_PER_DAY - d.flashSent, 0));
            return m;
        }
    }

    /** The peer's contact row (ContactEntity) as a one-element list. */
    private Object contact(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = users.byId(r.need("to_user_id"));
        if (u == null) throw new Http.ApiError(400, "用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        synchronized (users) {
            int follow = users.followType(me, u);
            m.put("nickname", u.text("nickname"));
            m.put("avatar", u.text("avatar"));
            m.put("notes_name", me.notes.getOrDefault(u.id, ""));
            m.put("frame", "");
            m.put("bubble", "");
            m.put("vip_type", Users.vipType(u));
            m.put("is_concern_status", follow);
            m.put("is_concerned", follow != 0);
            m.put("is_block", me.blocks.containsKey(u.id) ? 1 : 0);
        }
        Long first;
        synchronized (this) {
            first = firstChat.get(Math.min(me.id, u.id) + "_" + Math.max(me.id, u.id));
        }
        m.put("first_chat_time", first == null ? ""
                : LocalDateTime.ofInstant(Instant.ofEpochMilli(first), ZoneId.systemDefault()).format(Wallet.TIME));
        return List.of(m);
    }

    /** The peer's intro card (ChatUserInfoEntity). */
    private Object intro(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = users.byId(r.need("to_user_id"));
        if (u == null) throw new Http.ApiError(400, "用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (users) {
            m.put("avatar", u.text("avatar"));
            m.put("nickname", u.text("nickname"));
            m.put("is_follow", users.followType(me, u) != 0 ? 1 : 0);
            m.put("age", u.age());
            int height = 0;
            try {
                height = (int) Double.parseDouble(u.text("height"));
            } catch (NumberFormatException e) {
                // not filled in
            }
            m.put("height", height);
            m.put("orientation", u.text("orientation"));
            m.put("signature", u.text("signature"));
            m.put("hobbies", strings(u.profile.get("hobbies")));
            m.put("photo", u.photos());
        }
        return m;
    }

    private static List<String> strings(Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof Iterable<?> it) for (Object o : it) if (o != null) out.add(String.valueOf(o));
        return out;
    }

    private synchronized Object wordList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Word w : words) {
            if (w.userId() != 0 && w.userId() != me.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id());
            m.put("user_id", w.userId());
            m.put("content", w.content());
            out.add(m);
        }
        return out;
    }

    private synchronized Object addWord(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String content = r.need("content");
        if (content.length() > WORD_MAX) throw new Http.ApiError(400, "常用语最多" + WORD_MAX + "个字");
        long id = r.longParam("id", 0);
        if (id == 0) {
            words.add(new Word(nextWord++, me.id, content));
            return new Http.Reply(200, "添加成功", null);
        }
        int i = ownWord(me, id);
        words.set(i, new Word((int) id, me.id, content));
        return new Http.Reply(200, "修改成功", null);
    }

    private synchronized Object delWord(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        words.remove(ownWord(me, r.longParam("id", 0)));
        return new Http.Reply(200, "删除成功", null);
    }

    private int ownWord(Users.User me, long id) throws Http.ApiError {
        for (int i = 0; i < words.size(); i++) {
            Word w = words.get(i);
            if (w.id() != id) continue;
            if (w.userId() != me.id) throw new Http.ApiError(400, "默认常用语不能修改");
            return i;
        }
        throw new Http.ApiError(400, "常用语不存在");
    }
}
