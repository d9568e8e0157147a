/*
 * Wraps each endpoint of MineServer in a call that takes plain arguments and a RequestListener, so
 * callers never touch Retrofit directly. Every public method builds a one-off anonymous NetWorks
 * subclass and starts it at once. That subclass supplies three pieces: the Retrofit Call made from
 * MineServer, the base URL and a request id. The methods return void, so results reach the caller
 * only through the listener. The class keeps no state besides its singleton instance, so the calls
 * do not depend on each other and may be made in any order. Only checkVersion passes a
 * LifecycleOwner to NetWorks; every other method passes null.
 */
package com.hl.bulutu.ui.user.api;

import androidx.lifecycle.LifecycleOwner;

import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.entity.PayEntity;
import com.hl.bulutu.ui.interceptor.entity.AppUpdateModel;
import com.hl.bulutu.ui.mine.entity.GiftLogEntity;
import com.hl.bulutu.ui.mine.entity.MyGiftEntity;
import com.hl.bulutu.ui.user.entity.PhotoBean;
import com.hl.bulutu.ui.user.entity.ReportTypeModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class MineBiz {
    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees either
     * null or a fully constructed object, never a half-initialized one.
     */
    private volatile static MineBiz instance;

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test, inside the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static MineBiz getInstance() {
        if (instance == null) {
            synchronized (MineBiz.class) {
                if (instance == null) {
                    instance = new MineBiz();
                }
            }
        }
        return instance;
    }


    /**
     * Sends the user id and page number as the user_id and page form fields of a POST; the
     * listener receives a BasicEntity holding a PhotoBean.
     */
    public void getPhotoAlbum(String userId, int page, RequestListener<BasicEntity<PhotoBean>> listener) {
        // No LifecycleOwner is handed to NetWorks here, unlike checkVersion.
        new NetWorks<BasicEntity<PhotoBean>>(null, listener) {

            @Override
            public Call<BasicEntity<PhotoBean>> createCall(Retrofit retrofit) {
                // A new MineServer proxy is created from the supplied Retrofit on every call;
                // createCall only builds the Call and does not execute it.
                return retrofit.create(MineServer.class).getPhotoAlbum(userId, page);
            }

            @Override
            public String getBaseUrl() {
                // Every method in this class repeats the same base URL, so changing the host means
                // editing each override.
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                // No request id is supplied, and every method here returns the same empty value.
                return "";
            }
        }.start();
    }

    /**
     * images is sent unchanged as a single images form field, so a caller with several images must
     * pack them into one string before calling.
     */
    public void addPhoto(String images, RequestListener<BasicEntity<PhotoBean>> listener) {
        new NetWorks<BasicEntity<PhotoBean>>(null, listener) {

            @Override
            public Call<BasicEntity<PhotoBean>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addPhotoAlbum(images);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * The ids argument is posted as the photo_id field, and the reply is parsed only as a
     * BaseModel with no typed payload.
     */
    public void delPhoto(String ids, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public Call<com.ning.libnet.net2.BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).delPhotoAlbum(ids);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Uses a GET with no parameters, making this the only request here that sends nothing from the
     * caller.
     */
    public void getReportTypes(RequestListener<BasicEntity<List<ReportTypeModel>>> listener) {
        new NetWorks<BasicEntity<List<ReportTypeModel>>>(null, listener) {

            @Override
            public Call<BasicEntity<List<ReportTypeModel>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getReportTypes();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * All five strings go out as form fields in this order: type, category, content, object_id
     * (from objectId) and images.
     */
    public void report(String type, String category, String content, String objectId, String images, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).report(type, category, content, objectId, images);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * uid is posted as the user_id field; cancelBlock sends the same field to a different path, so
     * the two differ only in endpoint.
     */
    public void addBlock(String uid, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addBlock(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void cancelBlock(String uid, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).cancelBlock(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Posts uid as user_id and noteName as notes_name in one form-encoded request.
     */
    public void addNotes(String uid, String noteName, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).addNotes(uid, noteName);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * priceId maps to the vip_price_id field and pay_type passes straight through; the listener
     * receives a BasicEntity wrapping a PayEntity.
     */
    public void openVIP(String priceId, String pay_type, RequestListener<BasicEntity<PayEntity>> listener) {
        new NetWorks<BasicEntity<PayEntity>>(null, listener) {

            @Override
            public Call<BasicEntity<PayEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).openVip(priceId,pay_type);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * Coordinates travel as strings, so callers convert latitude and longitude themselves, for
     * example turning 31.2304 into "31.2304", before the call.
     */
    public void updateLocation(String province, String city, String latitude, String longitude, RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).uploadUserLocation(province,
                        city, latitude, longitude);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * This is the only method that takes a LifecycleOwner and forwards it to NetWorks; version is
     * sent as the version_code query parameter of a GET, not as a form field.
     */
    public void checkVersion(LifecycleOwner lifecycleOwner, String version, RequestListener<BasicEntity<AppUpdateModel>> listener) {
        new NetWorks<BasicEntity<AppUpdateModel>>(lifecycleOwner, listener) {

            @Override
            public Call<BasicEntity<AppUpdateModel>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).checkVersion(version);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * uid is posted as user_id, and the reply is a BasicEntity wrapping a list of MyGiftEntity.
     */
    public void getMyGifts(String uid, RequestListener<BasicEntity<List<MyGiftEntity>>> listener) {
        new NetWorks<BasicEntity<List<MyGiftEntity>>>(null, listener) {

            @Override
            public Call<BasicEntity<List<MyGiftEntity>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getMyGifts(uid);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * page and month go out as the page and year_month query parameters of a GET; whatever format
     * month needs is decided by the server and is not checked here.
     */
    public void getUserGiftLog(int page,String month, RequestListener<BasicEntity<List<GiftLogEntity>>> listener) {
        new NetWorks<BasicEntity<List<GiftLogEntity>>>(null, listener) {

            @Override
            public Call<BasicEntity<List<GiftLogEntity>>> createCall(Retrofit retrofit) {
                return retrofit.create(MineServer.class).getUserGiftLog(page,month);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.sample-host.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }
}
