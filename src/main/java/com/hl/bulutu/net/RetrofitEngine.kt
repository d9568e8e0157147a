/*
 * Creates a Retrofit service for the given interface class, built from the shared BaseNetImpl
 * Retrofit configured with the base URL, default-parameter flag and extra parameters.
 */
package com.hl.bulutu.net

import com.ning.libnet.net2.BaseNetImpl

/***
 * 数据请求引擎
 */
object RetrofitEngine {

    /***
     * 构建ApiService
     * @param cla
     * *            泛型Class
     * @return
     * */
    @JvmStatic
    @JvmOverloads
    fun <T> findApiService(cla: Class<T>, baseUrl: String = "https://app.example", takeDefaultParams: Boolean = true, params: HashMap<String, String>? = null): T {
        return BaseNetImpl.getInstance().getRetrofit(baseUrl, takeDefaultParams, params).create(cla)
    }

}
