/*
 * Screen for changing the account's phone number with an SMS code, built on a status fragment that
 * can switch between a loading view and the content. The get-code button checks the phone field,
 * shows loading and asks ChangePhoneViewModel to send a code. Its result, observed on
 * sendSmsResult, hides loading and starts a countdown that locks the button. The finish button
 * checks both fields and calls updatePhone. A non-null updateResult logs the user out and closes
 * the host activity.
 */
package com.hl.bulutu.ui.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseStatusFragment
import com.hl.bulutu.base.fragment.IStatusView
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.setting.vm.ChangePhoneViewModel
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.widget.CommonStatusView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ChangePhoneFragment : BaseStatusFragment() {

    private val viewModel: ChangePhoneViewModel by viewModels()
    /**
     * Held as a field so countDown can relabel it later; null until initViews runs.
     */
    private var tvGetCode: TextView? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_change_phone
    }

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun initViews(rootView: View) {
        tvGetCode = rootView.findViewById<TextView>(R.id.tvGetCode)
        val etPhone = rootView.findViewById<EditText>(R.id.etPhone)
        val etCode = rootView.findViewById<EditText>(R.id.etCode)
        val tvFinish: View = rootView.findViewById(R.id.tvFinish)

        tvGetCode?.setOnClickListener { view ->
            // ignore clicks within 500 ms of the previous accepted one
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            // Debounce uses a view tag holding the last accepted time, read as 0 when absent, so
            // the first click always passes; with the tag at 1000 ms, a click at 1400 ms gives
            // 400, which is not over 500, and is dropped without updating the tag.
            if (currentTime - lastClickTime > 500) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                val phoneNum = etPhone.text.trim().toString()
                if (phoneNum.isEmpty()) {
                    ToastUtils.show(requireContext(), "请输入手机号")
                } else {
                    showLoading()
                    // The loading shown here is hidden by the sendSmsResult observer.
                    viewModel.sendSmsCode(phoneNum, "after")
                }
            }
        }

        tvFinish.setOnClickListener { view ->
            // ignore clicks within 500 ms of the previous accepted one
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                val phoneNum = etPhone.text.trim().toString()
                if (phoneNum.isEmpty()) {
                    ToastUtils.show(requireContext(), "请输入手机号")
                } else {
                    val codeText = etCode.text.trim().toString()
                    if (codeText.isEmpty()) {
                        ToastUtils.show(requireContext(), "请输入验证码")
                    } else {
                        showLoading()
                        // The reply arrives through updateResult, whose observer hides the
                        // loading.
                        viewModel.updatePhone(phoneNum, codeText)
                    }
                }
            }
        }

        viewModel.sendSmsResult.observe(this) {
            showContent()
            // The 60-second countdown starts on both true and false results; only true adds the
            // sent toast.
            countDown(60)
            if (it) {
                ToastUtils.show(requireContext(), "验证码已发送")
            }
        }

        viewModel.sendMsg.observe(this) {
            ToastUtils.show(requireContext(), it)
        }

        viewModel.updateResult.observe(this) {
            showContent()
            // Logging out before finishing the activity means the new number must be used at the
            // next sign-in.
            if (it != null) {
                ToastUtils.show(requireContext(), "手机号码更换成功，请重新登陆")
                LoginManager.instance().logout()
                requireActivity().finish()
            } else {
                ToastUtils.show(requireContext(), "更换失败")
            }
        }
    }

    override fun initdata() {
    }

    override fun onErrorViewClicked() {
    }

    /**
     * Remaining time is worked out from a fixed wall-clock start, not from the loop index. If
     * repeatOnLifecycle restarts the block after the screen is stopped, the label stays correct:
     * count 60 with 5 s elapsed emits 55.
     */
    private fun countDown(count: Int) {
        val startSeconds = System.currentTimeMillis() / 1000
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow {
                    for (i in count downTo 0) {
                        val seconds = System.currentTimeMillis() / 1000
                        val currentSeconds = count - (seconds - startSeconds).toInt()
                        emit(currentSeconds)
                        // Stops once the value goes below zero, so the loop ends early even when
                        // more iterations remain.
                        if (currentSeconds < 0) break
                        delay(1000)//延迟1s
                    }
                }.collect {
                    // Positive values disable the button and show the seconds left; zero or below
                    // re-enables it with a retry label.
                    if (it > 0) {
                        tvGetCode?.let { tv ->
                            tv.text = "${it}s后可获取"
                            tv.isEnabled = false
                        }
                    } else {
                        tvGetCode?.let { tv ->
                            tv.text = "重新获取"
                            tv.isEnabled = true
                        }
                    }
                }

            }
        }
    }

}
