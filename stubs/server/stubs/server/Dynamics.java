// Stand-in for the app's own server (a small working replacement): the discover tab. Dynamics
// (posts of text with images or a video, seen by all, by followers or by the author only), their
// comments, replies and likes, pins, topics, and the interaction notices (liked, commented,
// replied), which also reach the author as an IM "dynamic" push when their notice switch is on.
// No one reviews posts here: a new dynamic is shown at once (status 1).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Dynamics {
    static final int PAGE = 10;
    static final int MAX_IMAGES = 9;
    static final int MAX_TOPICS = 3;
    /** The topics this server offers: {title, subhead}. */
    static final String[][] TOPICS = {
            {"今日穿搭", "晒出你今天的穿搭"}, {"健身打卡", "坚持就是胜利"}, {"周末去哪儿", "分享你的周末时光"},
            {"美食分享", "好吃的值得被记录"}, {"晒晒我的宠物", "毛孩子们的日常"}, {"旅行日记", "在路上的风景"},
            {"深夜树洞", "说说你的心事"}, {"听歌识人", "分享一首最近在听的歌"}};
    /** Notice kinds: 1 liked, 2 commented, 3 replied; and the switch that lets each be pushed. */
    static final String[] NOTICE_SWITCH = {"", "by_like_notice", "by_comment_notice", "by_replay_nontice"};

    private static final class Topic {
        final int id;
        final String title;
        final String subhead;
        final long time = System.currentTimeMillis();
        int browse;

        Topic(int id, String title, String subhead) {
            this.id = id;
            this.title = title;
            this.subhead = subhead;
        }
    }

    /** Something that can be liked: a dynamic (kind 1), a comment (2) or a reply (3). */
    private static class Post {
        final int id;
        final Users.User user;
        final String content;
        final long time = System.currentTimeMillis();
        final Set<Users.User> likes = new LinkedHashSet<>();

        Post(int id, Users.User user, String content) {
            this.id = id;
            this.user = user;
            this.content = content;
        }
    }

    private static final class Dyn extends Post {
        final int type;
        final int lookType;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Topic> topics;
        final List<Comment> comments = new ArrayList<>();
        final int[] size;
        boolean top;
        boolean deleted;
        int browse;

        Dyn(int id, Users.User user, String content, int type, int lookType, List<Topic> topics, int[] size) {
            super(id, user, content);
            this.type = type;
            this.lookType = lookType;
            this.topics = topics;
            this.size = size;
        }

        int comments() {
            int n = comments.size();
            for (Comment c : comments) n += c.replies.size();
            return n;
        }
    }

    private static final class Comment extends Post {
        final Dyn dyn;
        final List<Reply> replies = new ArrayList<>();

        Comment(int id, Users.User user, String content, Dyn dyn) {
            super(id, user, content);
            this.dyn = dyn;
        }
    }

    private static final class Reply extends Post {
        final Comment comment;
        /** The user replied to (a reply to a reply), or null for a reply to the comment. */
        final Users.User byUser;

        Reply(int id, Users.User user, String content, Comment comment, Users.User byUser) {
            super(id, user, content);
            this.comment = comment;
            this.byUser = byUser;
        }
    }

    private static final class Notice {
        final int id;
        final int type;
        final Users.User from;
        final Users.User to;
        final Dyn dyn;
        final String content;
        final long time = System.currentTimeMillis();
        boolean read;

        Notice(int id, int type, Users.User from, Users.User to, Dyn dyn, String content) {
            this.id = id;
            this.type = type;
            this.from = from;
            this.to = to;
            this.dyn = dyn;
            this.content = content;
        }
    }

    private final Users users;
    private final Im im;
    private final Oss oss;
    private final List<Topic> topics = new ArrayList<>();
    private final List<Dyn> dyns = new ArrayList<>();
    /** Every dynamic, comment and reply by id (one numbering). */
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private int nextId = 1;

    Dynamics(StubServer s) {
        users = s.users;
        im = s.im;
        oss = s.oss;
        for (String[] t : TOPICS) topics.add(new Topic(topics.size() + 1, t[0], t[1]));
        s.route("api/dynamic/create", this::create);
        s.route("api/dynamic/getList", this::list);
        s.route("api/dynamic/getDynamicDetail", this::detail);
        s.route("api/dynamic/doLike", this::like);
        s.route("api/dynamic/doComment", this::comment);
        s.route("api/dynamic/doReply", this::reply);
        s.route("api/dynamic/getCommentList", this::commentList);
        s.route("api/dynamic/delete", this::delete);
        s.route("api/dynamic/doTop", this::top);
        s.route("api/dynamic/getUserDynaminInteractList", this::noticeList);
        s.route("api/dynamic/getMessageCount", this::noticeCount);
        s.route("api/user/getDynamicList", this::userList);
        s.route("api/topics/recommend", this::recommend);
        s.route("api/topics/getList", this::topicList);
        s.route("api/topics/getDynamicList", this::topicDynamics);
    }

    /** me may see d: look_type 0 everyone, 1 the author's followers, 2 the author only. */
    private boolean visible(Dyn d, Users.User me) {
        if (d.deleted || d.user.cancelled) return false;
        if (d.user == me) return true;
        if (users.blocked(me, d.user) || d.user.hiddenFrom.contains(me.id)) return false;
        return d.lookType == 0 || (d.lookType == 1 && users.followType(me, d.user) != 0);
    }

    private Dyn dyn(long id, Users.User me) throws Http.ApiError {
        Post p = posts.get((int) id);
        if (!(p instanceof Dyn d) || !visible(d, me)) throw new Http.ApiError(404, "动态不存在或已删除");
        return d;
    }

    private List<String> images(Dyn d) {
        return Users.split(d.fields.get("images"));
    }

    private Map<String, Object> topicEntity(Topic t) {
        int n = 0;
        for (Dyn d : dyns) {
            if (!d.deleted && !d.user.cancelled && d.topics.contains(t)) n++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("subhead", t.subhead);
        m.put("image", "");
        m.put("browse_num", t.browse);
        m.put("dynamic_num", n);
        m.put("createtime", Users.time(t.time));
        return m;
    }

    private Map<String, Object> entity(Dyn d, Users.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("user_id", d.user.id);
        m.put("user", users.card(d.user, me, null));
        m.put("type", d.type);
        m.put("content", d.content);
        m.putAll(d.fields);
        m.put("video_duration", Integer.parseInt(d.fields.getOrDefault("video_duration", "0")));
        m.put("image_width", d.size[0]);
        m.put("image_height", d.size[1]);
        m.put("look_type", d.lookType);
        m.put("status", 1);
        m.put("is_top", d.top ? 1 : 0);
        m.put("browse", d.browse);
        m.put("like", d.likes.size());
        m.put("is_like", d.likes.contains(me));
        m.put("comment", d.comments());
        List<Map<String, Object>> topicList = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Topic t : d.topics) {
            topicList.add(topicEntity(t));
            ids.add(String.valueOf(t.id));
        }
        m.put("topics", topicList);
        m.put("topic_ids", String.join(",", ids));
        m.put("createtime", Users.time(d.time));
        m.put("time", Users.ago(d.time));
        return m;
    }

    private List<Map<String, Object>> entities(List<Dyn> list, Users.User me, Http.Request r) throws Http.ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Dyn d : Users.page(list, r, "limit", PAGE)) out.add(entity(d, me));
        return out;
    }

    /** type 0 images (up to 9) or text, type 1 a video; up to 3 topics; shown at once. */
    private Object create(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int type = (int) r.longParam("type", 0);
        int lookType = (int) r.longParam("look_type", 0);
        String content = r.param("content", "").trim();
        List<String> images = Users.split(r.param("images"));
        String video = r.param("video", "").trim();
        if (type != 0 && type != 1) throw new Http.ApiError(400, "动态类型错误");
        if (lookType < 0 || lookType > 2) throw new Http.ApiError(400, "可见范围错误");
        if (type == 1 && video.isEmpty()) throw new Http.ApiError(400, "请上传视频");
        if (type == 0 && content.isEmpty() && images.isEmpty()) throw new Http.ApiError(400, "请输入内容或添加图片");
        if (images.size() > MAX_IMAGES) throw new Http.ApiError(400, "最多上传" + MAX_IMAGES + "张图片");
        int duration;
        try {
            duration = (int) Math.round(Double.parseDouble(r.param("video_duration", "0")));
        } catch (NumberFormatException e) {
            throw new Http.ApiError(400, "视频时长格式不正确");
        }
        int[] size = type == 0 && !images.isEmpty() ? oss.imageSize(images.get(0)) : null;
        synchronized (users) {
            List<Topic> chosen = new ArrayList<>();
            for (String id : Users.split(r.param("topic_ids"))) {
                Topic t = topics.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
                if (t == null) throw new Http.ApiError(400, "话题不存在");
                if (!chosen.contains(t)) chosen.add(t);
            }
            if (chosen.size() > MAX_TOPICS) throw new Http.ApiError(400, "最多添加" + MAX_TOPICS + "个话题");
            Dyn d = new Dyn(nextId++, me, content, type, lookType, chosen, size == null ? new int[2] : size);
            if (type == 0) d.fields.put("images", String.join(",", images));
            else d.fields.put("video", video);
            d.fields.put("video_duration", String.valueOf(type == 1 ? duration : 0));
            d.fields.put("province", r.param("province", me.province));
            d.fields.put("city", r.param("city", me.city));
            for (String k : List.of("district", "latitude", "longitude")) d.fields.put(k, r.param(k, ""));
            dyns.add(d);
            posts.put(d.id, d);
            me.dynamicNum++;
        }
        return new Http.Reply(200, "发布成功", null);
    }

    /** type 0: of the users I follow; 1: nearby (same province; none in teenager mode); 2: hot. */
    private Object list(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        int type = (int) r.longParam("type", 2);
        if (type == 1 && me.isChild == 1) throw new Http.ApiError(403, "青少年模式下无法使用该功能");
        String province = r.param("province", "");
        synchronized (users) {
            List<Dyn> list = new ArrayList<>();
            for (Dyn d : dyns) {
                if (!visible(d, me)) continue;
                if (type == 0 && users.followType(me, d.user) == 0) continue;
                if (type == 1 && !(province.isEmpty() ? me.province : province).equals(d.fields.get("province"))) continue;
                list.add(0, d);
            }
            if (type == 2) list.sort((a, b) -> Integer.compare(hot(b), hot(a)));
            return entities(list, me, r);
        }
    }

    private static int hot(Dyn d) {
        return d.likes.size() * 2 + d.comments() * 3 + d.browse;
    }

    /** A user's dynamics (default mine) that I may see, the pinned one first. */
    private Object userList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String id = r.param("user_id");
        Users.User owner = id == null || id.isBlank() ? me : users.need(id);
        synchronized (users) {
            List<Dyn> list = new ArrayList<>();
            for (Dyn d : dyns) {
                if (d.user == owner && visible(d, me)) list.add(0, d);
            }
            list.sort((a, b) -> Boolean.compare(b.top, a.top));
            return entities(list, me, r);
        }
    }

    private Object detail(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            Dyn d = dyn(r.longParam("id", 0), me);
            d.browse++;
            return entity(d, me);
        }
    }

    /** Stores a notice for the owner of what was liked or commented, and pushes it when their switch is on. */
    private void notice(int type, Users.User from, Users.User to, Dyn d, String content) {
        if (from == to) return;
        notices.add(new Notice(nextId++, type, from, to, d, content));
        if (to.setting(NOTICE_SWITCH[type]) != 1) return;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msg_type", "dynamic");
        params.put("msg_title", "动态互动");
        params.put("nickname", from.text("nickname"));
        params.put("msg", from.text("nickname") + (type == 1 ? content : type == 2 ? "评论了你：" + content : "回复了你：" + content));
        params.put("user_id", from.uid());
        params.put("avatar", from.text("avatar"));
        im.deliver(from.uid(), to.uid(), "action1", params);
    }

    /** type 1 a dynamic, 2 a comment, 3 a reply; liking again takes the like back. */
    private Object like(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        long type = r.longParam("type", 1);
        synchronized (users) {
            Post p = posts.get((int) r.longParam("id", 0));
            Dyn d = p instanceof Dyn x ? x : p instanceof Comment c ? c.dyn : p instanceof Reply rp ? rp.comment.dyn : null;
            boolean kind = type == 1 ? p instanceof Dyn : type == 2 ? p instanceof Comment : type == 3 && p instanceof Reply;
            if (!kind || !visible(d, me)) throw new Http.ApiError(404, "内容不存在或已删除");
            if (p.likes.remove(me)) return new Http.Reply(200, "已取消点赞", null);
            p.likes.add(me);
            notice(1, me, p.user, d, type == 1 ? "赞了你的动态" : "赞了你的评论");
            return new Http.Reply(200, "点赞成功", null);
        }
    }

    private Map<String, Object> commentEntity(Comment c, Users.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("dynamic_id", c.dyn.id);
        m.put("user_id", c.user.id);
        m.put("user", users.card(c.user, me, null));
        m.put("content", c.content);
        m.put("like", c.likes.size());
        m.put("is_like", c.likes.contains(me));
        m.put("is_reading", 1);
        m.put("createtime", Users.time(c.time));
        m.put("time", Users.ago(c.time));
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply rp : c.replies) {
            if (!rp.user.cancelled && !users.blocked(me, rp.user)) replies.add(replyEntity(rp, me));
        }
        m.put("reply", replies);
        return m;
    }

    private Map<String, Object> replyEntity(Reply rp, Users.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", rp.id);
        m.put("comment_id", rp.comment.id);
        m.put("user_id", rp.user.id);
        m.put("user", users.card(rp.user, me, null));
        Users.User to = rp.byUser == null ? rp.comment.user : rp.byUser;
        m.put("to_user_id", to.id);
        if (rp.byUser != null) {
            m.put("by_user_id", rp.byUser.id);
            m.put("by_user", users.card(rp.byUser, me, null));
        }
        m.put("content", rp.content);
        m.put("is_owner", rp.user == me ? 1 : 0);
        m.put("is_reading", 1);
        m.put("like", rp.likes.size());
        m.put("is_like", rp.likes.contains(me));
        m.put("createtime", Users.ago(rp.time));
        return m;
    }

    private Object comment(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String content = r.need("content");
        synchronized (users) {
            Dyn d = dyn(r.longParam("dynamic_id", 0), me);
            Comment c = new Comment(nextId++, me, content, d);
            d.comments.add(c);
            posts.put(c.id, c);
            notice(2, me, d.user, d, content);
            return new Http.Reply(200, "评论成功", commentEntity(c, me));
        }
    }

    /** A reply to a comment, or (by_user_id) to someone's reply under it. */
    private Object reply(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        String content = r.need("content");
        String by = r.param("by_user_id", "");
        synchronized (users) {
            Post p = posts.get((int) r.longParam("comment_id", 0));
            if (!(p instanceof Comment c) || !visible(c.dyn, me)) throw new Http.ApiError(404, "评论不存在或已删除");
            Users.User byUser = by.isEmpty() ? null : users.need(by);
            if (users.blocked(me, c.user) || (byUser != null && users.blocked(me, byUser))) {
                throw new Http.ApiError(400, "你们之间存在拉黑关系，无法回复");
            }
            Reply rp = new Reply(nextId++, me, content, c, byUser);
            c.replies.add(rp);
            posts.put(rp.id, rp);
            notice(3, me, byUser == null ? c.user : byUser, c.dyn, content);
            return new Http.Reply(200, "回复成功", replyEntity(rp, me));
        }
    }

    /** The comments of a dynamic, newest first, each with its replies. */
    private Object commentList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            Dyn d = dyn(r.longParam("dynamic_id", 0), me);
            List<Comment> list = new ArrayList<>();
            for (Comment c : d.comments) {
                if (!c.user.cancelled && !users.blocked(me, c.user)) list.add(0, c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : Users.page(list, r, "limit", PAGE)) out.add(commentEntity(c, me));
            return out;
        }
    }

    private Dyn mine(Http.Request r, Users.User me) throws Http.ApiError {
        Dyn d = dyn(r.longParam("id", 0), me);
        if (d.user != me) throw new Http.ApiError(403, "只能操作自己的动态");
        return d;
    }

    private Object delete(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            mine(r, me).deleted = true;
            me.dynamicNum--;
        }
        return new Http.Reply(200, "删除成功", null);
    }

    /** Pins one of my dynamics (unpinning the one before), or unpins it. */
    private Object top(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            Dyn d = mine(r, me);
            boolean pin = !d.top;
            for (Dyn x : dyns) {
                if (x.user == me) x.top = false;
            }
            d.top = pin;
            return new Http.Reply(200, pin ? "置顶成功" : "已取消置顶", null);
        }
    }

    /** My notices of one type (1 liked, 2 commented, 3 replied), newest first; they are then read. */
    private Object noticeList(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        long type = r.longParam("type", 1);
        synchronized (users) {
            List<Notice> list = new ArrayList<>();
            for (Notice n : notices) {
                if (n.to != me || n.type != type || n.from.cancelled || n.dyn.deleted || users.blocked(me, n.from)) continue;
                list.add(0, n);
                n.read = true;
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Notice n : Users.page(list, r, "limit", PAGE)) {
                List<String> images = images(n.dyn);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", n.id);
                m.put("user_id", n.from.id);
                m.put("nickname", n.from.text("nickname"));
                m.put("avatar", n.from.text("avatar"));
                m.put("content", n.content);
                m.put("dynamic_id", n.dyn.id);
                m.put("dynamic_type", n.dyn.type == 1 ? 1 : images.isEmpty() ? 2 : 0);
                m.put("images", images.isEmpty() ? null : images.get(0));
                m.put("first_frame", null);
                m.put("createtime", Users.time(n.time));
                m.put("time", Users.ago(n.time));
                out.add(m);
            }
            return out;
        }
    }

    private Object noticeCount(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        synchronized (users) {
            int count = 0;
            for (Notice n : notices) {
                if (n.to == me && !n.read && !n.from.cancelled && !n.dyn.deleted) count++;
            }
            return Map.of("count", count);
        }
    }

    /** The topics with the most dynamics. */
    private Object recommend(Http.Request r) throws Http.ApiError {
        users.auth(r);
        synchronized (users) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic t : topics) list.add(topicEntity(t));
            list.sort((a, b) -> Integer.compare((Integer) b.get("dynamic_num"), (Integer) a.get("dynamic_num")));
            return list.subList(0, Math.min(6, list.size()));
        }
    }

    /** Topics whose title holds the keyword (all without one). */
    private Object topicList(Http.Request r) throws Http.ApiError {
        users.auth(r);
        String key = r.param("keyword", "").trim();
        synchronized (users) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic t : topics) {
                if (t.title.contains(key)) list.add(topicEntity(t));
            }
            return Users.page(list, r, "limit", PAGE);
        }
    }

    /** The dynamics of a topic, newest first; the first page counts a view of the topic. */
    private Object topicDynamics(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        long id = r.longParam("id", 0);
        synchronized (users) {
            Topic t = topics.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (t == null) throw new Http.ApiError(404, "话题不存在");
            if (r.longParam("page", 1) <= 1) t.browse++;
            List<Dyn> list = new ArrayList<>();
            for (Dyn d : dyns) {
                if (d.topics.contains(t) && visible(d, me)) list.add(0, d);
            }
            return entities(list, me, r);
        }
    }
}
