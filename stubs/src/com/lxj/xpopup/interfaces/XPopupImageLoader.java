// Stand-in for XPopup 2.9 (com.lxj.xpopup): loads the pages, the snapshot and the file to save of the image viewer.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;
import java.io.File;

public interface XPopupImageLoader {
    /** Returns the view shown on page {@code position}; it may reuse {@code snapshot}'s drawable. */
    View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshot, ProgressBar progressBar);

    void loadSnapshot(Object uri, PhotoView snapshot, ImageView srcView);

    /** Called off the main thread by the save button. */
    File getImageFile(Context context, Object uri);
}
