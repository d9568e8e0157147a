/*
 * Binds a phone number to the account identified by the openid passed in the launching intent. The
 * send button asks LoginViewModel for an SMS code, and the bind button submits the phone, code and
 * openid. Both handlers show loading and leave the result to the observers set up in initObserver,
 * which dismiss loading and act only on code 200. A successful send locks the send text and starts
 * the 60-second countdown built in initTask, so initTask must run before any send result arrives.
 * A successful bind refreshes the token, stores the user id, calls LoginManager.auth with
 * is_perfect and finishes.
 */
package com.hl.bulutu.ui.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityRegisterBindPhoneBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.login.entity.TokenEntity
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.login.vm.LoginViewModel
import com.hl.bulutu.utils.ToastUtils
import com.yly.storage.Key
import com.yly.storage.Storage

class RegisterBindPhoneActivity : BaseVbActivity<ActivityRegisterBindPhoneBinding>() {
    // 延迟初始化
    internal val viewModel: LoginViewModel by viewModels()
    private val mLoginManager: LoginManager by lazy { LoginManager.instance() }
    /**
     * Read from the launching intent on first use; it is null when the extra is absent.
     */
    internal val openid:String? by lazy { intent.getStringExtra("openid") }
    /**
     * Assigned only in initTask; onDestroy checks isCountDownTimerInit before cancelling it.
     */
    private lateinit var timer:CountDownTimer

    private fun isCountDownTimerInit():Boolean{
        return this::timer.isInitialized;
    }
    override fun providerViewBinding() = ActivityRegisterBindPhoneBinding.inflate(layoutInflater)
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 初始化任务
        initTask()
        // 初始化观察者
        initObserver()

        // 发送验证短信（防止重复点击：两次点击间隔需超过 500ms）
        mBinding.tvSendSms.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                val phone = mBinding.etPhone.text.toString().trim()
                if (phone.isNotEmpty()) {
                    showLoading()
                    viewModel.sendSms(mutableMapOf("mobile" to phone))
                } else {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // 绑定手机号提交（防止重复点击：两次点击间隔需超过 500ms）
        mBinding.btnBind.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                val phone = mBinding.etPhone.text.toString().trim()
                val code = mBinding.etMsgCode.text.toString().trim()
                // Uses the non-short-circuit or, so both checks run; a blank phone or a blank code
                // stops the submit with a toast.
                if (phone.isEmpty() or code.isEmpty()) {
                    ToastUtils.show(this, "输入手机号或验证码")
                    return@setOnClickListener
                }
                showLoading()
                viewModel.bindPhone(mutableMapOf("mobile" to phone,"code" to code,"openid" to openid.toString()))
            }
        }
    }

    private fun initObserver() {
        // 发送验证码
        viewModel.getSendSms().observe(this) {
            dismissLoading()
            if (it.code == 200) {
                Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show()
                // Stays unclickable until the countdown's onFinish restores it, so no second code
                // can be requested during the 60 seconds.
                mBinding.tvSendSms.isClickable = false
                timer.start()
            } else {
                Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
            }
        }
        // 绑定手机号
        viewModel.getLoginBindPhone().observe(this){
            dismissLoading()
            if (it.code == 200){
                // A missing token yields null, which is still passed to refreshToken.
                val tokenFormat = it?.data?.token?.let { token -> TokenEntity(token) }
                DataBus.instance().refreshToken(tokenFormat)
                // 保存用户id
                it.data?.id?.let { id ->
                    Storage.instance().set(Key.UID, id)
                }
                // 登录认证
                it.data?.let { data-> mLoginManager.auth(data.is_perfect) }
                finish()
            } else {
                Toast.makeText(this, it.msg?:"绑定失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initTask() {
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,500 ms left shows 59.
                mBinding.tvSendSms.text = "重新获取(${millisUntilFinished / 1000})"
                mBinding.tvSendSms.setTextColor(Color.parseColor("#999999"))
            }
            override fun onFinish() {
                mBinding.tvSendSms.isClickable = true
                mBinding.tvSendSms.text = "获取验证码"
                mBinding.tvSendSms.setTextColor(ContextCompat.getColor(this@RegisterBindPhoneActivity, R.color.base_color))
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops ticks from writing to the binding after the activity is destroyed; the
        // check skips the cancel when initView never ran.
        if (isCountDownTimerInit()) {
            timer.cancel()
        }
        super.onDestroy()
    }
}
