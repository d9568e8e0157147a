/*
 * Starts uCrop for a PictureSelector crop request, using the options given at construction and the
 * source, destination and image list passed in by the caller.
 */
package com.hl.bulutu.utils.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * 图片裁剪引擎：用 uCrop 按传入的裁剪参数裁剪，结果由 PictureSelector 在 onActivityResult 中读取。
 */
public class ImageFileCropEngine implements CropFileEngine {

    private final UCrop.Options options;

    public ImageFileCropEngine(UCrop.Options options) {
        this.options = options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        // The result comes back to the fragment under requestCode; requireActivity throws if the
        // fragment is not attached.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
