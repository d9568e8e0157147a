/*
 * Tap handler that ignores repeat taps within interval ms, then opens the editor's picker over
 * maritalList, targeting binding.tvMaritalStatus, with 4 as the third argument.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.ActivityEditUserInfoBinding

class MaritalStatusClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity,
    private val binding: ActivityEditUserInfoBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // The tag key R.id.view_click_timestamp is the same in every listener here, so two
        // listeners on one view share a single throttle window.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.showPickerView(activity.maritalList, binding.tvMaritalStatus, 4)
        }
    }
}
