// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMChatManager): message listeners, and sending custom messages through /im/send of -Dbulutu.server.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final String TAG = "EMChatManagerStandIn";
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Sends on the IM worker thread; the message's status callback gets the server's answer. */
    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        client.worker.execute(() -> {
            EMCallBack callback = message.getMessageStatusCallback();
            String user = client.getCurrentUser();
            if (user == null) {
                fail(callback, ImServer.USER_NOT_LOGIN, "not logged in");
                return;
            }
            // Text, image and other bodies fail here with GENERAL_ERROR, unlike the SDK, which
            // sends every body type.
            if (!(message.getBody() instanceof EMCustomMessageBody)) {
                fail(callback, ImServer.GENERAL_ERROR, "only custom messages are sent here");
                return;
            }
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            Map<String, String> params = body.getParams();
            message.setFrom(user);
            try {
                JSONObject reply = ImServer.post("/im/send", EMClient.form("from", user, "to", message.getTo(),
                        "event", body.event(),
                        "params", (params == null ? new JSONObject() : new JSONObject(params)).toString()));
                int code = reply.optInt("code");
                if (code != 200) {
                    fail(callback, code, reply.optString("msg"));
                    return;
                }
                JSONObject data = reply.optJSONObject("data");
                if (data != null) {
                    // The server's msgId and time replace the local ones from createSendMessage;
                    // when the reply has no data, the local values stay.
                    message.setMsgId(data.optString("msgId", message.getMsgId()));
                    message.setMsgTime(data.optLong("time", message.getMsgTime()));
                }
            } catch (IOException e) {
                fail(callback, ImServer.SERVER_NOT_REACHABLE, e.getMessage());
                return;
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    private static void fail(EMCallBack callback, int code, String error) {
        Log.w(TAG, "send failed: " + code + " " + error);
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    /** Hands received messages to every listener, on the poll thread. */
    void deliver(List<EMMessage> messages) {
        for (EMMessageListener l : listeners) {
            try {
                l.onMessageReceived(messages);
            } catch (RuntimeException e) {
                Log.e(TAG, "message listener threw", e);
            }
        }
    }
}
