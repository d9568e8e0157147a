/*
 * Tap handler that ignores repeat taps within interval ms, then calls the editor's openLableSelect
 * with 2.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class OpenLabelSelect2ClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // Taps closer than interval ms to the last accepted one do nothing at all, not even a
        // timestamp update.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.openLableSelect(2)
        }
    }
}
