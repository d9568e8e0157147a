/*
 * Singleton holding one request. getOssConfig builds a NetWorks call bound to the given lifecycle
 * owner, supplying the Retrofit call, base URL and request id, then starts it; the result reaches
 * the listener.
 */
package com.hl.bulutu.oss.api;

import androidx.lifecycle.LifecycleOwner;

import com.hl.bulutu.entity.OssPathEntity;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Requests for uploads: the temporary OSS credentials.
 */
public class OssBiz {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile OssBiz instance;

    public static OssBiz getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (OssBiz.class) {
                if (instance == null) {
                    instance = new OssBiz();
                }
            }
        }
        return instance;
    }

    public void getOssConfig(LifecycleOwner lifecycleOwner, RequestListener<OssPathEntity> listener) {
        new NetWorks<OssPathEntity>(lifecycleOwner, listener) {
            @Override
            public Call<OssPathEntity> createCall(Retrofit retrofit) {
                return retrofit.create(OssServer.class).getPath();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }
}
