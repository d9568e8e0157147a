/*
 * Tap handler that ignores repeat taps within interval ms, then opens the photo album screen for
 * the current user's uid from DataBus, passing true as the third argument.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databus.DataBus

class AlbumClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // A missing tag reads as 0, so a first tap passes; with interval 500, a tap 400 ms after
        // the last accepted one is dropped.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            PhotoAlbumActivity.toAlbumActivity(activity, DataBus.instance().uid, true)
        }
    }
}
