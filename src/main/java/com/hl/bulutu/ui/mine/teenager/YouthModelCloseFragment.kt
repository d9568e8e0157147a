/*
 * Screen for turning teenager mode off. The next button stays disabled until the code view reports
 * complete input. A throttled click then sends the trimmed code to the ViewModel. The observer
 * reads the result pair: on success it restarts MainActivity in a cleared task, otherwise it shows
 * the returned message. The system back press finishes the whole host activity instead of popping
 * the nav stack.
 */
package com.hl.bulutu.ui.mine.teenager

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentYouthModelCloseBinding
import com.hl.bulutu.ui.MainActivity
import com.hl.bulutu.utils.ToastUtils

/**
 * 关闭青少年模式页面
 */
class YouthModelCloseFragment : BaseVbFragment<FragmentYouthModelCloseBinding>() {

    /**
     * Scoped to this fragment, so the ViewModel and its result live only as long as this page.
     */
    private val viewModel: YouthModelViewModel by viewModels()


    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYouthModelCloseBinding {

        return FragmentYouthModelCloseBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //处理系统返回按钮的拦截
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) {
            // Registered with this fragment as owner, so it applies only while the page is active,
            // and it bypasses the nav back stack.
            requireActivity().finish()
        }
        mBinding?.let {

            // Enabled once by the complete listener and never disabled again, even if the code is
            // later edited.
            it.tvNext.isEnabled = false
            it.pvCode.setOnCompleteListener { _ ->
                it.tvNext.isEnabled = true
            }
            // 防止重复点击：距上次点击不足500毫秒时忽略
            it.tvNext.setOnClickListener { _ ->
                val lastClick = it.tvNext.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                // Example: first click, tag null so lastClick is 0 and the check passes; a second
                // click 300 ms later fails since 300 is not above 500.
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    it.tvNext.setTag(R.id.view_click_timestamp, now)
                    val pwd = it.pvCode.text.toString().trim()
                    // Codes under four characters after trimming are ignored silently, with no
                    // loading shown and no message.
                    if (pwd.isNotEmpty() && pwd.length >= 4) {
                        // The matching dismissLoading is in the result observer, so the spinner
                        // stays until a result arrives.
                        showLoading()
                        viewModel.closeYouthModel(pwd)
                    }
                }
            }

        }

        // first is the success flag and second is the message shown when it is false.
        viewModel.closeYouthModelResult.observe(this){
            dismissLoading()
            if (it.first){

                val intent = Intent(requireContext(), MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes every activity in the task, including this one,
                // so MainActivity starts alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                requireContext().startActivity(intent)

            }
            else       ToastUtils.show(requireContext(),it.second)


        }


    }

}
