/*
 * Screen shown once youth mode is on. Its only action opens YouthModelActivity when Next is
 * clicked, and clicks closer than 500 ms apart are ignored.
 */
package com.hl.bulutu.ui.mine.teenager

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentYouthModelOpenedBinding

/**
 * @desc：青少年模式已开启
 */
class YouthModelOpenFragment : BaseVbFragment<FragmentYouthModelOpenedBinding>() {

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYouthModelOpenedBinding {
        return FragmentYouthModelOpenedBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.apply {

            tvNext.setOnClickListener {
                // A missing tag reads as 0, so the first click always passes the check below.
                val lastClickTime = tvNext.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTime = System.currentTimeMillis()
                // 防止 500ms 内重复点击
                if (currentTime - lastClickTime > 500L) {
                    // The time is recorded before the activity starts, so a second tap within 500
                    // ms does not start it again.
                    tvNext.setTag(R.id.view_click_timestamp, currentTime)
                    startActivity(Intent(requireContext(), YouthModelActivity::class.java))
                }
            }
        }

    }
}
