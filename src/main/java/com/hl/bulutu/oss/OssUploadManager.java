/*
 * Uploads images and videos to OSS and reports through UploadListener. Every upload first calls
 * OssUploadClient's init, and on success doUpload reads the freshly built client, bucket and base
 * path from that singleton and sends the file asynchronously. Image keys encode the tag, the
 * stored user id, a millisecond timestamp, the pixel size read from the file header and the
 * extension. Video keys encode the tag, user id, timestamp and the extension from getFormatName.
 * Progress, success and most failures are posted to the main thread, and video sources are handed
 * to FileUtils.delFile after a successful upload.
 */
package com.hl.bulutu.oss;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hl.bulutu.DirectApp;
import com.hl.bulutu.entity.OssPathEntity;
import com.hl.bulutu.utils.FileUtils;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import java.io.File;
import java.util.List;

public class OssUploadManager {
    private static volatile OssUploadManager instance;
    /**
     * Main-looper handler that carries progress, success and failure callbacks from doUpload onto
     * the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static String TAG = "OssUploadManager";


    private OssUploadManager() {
    }

    public static OssUploadManager getInstance() {
        if (instance == null) {
            synchronized (OssUploadManager.class) {
                if (instance == null) {
                    instance = new OssUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the "image_temp_cache" directory under the external cache dir, creating it if
     * needed; the mkdirs result is ignored, so the path is returned even when creation fails.
     */
    private String getPath(Context context) {
        File file = new File(context.getExternalCacheDir(), "image_temp_cache");
        String path = file.getAbsolutePath();
        File dirFile = new File(path);
        dirFile.mkdirs();
        return path;
    }

    /**
     * 此上传图片上传后不进行二次保存 即：不压缩图片
     *
     * @param context  上下文
     * @param filePath 图片路径
     * @param tag      执行tag
     * @param listener 上传监听
     */
    public void uploadFile(Context context, String filePath, String tag, UploadListener listener) {
        // An activity context is swapped for the application context, so the asynchronous work
        // below does not hold on to the activity.
        if (context instanceof FragmentActivity) {
            context = context.getApplicationContext();
        }

        // An empty path returns without any callback, so the listener never hears about it.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // The listener must be non-null because it is called here before any check; 0 marks the
        // start of the upload.
        listener.onProgress(0.0f, tag);

        try {
            // The catch only covers exceptions thrown before the asynchronous work begins; later
            // failures arrive through onFail from init or doUpload.
            _uploadFile(context, true, filePath, tag, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail("upload error", tag);
        }
    }

    /**
     * uploadFile always passes isOriginalPic true, so the source image is kept after upload.
     */
    private void _uploadFile(Context context, boolean isOriginalPic, String path, String tag, UploadListener listener) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, to read the dimensions without allocating pixels; if
        // decoding fails, BitmapFactory sets outWidth and outHeight to -1, which then appear in
        // the key.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;

        // Example: tag "avatar", stored uid 42 and a 640x480 "/sdcard/p.jpg" give "avatar/42_" +
        // millis + "_w640_h480.jpg"; getFileExtension supplies the dot.
        String ossFilePath = tag + "/" + Storage.instance().getInt(Key.UID)
                + "_"
                + System.currentTimeMillis()
                + "_w"
                + w
                + "_h"
                + h
                + getFileExtension(path);

        uploadFile(context, isOriginalPic, path, tag, ossFilePath, listener);
    }

    private void withLs(final Context context, final List<String> photos, final String tag, final UploadListener listener) {
    }

    /**
     * 此上传代表上传文件并指定自定义的上传路径
     *
     * @param context  上下文
     * @param path     图片路径
     * @param tag      执行tag
     * @param ossPath  阿里云路径oss目录
     * @param listener 上传回调
     */
    public void uploadFile(Context context, final boolean isOriginalPic, final String path, final String tag, final String ossPath, final UploadListener listener) {

        // init runs before every upload; its failure reaches the listener directly on init's
        // callback thread rather than through uiHandler.
        OssUploadClient.getInstance().init(context, new RequestListener<OssPathEntity>() {

            @Override
            public void onSuccess(String reqId, OssPathEntity result) {
                //客户端初始化后执行上传逻辑
                doUpload(ossPath, isOriginalPic, path, listener, tag);
            }

            @Override
            public void onFailure(String reqId, String errCode, String msg) {
                PLog.e(TAG, "onFail = 2");
                listener.onFail(msg, tag);
            }
        });
    }

    /**
     * ossClient stays null until some init has succeeded, and that case is reported synchronously
     * in the else branch at the end.
     */
    private void doUpload(final String ossPath, final boolean isOriginalPic, final String imgPath, final UploadListener listener, final String tag) {
        OSSClient ossClient = OssUploadClient.getInstance().getOssClient();
        String bucketName = OssUploadClient.getInstance().getBucketName();
        final String basePath = OssUploadClient.getInstance().getBasePath();
        if (ossClient != null) {

            PutObjectRequest put = null;
            // Absolute and bare relative paths both go to the file-path constructor; only strings
            // containing "://", such as content URIs, are parsed as a Uri.
            if (imgPath.startsWith("/")) {
                put = new PutObjectRequest(bucketName, ossPath, imgPath);
            } else if (imgPath.contains("://")) {
                put = new PutObjectRequest(bucketName, ossPath, Uri.parse(imgPath));
            } else {
                put = new PutObjectRequest(bucketName, ossPath, imgPath);
            }

            //Async upload with a progress callback.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    PLog.e(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Float division gives a fraction in 0..1, e.g. 512 of 1024 gives 0.5;
                            // with totalSize 0 it yields NaN or infinity instead of throwing.
                            float progress = (currentSize * 1f / (totalSize * 1f));
                            progress = (progress * 100) / 100;
                            // A finished transfer is reported as 0.99, so completion is signaled
                            // only by onSuccess.
                            if (progress == 1.0f) {
                                progress = 0.99f;
                            }
                            listener.onProgress(progress, tag);
                        }
                    });

                }
            });
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Example: base path "B" and key "avatar/x.jpg" give "B/avatar/x.jpg".
                    final String fullpath = basePath + "/" + ossPath;
                    PLog.e(TAG, "onSuccess: " + fullpath);

                    if (listener != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(ossPath, fullpath, tag);
                            }
                        });

                    }

                    // Non-original uploads hand the local path to FileUtils.delFile after success;
                    // uploadVideoFile passes false, while uploadFile passes true and keeps images.
                    if (!isOriginalPic) {
                        FileUtils.delFile(imgPath);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                    // 请求异常。
                    StringBuilder error = new StringBuilder();
                    // The combined text of both exceptions is only logged; the listener gets each
                    // message separately below.
                    if (clientExcepion != null) {
                        error.append(clientExcepion.getMessage());
                    }

                    if (serviceException != null) {
                        error.append(serviceException.getMessage());
                    }

                    PLog.e(TAG, "onFailure: " + error.toString());

                    // Client and service errors are checked independently, so when both exist the
                    // listener receives two onFail calls.
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                        if (listener != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    PLog.e(TAG, "onFail = 3");
                                    listener.onFail(clientExcepion.getMessage(), tag);
                                }
                            });

                        }
                    }
                    if (serviceException != null) {
                        if (listener != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    PLog.e(TAG, "onFail = 4");
                                    listener.onFail(serviceException.getRawMessage(), tag);
                                }
                            });
                        }
                        // 服务异常。
                        Log.e(TAG, "ErrorCode" + serviceException.getErrorCode());
                        Log.e(TAG, "RequestId" + serviceException.getRequestId());
                        Log.e(TAG, "HostId" + serviceException.getHostId());
                        Log.e(TAG, "RawMessage" + serviceException.getRawMessage());
                    }
                }
            });
        } else {
            // Reported synchronously on the caller's thread; listener must be non-null here.
            listener.onFail("please init ossClient first", tag);
        }
    }


    /**
     * The key takes getFormatName's extension, and doUpload runs with isOriginalPic false, so the
     * source path is handed to FileUtils.delFile once the upload succeeds.
     */
    public void uploadVideoFile(Context context, final String tag, final String uploadFilePath, final UploadListener listener) {
        getOssFiledToken(context, tag, uploadFilePath, listener);
    }


    private void getOssFiledToken(Context context, final String tag, final String uploadFilePath, final UploadListener listener) {

        OssUploadClient.getInstance().init(context, new RequestListener<OssPathEntity>() {

            @Override
            public void onSuccess(String reqId, OssPathEntity result) {
                // Runs on init's callback thread, and an unrecognized extension fails here without
                // going through uiHandler.
                String fileType = OssUploadManager.getFormatName(uploadFilePath);
                if (TextUtils.isEmpty(fileType)) {
                    if (listener != null) {
                        listener.onFail("Video file format is incorrect", tag);
                    }
                    return;
                }
                String uid = String.valueOf(Storage.instance().getInt(Key.UID));
                // Example: tag "video", uid 42 and a ".mp4" source give "video/42_" + millis +
                // ".mp4".
                final String ossFilePath = tag + "/" + uid + "_" + System.currentTimeMillis() + "." + fileType;
                doUpload(ossFilePath, false, uploadFilePath, listener, tag);
            }

            @Override
            public void onFailure(final String reqId, final String errCode, final String msg) {
                // An init failure with no listener is dropped; otherwise it is posted to the UI
                // thread with init's message.
                if (listener == null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(msg, tag);
                    }
                });
            }
        });
    }

    // 获取文件格式名
    public static String getFormatName(String filePath) {

        PLog.e("OSS", "FilePath: " + filePath);

        // Scheme paths use the top alive activity's ContentResolver display name, and other paths
        // take the text after the last dot; returns null when nothing is found, and a null
        // filePath throws here.
        if (filePath.contains("://")) {
            Activity activity = DirectApp.getInstance().getTopAliveActivity();
            if (activity != null) {
                ContentResolver contentResolver = activity.getContentResolver();
                // 获取文件名
                Cursor cursor = contentResolver.query(Uri.parse(filePath), null, null, null, null);
                if (cursor != null) {
                    String fileName = null;
                    try {
                        // Looking up the column inside try means the cursor is closed even if that
                        // lookup throws.
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex >= 0 && cursor.moveToFirst()) {
                            fileName = cursor.getString(nameIndex);
                        }
                    } finally {
                        cursor.close();
                    }

                    PLog.e("OSS", "FileName: " + fileName);

                    // 获取文件格式名
                    try {
                        // A display name with no dot is returned whole, since lastIndexOf gives -1
                        // and the substring starts at 0; a null name throws and the catch then
                        // returns null.
                        String fileFormatName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        PLog.e("OSS", "FileSuffixName: " + fileFormatName);
                        return fileFormatName;
                    } catch (Exception e) {
                        return fileName;
                    }
                }
            }
        } else {
            String[] strs = filePath.trim().split("\\.");
            // Example: "/sdcard/a.mp4" gives "mp4", while "/data/v1.0/clip" ends in "0/clip" and
            // gives null.
            if (strs.length >= 2 && !strs[strs.length - 1].contains("/")) {
                return strs[strs.length - 1];
            }
        }
        return null;
    }

    /**
     * Returns the extension including the dot, e.g. ".jpg". An empty path or a file name with no dot
     * defaults to ".png".
     */
    public String getFileExtension(String path) {
        if (path == null || path.isEmpty()) {
            return ".png";
        }

        int dotIndex = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, e.g. "/a.b/file" gives ".png" while
        // "/a/b.jpg" gives ".jpg"; a trailing dot returns just ".".
        if (dotIndex == -1 || dotIndex < path.lastIndexOf('/')) {
            return ".png";
        } else {
            String res = path.substring(dotIndex);
            return res;
        }
    }
}
