// Stand-in for XPopup 2.9 (com.lxj.xpopup): the Builder that collects options and makes the popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import androidx.lifecycle.Lifecycle;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.util.List;

public class XPopup {
    /** Where the last long press happened, when recorded; attached popups prefer it to their touch point. */
    public static PointF longClickPoint;

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean v) { popupInfo.isDestroyOnDismiss = v; return this; }
        public Builder dismissOnTouchOutside(boolean v) { popupInfo.isDismissOnTouchOutside = v; return this; }
        public Builder dismissOnBackPressed(boolean v) { popupInfo.isDismissOnBackPressed = v; return this; }
        public Builder autoDismiss(boolean v) { popupInfo.autoDismiss = v; return this; }
        public Builder isTouchThrough(boolean v) { popupInfo.isTouchThrough = v; return this; }
        public Builder isViewMode(boolean v) { popupInfo.isViewMode = v; return this; }
        public Builder hasShadowBg(boolean v) { popupInfo.hasShadowBg = v; return this; }
        public Builder moveUpToKeyboard(boolean v) { popupInfo.moveUpToKeyboard = v; return this; }
        public Builder enableDrag(boolean v) { popupInfo.enableDrag = v; return this; }
        public Builder autoOpenSoftInput(boolean v) { popupInfo.autoOpenSoftInput = v; return this; }
        public Builder autoFocusEditText(boolean v) { popupInfo.autoFocusEditText = v; return this; }
        public Builder hasStatusBarShadow(boolean v) { popupInfo.hasStatusBarShadow = v; return this; }
        public Builder isLightStatusBar(boolean v) { popupInfo.isLightStatusBar = v; return this; }
        public Builder isLightNavigationBar(boolean v) { popupInfo.isLightNavigationBar = v; return this; }
        public Builder isDarkTheme(boolean v) { popupInfo.isDarkTheme = v; return this; }
        public Builder borderRadius(float radius) { popupInfo.borderRadius = radius; return this; }
        public Builder borderRadius(int radius) { return borderRadius((float) radius); }
        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder atPoint(PointF point) { popupInfo.touchPoint = point; return this; }
        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }
        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }
        public Builder offsetY(int offsetY) { popupInfo.offsetY = offsetY; return this; }
        public Builder isCenterHorizontal(boolean v) { popupInfo.isCenterHorizontal = v; return this; }
        /** The popup is dismissed and destroyed when this lifecycle is destroyed (default: the activity's). */
        public Builder customHostLifecycle(Lifecycle lifecycle) { popupInfo.hostLifecycle = lifecycle; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context).setTitle(title));
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asBottomList(title, data, null, -1, selectListener, 0, 0);
        }

        /** bindLayoutId / bindItemLayoutId: app layouts with the ids recyclerView, tv_title, tv_cancel / tv_text, iv_image. */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                                OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            return (BottomListPopupView) asCustom(new BottomListPopupView(context, bindLayoutId, bindItemLayoutId)
                    .setStringData(title, data, iconIds).setCheckedPosition(checkedPosition).setOnSelectListener(selectListener));
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return (AttachListPopupView) asCustom(new AttachListPopupView(context).setStringData(data, iconIds)
                    .setOnSelectListener(selectListener));
        }

        /** bindLayoutId: an app layout with the ids tv_title, tv_content, et_input, tv_cancel, tv_confirm. */
        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener confirmListener,
                                                    OnCancelListener cancelListener, int bindLayoutId) {
            return (InputConfirmPopupView) asCustom(new InputConfirmPopupView(context, bindLayoutId)
                    .set(title, content, inputContent, hint, confirmListener, cancelListener));
        }

        /** The stand-in pages through the list once (no wrap-around) and draws no placeholder over srcView. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  boolean isInfinite, boolean isShowPlaceholder, int placeholderColor,
                                                  int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                                  int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader, OnImageViewerLongPressListener longPressListener) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .isShowSaveButton(isShowSaveBtn)
                    .setBgColor(bgColor)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader)
                    .setLongPressListener(longPressListener);
            return (ImageViewerPopupView) asCustom(popupView);
        }
    }
}
