// Stand-in for XPopup 2.9 (com.lxj.xpopup): hides the progress of a large-image page when it is ready and shows the error image on failure.
package com.lxj.xpopup.util;

import android.graphics.PointF;
import android.view.View;
import android.widget.ProgressBar;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import java.io.File;

public class SSIVListener implements SubsamplingScaleImageView.OnImageEventListener {
    private final SubsamplingScaleImageView ssiv;
    private final ProgressBar progressBar;
    private final int errImg;
    private final boolean isLongImg;

    public SSIVListener(SubsamplingScaleImageView ssiv, ProgressBar progressBar, int errImg, boolean isLongImg, File file) {
        this.ssiv = ssiv;
        this.progressBar = progressBar;
        this.errImg = errImg;
        this.isLongImg = isLongImg;
    }

    @Override
    public void onReady() {
        progressBar.setVisibility(View.GONE);
        if (isLongImg && ssiv.getSWidth() > 0 && ssiv.getWidth() > 0) {
            // A long image opens filling the width, at its top.
            ssiv.setScaleAndCenter(ssiv.getWidth() / (float) ssiv.getSWidth(), new PointF(ssiv.getSWidth() / 2f, 0));
        }
    }

    @Override
    public void onImageLoaded() {
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
        progressBar.setVisibility(View.GONE);
        if (errImg != 0) ssiv.setImage(ImageSource.resource(errImg));
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }
}
