package com.hl.bulutu.entity;

/**
 * An avatar frame: format is one of AvatarFrameView's AVATAR_FRAME_* kinds, image_url its file.
 * Plain Java so that both Gson and Moshi read it without generated adapters.
 */
public class AvatarFrameEntity {
    private int format;
    private String image_url;

    public int getFormat() {
        return format;
    }

    public String getImage_url() {
        return image_url;
    }
}
