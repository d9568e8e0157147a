package com.hl.bulutu.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.hl.bulutu.entity.OssPathEntity;
import com.ning.libnet.net2.RequestListener;

/**
 * The OSS client for file uploads (chat images and voice, logs). The token request takes no
 * parameter, so the position ("pmsg_video", "clientlog") only names the upload's purpose: the
 * credentials, client, bucket and base path are those of OssUploadClient.
 */
public class OssFileUploadClient {
    private static final OssFileUploadClient instance = new OssFileUploadClient();

    private OssFileUploadClient() {
    }

    public static OssFileUploadClient getInstance() {
        return instance;
    }

    /**
     * Fetches fresh credentials and builds the client before listener.onSuccess.
     */
    public void init(Context context, String position, RequestListener<OssPathEntity> listener) {
        OssUploadClient.getInstance().init(context, listener);
    }

    public OSSClient getOssClient() {
        return OssUploadClient.getInstance().getOssClient();
    }

    public String getBucketName() {
        return OssUploadClient.getInstance().getBucketName();
    }

    public String getBasePath() {
        return OssUploadClient.getInstance().getBasePath();
    }
}
