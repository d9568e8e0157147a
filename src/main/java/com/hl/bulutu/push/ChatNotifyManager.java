/*
 * Turns pushed messages from the IM layer into ringing, vibration, system notifications or direct
 * navigation, depending on whether the app is in the foreground. getInstance creates the singleton
 * and, on that first call, registers a PushMessage observer and a foreground/background listener.
 * init must then supply the context used by the sound, badge and call helpers. All state is
 * static: the background flag, the ring timer, the cached NotificationManager and the last
 * PendingIntent. On init and on each return to the foreground, it asks the server for calls still
 * open and either reopens their scheme or closes the order.
 */
package com.hl.bulutu.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.hl.bulutu.DirectApp;
import com.hl.bulutu.R;
import com.hl.bulutu.agora.AgoraManager;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.entity.PushMessage;
import com.hl.bulutu.net.im.HIMManager;
import com.hl.bulutu.net.im.MyLifecycleHandler;
import com.hl.bulutu.ui.call.api.CallBiz;
import com.hl.bulutu.ui.call.entity.NotCloseModel;
import com.hl.bulutu.utils.BadgeUtil;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ChatNotifyManager {

    private static ChatNotifyManager instance;
    private static Context mContext;

    /**
     * Starts false and is changed only by the lifecycle listener, so pushes that arrive before the
     * first background event are handled as foreground ones.
     */
    private static boolean isBackground;
    private static CountDownTimer countDownTimer;//倒计时
    private static String TAG = ChatNotifyManager.class.getSimpleName();
    private static PendingIntent pendingIntent;

    private static boolean isLiveView;

    public static void setClick(boolean view) {
        isLiveView = view;
        PLog.e(TAG, "setClick  " + view);
    }

    public ChatNotifyManager() {

    }

    /**
     * appLife runs only inside the creating branch, so the push observer and lifecycle listener
     * are registered once per process; both read mContext, so init should run before any push
     * arrives.
     */
    public static ChatNotifyManager getInstance() {
        if (instance == null) {
            synchronized (ChatNotifyManager.class) {
                if (instance == null) {
                    instance = new ChatNotifyManager();
                    appLife();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // Main is open for a logged-in user, so calls may ring from now on.
        Storage.instance().set(Key.CAN_ANSWER_PHONE, true);
        // Checks at once for calls left open on the server, the same check made on each return to
        // the foreground.
        getNotClose();
    }

    private static void appLife() {
        // observeForever keeps this observer for the life of the process; it is never removed.
        HIMManager._getInstance().user.push.observeForever(new Observer<PushMessage>() {
            @Override
            public void onChanged(PushMessage pushMessage) {
                PLog.e(TAG, pushMessage.toString());
                String type = pushMessage.type;
                // Every push is dropped until init has set CAN_ANSWER_PHONE to true.
                if (!Storage.instance().getBoolean(Key.CAN_ANSWER_PHONE)) {
                    return;
                }
                if (isBackground) {
                    // The avatar download blocks, so the notice is built on a new thread; the
                    // badge and ring below run at once without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //将bitmap设置为通知的
                            //加载网络数据会阻塞线程，所以放在子线程
                            Bitmap bmp = ChatNotifyManager.GetImageInputStream(pushMessage.avatar + "?x-oss-process=image/resize,h_100,w_100");
                            // bmp is null when the download failed, and the notice is then shown
                            // without a large icon.
                            showChatTip(mContext, type, pushMessage.title, pushMessage.name, pushMessage.uid, pushMessage.avatar, pushMessage.scheme, bmp);
                        }
                    }).start();
                    BadgeUtil.addBadgeNumber(mContext, 1);
                    // type must not be null here or in the checks below, since equals is called on
                    // it.
                    if (type.equals("video") || type.equals("voice")) {
                        startTime();
                    }
                }
                // Runs in both states, so in the background a chat or dynamic push gives this
                // notification in addition to the one from showChatTip.
                if (type.equals("chat") || type.equals("dynamic")) {
                    NotificationUtils.showNotification(pushMessage);
                    MediaSoundUtil.getInstance(mContext).startOneVibrator();
                }
                // In the foreground any other type, such as a video or voice call, skips
                // notifications and opens its scheme directly.
                if (!isBackground && !type.equals("chat") && !type.equals("dynamic")) {
                    openScheme(pushMessage.scheme);
                }
            }
        });
        MyLifecycleHandler.getInstance().addListener(new MyLifecycleHandler.Listener() {
            @Override
            public void onBecameForeground(Activity activity) {
                // Any ring started by startTime stops as soon as the app is visible again.
                MediaSoundUtil.getInstance(mContext).stopPlay();
                // Skips the open-call check when returning straight into a call or game screen,
                // matched by simple class name.
                if (!activity.getClass().getSimpleName().equals("VoiceSendActivity") && !activity.getClass().getSimpleName().equals("VideoCallSendActivity") && !activity.getClass().getSimpleName().equals("VoiceReceiveActivity") && !activity.getClass().getSimpleName().equals("GameActivity") && !activity.getClass().getSimpleName().equals("VideoCallReceiveActivity"))
                    getNotClose();
                isBackground = false;
                PLog.e(TAG, "前台: " + activity.getClass().getSimpleName());

                PLog.e(TAG, "前台");

            }

            @Override
            public void onBecameBackground(Activity activity) {
                PLog.e(TAG, "后台");
                isBackground = true;
            }
        });
    }

    private static void openScheme(String scheme) {
        // Nothing opens when no activity is alive, and nothing opens over a call or game screen,
        // so the current call or game stays in front.
        Activity activity = DirectApp.getInstance().getTopAliveActivity();
        if (activity != null) {
            String currentAlive = (activity.getClass().getSimpleName());
            if (!currentAlive.equals("VoiceSendActivity") && !currentAlive.equals("VideoCallSendActivity") && !currentAlive.equals("GameMatchActivity") && !currentAlive.equals("GameActivity") && !currentAlive.equals("VoiceReceiveActivity") && !currentAlive.equals("VideoCallReceiveActivity")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                // setPackage limits resolution to this app's own activities; the toUri string
                // below only feeds the log.
                intent.setPackage(activity.getPackageName());
                String action = intent.toUri(Intent.URI_INTENT_SCHEME);
                PLog.e(TAG, "action是:" + action);
                PLog.e(TAG, "scheme:" + scheme);

                activity.startActivity(intent);
            }

        }

    }

    private static void showChatTip(Context context, String type, String title, String name, String uid, String avatar, String schema, Bitmap bmp) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        intent.setPackage(context.getPackageName());
        String action = intent.toUri(Intent.URI_INTENT_SCHEME);
        PLog.e(TAG, "action是:" + action);
        PLog.e(TAG, "scheme:" + schema);
        // With request code 1 and FLAG_UPDATE_CURRENT, notices whose intents carry the same URI
        // share one PendingIntent, while a different URI gets its own.
        pendingIntent = PendingIntentCompat.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getManager();
            // The same PendingIntent serves both the tap on the notice and the full-screen launch.
            Notification.Builder builder = new Notification.Builder(DataBus.instance().getAppContext(), "channel_0001")
                    .setContentText(title)
                    //通知左侧小图标
                    .setSmallIcon(R.mipmap.ic_logo)
                    //通知左侧大图标
                    .setLargeIcon(bmp)
                    .setContentTitle(name)
                    .setTicker("111")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .setOngoing(false);
            // The notification id is uid + 1 for chat and uid + 2 otherwise, so a newer notice of
            // the same kind from the same sender replaces the older one. For example, uid "40"
            // gives 41 for chat and 42 otherwise. An unparsable uid becomes -1, which gives ids 0
            // and 1. Each kind posts under its own tag, so ids of the two kinds never meet.
            if (type.equals("chat")) {
                // Creating the channel on each notice is allowed: once it exists, the system keeps
                // the user's importance and vibration settings and only updates its name.
                NotificationChannel channel = new NotificationChannel("channel_0001", "yiliaoyuan", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
                manager.notify("chat", parseInt(uid) + 1, builder.setCategory(Notification.CATEGORY_MESSAGE).build());
            } else {
                NotificationChannel channel = new NotificationChannel("channel_0001", "yiliaoyuan", NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
                manager.notify("reminder", parseInt(uid) + 2, builder.setCategory(Notification.CATEGORY_REMINDER).build());
            }
        } else {
            // 创建通知：
            NotificationCompat.Builder nb = new NotificationCompat.Builder(DataBus.instance().getAppContext());
            // Below Android O there are no channels, so priority and category are set on the
            // builder itself.
            nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            nb.setContentTitle(name);
            nb.setContentText(title);
            nb.setSmallIcon(R.mipmap.ic_logo);
            nb.setAutoCancel(true);
            nb.setContentIntent(pendingIntent);
            //App在后台时。跳到前台
            if (type.equals("chat")) {
                getManager().notify("chat", parseInt(uid) + 1, nb.setCategory(NotificationCompat.CATEGORY_MESSAGE).build());
            } else {
                getManager().notify("reminder", parseInt(uid) + 2, nb.setCategory(NotificationCompat.CATEGORY_REMINDER).build());
            }

        }
    }

    /**
     * Returns -1 for null, non-numeric or out-of-range text, e.g. "abc" or "3000000000". Callers
     * add 1 or 2 in plain int arithmetic, so "2147483647" + 1 wraps to -2147483648.
     */
    private static int parseInt(String s) {
        int value = -1;
        try {
            value = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return value;
    }

    public static NotificationManager getManager() {
        // Fetched once from the application context and cached for later calls.
        if (mManager == null) {
            mManager = (NotificationManager) DataBus.instance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    private static NotificationManager mManager;

    /**
     * Blocks the calling thread and returns null on any failure, whether a bad URL, a network
     * error or data that does not decode as an image.
     */
    public static Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            // Only connecting is limited to 6000 ms; no read timeout is set here.
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void getNotClose() {
        // A failed request is ignored, so no open call is acted on until the next init or return
        // to the foreground.
        CallBiz.getInstance().getNotClose(new RequestListener<NotCloseModel>() {
            @Override
            public void onSuccess(String reqId, NotCloseModel result) {
                ProcessNotClose(result);
            }

            @Override
            public void onFailure(String reqId, String failType, String error) {

            }
        });
    }

    private static void ProcessNotClose(NotCloseModel notCloseModel) {
        // Same gate as the push observer: nothing is reopened or closed before init has enabled
        // answering.
        if (!Storage.instance().getBoolean(Key.CAN_ANSWER_PHONE)) {
            return;
        }
        // Voice and video are handled separately, so both can be acted on from one reply;
        // getData() is assumed non-null.
        if (notCloseModel.getData().getVoice() != null) {
            if (TextUtils.isEmpty(notCloseModel.getData().getVoice().getScheme())) {
                // An entry with no scheme cannot be reopened, so its order is closed on the server
                // with hangup type "5" and show_close "0".
                closeOrder(notCloseModel.getData().getVoice().getOrder_no(), "5", "0");
            } else {
                openScheme(notCloseModel.getData().getVoice().getScheme());
            }
        }
        if (notCloseModel.getData().getVideo() != null) {
            if (TextUtils.isEmpty(notCloseModel.getData().getVideo().getScheme())) {
                closeOrder(notCloseModel.getData().getVideo().getOrder_no(), "5", "0");
            } else {
                openScheme(notCloseModel.getData().getVideo().getScheme());
            }
        }
    }

    public static void closeOrder(String orderNo, String hangup_type, String show_close) {
        // Does nothing while callStatus is 1 or when there is no order number; the server's answer
        // is ignored either way.
        if (AgoraManager.instance().callStatus.get() == 1) {
            return;
        }
        if (orderNo == null) {
            return;
        }
        CallBiz.getInstance().closeOrder(orderNo, hangup_type, show_close, new RequestListener<BaseModel>() {
            @Override
            public void onSuccess(String reqId, BaseModel result) {

            }

            @Override
            public void onFailure(String reqId, String failType, String error) {

            }
        });
    }

    private static void startTime() {
        // mContext is cast to Activity here, so calls ring only if init was given an Activity; any
        // other Context type throws ClassCastException.
        MediaSoundUtil.getInstance(mContext).playRingSound((Activity) mContext, true);
        // 响铃一分钟后停止
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 1 * 60 * 1000 = 60000 ms, ticking each 1000 ms with nothing done per tick; onFinish
        // stops the ring after one minute unless a return to the foreground stopped it first.
        countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                MediaSoundUtil.getInstance(mContext).stopPlay();
            }
        };
        countDownTimer.start();

    }
}
