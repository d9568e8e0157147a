/*
 * Replaces the library's save button with an iv_save icon from a custom layout, shown or hidden by
 * showSaveIcon. init and isShowSaveButton route the request into showSaveIcon and keep the base
 * flag false, and initPopupContent reads it once the layout exists. A debounced click saves at
 * once if write-storage permission is granted, or else opens a DownloadImagePopup whose confirm
 * action saves and closes it.
 */
package com.hl.bulutu.widget.popupView

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.hl.bulutu.R
import com.hl.bulutu.ui.dialog.DownloadImagePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.permissionx.guolindev.PermissionX

@SuppressLint("ViewConstructor")
class CustomImageViewerPopupView (context: Context) : ImageViewerPopupView(context) {
    private var showSaveIcon: Boolean = false
    /**
     * Lazy, so the lookup waits for its first use in initPopupContent, after
     * super.initPopupContent().
     */
    private val saveIcon by lazy {
        customView.findViewById<ImageView>(R.id.iv_save)
    }

    init {
        // The base flag is forced off so only the custom icon can appear; the icon is on by
        // default.
        isShowSaveBtn=false
        showSaveIcon=true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_xpopup_image_viewer_popup_view
    }

    override fun initPopupContent() {
        super.initPopupContent()
        if (showSaveIcon){
            saveIcon.visibility=View.VISIBLE
            saveIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val lastClickTimestamp = v.getTag(R.id.view_click_timestamp) as Long?
                    val lastTs = lastClickTimestamp ?: 0L
                    val nowTs = System.currentTimeMillis()
                    // The same 500 ms tag-based debounce as the loader's tap handler stops a
                    // double tap from saving twice or stacking two permission popups.
                    if (nowTs - lastTs > 500) {
                        v.setTag(R.id.view_click_timestamp, nowTs)
                        if (PermissionX.isGranted(
                                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            save()
                        } else {
                            // Destroyed on dismiss and not closed by an outside touch.
                            XPopup.Builder(context).isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false).asCustom(
                                    DownloadImagePopup(context, "权限申请", "保存图片需要开启存储权限", "暂不开启", "马上开启",
                                        onConfirmListener = {
                                            save()
                                            it.dismiss()
                                        })
                                ).show()
                        }
                    }
                }
            })
        } else{
            saveIcon.visibility=View.GONE
        }


    }

    /**
     * A request for the library save button turns into the custom icon, and the base flag is reset
     * to false each time; it only affects a popup whose initPopupContent has not yet run.
     */
    override fun isShowSaveButton(isShowSaveBtn: Boolean): ImageViewerPopupView {
        this.isShowSaveBtn = false
        showSaveIcon = isShowSaveBtn
        return this
    }
}
