/*
 * Uploads a video or a log file to OSS through a process-wide singleton. Each public call first
 * runs OssFileUploadClient's init with a position string. Only when init succeeds does it build an
 * object key and call doUpload, which reads the client, bucket and base path from that same
 * OssFileUploadClient instance, so init must succeed before doUpload runs. Video keys join the
 * tag, a UUIDUtil value and the extension found by getFormatName; log keys join a fixed "log/"
 * prefix, the tag and a millisecond timestamp. Success and most failures reach the
 * FileUploadListener through a main-looper Handler, while progress is reported on whatever thread
 * invokes the progress callback.
 */
package com.hl.bulutu.oss;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hl.bulutu.DirectApp;
import com.hl.bulutu.entity.OssPathEntity;
import com.hl.bulutu.utils.UUIDUtil;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;

public class OssFileUploadManager {

    /**
     * Main-looper handler, so success and failure callbacks run on the UI thread whichever thread
     * the SDK or init calls back on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static OssFileUploadManager instance;
    private OssFileUploadManager(){}
    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static OssFileUploadManager getInstance(){
        if(instance==null){
            synchronized (OssFileUploadManager.class){
                if(instance==null){
                    instance = new OssFileUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 1.上传的文件
     * @param tag 上传的文件所在目录
     * @param uploadFilePath 上传的文件的url
     * @param listener 上传的回调是OSS服务器的路径
     */
    public void uploadVideoFile(Context context,final String tag,final String uploadFilePath, final FileUploadListener listener) {
        // Uses the "pmsg_video" position for init; the key takes its extension from getFormatName,
        // so a path with no recognizable extension fails with "Video file format is incorrect".
        getOssFildToken(context,"pmsg_video",tag,uploadFilePath,listener);
    }

    /**
     * 1.上传的日志文件
     * @param tag 上传的文件名前缀
     * @param uploadFilePath 上传的文件的url
     * @param listener 上传的回调是OSS服务器的路径
     */
    public void uploadLogFile(Context context,final String tag,final String uploadFilePath, final FileUploadListener listener) {
        // Log uploads use the "clientlog" position and skip the extension check, so the file name
        // needs no extension.
        getOssFildTokenLog(context,"clientlog",tag,uploadFilePath,listener);
    }

    /**
     * Runs init before every video upload; the entity handed to onSuccess is ignored, and _Upload
     * relies on the state init leaves in OssFileUploadClient.
     */
    private void getOssFildToken(Context context,String positon,final String tag,final String uploadFilePath, final FileUploadListener listener) {
        OssFileUploadClient.getInstance().init(context, positon, new RequestListener<OssPathEntity>(){

            @Override
            public void onSuccess(String reqId, OssPathEntity entity) {
                _Upload(tag,uploadFilePath,listener);
            }

            @Override
            public void onFailure(final String reqId, final  String errCode, final  String msg) {
                // With no listener an init failure is dropped silently; otherwise it is posted to
                // the UI thread with init's own error code and message.
                if(listener ==null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(errCode, msg, tag);
                    }
                });
            }
        });
    }

    /**
     * Same flow as getOssFildToken, but it continues to _UploadLog, so log keys are built without
     * a file-type check.
     */
    private void getOssFildTokenLog(Context context,String positon,final String tag,final String uploadFilePath, final FileUploadListener listener) {
        OssFileUploadClient.getInstance().init(context, positon, new RequestListener<OssPathEntity>(){

            @Override
            public void onSuccess(String reqId, OssPathEntity entity) {
                _UploadLog(tag,uploadFilePath,listener);
            }

            @Override
            public void onFailure(final String reqId, final  String errCode, final  String msg) {
                if(listener ==null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(errCode, msg, tag);
                    }
                });
            }
        });
    }


    private void _Upload(String tag,String uploadFilePath, final FileUploadListener listener){
        String fileType = getFormatName(uploadFilePath);
        // A missing extension fails here directly on the init callback's thread, not through
        // uiHandler, and with an empty error code.
        if(TextUtils.isEmpty(fileType)){
            if(listener!=null) {
                listener.onFail("", "Video file format is incorrect", tag);
            }
            return;
        }
        // Example: tag "chat" and a path ending in ".mp4" give "chat/" + UUIDUtil.getUUID() +
        // ".mp4".
        final String ossFilePath = tag+"/"+ UUIDUtil.getUUID()+ "." + fileType;
        doUpload(tag,ossFilePath,uploadFilePath,listener);
    }

    private void _UploadLog(String tag,String uploadFilePath, final FileUploadListener listener){
        // Example: tag "crash" gives "log/crash_android_" followed by System.currentTimeMillis();
        // no extension is appended to log keys.
        final String ossFilePath = "log/"+tag+"_android_"+ System.currentTimeMillis();
        doUpload(tag,ossFilePath,uploadFilePath,listener);
    }

    /**
     * 真正的上传动作在此
     * @param uploadFilePath 文件绝对路径或uri
     */
    private void doUpload(final String tag,final String ossFilePath ,String uploadFilePath, final FileUploadListener listener){
        // These values are whatever the last successful init left, and ossClient is used directly
        // below, so doUpload must only run after init has succeeded.
        OSSClient ossClient = OssFileUploadClient.getInstance().getOssClient();
        String bucketName = OssFileUploadClient.getInstance().getBucketName();
        final String basePath = OssFileUploadClient.getInstance().getBasePath();

        PutObjectRequest put = null;
        // Strings containing a scheme separator, such as content URIs, go to the Uri constructor;
        // everything else is treated as a file-system path.
        if(uploadFilePath.contains("://")){
            put = new PutObjectRequest(bucketName, ossFilePath , Uri.parse(uploadFilePath));
        }else {
            put = new PutObjectRequest(bucketName, ossFilePath , uploadFilePath);
        }
        //Async upload with a progress callback.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is forwarded on the callback's own thread rather than posted to uiHandler,
            // so listeners that touch views must switch threads themselves.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(listener !=null){
                    listener.onProgress(currentSize,totalSize,tag);
                }
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                if(listener!=null){
                    // Example: base path "B" and key "chat/x.mp4" give "B/chat/x.mp4"; the
                    // listener receives both the bare key and this joined path.
                    final String fullpath = basePath+"/"+ossFilePath;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(ossFilePath,fullpath,tag);
                        }
                    });
                }
            }

            // The two exceptions are checked separately, so when both are non-null the listener
            // receives two onFail calls, each with an empty code.
            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                    if(listener!=null){
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail("",clientExcepion.getMessage(),tag);
                            }
                        });

                    }
                }
                // Service failures pass the raw response message to the listener and also log the
                // error code, request id and host id.
                if (serviceException != null) {
                    if(listener!=null){
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail("",serviceException.getRawMessage(),tag);
                            }
                        });
                    }
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    // 获取文件格式名
    public static String getFormatName(String filePath) {

        PLog.e("OSS","FilePath: " + filePath);

        // Returns the extension without its dot, or null when none is found. Scheme paths are
        // resolved through the top alive activity's ContentResolver display name, so they yield
        // null when no activity is alive or the query returns no cursor. A null filePath throws
        // here.
        if(filePath.contains("://")){
            Activity activity = DirectApp.getInstance().getTopAliveActivity();
            if(activity!=null){
                ContentResolver contentResolver = activity.getContentResolver();
                // 获取文件名
                Cursor cursor = contentResolver.query(Uri.parse(filePath), null, null, null, null);
                if (cursor != null) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    String fileName = null;
                    try {
                        // Only the first row is read; a missing display-name column or an empty
                        // cursor leaves fileName null.
                        if (nameIndex >= 0 && cursor.moveToFirst()) {
                            fileName = cursor.getString(nameIndex);
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if reading the row
                        // throws.
                        cursor.close();
                    }

                    PLog.e("OSS","FileName: " + fileName);

                    // 获取文件格式名
                    try {
                        // lastIndexOf gives -1 for a name without a dot, so the substring starts
                        // at 0 and the whole name is returned; for example "clip" gives "clip"
                        // while "a.b.mp4" gives "mp4".
                        String fileFormatName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        PLog.e("OSS","FileSuffixName: " + fileFormatName);
                        return fileFormatName;
                    } catch (Exception e) {
                        // Reached when fileName is null, so the method returns null.
                        return fileName;
                    }
                }
            }
        }else {
            // Splits on literal dots, and split drops trailing empty pieces, so "video." yields
            // one piece and null. A last piece holding a slash means the dot sat in a directory
            // name: "/data/v1.0/clip" gives "0/clip" and null, while "/sdcard/a.mp4" gives "mp4".
            String[] strs = filePath.trim().split("\\.");
            if(strs.length>=2 && !strs[strs.length - 1].contains("/")) {
                return strs[strs.length - 1];
            }
        }
        return null;
    }
}
