/*
 * Fronts the IM connection for the app: a lazily created singleton that holds the active ISocket
 * (set by init to the WebSocketManager singleton), forwards initIM, login, signOut and sends to
 * it, and publishes connection status, raw received messages and outgoing messages through
 * LiveData. When the transport reports a close or failure it calls retryFetchToken, which
 * schedules delayed logins on the main-thread handler, with the delay growing each time, for as
 * long as a login has been requested and the app is in the foreground or a heartbeat send has
 * failed. init must run before initIM and login, because until then iSocket is null and those
 * calls do nothing.
 */
package com.hl.bulutu.net.socket;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.hl.bulutu.net.im.MyLifecycleHandler;
import com.hl.bulutu.utils.NetworkUtil;
import com.hl.bulutu.utils.SingleLiveData;
import com.hl.bulutu.utils.UnPeekLiveData;
import com.ning.libnet.net2.PLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class IMSocketBase implements ISocket {
    static final String TAG = "IMSocketBase";

    protected static IMSocketBase sInstance;
    /**
     * Creates the shared instance under the class lock on first use; WebSocketManager's callbacks
     * reach this same object through here.
     */
    public static IMSocketBase instance() {
        synchronized (IMSocketBase.class) {
            if (sInstance == null) {
                sInstance = new IMSocketBase();
            }
        }
        return sInstance;
    }

    /**
     * isConnected reads this value. WebSocketManager sets it with success true both when a connect
     * starts and when the socket opens, so isConnected is already true during a connect attempt.
     */
    public SingleLiveData<SocketConnectStatus> socketConnectStatus = new SingleLiveData<>();//im连接状态
    /**
     * parseMsg sets every received text here, including empty or non-JSON ones, before any
     * filtering.
     */
    public UnPeekLiveData<String> socketMessage = new UnPeekLiveData<>(); //全部的im返回消息
    /**
     * WebSocketManager sets each outgoing message here before sending it, whether or not the send
     * then succeeds.
     */
    public SingleLiveData<String> sendMessage = new SingleLiveData<>();

    public String imAdmin = "";

    public Context mContext = null;

    /**
     * LiveData.setValue must run on the main thread, and OkHttp callbacks arrive on its own
     * threads, so status updates and retries are posted through this handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These error codes go into SocketConnectStatus.code; on a close, the code holds the WebSocket
     * close code as text instead.
     */
    public static final String ERROR_TOKEN = "-1";//重试获取token错误
    public static final String ERROR_SOKET = "-2";//socket错误
    public static final String ERROR_NETWORKLOST = "-3";//网络错误

    /**
     * Counts the attempts in the current retry round and also sets the delay: attempt n waits n
     * seconds.
     */
    public int retryCount = 0;

    public static final int STEP_GETTOKEN = 1;
    public static final int STEP_SOKET = 2;
    public static final int STEP_NETWORKLOST = 2;

    private ISocket iSocket = null;

    /**
     * True only after init has set iSocket to the WebSocketManager.
     */
    public boolean isCustomSocket(){
        return null != iSocket && (iSocket instanceof WebSocketManager);
    }

    public ISocket getISocket(){
        return iSocket;
    }


    /**
     * One connection event: the step it belongs to, whether it succeeded, an error code and a
     * message for display.
     */
    public static class SocketConnectStatus {
        public SocketConnectStatus(int step, boolean success, String code, String msg) {
            this.step = step;
            this.success = success;
            this.code = code;
            this.msg = msg;
        }

        public SocketConnectStatus() {

        }

        public int step = 0; // 1 获取token 2 socket连接
        public boolean success = false;
        public String code = "";//错误码 //-1 获取token错误  -2 socket错误
        public String msg = "";
    }


    /**
     * The context is kept for the network check in login(String). Removing the listener before
     * adding it keeps repeated init calls from registering it twice.
     */
    public void init(Context context) {
        this.mContext = context;
        iSocket = WebSocketManager._getInstance();
        MyLifecycleHandler .getInstance().removeListener(appLifecycleListener);    // I might have been added before!
        MyLifecycleHandler .getInstance().addListener(appLifecycleListener);
    }

    /**
     * Before any status has been published the value is null, so this returns false.
     */
    public boolean isConnected() {
        SocketConnectStatus state = socketConnectStatus.getValue();
        return state != null && state.success;
    }

    public String getImAdmin() {
        return imAdmin;
    }

    public LiveData<SocketConnectStatus> getSocketConnectStatus() {
        return socketConnectStatus;
    }

    void lostNetWork() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                socketConnectStatus.setValue(new SocketConnectStatus(STEP_NETWORKLOST, false, ERROR_NETWORKLOST, "网络错误"));
            }
        });

    }

    private boolean isForeground = true;
    /**
     * The isRetrying guard makes a close and a failure that arrive together start only one round;
     * each new round starts counting from zero.
     */
    public void retryFetchToken() {
        if (isRetrying.get()) {
            return;
        }
        retryCount = 0;
        isRetrying.set(true);
        doRetryFetchToken();
        PLog.i(TAG, "retryFetchToken");
    }

    final AtomicBoolean isRetrying = new AtomicBoolean(false);
    /**
     * hasLogin is set by login and cleared by signOut; heartBeat is set by each login and cleared
     * when a heartbeat send fails.
     */
    final AtomicBoolean hasLogin = new AtomicBoolean(false);    //是否已调登录
    final AtomicBoolean heartBeat = new AtomicBoolean(false);
    private void doRetryFetchToken() {
        // Example: the first call raises retryCount from 0 to 1 and schedules a login after 1000
        // ms; the sixth waits 6000 ms, and the next call finds 6 > 5 and ends the round. The
        // scheduled run checks isNeedRetry again, because signOut or going to the background may
        // happen during the delay.
        if (retryCount <= 5 && isNeedRetry()) {
            retryCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isNeedRetry()) {
                        login("");
                    } else {
                        isRetrying.set(false);
                        if (iSocket != null) iSocket.signOut();
                        PLog.i(TAG, "doRetryFetchToken finish count:" + retryCount);
                    }
                }
            }, retryCount * 1000);

            PLog.i(TAG, "doRetryFetchToken count:" + retryCount);
        } else {
            isRetrying.set(false);
            // This calls the transport's signOut, not this class's, so hasLogin stays set.
            if (iSocket != null) iSocket.signOut();
            PLog.i(TAG, "doRetryFetchToken finish count:" + retryCount);
        }

    }

    private boolean isNeedRetry() {
        // Example: logged in, in the background, heartbeat not failed gives false; the same case
        // after a failed heartbeat gives true.
        return hasLogin.get() && (isForeground || !heartBeat.get());
    }

    /**
     * Walks the whole map, so the cost grows with its size; it returns the last entry in iteration
     * order, or null for an empty map.
     */
    public <K,V> Map.Entry<K,V> getTail(LinkedHashMap<K,V> map) {
        Iterator<Map.Entry<K,V>> iterator = map.entrySet().iterator();
        Map.Entry<K,V> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    public void parseMsg(String str, boolean fromOpen) {
        // The raw text is published before the empty and type checks, so observers also see
        // messages that are not JSON.
        socketMessage.setValue(str);
        if (TextUtils.isEmpty(str)) return;
        String type = getSocketMsgType(str);
        if (type == null) return;
        if (TextUtils.isEmpty(type)) return;

        switch (type) {
            case "online":

                break;
            default:
                break;
        }
    }


    /**
     * Returns null when the text does not parse as a JSON object, and "" when it has no type
     * field; '{"type":"online"}' gives "online".
     */
    public static String getSocketMsgType(String str) {
        JSONObject o = null;
        try {
            o = new JSONObject(str);
        } catch (Exception e) {
            PLog.e(TAG, "receivedMessage json error");
        }
        if (o == null) return null;
        return o.optString("type");
    }

    @Override
    public void initIM(boolean showFray) {
        if (iSocket == null) {
            return;
        }
        PLog.i(TAG, "initIM");
        // The transport is set up first so that the login that follows can use the builder it
        // creates.
        iSocket.initIM(showFray);
        login();
    }


    /**
     * Called by the scheduled retries. With a network connection it logs in and ends the round;
     * without one it schedules the next, longer-delayed attempt.
     */
    public void login(String tag) {
        if (NetworkUtil.isNetConnected(mContext)) {
            login();
            isRetrying.set(false);
        } else {
            doRetryFetchToken();
        }
    }

    @Override
    public void login() {
        if (iSocket == null) {
            return;
        }
        PLog.i(TAG, "login override");
        // hasLogin is set before the transport connects, so a failure reported during the connect
        // still finds a login in place and retries.
        hasLogin.set(true);
        iSocket.login();
        heartBeat.set(true);
    }


    @Override
    public void signOut() {
        if (iSocket == null) {
            return;
        }
        PLog.i(TAG, "signOut");
        // Clearing hasLogin makes any retry still pending stop when it runs.
        hasLogin.set(false);
        iSocket.signOut();
    }

    @Override
    public boolean sendMessageBySocket(String message) {
        if (iSocket == null) {
            return false;
        }
        if (!hasLogin.get()) {
            return false;
        }
        boolean result = iSocket.sendMessageBySocket(message);
        if (!TextUtils.isEmpty(message) && message.contains("heartbeat")) {
            if (!result) {
                heartBeat.set(false);
                retryFetchToken();
            }
        }
        return result;
    }

    /**
     * Keeps isForeground current for isNeedRetry.
     */
    private MyLifecycleHandler.Listener appLifecycleListener = new MyLifecycleHandler.Listener() {
        @Override
        public void onBecameForeground(Activity activity) {
            isForeground = true;
            PLog.e(TAG, "前台");
        }

        @Override
        public void onBecameBackground(Activity activity) {
            isForeground = false;
            PLog.e(TAG, "后台");
        }
    };

}
