package com.hl.bulutu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hl.bulutu.ui.login.manager.LoginManager;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.ning.libnet.net2.BaseNetImpl;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a person or as the host would: run the main looper, tap, follow screens, log in. */
public final class TestApp {
    private TestApp() {
    }

    /**
     * Lets the app run for about ms milliseconds: the main looper in steps, its clock moved by the time that really
     * passed (the app's timers keep pace with the wall clock, as on a phone), background threads in real time.
     */
    public static void run(long ms) {
        host();
        long start = System.currentTimeMillis(), moved = 0;
        while (true) {
            long passed = System.currentTimeMillis() - start;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed - moved));
            moved = passed;
            tasks();
            if (passed >= ms) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The platform's permission groups: name, label and icon in the framework's resources. */
    private static final String[][] GROUPS = {
            {"ACTIVITY_RECOGNITION", "permgrouplab_activityRecognition", "perm_group_activity_recognition"},
            {"CALENDAR", "permgrouplab_calendar", "perm_group_calendar"},
            {"CALL_LOG", "permgrouplab_calllog", "perm_group_call_log"},
            {"CAMERA", "permgrouplab_camera", "perm_group_camera"},
            {"CONTACTS", "permgrouplab_contacts", "perm_group_contacts"},
            {"LOCATION", "permgrouplab_location", "perm_group_location"},
            {"MICROPHONE", "permgrouplab_microphone", "perm_group_microphone"},
            {"NEARBY_DEVICES", "permgrouplab_nearby_devices", "perm_group_nearby_devices"},
            {"NOTIFICATIONS", "permgrouplab_notifications", "ic_notifications_alerted"},
            {"PHONE", "permgrouplab_phone", "perm_group_phone_calls"},
            {"READ_MEDIA_AURAL", "permgrouplab_readMediaAural", "perm_group_read_media_aural"},
            {"READ_MEDIA_VISUAL", "permgrouplab_readMediaVisual", "perm_group_read_media_visual"},
            {"SENSORS", "permgrouplab_sensors", "perm_group_sensors"},
            {"SMS", "permgrouplab_sms", "perm_group_sms"},
            {"STORAGE", "permgrouplab_storage", "perm_group_storage"}};
    private static Application hosted;
    /** The app's task, bottom first, as the system keeps it. */
    private static final List<Activity> task = new ArrayList<>();
    private static final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The host's part that Robolectric lacks and a device has, once per Application (run() calls it; call it before
     * the first activity to have that one in the task): the running task list that getRunningTasks reads, one task
     * for the app, kept as the system keeps it (an activity joins on top, one started with FLAG_ACTIVITY_CLEAR_TASK
     * becomes the base, finishing ones leave), and the platform's permission groups with their labels and icons.
     */
    public static void host() {
        Application app = RuntimeEnvironment.getApplication();
        if (hosted == app) return;
        hosted = app;
        task.clear();
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values())
            if (stage != androidx.test.runner.lifecycle.Stage.DESTROYED)
                task.addAll(androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) task.clear();
                task.add(activity);
                tasks();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                task.remove(activity);
                tasks();
            }
        });
        tasks();
        Resources system = Resources.getSystem();
        for (String[] g : GROUPS) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = "android.permission-group." + g[0];
            info.packageName = "android";
            info.labelRes = system.getIdentifier(g[1], "string", "android");
            info.icon = system.getIdentifier(g[2], "drawable", "android");
            shadowOf(app.getPackageManager()).addPermissionGroupInfo(info);
        }
    }

    /** Hands the task as it now is to ActivityManager.getRunningTasks. */
    private static void tasks() {
        task.removeIf(a -> a.isFinishing() || a.isDestroyed());
        List<ActivityManager.RunningTaskInfo> running = new ArrayList<>();
        if (!task.isEmpty()) {
            ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
            info.taskId = 1;
            info.baseActivity = task.get(0).getComponentName();
            info.topActivity = task.get(task.size() - 1).getComponentName();
            info.numActivities = task.size();
            running.add(info);
        }
        shadowOf(hosted.getSystemService(ActivityManager.class)).setTasks(running);
    }

    /**
     * Answers the system's permission prompt over the activity, when one is up, as a person allowing all that it
     * asks; false when there is none.
     */
    public static boolean allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) return false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return true;
    }

    /** The device finds itself in Chengdu: the platform's geocoder names the place and a location fix comes. */
    public static void locateInChengdu(Activity activity) throws Exception {
        Field gcd = com.hl.bulutu.utils.LocationUtil.class.getDeclaredField("gcd");
        gcd.setAccessible(true);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        address.setAdminArea("四川省");
        address.setLocality("成都市");
        shadowOf((android.location.Geocoder) gcd.get(com.hl.bulutu.utils.LocationUtil.getInstance(activity)))
                .setFromLocation(java.util.Collections.singletonList(address));
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.66);
        fix.setLongitude(104.06);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        run(1500);
    }

    /** Clicks the visible view showing this text (or the clickable view around it); false when none shows. */
    public static boolean tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return pressable(target) && target.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Whether a person sees the view: it shows on screen, has a size and is not clipped away. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Whether a person could press the view: it is on screen (see onScreen) and enabled. */
    private static boolean pressable(View view) {
        return onScreen(view) && view.isEnabled();
    }

    /** Clicks the view as a person would; fails when a person couldn't (see pressable). */
    public static boolean press(View view) {
        if (!pressable(view)) throw new AssertionError("a person can't press " + view + " (shown " + view.isShown()
                + ", " + view.getWidth() + "x" + view.getHeight() + ", enabled " + view.isEnabled() + ")");
        return view.performClick();
    }

    /** The person presses the back key: a key event to the window, which the focused view gets first. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        run(300);
    }

    /** Lets the app run until the condition holds (replies, uploads and IM come at their own pace); fails after 15 s. */
    public static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        boolean held;
        while (!(held = condition.call()) && System.currentTimeMillis() < end) run(100);
        if (!held) throw new AssertionError("still not so after 15 s");
    }

    /** Runs the step with the network gone: the app's requests in it reach no server. */
    public static void offline(Runnable step) throws IOException {
        String base = System.getProperty("bulutu.server");
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("bulutu.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            step.run();
        } finally {
            System.setProperty("bulutu.server", base);
        }
    }

    /** A picture file of that size, as a person's gallery would hold. */
    public static File png(int w, int h) throws IOException {
        File png = File.createTempFile("pic", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    /** The picture selector hands this file to the app's callback, as when a person picks or takes it. */
    public static void pick(File file) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /** The bytes the server keeps at the address the app was given (an upload's public address). */
    public static byte[] stored(String url) throws IOException {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(BaseNetImpl.SERVER_REDIRECT).build();
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            if (r.code() != 200) throw new AssertionError("HTTP " + r.code() + " for " + url);
            return r.body().bytes();
        }
    }

    /** Whether a visible view of the activity shows this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The next activity that the app started, created and shown as the system would; null when none. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Makes a user with a complete profile on the server (SMS code read from its log, as a tester would) and hands
     * the token to the app's own login path, as LoginActivity does; the app then opens MainActivity. Returns the
     * server's login reply data (id, token, is_perfect).
     */
    public static JSONObject login(String mobile) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = System.getProperty("bulutu.server");
        JSONObject data = serverLogin(http, base, mobile);
        if (data.getInt("is_perfect") == 0) {
            Request basicInfo = new Request.Builder().url(base + "/api/user/basicInfo").header("token", data.getString("token"))
                    .post(new FormBody.Builder().add("nickname", "用户" + mobile.substring(7)).add("birthday", "1995-05-05")
                            .add("avatar", base + "/userAvatar/" + mobile + ".png")
                            .add("sex", "1").build()).build();
            try (Response response = http.newCall(basicInfo).execute()) {
                response.body().string();
            }
            data = serverLogin(http, base, mobile);
        }
        LoginManager.instance().loginSms(data.getString("id"), data.getString("token"), data.getInt("is_perfect"));
        run(1500);
        return data;
    }

    /**
     * Another person: a user with a complete profile made on the server only (the app stays as it is). Returns the
     * server's login reply data (id, token); `api(token, path, form...)` then acts as that user.
     */
    public static JSONObject user(String mobile) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = System.getProperty("bulutu.server");
        JSONObject data = serverLogin(http, base, mobile);
        api(data.getString("token"), "/api/user/basicInfo", "nickname", "用户" + mobile.substring(7),
                "birthday", "1995-05-05", "sex", "1");
        return serverLogin(http, base, mobile);
    }

    /** Posts the form (name, value, ...) to the server as the user of token; returns the whole reply. */
    public static JSONObject api(String token, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("bulutu.server")
                + path).header("token", token).post(body.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static JSONObject serverLogin(OkHttpClient http, String base, String mobile) throws Exception {
        post(http, base + "/api/login/sendSms", new FormBody.Builder().add("mobile", mobile).build());
        return post(http, base + "/api/login/login", new FormBody.Builder().add("mobile", mobile)
                .add("code", TestServer.smsCode(mobile)).build()).getJSONObject("data");
    }

    private static JSONObject post(OkHttpClient http, String url, FormBody body) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * The app keeps its state in process-wide singletons, which outlive Robolectric's Application between tests:
     * after a test, sign the IM stand-in out and forget them, so the next test's Application starts them anew.
     */
    public static void reset() throws Exception {
        // The IM client outlives the test: it would still hand messages to the last HIMManager.
        Field him = Class.forName("com.hl.bulutu.net.im.HIMManager").getDeclaredField("sInstance");
        him.setAccessible(true);
        if (him.get(null) != null) {
            Field listener = him.getType().getDeclaredField("msgListener");
            listener.setAccessible(true);
            EMClient.getInstance().chatManager()
                    .removeMessageListener((com.hyphenate.EMMessageListener) listener.get(him.get(null)));
        }
        forget("com.hl.bulutu.push.ChatNotifyManager", "instance");
        com.hl.bulutu.db.AppDataBase.closeDb();
        EMClient.getInstance().logout(true);
        // Replies still on their way would land in the next test.
        Field client = Class.forName("com.ning.libnet.net2.BaseNetImpl").getDeclaredField("client");
        client.setAccessible(true);
        ((OkHttpClient) client.get(BaseNetImpl.getInstance())).dispatcher().cancelAll();
        forget("com.hl.bulutu.databus.DataBus", "sDataBus");
        forget("com.hl.bulutu.ui.login.manager.LoginManager", "sLoginManager");
        forget("com.hl.bulutu.net.im.HIMManager", "sInstance");
        forget("com.hl.bulutu.net.socket.IMSocketBase", "sInstance");
        forget("com.hl.bulutu.net.socket.WebSocketManager", "sInstance");
        forget("com.ning.libnet.net2.BaseNetImpl", "instance");
        forget("com.hl.bulutu.utils.LocationUtil", "locationUtil"); // it keeps the first Application's location service
        forget("com.yly.storage.Storage", "instance");
        // The call engine, its wrapper and the call timer end with the process.
        io.agora.rtc2.RtcEngine.destroy();
        com.hl.bulutu.agora.Timing.stop();
        // Timing's LiveData outlives the test's looper: a value posted but never delivered there would hold back
        // every later post, so it starts with none pending, as in a new process.
        Field pending = androidx.lifecycle.LiveData.class.getDeclaredField("mPendingData");
        Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(com.hl.bulutu.agora.Timing.INSTANCE.getTiming(), notSet.get(null));
        forget("com.hl.bulutu.agora.AgoraManager", "mStreamManager");
        // The last recharge popup, left "showing" on a finished test's activity, would stop the next from showing.
        forget("com.hl.bulutu.ui.dialog.RechargePopupView", "rechargePopupView");
        // A push link parked for after the splash belongs to this run's process.
        Field parked = com.hl.bulutu.push.JPushSchemeUtil.class.getDeclaredField("schemeUrl");
        parked.setAccessible(true);
        parked.set(null, "");
        com.hl.bulutu.push.JPushSchemeUtil.getScheme(null);
        // The picture selector ignores a call within 600 ms of its last one, on a clock that starts anew with each
        // test: an earlier test's last call would swallow the next test's first.
        Field lastPick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, Long.MIN_VALUE / 2);
    }

    private static void forget(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
