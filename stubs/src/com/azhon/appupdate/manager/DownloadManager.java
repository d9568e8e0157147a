// Stand-in for azhon AppUpdate 4.x (com.azhon.appupdate.manager): downloads the apk over HTTP with progress, then can open the installer.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.azhon.appupdate.config.Constant;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.util.ApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * download() fetches apkUrl on a worker thread into the external cache folder (or
 * Constant.APK_PATH) as apkName. The listener hears start, downloading(max, progress) in bytes
 * whenever the percentage moves, and done or error, all on the main thread. With
 * showNotification a progress notification follows it; with jumpInstallPage the installer opens
 * when it is done. Only one download runs at a time. forcedUpgrade concerns the library's own
 * update dialog, which this stand-in does not have.
 */
public final class DownloadManager {
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static volatile boolean downloading;

    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        this.builder = builder;
        Constant.AUTHORITIES = builder.context.getPackageName() + ".fileProvider";
    }

    /**
     * Downloads at once on a plain thread and does not check apkUrl or apkName. The library runs
     * the download in its own service, and first stops with a logged error on an empty URL or on a
     * name that does not end in .apk.
     */
    public void download() {
        if (downloading) return;
        downloading = true;
        if (builder.showBgdToast) Toast.makeText(builder.context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        if (builder.listener != null) builder.listener.start();
        new Thread(this::run, "AppUpdateDownload").start();
    }

    private void run() {
        Context context = builder.context;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : new File(String.format(Constant.APK_PATH, context.getPackageName()));
        File apk = new File(dir, builder.apkName);
        try {
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.apkUrl).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode() + " for " + builder.apkUrl);
                int max = connection.getContentLength();
                int progress = 0, lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                        if (max > 0 && percent != lastPercent) {
                            lastPercent = percent;
                            report(max, progress);
                        }
                    }
                }
                if (max <= 0) report(progress, progress);
            } finally {
                connection.disconnect();
            }
            main.post(() -> finished(apk));
        } catch (Exception e) {
            main.post(() -> failed(e));
        }
    }

    private void report(final int max, final int progress) {
        main.post(() -> {
            if (builder.listener != null) builder.listener.downloading(max, progress);
            if (builder.showNotification) notifyProgress(max, progress);
        });
    }

    private void finished(File apk) {
        downloading = false;
        if (builder.showNotification) manager().notify(NOTIFY_ID, notification().setContentText("下载完成").setAutoCancel(true).build());
        if (builder.listener != null) builder.listener.done(apk);
        if (builder.jumpInstallPage) ApkUtil.installApk(builder.context, Constant.AUTHORITIES, apk);
    }

    private void failed(Exception e) {
        downloading = false;
        if (builder.showNotification) manager().notify(NOTIFY_ID, notification().setContentText("下载失败").setAutoCancel(true).build());
        if (builder.listener != null) builder.listener.error(e);
    }

    private void notifyProgress(int max, int progress) {
        manager().notify(NOTIFY_ID, notification().setContentText("正在下载新版本").setOngoing(true).setProgress(max, progress, false).build());
    }

    private NotificationManager manager() {
        NotificationManager manager = (NotificationManager) builder.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        return manager;
    }

    private NotificationCompat.Builder notification() {
        return new NotificationCompat.Builder(builder.context, CHANNEL_ID).setSmallIcon(builder.smallIcon).setContentTitle(builder.apkName);
    }

    public static final class Builder {
        private final Context context;
        private String apkUrl = "";
        private String apkName = "";
        /**
         * Defaults to the system download icon. The library leaves the icon unset and will not
         * download until one is given.
         */
        private int smallIcon = android.R.drawable.stat_sys_download;
        private boolean jumpInstallPage = true;
        private boolean showNotification = true;
        private boolean showBgdToast = true;
        private boolean forcedUpgrade;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            context = activity.getApplicationContext();
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder jumpInstallPage(boolean jumpInstallPage) {
            this.jumpInstallPage = jumpInstallPage;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder showBgdToast(boolean showBgdToast) {
            this.showBgdToast = showBgdToast;
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
