// Stand-in for WeChat's OAuth server (api.weixin.qq.com, a sign-in service that can't run here): the two
// lookups the app makes after the WeChat app hands it an authorization code. A code stands for one WeChat
// account of the app (appid): the same code always gives the same openid. The access token handed out is
// kept with its openid and is what the user-info lookup asks for. Replies are WeChat's own flat JSON, an
// error as {errcode, errmsg}.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

final class WeChat {
    private final Map<String, String> openidByToken = new HashMap<>();

    WeChat(StubServer s) {
        s.route("sns/oauth2/access_token", this::accessToken);
        s.route("sns/userinfo", this::userInfo);
    }

    private synchronized Http.Response accessToken(Http.Request r) throws NoSuchAlgorithmException {
        String appid = r.param("appid"), code = r.param("code");
        if (appid == null || appid.isBlank() || r.param("secret") == null) return error(40013, "invalid appid");
        if (code == null || code.isBlank()) return error(40029, "invalid code");
        byte[] d = MessageDigest.getInstance("SHA-256").digest((appid + "\n" + code).getBytes(StandardCharsets.UTF_8));
        String openid = "o" + HexFormat.of().formatHex(d, 0, 14);
        String token = Users.hex();
        openidByToken.put(token, openid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("expires_in", 7200);
        m.put("openid", openid);
        m.put("scope", "snsapi_userinfo");
        return Http.Response.json(200, m);
    }

    private synchronized Http.Response userInfo(Http.Request r) {
        String openid = openidByToken.get(r.param("access_token"));
        if (openid == null) return error(40001, "invalid credential, access_token is invalid");
        if (!openid.equals(r.param("openid"))) return error(40003, "invalid openid");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openid", openid);
        m.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
        m.put("sex", 0);
        m.put("province", "");
        m.put("city", "");
        m.put("country", "");
        m.put("headimgurl", "");
        return Http.Response.json(200, m);
    }

    private static Http.Response error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return Http.Response.json(200, m);
    }
}
