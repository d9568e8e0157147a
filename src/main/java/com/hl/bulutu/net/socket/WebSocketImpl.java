/*
 * Owns one OkHttp WebSocket connection. Building an instance opens the connection at once. When
 * the connection opens, the inner listener sends a JSON bind message carrying the user id, then
 * forwards every socket event to the single IWebSocketListener set with setWebSocketListener. The
 * socket reference is volatile because OkHttp runs its callbacks on its own threads while sendMsg
 * and release are called from elsewhere. release marks the instance as finished, so a connection
 * that opens later is closed at once instead of bound. No method reopens an instance after
 * release.
 */
package com.hl.bulutu.net.socket;

import com.hl.bulutu.databus.DataBus;
import com.ning.libnet.net2.BaseNetImpl;
import com.ning.libnet.net2.PLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketImpl {
    private Builder mBuilder;
    /**
     * Set only when the connection opens, so sendMsg returns false before that and after release.
     */
    private volatile WebSocket mWebSocket;
    private volatile boolean mReleased;
    private IWebSocketListener mWebSocketListener;

    private String TAG = "WebSocketImpl";
    /**
     * Filled in with the user id (%s) and an app version number (%d).
     */
    private static final String pingString = "{\"type\":\"bind\",\"userId\":\"%s\",\"appVersion\":\"%d\",\"platform\":\"android\"}";

    private WebSocketImpl(Builder builder) {
        mBuilder = builder;
        init();
    }

    private class SocketListener extends WebSocketListener {
        private String TAG ="SocketListener";

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (webSocket == null) {
                return;
            }
            mWebSocket = webSocket;
            // release() ran before the socket opened: close it now instead of binding.
            if (mReleased) {
                webSocket.close(1000, null);
                mWebSocket = null;
                return;
            }
            String uid = DataBus.instance().getUid();
            // For this uid no bind message is sent and onOpen is not forwarded, so the manager
            // never reports success for this connection; mWebSocket stays set, so sendMsg still
            // sends.
            if ("0".equals(uid)) {
                return;
            }
            // bind message carrying the user id and app version
            String pingMsg = String.format(pingString, DataBus.instance().getUid(), 7);
            PLog.e(TAG, "onOpen: " + pingMsg);
            // The bind message is queued before the listener sees onOpen, so it goes out ahead of
            // anything sent in response to the open.
            mWebSocket.send(pingMsg);
            super.onOpen(webSocket, response);
            if (mWebSocketListener != null) {
                mWebSocketListener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            if (mWebSocketListener != null) {
                mWebSocketListener.onMessage(webSocket, text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            PLog.e(TAG, "onMessage ByteString: " + bytes.hex());
            if (mWebSocketListener != null) {
                mWebSocketListener.onMessage(webSocket, bytes);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            PLog.e(TAG, "onClosing code:" + code + " reason:" + reason);
            if (mWebSocketListener != null) {
                mWebSocketListener.onClosing(webSocket, code, reason);
            }
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            PLog.e(TAG, "onClosed code:" + code + " reason:" + reason);
            if (mWebSocketListener != null) {
                mWebSocketListener.onClosed(webSocket, code, reason);
            }
            super.onClosed(webSocket, code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            t.printStackTrace();
            // mWebSocket is not cleared here; the listener's failure handling decides what happens
            // next.
            PLog.e(TAG, "onFailure：" + t.getMessage() + " response: " + (response == null ? "null" : response.message()));
            if (mWebSocketListener != null) {
                mWebSocketListener.onFailure(webSocket, t, response);
            }
        }
    }

    private void init() {
        // A new client is built for each instance. pingInterval makes OkHttp send protocol pings
        // every heartbeat_time seconds and fail the socket through onFailure when a pong does not
        // come back.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS)
                .pingInterval(mBuilder.heartbeat_time, TimeUnit.SECONDS)
                .addInterceptor(BaseNetImpl.SERVER_REDIRECT)
                .build();
        Request request = new Request.Builder().url(mBuilder.mUrl).build();
        PLog.e(TAG, "init");
        mOkHttpClient.newWebSocket(request, new SocketListener());
        // The connect call is already queued, so shutting down the executor still lets that call
        // run while the client's threads end once idle; nothing else uses this client.
        mOkHttpClient.dispatcher().executorService().shutdown();
    }

    public boolean sendMsg(String text) {
        if (mWebSocket == null) {
            return false;
        }
        PLog.i(TAG, "sendMsg:" + text);
        return mWebSocket.send(text);
    }

    public void release() {
        // The flag is set before the null check, so a connection that is still opening sees it in
        // onOpen and closes itself; 1000 is the WebSocket normal-closure code.
        mReleased = true;
        if (mWebSocket == null) {
            return;
        }
        PLog.i(TAG, "release");
        mWebSocket.close(1000, null);
        mWebSocket = null;
    }

    public static class Builder {
        /**
         * Ping interval in seconds; WebSocketManager sets 10.
         */
        public long heartbeat_time = 2;
        public String mUrl;

        /**
         * Only stores the URL; the connection is opened by build.
         */
        public Builder conncect(String url) {
            mUrl = url;
            return this;
        }

        public Builder setInterval(long time) {
            heartbeat_time = time;
            return this;
        }


        public WebSocketImpl build() {
            return new WebSocketImpl(this);
        }
    }

    public void setWebSocketListener(IWebSocketListener listener) {
        this.mWebSocketListener = listener;
    }
}
