/*
 * Tap handler that ignores repeat taps within interval ms, then shows the editor's picker over
 * heightList bound to binding.tvHeight, with 1 as the third argument.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.ActivityEditUserInfoBinding

class HeightClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity,
    private val binding: ActivityEditUserInfoBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // A dropped tap leaves the stored timestamp unchanged, so the window counts from the last
        // accepted tap rather than restarting.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.showPickerView(activity.heightList, binding.tvHeight, 1)
        }
    }
}
