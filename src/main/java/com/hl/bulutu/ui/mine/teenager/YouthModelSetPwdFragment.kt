/*
 * Password-entry step of the teenager-mode setup. The Next button starts disabled and is enabled
 * once the code input reports completion. Each accepted click is debounced, then the trimmed entry
 * is checked to be at least four characters. A valid entry is passed to the confirm destination
 * under the "PWD" key. System back is intercepted to pop the navigation back stack.
 */
package com.hl.bulutu.ui.mine.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentYouthModelSetPwdBinding

/**
 * desc   : 青少年模式 - 设置密码
 */
class YouthModelSetPwdFragment : BaseVbFragment<FragmentYouthModelSetPwdBinding>() {
    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYouthModelSetPwdBinding =
        FragmentYouthModelSetPwdBinding.inflate(layoutInflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        //返回
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            findNavController().popBackStack()
        }

        mBinding?.apply {
            // Once the completion listener enables the button, nothing here disables it again.
            tvNext.isEnabled = false

            pvCode.setOnCompleteListener {
                tvNext.isEnabled = true
            }

            tvNext.setOnClickListener {
                // ignore clicks within 500 ms of the last accepted one
                val lastClick = tvNext.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    // The timestamp is stored before validation, so a rejected short entry still
                    // starts a new 500 ms window.
                    tvNext.setTag(R.id.view_click_timestamp, now)

                    val pwd = pvCode.text.toString().trim()
                    // Trimming happens first, so "12 " becomes "12" with length 2 and is rejected
                    // without navigating.
                    if (pwd.isEmpty() || pwd.length < 4) return@setOnClickListener

                    val bundle = Bundle()
                    // The confirm destination has to read the password back under this exact key.
                    bundle.putString("PWD", pwd)
                    findNavController().navigate(R.id.action_toConfirmPwdFragment, bundle)
                }
            }
        }
    }
}
