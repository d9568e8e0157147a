/*
 * Tap handler that ignores repeat taps within interval ms, then calls the editor's save.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class SaveClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // A quick double tap within interval ms calls save only once.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.save()
        }
    }
}
