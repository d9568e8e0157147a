package com.hl.bulutu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 简单的文件下载器：任务在一个后台线程上依次执行，回调在主线程。
 */
public class SimpleDownload {

    public interface DownloadCallback {
        /**
         * 下载前调用（主线程），返回 false 时跳过本次下载
         */
        boolean onBefore();

        /**
         * 下载成功后调用，参数为文件的完整路径
         */
        void onAfter(String path);

        /**
         * 任务结束时调用，成功、失败或被跳过都会调用
         */
        default void onComplete() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private ExecutorService executor;

    /**
     * Files go to the folder each download names, so the context is not kept.
     */
    public SimpleDownload(Context context) {
    }

    /**
     * 启动下载线程。start 之前提交的任务也会在 start 之后执行。
     */
    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Downloads url into new File(dir, fileName), so "dir/" + "a.svga" and "dir" + "/a.svga" name
     * the same file. The data goes to a ".tmp" file that is renamed on success, so a broken
     * download never leaves a file that isFileExist accepts.
     */
    public void download(final String url, final String dir, final String fileName, final DownloadCallback callback) {
        start();
        mainHandler.post(() -> {
            if (callback != null && !callback.onBefore()) {
                callback.onComplete();
                return;
            }
            executor.execute(() -> {
                File target = new File(dir, fileName);
                boolean ok = fetch(url, target);
                mainHandler.post(() -> {
                    if (callback == null) return;
                    if (ok) callback.onAfter(target.getAbsolutePath());
                    callback.onComplete();
                });
            });
        });
    }

    private boolean fetch(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        File tmp = new File(target.getPath() + ".tmp");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return false;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            tmp.delete();
            return false;
        }
    }
}
