/*
 * Declares the Retrofit interface that MineBiz turns into calls: each method maps its arguments to
 * form fields or query parameters of one server path and names the type the reply body is parsed
 * into. POST methods are form-encoded and take Field arguments, while GET methods take Query
 * arguments or none at all.
 */
package com.hl.bulutu.ui.user.api;

import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.entity.PayEntity;
import com.hl.bulutu.ui.interceptor.entity.AppUpdateModel;
import com.hl.bulutu.ui.mine.entity.GiftLogEntity;
import com.hl.bulutu.ui.mine.entity.MyGiftEntity;
import com.hl.bulutu.ui.user.entity.PhotoBean;
import com.hl.bulutu.ui.user.entity.ReportTypeModel;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that start with a slash resolve from the host root, while those without one resolve
 * against the base URL's path; with the base URL that MineBiz uses, which has no path, both forms
 * reach the same place.
 */
public interface MineServer {
    //获取照片墙
    @FormUrlEncoded
    @POST("api/user/photoList")
    Call<BasicEntity<PhotoBean>> getPhotoAlbum(@Field("user_id") String user_id, @Field("page") int page);

    //添加照片到照片墙
    @POST("api/user/addPhoto")
    @FormUrlEncoded
    Call<BasicEntity<PhotoBean>> addPhotoAlbum(@Field("images") String images);

    //删除照片墙
    @POST("api/user/delPhoto")
    @FormUrlEncoded
    Call<BaseModel> delPhotoAlbum(@Field("photo_id") String photo_id);


    //获取举报类型列表
    @GET("api/report/getTypeList")
    Call<BasicEntity<List<ReportTypeModel>>> getReportTypes();

    //举报
    @POST("api/report/create")
    @FormUrlEncoded
    Call<BaseModel> report(@Field("type") String type, @Field("category") String category,
                           @Field("content") String content, @Field("object_id") String object_id, @Field("images") String images);

    //拉黑
    @POST("/api/user/userBlack")
    @FormUrlEncoded
    Call<BaseModel> addBlock(@Field("user_id") String uid);

    //取消拉黑
    @POST("/api/user/cancelBlack")
    @FormUrlEncoded
    Call<BaseModel> cancelBlock(@Field("user_id") String uid);

    //添加备注
    @POST("/api/user/addNotes")
    @FormUrlEncoded
    Call<BaseModel> addNotes(@Field("user_id") String uid, @Field("notes_name") String noteName);

    //开通vip
    @POST("/api/vip/createVipOrder")
    @FormUrlEncoded
    Call<BasicEntity<PayEntity>> openVip(@Field("vip_price_id") String vip_price_id, @Field("pay_type") String pay_type);

    /**
     * Posts province, city, latitude and longitude as four string form fields of one request.
     */
    @POST("/api/set/uploadUserLocation")
    @FormUrlEncoded
    Call<BaseModel> uploadUserLocation(@Field("province") String province, @Field("city") String city,
                                       @Field("latitude") String latitude, @Field("longitude") String longitude);
    //版本升级
    @GET("/api/external/getAppVersion")
    Call<BasicEntity<AppUpdateModel>> checkVersion(@Query("version_code") String version);

    //获取我的礼物列表
    @POST("/api/gift/getUserGiftInfo")
    @FormUrlEncoded
    Call<BasicEntity<List<MyGiftEntity>>> getMyGifts(@Field("user_id") String user_id);

    /**
     * A GET, so page and year_month ride in the query string; page is an int and is written as its
     * decimal text, for example page=2.
     */
    @GET("/api/gift/getUserGiftList")
    Call<BasicEntity<List<GiftLogEntity>>> getUserGiftLog(@Query("page") int page,@Query("year_month") String year_month);
}
