// Stand-in for the carrier's number authentication (the one-click login SDK, a sign-in service that can't run
// here): the device's number is the setting stub.simMobile; without it there is no SIM. With it, the token for
// that number comes from the server named by -Dbulutu.server (its carrier part), which turns it back into the
// number on /api/login/fastLogin.
package stubs;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

public final class NumberAuth {
    private NumberAuth() {
    }

    public interface TokenListener {
        void onToken(String token);

        void onFailure(String msg);
    }

    /** Asks for a one-click login token for the device's number; the answer comes on the main thread. */
    public static void getLoginToken(TokenListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String mobile = System.getProperty("stub.simMobile");
        if (mobile == null || mobile.isEmpty()) {
            main.post(() -> listener.onFailure("未检测到SIM卡"));
            return;
        }
        new Thread(() -> {
            try {
                String token = ServerHttp.post("/numberauth/token", Map.of("mobile", mobile)).getJSONObject("data").getString("token");
                main.post(() -> listener.onToken(token));
            } catch (IOException | org.json.JSONException e) {
                main.post(() -> listener.onFailure("获取本机号码失败"));
            }
        }, "number-auth").start();
    }
}
