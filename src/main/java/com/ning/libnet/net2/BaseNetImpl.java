package com.ning.libnet.net2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the Retrofit instances of the app: one shared OkHttp client (cookie jar, the setting
 * below) plus a RequestNetWorkInterceptor per call for params and the token header. Replies are
 * delivered on the main thread, as on a device.
 */
public class BaseNetImpl {

    /**
     * The setting "bulutu.server" (a base such as http://127.0.0.1:18080): when it is set, a
     * request to a placeholder host (*.example, *.aliyuncs.com) or to WeChat's OAuth API
     * (api.weixin.qq.com) goes to that base instead, with its path and query kept.
     */
    public static final Interceptor SERVER_REDIRECT = chain -> {
        HttpUrl url = chain.request().url();
        String base = serverOr(null);
        if (base == null || !(url.host().endsWith(".example") || url.host().endsWith(".aliyuncs.com")
                || url.host().equals("api.weixin.qq.com"))) {
            return chain.proceed(chain.request());
        }
        HttpUrl to = HttpUrl.get(base);
        return chain.proceed(chain.request().newBuilder()
                .url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
    };

    /**
     * The setting's base when it is set, else fallback.
     */
    public static String serverOr(String fallback) {
        String base = System.getProperty("bulutu.server");
        return base == null || base.isEmpty() ? fallback : base;
    }

    private static volatile BaseNetImpl instance;
    private static Context context;

    /**
     * Called with errors of every request whose server code is not 200 (set it to react, e.g. to
     * an expired token).
     */
    public HookNetworkError hookNetworkError = (tag, code, msg) -> PLog.e("BaseNetImpl", "error " + code + ": " + msg);

    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    synchronized (cookies) {
                        cookies.put(url.host(), new ArrayList<>(list));
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    synchronized (cookies) {
                        List<Cookie> list = cookies.get(url.host());
                        return list == null ? new ArrayList<>() : new ArrayList<>(list);
                    }
                }
            })
            .addInterceptor(SERVER_REDIRECT)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The application context, read for the User-Agent header.
     */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static BaseNetImpl getInstance() {
        if (instance == null) {
            synchronized (BaseNetImpl.class) {
                if (instance == null) {
                    instance = new BaseNetImpl();
                }
            }
        }
        return instance;
    }

    /**
     * takeDefaultParams: whether the common query params go along; the app names none, so only
     * params (may be null) are added to each request.
     */
    public Retrofit getRetrofit(String baseUrl, boolean takeDefaultParams, HashMap<String, String> params) {
        OkHttpClient callClient = client.newBuilder()
                .addInterceptor(new RequestNetWorkInterceptor(context, params))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(callClient)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(new JsonConverterFactory())
                .build();
    }

    public void clearCookie() {
        synchronized (cookies) {
            cookies.clear();
        }
    }

    public interface HookNetworkError {
        void hookError(Object tag, String code, String msg);
    }

    /**
     * Where a failed request went.
     */
    public static class NetInfo {
        public String url;
    }

    /**
     * Moshi for the classes that carry generated adapters (@JsonClass: the coroutine services),
     * Gson for the plain models of the NetWorks requests.
     */
    private static final class JsonConverterFactory extends Converter.Factory {
        private static final Converter.Factory MOSHI = MoshiConverterFactory.create(new Moshi.Builder().build());
        private static final Converter.Factory GSON = GsonConverterFactory.create();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter.Factory factory = getRawType(type).isAnnotationPresent(JsonClass.class) ? MOSHI : GSON;
            return factory.responseBodyConverter(type, annotations, retrofit);
        }
    }
}
