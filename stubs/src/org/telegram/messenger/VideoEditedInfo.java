// Stand-in for the Telegram video compressor (org.telegram.messenger): the source and output paths of one conversion.
package org.telegram.messenger;

public class VideoEditedInfo {
    public String originalPath;
    public String attachPath;

    @Override
    public String toString() {
        return "VideoEditedInfo{originalPath=" + originalPath + ", attachPath=" + attachPath + "}";
    }
}
