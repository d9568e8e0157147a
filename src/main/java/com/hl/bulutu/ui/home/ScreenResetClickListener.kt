/*
 * Debounces clicks through a timestamp tag on target. An accepted click calls the fragment's
 * resetData and then shows a confirmation toast.
 */
package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.utils.ToastUtils

internal class ScreenResetClickListener(
    private val target: View, private val interval: Long, private val fragment: ScreenFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        // Clicks within interval ms of the last accepted one are dropped, with no reset and no
        // toast.
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            fragment.resetData()
            ToastUtils.show(fragment.requireContext(), "重置成功")
        }
    }
}
