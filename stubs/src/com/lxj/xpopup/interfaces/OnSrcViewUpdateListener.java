// Stand-in for XPopup 2.9 (com.lxj.xpopup): told when the image viewer pages, so the caller can pass the matching source view.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
