// Stand-in for the app's own server (a small working replacement): profiles and what users do to
// each other (/api/user/*): profile views (visits), follows (normal, quiet, special care), page
// likes, remarks, hiding, the black list, profile edits, the album and the VIP background photos.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {
    /** Quiet follows and special care: how many a user may keep (normal user, VIP). */
    static final int[] QUIET_LIMIT = {3, 20};
    static final int[] SPECIAL_LIMIT = {0, 20};
    static final int[] ALBUM_LIMIT = {6, 30};
    static final int BANNER_LIMIT = 5;
    static final String VIP_ONLY = "开通VIP后才可以使用";
    /** The option lists of the profile editor (/api/user/getSiteData). */
    private static final Map<String, Object> SITE = new LinkedHashMap<>();

    static {
        SITE.put("somatotype_list", List.of("偏瘦", "匀称", "健壮", "肌肉", "微胖", "壮熊"));
        SITE.put("orientation_list", List.of("TP", "Vers", "Btm"));
        SITE.put("trait_list", List.of("阳光", "温柔", "幽默", "成熟", "可爱", "安静", "直率", "体贴"));
        SITE.put("hobbies_list", List.of("健身", "旅行", "美食", "电影", "音乐", "游戏", "摄影", "阅读", "运动", "宠物"));
        SITE.put("purpose_list", List.of("聊天", "交友", "恋爱", "约饭"));
        SITE.put("marital_status_list", List.of("单身", "恋爱中", "已婚", "保密"));
    }

    private final Users users;
    /** When each user last looked at who liked their page. */
    private final Map<Integer, Long> likesSeen = new HashMap<>();
    private int nextPhoto = 1;

    Social(StubServer s) {
        users = s.users;
        s.route("api/user/getUserInfo", this::getUserInfo);
        s.route("api/user/concern", this::concern);
        s.route("api/user/getUserConcernOrFansList", this::concernList);
        s.route("api/user/hidden", this::hidden);
        s.route("api/user/doLikeHomepage", this::likePage);
        s.route("api/user/unreadHomepageLikeNum", this::unreadLikes);
        s.route("api/user/getHomepageLikeList", this::likeList);
        s.route("api/user/getVisitUserLog", r -> visitors(r, true));
        s.route("api/user/getUserVisitLog", r -> visitors(r, false));
        s.route("api/user/addNotes", this::addNotes);
        s.route("api/user/editUser", this::editUser);
        s.route("api/user/getSiteData", r -> SITE);
        s.route("api/user/photoList", this::photoList);
        s.route("api/user/addPhoto", this::addPhoto);
        s.route("api/user/delPhoto", this::delPhoto);
        s.route("api/user/userBlack", r -> block(r, true));
        s.route("api/user/cancelBlack", r -> block(r, false));
        s.route("api/user/getBlockList", this::blockList);
        s.route("api/set/getUserBanners", this::banners);
        s.route("api/set/setVipBgImg", this::setBanners);
    }

    private static int limit(int[] limits, Users.User u) {
        return limits[u.isVip ? 1 : 0];
    }

    /** The user named by the user_id parameter: not me, or code 400. */
    private Users.User other(Http.Request r, Users.User me) throws Http.ApiError {
        Users.User u = users.need(r.need("user_id"));
        if (u == me) throw new Http.ApiError(400, "不能对自己操作");
        return u;
    }

    /** Another user's page also counts as a visit, unless the viewer visits tracelessly or hides from them. */
    private Object getUserInfo(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String id = r.param("user_id");
        Users.User u = id == null || id.isBlank() ? me : users.need(id);
        synchronized (users) {
            boolean traceless = me.isVip && me.setting("traceless_visit") == 1;
            if (u != me && !traceless && !me.hiddenFrom.contains(u.id)) users.visit(users.visits, me, u, true).add();
            return users.info(u, me, Users.at(me, r));
        }
    }

    /** Type 1 follow, 2 quiet follow, 3 special care; the same type again ends the follow. */
    private Object concern(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User to = other(r, me);
        int type = (int) r.longParam("type", 1);
        if (type < 1 || type > 3) throw new Http.ApiError(400, "关注类型错误");
        synchronized (users) {
            if (users.blocked(me, to)) throw new Http.ApiError(400, "你们之间存在拉黑关系，无法关注");
            if (users.followType(me, to) == type) {
                users.setFollow(me, to, 0);
                return new Http.Reply(200, "已取消关注", Map.of("is_concerned", 0));
            }
            if (type > 1) {
                int max = limit(type == 2 ? QUIET_LIMIT : SPECIAL_LIMIT, me);
                int used = 0;
                for (Users.Follow f : users.follows(me, false)) {
                    if (f.type == type) used++;
                }
                if (max == 0) throw new Http.ApiError(403, VIP_ONLY);
                if (used >= max) throw new Http.ApiError(403, (type == 2 ? "悄悄关注" : "特别关心") + "已达上限" + max + "人");
            }
            users.setFollow(me, to, type);
            return new Http.Reply(200, type == 1 ? "关注成功" : type == 2 ? "悄悄关注成功" : "特别关心成功",
                    Map.of("is_concerned", type));
        }
    }

    /** model concern (whom the user follows, of one type) or fans; another user's list hides quiet follows. */
    private Object concernList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String id = r.param("user_id", "-1");
        Users.User owner = id.equals("-1") ? me : users.need(id);
        boolean fans = "fans".equals(r.param("model"));
        boolean self = owner == me;
        if (!self && owner.setting(fans ? "hide_user_fans" : "hide_user_follow") == 1) {
            throw new Http.ApiError(403, fans ? "他隐藏了粉丝" : "他隐藏了关注");
        }
        long type = r.longParam("type", 0);
        synchronized (users) {
            List<Map<String, Object>> list = new ArrayList<>();
            int quiet = 0, special = 0;
            for (Users.Follow f : users.follows(owner, fans)) {
                Users.User other = fans ? f.from : f.to;
                if (!fans && f.type == 2) quiet++;
                if (!fans && f.type == 3) special++;
                if (fans ? f.type == 2 : (type != 0 && f.type != type) || (!self && f.type == 2)) continue;
                if (users.blocked(me, other)) continue;
                Map<String, Object> info = users.card(other, me, Users.at(me, r));
                int back = users.followType(other, owner);
                boolean mutual = fans ? users.followType(owner, other) != 0 : back == 1 || back == 3;
                info.put("is_concerned", mutual ? 2 : 1);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("user_id", f.from.id);
                m.put("by_user_id", f.to.id);
                m.put("type", fans ? 1 : f.type);
                m.put("time", Users.ago(f.time));
                m.put("userInfo", info);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", Users.page(list, r, "limit", 10));
            if (self && !fans) {
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("count", list.size());
                params.put("user_quietly_count", quiet);
                params.put("user_special_count", special);
                params.put("user_quietly_num_limit", String.valueOf(limit(QUIET_LIMIT, me)));
                params.put("user_special_num_limit", String.valueOf(limit(SPECIAL_LIMIT, me)));
                data.put("params", params);
            }
            return data;
        }
    }

    /** Hides me from that user (or no longer); they no longer see me in lists, and my visits leave no trace. */
    private Object hidden(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = other(r, me);
        synchronized (users) {
            boolean hide = !me.hiddenFrom.remove(u.id);
            if (hide) me.hiddenFrom.add(u.id);
            return new Http.Reply(200, hide ? "已对他隐身" : "已取消隐身", Map.of("is_hidden", hide));
        }
    }

    /** Likes a user's page, once a day. */
    private Object likePage(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = other(r, me);
        synchronized (users) {
            if (users.blocked(me, u)) throw new Http.ApiError(400, "你们之间存在拉黑关系");
            Users.Visit like = users.visit(users.pageLikes, me, u, true);
            if (like.today()) throw new Http.ApiError(400, "今天已经赞过了，明天再来吧");
            like.add();
            int total = 0;
            for (Users.Visit v : users.pageLikes) {
                if (v.to == u) total += v.count;
            }
            return new Http.Reply(200, "点赞成功", Map.of("like_num", total));
        }
    }

    private Object unreadLikes(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            long seen = likesSeen.getOrDefault(me.id, 0L);
            int n = 0;
            for (Users.Visit v : users.pageLikes) {
                if (v.to == me && v.time > seen) n++;
            }
            return Map.of("unread_count", n);
        }
    }

    /** type 1: who liked my page; type 2: whose pages I liked. status 1: I liked that user today. */
    private Object likeList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        boolean toMe = r.longParam("type", 1) == 1;
        synchronized (users) {
            List<Users.Visit> likes = new ArrayList<>();
            int total = 0, today = 0;
            for (Users.Visit v : users.pageLikes) {
                if ((toMe ? v.to : v.from) != me) continue;
                total += v.count;
                if (v.today()) today += v.todayCount;
                Users.User other = toMe ? v.from : v.to;
                if (!other.cancelled && !users.blocked(me, other)) likes.add(v);
            }
            likes.sort((a, b) -> Long.compare(b.time, a.time));
            if (toMe) likesSeen.put(me.id, System.currentTimeMillis());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Users.Visit v : Users.page(likes, r, "limit", 20)) {
                Users.User other = toMe ? v.from : v.to;
                Users.Visit mine = toMe ? users.visit(users.pageLikes, me, other, false) : v;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", other.id);
                m.put("like_num", v.count);
                m.put("latest_createtime", Users.time(v.time));
                m.put("status", mine != null && mine.today() ? 1 : 0);
                m.put("user_info", users.card(other, me, null));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("today_total", today);
            data.put("total", total);
            return data;
        }
    }

    /** mine: who visited me (with today's and repeat counts); else whom I visited. */
    private Object visitors(Http.Request r, boolean mine) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            List<Users.Visit> found = new ArrayList<>();
            int today = 0, repeat = 0;
            for (Users.Visit v : users.visits) {
                Users.User other = mine ? v.from : v.to;
                if ((mine ? v.to : v.from) != me || other.cancelled || users.blocked(me, other)) continue;
                found.add(v);
                if (v.today()) today++;
                if (v.count > 1) repeat++;
            }
            found.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Users.Visit v : Users.page(found, r, "limit", 10)) {
                Users.User other = mine ? v.from : v.to;
                Map<String, Object> m = users.card(other, me, Users.at(me, r));
                m.put("id", v.id);
                m.put("user_id", other.id);
                m.put("time", Users.ago(v.time));
                m.put("is_repeatedly", v.count > 1 ? 1 : 0);
                list.add(m);
            }
            if (!mine) return list;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("today_visit_count", today);
            data.put("repeat_visit_count", repeat);
            return data;
        }
    }

    private Object addNotes(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = other(r, me);
        String name = r.param("notes_name", "").trim();
        if (name.length() > 10) throw new Http.ApiError(400, "备注最多10个字");
        synchronized (users) {
            if (name.isEmpty()) me.notes.remove(u.id);
            else me.notes.put(u.id, name);
        }
        return new Http.Reply(200, name.isEmpty() ? "已清除备注" : "备注成功", null);
    }

    /** Saves the fields sent (only the changed ones come); answers the profile's integrity. */
    private Object editUser(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String nickname = r.param("nickname");
        if (nickname != null && nickname.isBlank()) throw new Http.ApiError(400, "昵称不能为空");
        String birthday = r.param("birthday");
        if (birthday != null) Users.adult(birthday);
        String height = r.param("height");
        if (height != null && !height.matches("\\d{1,3}")) throw new Http.ApiError(400, "身高格式不正确");
        synchronized (users) {
            for (String k : Users.TEXT_FIELDS) {
                if (r.param(k) != null) me.profile.put(k, r.param(k).trim());
            }
            for (String k : Users.LIST_FIELDS) {
                if (r.param(k) != null) me.profile.put(k, Users.split(r.param(k)));
            }
            if (height != null) me.profile.put("height", Integer.parseInt(height));
            return new Http.Reply(200, "保存成功", Map.of("integrity", Users.integrity(me)));
        }
    }

    /** The album of user_id (default me), newest first, with the owner's size limit. */
    private Object photoList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String id = r.param("user_id");
        Users.User u = id == null || id.isBlank() ? me : users.need(id);
        synchronized (users) {
            return album(u, Users.page(u.album, r, "limit", 30));
        }
    }

    private static Map<String, Object> album(Users.User u, List<Map<String, Object>> photos) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("params", Map.of("num_limit", limit(ALBUM_LIMIT, u)));
        data.put("list", photos);
        return data;
    }

    /** Adds the comma-separated image URLs; answers the new photos. */
    private Object addPhoto(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        List<String> images = Users.split(r.need("images"));
        synchronized (users) {
            int max = limit(ALBUM_LIMIT, me);
            if (me.album.size() + images.size() > max) {
                throw new Http.ApiError(403, (me.isVip ? "VIP用户最多上传" : "普通用户最多上传") + max + "张照片"
                        + (me.isVip ? "" : "，开通会员解锁更多数量"));
            }
            List<Map<String, Object>> added = new ArrayList<>();
            for (String image : images) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", nextPhoto++);
                p.put("image", image);
                added.add(0, p);
            }
            me.album.addAll(0, added);
            return new Http.Reply(200, "上传成功", album(me, added));
        }
    }

    private Object delPhoto(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        List<String> ids = Users.split(r.need("photo_id"));
        synchronized (users) {
            if (!me.album.removeIf(p -> ids.contains(String.valueOf(p.get("id"))))) {
                throw new Http.ApiError(404, "照片不存在");
            }
        }
        return new Http.Reply(200, "删除成功", null);
    }

    /** Blocking also ends the follows between the two. */
    private Object block(Http.Request r, boolean add) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User u = other(r, me);
        synchronized (users) {
            if (!add) {
                if (me.blocks.remove(u.id) == null) throw new Http.ApiError(400, "对方不在黑名单中");
                return new Http.Reply(200, "已取消拉黑", new ArrayList<>());
            }
            if (me.blocks.containsKey(u.id)) throw new Http.ApiError(400, "对方已在黑名单中");
            me.blocks.put(u.id, System.currentTimeMillis());
            users.setFollow(me, u, 0);
            users.setFollow(u, me, 0);
            return new Http.Reply(200, "拉黑成功", new ArrayList<>());
        }
    }

    private Object blockList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            List<Users.User> blocked = new ArrayList<>();
            me.blocks.forEach((id, time) -> {
                Users.User u = users.byId(String.valueOf(id));
                if (u != null) blocked.add(0, u);
            });
            List<Map<String, Object>> list = new ArrayList<>();
            for (Users.User u : Users.page(blocked, r, "limit", 20)) list.add(users.card(u, me, null));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", blocked.size());
            data.put("list", list);
            data.put("total", String.valueOf(blocked.size()));
            return data;
        }
    }

    private Object banners(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banners", new ArrayList<>(me.banners));
            data.put("limit", me.isVip ? BANNER_LIMIT : 0);
            data.put("explain", "VIP用户可上传最多" + BANNER_LIMIT + "张主页背景图，展示在个人主页顶部");
            return data;
        }
    }

    /** Replaces the background photos (VIP only); an empty list clears them. */
    private Object setBanners(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        List<String> images = Users.split(r.param("img_url", ""));
        synchronized (users) {
            if (!me.isVip) throw new Http.ApiError(403, VIP_ONLY);
            if (images.size() > BANNER_LIMIT) throw new Http.ApiError(400, "最多上传" + BANNER_LIMIT + "张背景图");
            me.banners.clear();
            me.banners.addAll(images);
        }
        return new Http.Reply(200, "设置成功", null);
    }
}
