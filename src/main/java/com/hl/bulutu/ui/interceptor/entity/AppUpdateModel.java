package com.hl.bulutu.ui.interceptor.entity;

/**
 * The version check result. isUpdate asks for the update popup; isForce hides its cancel button
 * and keeps it open until the apk at downloadurl is installed.
 */
public class AppUpdateModel {

    private boolean isUpdate;
    private boolean isForce;
    private String content;
    private String downloadurl;

    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isForce() {
        return isForce;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
