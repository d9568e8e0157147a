/*
 * Tap handler that ignores repeat taps within interval ms, then opens the editor's picker over
 * roleList, targeting binding.tvRole, with 3 as the third argument.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.ActivityEditUserInfoBinding

class RoleClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity,
    private val binding: ActivityEditUserInfoBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // With interval 500 and a last accepted tap at 1000 ms, a tap at 1400 ms is dropped and
        // one at 1600 ms is handled.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.showPickerView(activity.roleList, binding.tvRole, 3)
        }
    }
}
