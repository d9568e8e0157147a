// Stand-in for SVGAPlayer (com.opensource.svgaplayer): reads an SVGA file; it cannot decode the format, so every parse ends in onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.opensource.svgaplayer.utils.log.SVGALogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each decode reads the whole file on a worker thread, then reports onError on the main thread:
 * SVGA 2 files are deflated protobuf movies and SVGA 1 files are zips of JSON and images, and
 * this stand-in plays neither.
 */
public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        read(url.toString(), () -> {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            return connection.getInputStream();
        }, true, callback);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        read("assets/" + name, () -> context.getAssets().open(name), true, callback);
    }

    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, final ParseCompletion callback, boolean closeInputStream) {
        read(cacheKey, () -> inputStream, closeInputStream, callback);
    }

    private void read(String name, Source source, boolean close, ParseCompletion callback) {
        new Thread(() -> {
            long size = 0;
            InputStream in = null;
            try {
                in = source.open();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) size += n;
                log("read " + size + " bytes of " + name + "; the stand-in cannot decode SVGA");
            } catch (IOException e) {
                log("cannot read " + name + ": " + e);
            } finally {
                if (close && in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (callback != null) mainHandler.post(callback::onError);
        }, "SVGAParser").start();
    }

    private static void log(String message) {
        if (SVGALogger.isLogEnabled()) Log.e(TAG, message);
    }
}
