/*
 * Opening screen of the youth-mode flow, leading on to password setup. Back closes the whole
 * activity instead of popping a destination. Next, throttled to once per 500 ms through a
 * timestamp tag on the button, navigates along action_toSetPwdFragment.
 */
package com.hl.bulutu.ui.mine.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentYouthModelExplainBinding

/**
 * @desc：青少年模式说明
 */
class YouthModelExplainFragment : BaseVbFragment<FragmentYouthModelExplainBinding>() {

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYouthModelExplainBinding {
        return FragmentYouthModelExplainBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            requireActivity().finish()
        }

        mBinding?.apply {
            tvNext.setOnClickListener {
                // This uses the same per-view throttle as the other screens: the tag holds the
                // last accepted click time, and a missing tag counts as 0.
                val lastClickTime = tvNext.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTime = System.currentTimeMillis()
                // 防止 500ms 内重复点击
                if (currentTime - lastClickTime > 500L) {
                    tvNext.setTag(R.id.view_click_timestamp, currentTime)
                    // The timestamp is stored before navigating, so a second tap within 500 ms
                    // cannot push the destination twice.
                    findNavController().navigate(R.id.action_toSetPwdFragment)
                }
            }
        }


    }

}
