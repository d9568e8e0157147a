/*
 * Declares a Retrofit GET call that fetches an OssPathEntity from the security-token endpoint.
 */
package com.hl.bulutu.oss.api;

import com.hl.bulutu.entity.OssPathEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OssServer {
    @GET("api/index/getSecurityToken")
    Call<OssPathEntity> getPath();
}
