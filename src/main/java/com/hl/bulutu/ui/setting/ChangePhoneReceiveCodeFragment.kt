/*
 * Runs the first step of changing the bound phone number: it shows the current number masked,
 * sends an SMS code to that number and checks the code the user enters. The phone number always
 * comes from the user info in DataBus. Each click handler calls showLoading before calling the
 * view model. The LiveData observers then call showContent and either show a toast or navigate.
 * Every send result starts a countdown that locks the get-code button.
 */
package com.hl.bulutu.ui.setting

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseStatusFragment
import com.hl.bulutu.base.fragment.IStatusView
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.setting.vm.ChangePhoneViewModel
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.widget.CommonStatusView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ChangePhoneReceiveCodeFragment : BaseStatusFragment() {

   internal val viewModel by viewModels<ChangePhoneViewModel>()

    /**
     * Kept as a field rather than a local so that countDown can update its text and enabled state
     * later.
     */
    var tvGetCode: TextView? = null


    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun onErrorViewClicked() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_change_phone_receive_code
    }

    override fun initViews(rootView: View) {

        val tvHint = rootView.findViewById<TextView>(R.id.tvHint)
        val etCode = rootView.findViewById<EditText>(R.id.etCode)

        tvGetCode = rootView.findViewById<TextView>(R.id.tvGetCode)
        tvGetCode?.also {
            it.setOnClickListener {
                // Debounces the click: the view tag holds the time of the last accepted click, and
                // it reads as 0 on the first click. Taps within 500 ms of that time are ignored.
                val lastClickTime = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L;
                val nowTime = System.currentTimeMillis();
                if ((nowTime - lastClickTime) > 500L)
                {
                    it.setTag(R.id.view_click_timestamp,nowTime);
                val phone = DataBus.instance().userInfo.value?.mobile
                if (phone == null || TextUtils.isEmpty(phone)) {
                    return@setOnClickListener
                }
                showLoading()
                // The answer arrives through the sendSmsResult observer, which hides the loading
                // state.
                viewModel.sendSmsCode(phone,"before")
                }
            }
        }


        rootView.findViewById<View>(R.id.tvNext).also {
            it.setOnClickListener {
                val lastClickTime = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L;
                val nowTime = System.currentTimeMillis();
                if ((nowTime - lastClickTime) > 500L)
                {
                    it.setTag(R.id.view_click_timestamp,nowTime);
                    val code = etCode.text.trim().toString()
                // An empty code shows a toast and returns before loading starts.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(requireContext(),"请输入验证码")
                    return@setOnClickListener
                }

                val phone = DataBus.instance().userInfo.value?.mobile
                if (phone == null || TextUtils.isEmpty(phone)) {
                    return@setOnClickListener
                }


                showLoading()
                // The result is delivered through checkCodeResult below.
                viewModel.checkCode(phone,code)
                }
            }
        }

        DataBus.instance().userInfo.observe(this){
            val phone = it?.mobile
            // replaceRange(3, 7) needs at least 7 characters, so shorter numbers are skipped. For
            // example, 13812345678 becomes 138****5678.
            if (phone.isNullOrEmpty() || phone.length < 7) {
                return@observe
            }
            val sb = StringBuilder()
            sb.append("验证当前绑定手机号 ")
                .append(phone.replaceRange(3, 7, "****"))
            tvHint.text = sb.toString()
        }



        viewModel.sendSmsResult.observe(this) {
            showContent()
            // Runs for failed sends too, so the button stays locked for 60 seconds either way.
            countDown(60)

            if (it) {
                ToastUtils.show(requireContext(),"验证码已发送")
            } else {
                ToastUtils.show(requireContext(),"验证码发送失败")
            }
        }

        viewModel.checkCodeResult.observe(this) {
            showContent()
            if (it) {
                findNavController().navigate(R.id.action_toChangePhoneFragment)
            } else {
                ToastUtils.show(requireContext(),"验证码校验失败")
            }
        }

    }

    override fun initdata() {

    }

    /**
     * Computes the remaining time from wall-clock seconds since this call, not from the loop
     * index. repeatOnLifecycle restarts the flow each time the fragment returns to STARTED, so a
     * restart shows the true remainder. For example, a restart 5 seconds in emits 55 first. The
     * loop stops after it emits a negative value.
     */
    private fun countDown(count: Int) {
        val millis = System.currentTimeMillis() / 1000
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow<Int> {
                    for (i in count downTo 0) {
                        val millis1 = System.currentTimeMillis() / 1000
                        val time = count - (millis1 - millis).toInt()
                        emit(time)
                        if (time < 0) {
                            break
                        }
                        delay(1000)
                    }
                }.collect {
                    // Any value of 0 or below re-enables the button and shows the retry text.
                    if (it > 0) {
                        tvGetCode?.text = "${it}s后可获取"
                        tvGetCode?.isEnabled = false
                    } else {
                        tvGetCode?.text = "重新获取"
                        tvGetCode?.isEnabled = true
                    }
                }
            }
        }
    }



}
