// Stand-in for the Telegram video compressor (org.telegram.messenger): does not re-encode; it copies the video to the output path as the "converted" file, reporting progress by bytes copied, then success, or failure if the copy fails.
package org.telegram.messenger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The copy runs on its own thread, and the listener is called on that thread. */
public class VideoConvertUtil {
    public static void startVideoConvert(final String sourcePath, final String attachPath, final MediaController.ConvertorListener listener) {
        final VideoEditedInfo info = new VideoEditedInfo();
        info.originalPath = sourcePath;
        info.attachPath = attachPath;
        new Thread(() -> {
            listener.onConvertStart(info, 0f, 0L);
            long copied = 0;
            try {
                File source = new File(sourcePath);
                File target = new File(attachPath);
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) dir.mkdirs();
                long total = source.length();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        copied += n;
                        listener.onConvertProgress(info, copied, total > 0 ? (float) copied / total : 1f, 0L);
                    }
                }
                listener.onConvertSuccess(info, target.length(), 0L);
            } catch (Exception e) {
                listener.onConvertFailed(info, 0f, 0L);
            }
        }, "VideoConvert").start();
    }
}
