/*
 * Tap handler that ignores repeat taps within interval ms, then opens the editor's picker over
 * shapeList, targeting binding.tvShape, with 2 as the third argument.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.ActivityEditUserInfoBinding

class ShapeClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity,
    private val binding: ActivityEditUserInfoBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // A dropped tap keeps the old timestamp, so steady tapping still gets one accepted tap per
        // interval.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.showPickerView(activity.shapeList, binding.tvShape, 2)
        }
    }
}
