/*
 * Fetches the gift list from the server, saves it to the local database and downloads each gift's
 * SVGA animation into a gifts folder under the app's external cache directory, then answers
 * lookups for those cached files by gift ID. init must run before the download and lookup methods,
 * since it sets the cache path and creates and starts the SimpleDownload worker they use. Files
 * are named after the gift ID plus ".svga", so the paths that loadGiftConfig writes are the ones
 * getGiftBigSvgaFolder checks.
 */
package com.hl.bulutu.databus;

import android.content.Context;
import android.text.TextUtils;

import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.db.entity.GiftListModel;
import com.hl.bulutu.ui.chat.api.GiftBiz;
import com.hl.bulutu.utils.SimpleDownload;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;

import java.io.File;
import java.util.List;

public class ConfigMananger {

    private static final String giftPath = "gifts/";
    private String cacheFilePath;

    private Context context;

    private SimpleDownload simpleDownload;
    private String TAG = "ConfigMananger";

    public void init(Context context) {
        this.context = context;
        loadBaseConfig();
        cacheFilePath = context.getApplicationContext().getExternalCacheDir() + File.separator;
        // The downloader is built from DataBus's app context, not from the context passed to init.
        simpleDownload = new SimpleDownload(DataBus.instance().getAppContext());
        simpleDownload.start();
    }

    public  void loadBaseConfig(){
        getClientConf();
    }


    public void loadGiftConfig(){
        GiftBiz.getInstance().getGiftList(null, new RequestListener<GiftListModel>() {
            @Override
            public void onSuccess(String reqId, GiftListModel response) {
                // A null response or null data list is silently ignored; failures are ignored too,
                // so nothing is retried.
                if (response != null && response.getData() != null) {
                    // The entities are saved before any download starts, so the database holds the
                    // list even while the files are still missing.
                    AppDataBase.getInstance().getGiftDao().insertGiftEntity(response.getData().toArray(new GiftListModel.GiftEntity[0]));
                    downloadGiftRes(response.getData());
                }
            }

            @Override
            public void onFailure(String reqId, String errCode, String errMsg) {

            }
        });
    }

    /**
     * Only gifts with a non-empty svga_image URL are fetched; gift id 12 is saved as "12.svga" in
     * the gifts folder.
     */
    private void downloadGiftRes(List<GiftListModel.GiftEntity> data) {
        for (GiftListModel.GiftEntity e : data) {
            //下载图片
            if(!TextUtils.isEmpty(e.getSvga_image())){
                downloadSvga(e.getSvga_image(),String.valueOf(e.getId()));
            }
        }
    }

    private void downloadSvga(String url, String name) {
        final String fileName = name+".svga";
        if (TextUtils.isEmpty(fileName)){
            return;
        }
        simpleDownload.download(url, cacheFilePath + "gifts/", fileName, new SimpleDownload.DownloadCallback() {
            @Override
            public boolean onBefore() {
                // Returns false when this gift's file is already in the folder, true otherwise.
                if(SimpleDownload.isFileExist(cacheFilePath + "gifts/" + fileName)){
                    PLog.e(TAG,"id:"+name+"--已存在");
                    return false;
                }
                return true;
            }

            @Override
            public void onAfter(String fname) {
                PLog.e(TAG,"已下载id:"+name+fname);
            }

            @Override
            public void onComplete() {
                SimpleDownload.DownloadCallback.super.onComplete();
            }
        });



    }

    //礼物大图资源
    public String getGiftBigSvgaFolder(String id){
        // Returns a full file path, not a folder: for id "7" the result is the cache path plus
        // "gifts/7.svga" if that file exists, else an empty string, which is also returned for a
        // null or empty id.
        if(TextUtils.isEmpty(id)) return "";
        String folder = cacheFilePath + "gifts/";
        if(SimpleDownload.isFileExist(folder+id+".svga")){
            PLog.e(TAG,folder+id+".svga");
            return folder+id+".svga";
        }
        return "";
    }

    private void getClientConf() {

    }
}
