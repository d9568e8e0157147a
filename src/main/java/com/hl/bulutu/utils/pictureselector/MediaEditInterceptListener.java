/*
 * Opens uCrop's editor on the image shown in the preview when its edit action is used. The current
 * path becomes an input Uri, output goes to a new timestamped JPEG in the app cache directory, and
 * the shared options are applied before startEdit delivers the result under requestCode.
 */
package com.hl.bulutu.utils.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 预览页“编辑”按钮：用 uCrop 编辑当前图片，结果写到应用缓存目录。
 */
public class MediaEditInterceptListener implements OnMediaEditInterceptListener {

    private final UCrop.Options options;

    public MediaEditInterceptListener(UCrop.Options options) {
        this.options = options;
    }

    /**
     * The bottom controls are shown for editing. The options object is shared with cropping, so
     * this setting stays on it for later requests too.
     */
    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        String currentEditPath = currentLocalMedia.getAvailablePath();
        Uri inputUri = PictureMimeType.isContent(currentEditPath) || PictureMimeType.isHasHttp(currentEditPath)
                ? Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
        File dir = fragment.requireContext().getCacheDir();
        Uri destinationUri = Uri.fromFile(new File(dir, DateUtils.getCreateFileName("CROP_") + ".jpeg"));
        options.setHideBottomControls(false);
        UCrop uCrop = UCrop.of(inputUri, destinationUri);
        uCrop.withOptions(options);
        uCrop.startEdit(fragment.requireActivity(), fragment, requestCode);
    }
}
