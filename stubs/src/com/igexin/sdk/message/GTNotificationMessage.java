// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): a shown or clicked notification.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String url;

    public GTNotificationMessage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{url=" + url + "}";
    }
}
