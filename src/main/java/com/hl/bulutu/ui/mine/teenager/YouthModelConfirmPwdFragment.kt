/*
 * Second step of youth-mode password setup: the user re-enters the code, and the fragment asks the
 * view model to turn the mode on only when it matches the one passed in the "PWD" argument. Next
 * stays disabled until the code view reports completion. Each click is throttled to once per 500
 * ms, checked for at least four characters, then compared. The result arrives through
 * openYouthModelResult and either restarts MainActivity in a fresh task or shows the returned
 * message.
 */
package com.hl.bulutu.ui.mine.teenager

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentYouthModelConfirmPwdBinding
import com.hl.bulutu.ui.MainActivity
import com.hl.bulutu.utils.ToastUtils

/**
 * @desc：二次确认密码
 */
class YouthModelConfirmPwdFragment : BaseVbFragment<FragmentYouthModelConfirmPwdBinding>() {

    /**
     * Read lazily on first use. A missing argument gives an empty string, which an entry of four
     * or more characters can never equal.
     */
    private val firstPwd: String by lazy { arguments?.getString("PWD") ?: "" }

    private val viewModel: YouthModelViewModel by viewModels()

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYouthModelConfirmPwdBinding {
        return FragmentYouthModelConfirmPwdBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Back returns to the previous step in the navigation graph instead of leaving the
        // activity. The callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            findNavController().popBackStack()
        }

        mBinding?.apply {
            tvNext.isEnabled = false
            pvCode.setOnCompleteListener {
                tvNext.isEnabled = true
            }

            tvNext.setOnClickListener {
                // The last accepted click time is kept as a view tag, and a missing tag reads as
                // 0, so the first click passes. For example, with clicks at 1000 and 1300 ms, the
                // second is dropped because 300 is not over 500.
                val lastClickTime = tvNext.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTime = System.currentTimeMillis()
                // 防止 500ms 内重复点击
                if (currentTime - lastClickTime > 500L) {
                    tvNext.setTag(R.id.view_click_timestamp, currentTime)
                    val pwd = pvCode.text.toString().trim()
                    // Input shorter than four characters is ignored without any message.
                    if (pwd.isNotEmpty() && pwd.length >= 4) {
                        //判断第一次的密码和第二次的密码是否一致
                        if (firstPwd != pwd) {
                            ToastUtils.show(requireContext(), "两次输入的密码不一样")
                        } else {
                            //两次输入的密码一致，开启青少年
                            showLoading()
                            // The loading indicator stays up until the result observer below
                            // dismisses it, on success or failure alike.
                            viewModel.openYouthModel(pwd)
                        }
                    }
                }
            }
        }

        // 开启青少年模式结果
        viewModel.openYouthModelResult.observe(this) { pair ->
            dismissLoading()
            // On success, NEW_TASK with CLEAR_TASK drops the existing back stack, so the app
            // restarts from MainActivity.
            if (pair.first) {
                val intent = Intent(requireContext(), MainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                requireActivity().startActivity(intent)

            } else {
                ToastUtils.show(requireContext(), pair.second)
            }

        }
    }
}
