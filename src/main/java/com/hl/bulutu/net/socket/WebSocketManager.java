/*
 * Links IMSocketBase to a WebSocketImpl: this class is both the ISocket that IMSocketBase
 * delegates to and the IWebSocketListener that receives socket events. login releases any previous
 * WebSocketImpl and builds a new one, which connects at once. initIM must run first, because it
 * creates the builder that login uses. Each socket callback is posted to IMSocketBase's
 * main-thread handler, where it updates the shared status LiveData or passes text to parseMsg. A
 * close or failure also starts IMSocketBase's retry round.
 */
package com.hl.bulutu.net.socket;

import android.app.Activity;

import com.hl.bulutu.net.im.MyLifecycleHandler;
import com.ning.libnet.net2.PLog;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketManager implements ISocket, IWebSocketListener{

    private String TAG = "WebSocketManager";
    protected static ISocket sInstance;
    private WebSocketImpl.Builder builder;

    public static ISocket _getInstance() {
        synchronized (WebSocketManager.class) {
            if (sInstance == null) {
                sInstance = new WebSocketManager();
            }
        }
        return sInstance;
    }

    private WebSocketManager(){
    }

    private WebSocketImpl webSocketImpl;
    @Override
    public void initIM(boolean showFray) {
        PLog.i(TAG, "initIM");
        builder = new WebSocketImpl.Builder();
    }

    @Override
    public void login() {
        // The connecting status set below already counts as connected, so a second login during a
        // connect attempt returns here.
        if (IMSocketBase.instance().isConnected()) {
            return;
        }
        if (webSocketImpl != null) {
            // The old instance is released before the new one is built, so if it is still opening
            // it closes instead of binding.
            webSocketImpl.release();
        }

        PLog.i(TAG, "login");
        // Published before the build starts the connect, so that a second login is ignored from
        // this point.
        IMSocketBase.instance().socketConnectStatus.setValue(new IMSocketBase.SocketConnectStatus(IMSocketBase.STEP_SOKET, true, "", "正在链接..."));

        webSocketImpl = builder.conncect("wss://chat-gateway.example/").setInterval(10).build();
        webSocketImpl.setWebSocketListener(this);
        MyLifecycleHandler.getInstance().removeListener(appLifecycleListener);    // I might have been added before!
        MyLifecycleHandler.getInstance().addListener(appLifecycleListener);
    }

    @Override
    public void signOut() {
        if (webSocketImpl != null) {
            webSocketImpl.release();
        }
    }

    @Override
    public boolean sendMessageBySocket(String message) {
        if (webSocketImpl == null) {
            return false;
        }
        IMSocketBase.instance().sendMessage.setValue(message);
        boolean result = webSocketImpl.sendMsg(message);
        PLog.e(TAG, "sendMessageBySocket: " + message + "  sendResult: " + result);
        return result;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        IMSocketBase.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                cancelCheckPong();
                PLog.e("websocket", "onOpen");
                IMSocketBase.instance().socketConnectStatus.setValue(new IMSocketBase.SocketConnectStatus(IMSocketBase.STEP_SOKET, true, "", "连接成功"));
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
        IMSocketBase.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                cancelCheckPong();
                PLog.e(TAG, "onMessage:" + text);
                IMSocketBase.instance().parseMsg(text, false);
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        IMSocketBase.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                cancelCheckPong();
            }
        });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        IMSocketBase.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                cancelCheckPong();
            }
        });
    }

    @Override
    public void onClosed(WebSocket webSocket, final int code, final String reason) {
        IMSocketBase.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                cancelCheckPong();
                IMSocketBase.instance().socketConnectStatus.setValue(new IMSocketBase.SocketConnectStatus(IMSocketBase.STEP_SOKET, false, code + "", reason));
                IMSocketBase.instance().retryFetchToken();
                PLog.e(TAG, "onClosed");
                if (webSocketImpl != null) {
                    webSocketImpl.release();
                }
            }
        });
    }

    @Override
    public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
        IMSocketBase.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                cancelCheckPong();
                IMSocketBase.instance().socketConnectStatus.setValue(new IMSocketBase.SocketConnectStatus(IMSocketBase.STEP_SOKET, false, IMSocketBase.ERROR_SOKET, t.getMessage()));
                IMSocketBase.instance().retryFetchToken();
                PLog.e(TAG, "onFailure：" + t.getMessage());
            }
        });
    }


    private MyLifecycleHandler.Listener appLifecycleListener = new MyLifecycleHandler.Listener() {
        @Override
        public void onBecameForeground(Activity activity) {

        }

        @Override
        public void onBecameBackground(Activity activity) {

        }
    };

    private void cancelCheckPong() {
    }

}
