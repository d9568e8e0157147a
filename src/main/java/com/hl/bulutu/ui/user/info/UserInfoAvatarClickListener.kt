/*
 * Shows the viewed user's avatar in a full-screen image viewer popup when the avatar is tapped. It
 * uses the same tap throttle as the other user info listeners, keeping the last accepted tap time
 * as a tag on clickView.
 */
package com.hl.bulutu.ui.user.info

import android.graphics.Color
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup

class UserInfoAvatarClickListener(
    private val clickView: View,
    private val interval: Long,
    private val activity: UserInfoActivity
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        // No tag means there was no earlier tap, so 0L lets the first tap pass whatever the
        // interval.
        var lastTime = clickView.getTag(R.id.view_click_timestamp)
        if (lastTime == null) {
            lastTime = 0L
        }
        val curTime = System.currentTimeMillis()
        if (curTime - (lastTime as Long) > interval) {
            // The new time is stored before the popup is built. The viewer gets mUserInfo?.avatar
            // as its single image, and setSrcView ties it to ivHeader at position 0, the only
            // index in that list.
            clickView.setTag(R.id.view_click_timestamp, curTime)
            // 查看大图
            XPopup.Builder(activity)
                .isTouchThrough(true)
                .asCustom(
                    CustomImageViewerPopupView(activity)
                        .setImageUrls(listOf(activity.mUserInfo?.avatar))
                        .setBgColor(Color.parseColor("#000000"))
                        .setXPopupImageLoader(AlbumImageLoader())
                        .isShowIndicator(true)
                        .isShowSaveButton(true)
                        .setSrcView(activity.mBinding.ivHeader, 0)

                )
                .show()
        }
    }
}
