// Stand-in for the app's own server (a small working replacement): the chat endpoints. A message
// sent over /api/chat/sendMessage goes to the peer's IM mailbox as the custom message (event
// "action1") that the app's HIMManager.dispatch reads, with the relay's msgId as the msg_id.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Chat {
    private final Users users;
    private final Im im;
    private final Oss oss;

    Chat(StubServer s) {
        users = s.users;
        im = s.im;
        oss = s.oss;
        s.route("api/chat/sendMessage", this::sendMessage);
    }

    private Object sendMessage(Http.Request r) throws Http.ApiError {
        Users.User me = users.auth(r);
        Users.User to = users.byId(r.need("to_user_id"));
        if (to == null) throw new Http.ApiError(400, "对方用户不存在");
        if (to == me) throw new Http.ApiError(400, "不能给自己发消息");
        int type = (int) r.longParam("type", 1);
        String content = r.need("content");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msg_type", String.valueOf(type));
        params.put("msg", content);
        params.put("order_no", r.param("order_no", ""));
        String length = r.param("length");
        if (length != null && !length.isEmpty()) params.put("length", length);
        if (type == 2 || type == 5) {
            int[] size = oss.imageSize(content);
            if (size != null) {
                params.put("image_width", String.valueOf(size[0]));
                params.put("image_height", String.valueOf(size[1]));
            }
        }
        Im.Msg m = im.deliver(me.uid(), to.uid(), "action1", params);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_id", m.msgId());
        return data;
    }
}
