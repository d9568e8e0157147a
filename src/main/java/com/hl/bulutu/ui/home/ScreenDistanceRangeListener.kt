/*
 * Drives the distance slider and its label. Every change updates the label, but only drags by a
 * VIP user are stored in saveScreenMap under "distance". When a drag ends, a non-VIP user has the
 * slider reset and sees a toast. A VIP user with no stored longitude gets a long toast, and the
 * fragment's getLocal is called.
 */
package com.hl.bulutu.ui.home

import android.widget.Toast
import com.hl.bulutu.databinding.FragmentScreenBinding
import com.hl.bulutu.utils.ToastUtils
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.yly.storage.Key
import com.yly.storage.Storage
import kotlin.math.roundToInt

internal class ScreenDistanceRangeListener(
    private val binding: FragmentScreenBinding,
    private val fragment: ScreenFragment
) : OnRangeChangedListener {
    override fun onRangeChanged(
        rangeSeekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
    ) {
        val leftText = leftValue.roundToInt().toString()
        val rightText = rightValue.roundToInt().toString()
        binding.tvDistance.text = "${leftText}—${rightText}公里"
        // A non-VIP drag still moves the label and slider until the touch ends.
        // onStopTrackingTouch then undoes it.
        if (isFromUser && fragment.isVip()) {
            fragment.saveScreenMap["distance"] = "${leftText},${rightText}"
        }
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        if (!fragment.isVip()) {
            // The slider goes back to 0 and 300 wherever the drag ended. The map was never written
            // for this user, so nothing else needs clearing.
            binding.rsbDistance.setProgress(0f, 300f)
            ToastUtils.show(fragment.requireContext(), "开通VIP后才可以使用")
        } else {
            // A stored longitude of exactly 0f is read as no location being available, which
            // triggers the toast and the getLocal call.
            if (Storage.instance().getFloat(Key.LNG) == 0f) {
                ToastUtils.show(fragment.requireContext(), "定位服务未开启，距离筛选功能将无法使用", Toast.LENGTH_LONG)
                fragment.getLocal()
            }
        }
    }

}
