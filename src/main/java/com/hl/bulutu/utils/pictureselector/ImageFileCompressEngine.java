/*
 * Compresses picked images with Luban and reports each result to PictureSelector through the
 * key-value callback keyed by the source. Files under 100 KB are left alone, compressed copies get
 * a timestamp-based name that keeps the source's extension, and a failure reports null for that
 * source.
 */
package com.hl.bulutu.utils.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 图片压缩引擎：用 Luban 压缩，100KB 以下的图片不压缩。
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    /**
     * Each source is reported once: with the compressed file's path, or with null when it failed,
     * which tells PictureSelector to keep the original.
     */
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy is in kilobytes; launch starts the work, and the listener below is called once
        // per file.
        Luban.with(context).load(source).ignoreBy(100)
                .setRenameListener(filePath -> {
                    int index = filePath.lastIndexOf(".");
                    // Keeps the source's extension, e.g. ".png" for a.png; a path with no dot at
                    // all gets ".jpg".
                    String suffix = index != -1 ? filePath.substring(index) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + suffix;
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) call.onCallback(source, null);
                    }
                }).launch();
    }
}
