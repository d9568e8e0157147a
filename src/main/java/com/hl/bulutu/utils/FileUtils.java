/*
 * Deletes files and saves a bitmap to the gallery as a quality-100 JPEG, in one of two ways.
 * saveImageToGallery writes a file in the app's pictures folder and then sends a media-scan
 * broadcast. saveImageToGallery1 inserts a MediaStore entry and streams into it. Both return false
 * on failure instead of throwing, and the MediaStore path deletes its half-made entry. File names
 * are the current time in milliseconds plus ".jpg".
 */
package com.hl.bulutu.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 删除文件，路径为空或文件不存在时什么也不做
     */
    public static boolean delFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        // isFile is false for folders and missing paths, so neither is deleted and false comes
        // back.
        return file.isFile() && file.delete();
    }

    /**
     * Android Q 以下：保存到应用的图片目录后通知媒体库扫描。成功返回 true。
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // cache folder is used instead.
        if (dir == null) dir = context.getCacheDir();
        // Fails only when the folder is missing and can't be created.
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // try-with-resources closes the stream on every path, including this early false.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Sent only after the stream is closed, so the scanner sees the whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * Android Q 及以上：通过 MediaStore 写入相册的 Pictures 目录。成功返回 true。
     */
    public static boolean saveImageToGallery1(Context context, Bitmap bitmap) {
        if (bitmap == null) return false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The RELATIVE_PATH column exists from Android Q on, which ties this method to those
        // versions.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // Removes the empty entry so no blank image is left in the gallery.
                resolver.delete(uri, null, null);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
