package com.hl.bulutu.ui.chat.entity;

/**
 * A picture this user already sent, offered again in the chat's picture strip. imagePath is the
 * uploaded URL, imageLocalPath the file it was sent from.
 */
public class ChatSendPicEntity {

    private String imagePath;
    private String imageLocalPath;
    private String imageWidth;
    private String imageHeight;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }
}
