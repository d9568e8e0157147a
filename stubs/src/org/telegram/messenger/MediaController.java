// Stand-in for the Telegram video compressor (org.telegram.messenger): the conversion listener.
package org.telegram.messenger;

/**
 * Only the listener that VideoConvertUtil calls from its thread.
 */
public class MediaController {
    public interface ConvertorListener {
        void onConvertStart(VideoEditedInfo info, float progress, long lastFrameTimestamp);

        void onConvertProgress(VideoEditedInfo info, long availableSize, float progress, long lastFrameTimestamp);

        void onConvertSuccess(VideoEditedInfo info, long fileLength, long lastFrameTimestamp);

        void onConvertFailed(VideoEditedInfo info, float progress, long lastFrameTimestamp);
    }
}
