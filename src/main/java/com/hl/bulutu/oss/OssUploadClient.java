/*
 * Fetches temporary OSS credentials through OssBiz and builds the shared OSSClient that
 * OssUploadManager uploads with. init requests the configuration and stores the base path, bucket,
 * credentials and endpoint. It then replaces the static client via initAliOss and only after that
 * passes the result to the caller's listener. Base path, bucket and client are static while the
 * credentials are fields of the single instance, and the getters return whatever the latest
 * successful init left, or empty strings and nulls before any.
 */
package com.hl.bulutu.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.hl.bulutu.entity.OssPathEntity;
import com.hl.bulutu.oss.api.OssBiz;
import com.ning.libnet.net2.BaseNetImpl;
import com.ning.libnet.net2.RequestListener;

public class OssUploadClient {
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    private String endpoint = "";
    /**
     * Static and shared by every caller; null until the first successful init.
     */
    private static String mBasePath;
    private static OSSClient mOssClient;
    private static String mBucketName ;

    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile OssUploadClient instance;
    
    private OssUploadClient(){};
    public static OssUploadClient getInstance(){
        if(instance==null){
            synchronized (OssUploadClient.class){
                if(instance==null){
                    instance = new OssUploadClient();
                }
            }
        }
        return instance;
    }


    /**
     * Each call re-requests the configuration and rebuilds the client. The listener must be
     * non-null, since both branches call it directly, and on failure the previous client and
     * credentials stay in place.
     */
    public void init(final Context context, final RequestListener<OssPathEntity> listener) {
        OssBiz.getInstance().getOssConfig(null, new RequestListener<OssPathEntity>(){

            @Override
            public void onSuccess(String reqId, OssPathEntity o) {
                mBasePath = "https://oss-bucket.example";
                mBucketName = "your-bucket-name";
                // Credentials come from the response's data object; the client is built before the
                // listener is told, so getOssClient is ready inside the caller's onSuccess.
                accessKeyId = o.getData().getAccessKeyId();
                accessKeySecret = o.getData().getAccessKeySecret();
                securityToken = o.getData().getSecurityToken();
                endpoint = "oss-cn-hangzhou.aliyuncs.com";
                initAliOss(context, accessKeyId, accessKeySecret, securityToken, endpoint);
                listener.onSuccess(reqId,o);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                listener.onFailure(reqId, errCode, msg);
            }
        });
    }

    /**
     * STS token credentials pair the key id and secret with the security token; every call
     * replaces the static OSSClient with a new one.
     */
    private static void initAliOss(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        mOssClient = new OSSClient(context, BaseNetImpl.serverOr(endpoint), credentialProvider, conf);
    }

    public String getBasePath(){
        return mBasePath;
    };
    public OSSClient getOssClient(){
        return mOssClient;
    }

    public String getBucketName(){
        return mBucketName;
    }
    public String getAccessKeyId(){
        return accessKeyId;
    }
    public String getAccessKeySecret(){return accessKeySecret;}
    public String securityToken(){
        return securityToken;
    }

    /**
     * True only when all three credential strings are non-empty, which first happens after a
     * successful init whose response carries them.
     */
    public boolean isInit(){
        return !TextUtils.isEmpty(accessKeyId)&& !TextUtils.isEmpty(accessKeySecret) &&  !TextUtils.isEmpty(securityToken);
    }
}
