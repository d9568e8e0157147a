/*
 * Implements a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the phone, code and new password. Each button click passes a 500 ms debounce before
 * calling LoginViewModel.sendSms or ChangePhoneViewModel.forgetPwd. The activity observes their
 * LiveData to show toasts, start a 60-second resend countdown, or close the screen. The timer must
 * exist before the send-SMS observer can start it, and it is cancelled in onDestroy.
 */
package com.hl.bulutu.ui.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityForgotPwdBinding
import com.hl.bulutu.ui.login.vm.LoginViewModel
import com.hl.bulutu.ui.setting.vm.ChangePhoneViewModel
import com.hl.bulutu.utils.ToastUtils

class ForgotPwdActivity : BaseVbActivity<ActivityForgotPwdBinding>() {

    val changePhoneViewModel by viewModels<ChangePhoneViewModel>()
    val loginViewModel by viewModels<LoginViewModel>()

    override fun providerViewBinding(): ActivityForgotPwdBinding {
        return ActivityForgotPwdBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Runs before the observers are registered, so timer is assigned before a send result can
        // call timer.start().
        initTask()
        mBinding.apply {
            btnConfim.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val lastClick = btnConfim.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                // Each view keeps its own last-click time under R.id.view_click_timestamp, and the
                // first click reads 0L. Clicks at 1000 and 1400 ms differ by only 400, so the
                // second is dropped and the stored time stays 1000.
                if (now - lastClick > 500L) {
                    btnConfim.setTag(R.id.view_click_timestamp, now)
                    // The predicate strips spaces and control characters from both ends, so a
                    // field holding only whitespace counts as empty below.
                    val phone = etPhone.text.toString().trim { it <= ' ' }
                    val sms = etSmsCode.text.toString().trim { it <= ' ' }
                    val pwd = etSetPwd.text.toString().trim { it <= ' ' }
                    if (phone.isEmpty() || sms.isEmpty() || pwd.isEmpty()) {
                        Toast.makeText(this@ForgotPwdActivity, "请填写完整信息", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    changePhoneViewModel.forgetPwd(phone, sms, pwd)
                }
            }
            ivBack.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val lastClick = ivBack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    ivBack.setTag(R.id.view_click_timestamp, now)
                    finish()
                }
            }
            tvSendSms.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val lastClick = tvSendSms.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    tvSendSms.setTag(R.id.view_click_timestamp, now)
                    val phone = etPhone.text.toString().trim { it <= ' ' }
                    if (phone.isEmpty()) {
                        Toast.makeText(this@ForgotPwdActivity, "请填写手机号码", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    loginViewModel.sendSms(mutableMapOf("mobile" to phone))
                }
            }
            // Every response is toasted, with a fallback when msg is null; only code 200 starts
            // the countdown, so a failed send leaves the button usable.
            loginViewModel.getSendSms().observe(this@ForgotPwdActivity, Observer { it ->
                ToastUtils.show(this@ForgotPwdActivity, it.msg ?: "发送失败")
                if (it.code == 200) {
                    timer.start()
                }
            })
            changePhoneViewModel.forgotPwdResult.observe(this@ForgotPwdActivity, Observer {
                // A false result keeps the form open so the user can retry; the reason is shown
                // through forgotPwdMsg.
                if (it) {
                    onBackPressed()
                }

            })
            changePhoneViewModel.forgotPwdMsg.observe(this@ForgotPwdActivity, Observer {
                ToastUtils.show(this@ForgotPwdActivity,it)
            })

        }

    }

    override fun onDestroy() {
        // The guard avoids an UninitializedPropertyAccessException if initView never ran.
        // Cancelling stops ticks from touching mBinding after destroy.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    private lateinit var timer: CountDownTimer
    private fun initTask() {
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(l: Long) {
                // Fires about once a second. Integer division floors the value, so l=59999 and
                // l=59000 both show 59.
                mBinding.tvSendSms.isClickable = false
                mBinding.tvSendSms.text = "重新获取(" + l / 1000 + ")"
                mBinding.tvSendSms.setTextColor(Color.parseColor("#999999"));
            }

            override fun onFinish() {
                // After 60 seconds the label, colour and clickability are restored, so a new code
                // can be requested.
                mBinding.tvSendSms.isClickable = true
                mBinding.tvSendSms.text = "获取验证码"
                mBinding.tvSendSms.setTextColor(ContextCompat.getColor(this@ForgotPwdActivity, com.hl.bulutu.R.color.base_color));
            }
        }
    }
}
