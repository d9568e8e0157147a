/*
 * Adds shared query parameters and headers to every outgoing OkHttp request. Two concurrent maps
 * hold the extra query parameters and extra headers, and each update method replaces a whole map
 * under the object lock. For each request, intercept copies the URL and appends every stored
 * parameter. It then adds the non-empty stored headers plus user agent, connection, token and
 * platform headers, keeps the original method and body, and hands the rebuilt request down the
 * chain.
 */
package com.ning.libnet.net2;

import android.content.Context;
import android.text.TextUtils;

import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 参数拦截
 *
 */
@SuppressWarnings("ALL")
public class RequestNetWorkInterceptor implements Interceptor {
    private static final Charset CHARSET = Charset.forName("UTF-8");
    private final Map<String, String> params;
    private final Map<String, String> headerParams;
    private String TAG = "Interceptor";
    private String pulickKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKoR8mX0rGKLqzcWmOzbfj64K8ZIgOdHnzkXSOVOZbFu/TJhZ7rFAN+eaGkl3C4buccQd/EjEsj9ir7ijT7h96MCAwEAAQ==";
    private String userAgent;

    /**
     * Header parameters are optional here: passing null leaves the header map empty.
     */
    public RequestNetWorkInterceptor(Context context, Map<String, String> params, Map<String, String> headerParams) {
        this.params = new ConcurrentHashMap();
        this.headerParams = new ConcurrentHashMap();
        this.userAgent = EnvUtils.getAppVersion(context);
        this.updateParam(params);
        if (headerParams != null) {
            this.updateHeaderParam(headerParams);
        }

    }

    /**
     * No extra headers are stored until updateHeaderParam is called, so only the fixed headers
     * from intercept are added.
     */
    public RequestNetWorkInterceptor(Context context, Map<String, String> params) {
        this.params = new ConcurrentHashMap();
        this.headerParams = new ConcurrentHashMap();
        this.userAgent = EnvUtils.getAppVersion(context);
        this.updateParam(params);
    }

    /**
     * Replaces rather than merges: the map is cleared first, so a null argument leaves it empty.
     * Null keys are skipped and null values become empty strings, because ConcurrentHashMap
     * rejects nulls; for example {"a": null, null: "x"} stores only a="".
     */
    public synchronized void updateParam(Map<String, String> map) {
        this.params.clear();
        if (map != null) {
            Iterator keyIterator = map.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (key != null) {
                    String value = (String) map.get(key);
                    this.params.put(key, value == null ? "" : value);
                }
            }
        }

    }

    /**
     * Follows the same replace-and-clean rule as updateParam; empty values stored here are later
     * dropped in intercept.
     */
    public synchronized void updateHeaderParam(Map<String, String> map) {
        this.headerParams.clear();
        if (map != null) {
            Iterator keyIterator = map.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (key != null) {
                    String value = (String) map.get(key);
                    this.headerParams.put(key, value == null ? "" : value);
                }
            }
        }

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl httpUrl = originalRequest.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.scheme(originalRequest.url().scheme()).host(originalRequest.url().host());
        // addQueryParameter appends, so a name already in the URL is sent twice; ?v=1 with a
        // stored v=2 becomes ?v=1&v=2.
        if (this.params != null && !this.params.isEmpty()) {
            Iterator paramIterator = this.params.entrySet().iterator();

            while (paramIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) paramIterator.next();
                builder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }

        okhttp3.Request.Builder requestBuilder = originalRequest.newBuilder();
        if (!this.headerParams.isEmpty()) {
            Iterator headerIterator = this.headerParams.entrySet().iterator();

            while (headerIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) headerIterator.next();
                // Skips headers whose value is empty, including null values that the update
                // methods turned into "".
                if (!TextUtils.isEmpty((CharSequence) entry.getValue())) {
                    requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }

        // The token is read from storage on every request, so a changed token applies without
        // rebuilding the interceptor.
        String token = Storage.instance().getString(Key.TOKEN);
        String plat = EnvUtils.getAppPlat();
        // addHeader appends instead of replacing, so a header the caller already set stays
        // alongside these.
        requestBuilder.addHeader("User-Agent", this.userAgent)
                .addHeader("Connection", "keep-alive")
                .addHeader("token", token)
                .addHeader("platform", plat)
                .method(originalRequest.method(), originalRequest.body())
                .url(builder.build());
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
