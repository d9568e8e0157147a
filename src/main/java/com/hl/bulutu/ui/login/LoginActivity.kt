/*
 * Runs the login screen: it checks input, sends SMS-code, password or WeChat login requests, and
 * reacts to the view model's results. Clicks on the send-code, login and mode buttons read the
 * phone, code or password fields, show a loading state and call LoginViewModel. Two observers then
 * dismiss loading, start the resend countdown, or pass the returned id, token and is_perfect to
 * LoginManager. The shared flags isAgreeTerms and isSmsLoginModel decide whether login may proceed
 * and which form is read. The countdown timer is built in initTask, must exist before the
 * send-code observer fires, and is cancelled in onDestroy.
 */
package com.hl.bulutu.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.AcitivityLoginBinding
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.login.manager.WeiXinLoginHelper
import com.hl.bulutu.ui.login.vm.LoginViewModel
import com.hl.bulutu.ui.web.SimpleWebActivity
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.ning.libnet.net2.PLog

class LoginActivity : BaseVbActivity<AcitivityLoginBinding>() {

    val viewModel by viewModels<LoginViewModel>()
    /**
     * Starts false, so login and WeChat login are refused until the agreement checkbox is tapped;
     * each tap flips it and swaps the checked or unchecked image.
     */
    var isAgreeTerms = false
    /**
     * When true, login reads etSmsPhone and etSmsCode; when false, it reads etPhone and etPwd.
     * tvLoginModel flips it.
     */
    var isSmsLoginModel = true // 验证码登录  账号密码登录
    /**
     * Built by initTask; it is null only before that, which is what isCountDownTimerInit checks.
     */
    private var timer: CountDownTimer? = null

    /**
     * 微信登录辅助类
     */
    val mWeiXinLoginHelper: WeiXinLoginHelper by lazy {
        WeiXinLoginHelper(this)
    }


    /**
     * Creates the timer at construction, and initView calls initTask again to replace it before
     * any click can start it. The timer reads mBinding only inside its callbacks, so creating it
     * before the view binding exists does not touch the layout.
     */
    init {
        initTask()
    }

    private fun isCountDownTimerInit(): Boolean {
        return timer != null
    }

    /**
     * 点击监听，两次点击间隔不超过 interval 毫秒时忽略
     */
    private fun View.setOnClick(interval: Long = 500L, action: () -> Unit) {
        setOnClickListener {
            // The last accepted click time is stored as a tag on the view itself, so each view
            // throttles on its own. An untagged view counts as 0, so its first click always
            // passes.
            val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            // Ignored clicks do not update the tag. With clicks at 1000, 1300 and 1600 ms, 1300 is
            // dropped (300 ≤ 500) and 1600 runs (600 > 500 measured from 1000).
            if (now - lastClick > interval) {
                setTag(R.id.view_click_timestamp, now)
                action()
            }
        }
    }

    /**
     * 距上次点击不超过 500 毫秒时返回 true
     */
    private fun View.isFastClick(): Boolean {
        // Uses the same tag key as setOnClick, so a view using both would share one timestamp.
        // Returning false also records this click as the accepted one.
        val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        return if (now - lastClick > 500L) {
            setTag(R.id.view_click_timestamp, now)
            PLog.e(javaClass.simpleName, "click")
            false
        } else {
            PLog.e(javaClass.simpleName, "isFastClick")
            true
        }
    }

    override fun providerViewBinding(): AcitivityLoginBinding =
        AcitivityLoginBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTask()
        initAgree()

        mBinding.ivBack.setOnClick {
            finish()
        }

        // Only checks that the phone is non-empty; the countdown starts later, in the send-code
        // observer, and only after a 200 response.
        mBinding.tvSendSms.setOnClick {
            val phone = mBinding.etSmsPhone.text.toString().trim()
            if (phone.isNotEmpty()) {
                showLoading()
                viewModel.sendSms(mutableMapOf("mobile" to phone))
            } else {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.btnLogin.setOnClick {
            if (!isAgreeTerms) {
                Toast.makeText(this, "请阅读并同意条款", Toast.LENGTH_SHORT).show()
            } else {
                // Values are trimmed before the empty check, so input made only of spaces is
                // rejected.
                if (isSmsLoginModel) { // 验证码登录
                    val phone = mBinding.etSmsPhone.text.toString().trim()
                    val smsCode = mBinding.etSmsCode.text.toString().trim()
                    if (smsCode.isEmpty() || phone.isEmpty()) {
                        Toast.makeText(this, "需要填写手机号和验证码", Toast.LENGTH_SHORT).show()
                    } else {
                        showLoading()
                        viewModel.loginSms(mutableMapOf("mobile" to phone, "code" to smsCode))
                    }
                } else { // 账号密码登录
                    // This trim drops every leading and trailing character up to and including the
                    // space character, control characters included.
                    val phone = mBinding.etPhone.text.toString().trim { it <= ' ' }
                    val pwd = mBinding.etPwd.text.toString().trim { it <= ' ' }
                    if (phone.isEmpty() || pwd.isEmpty()) {
                        Toast.makeText(this, "需要填写手机号和密码", Toast.LENGTH_SHORT).show()
                    } else {
                        viewModel.loginPwd(mutableMapOf("mobile" to phone, "password" to pwd))
                        showLoading()
                    }
                }
            }
        }

        mBinding.ivLoginBottomSelect.setOnClick {
            if (isAgreeTerms) {
                isAgreeTerms = false
                mBinding.ivLoginBottomSelect.setImageResource(R.mipmap.unchecked)
            } else {
                isAgreeTerms = true
                mBinding.ivLoginBottomSelect.setImageResource(R.mipmap.checked)
            }
        }

        // The phone number is copied into the field of the mode being shown and the cursor placed
        // at its end, so switching keeps what was typed. The label then names the other mode.
        mBinding.tvLoginModel.setOnClick {
            isSmsLoginModel = !isSmsLoginModel
            if (isSmsLoginModel) {
                mBinding.etSmsPhone.setText(mBinding.etPhone.text.toString())
                mBinding.etSmsPhone.setSelection(mBinding.etPhone.text.toString().length)
                mBinding.tvLoginModel.text = "账号密码登录"
                mBinding.llSmsLogin.visibility = View.VISIBLE
                mBinding.llPwdLogin.visibility = View.GONE
                mBinding.tvForgotPwd.visibility = View.GONE
                mBinding.etSmsPhone.requestFocus()
            } else {
                mBinding.etPhone.setText(mBinding.etSmsPhone.text.toString())
                mBinding.etPhone.setSelection(mBinding.etSmsPhone.text.toString().length)
                mBinding.tvLoginModel.text = "验证码登录"
                mBinding.llSmsLogin.visibility = View.GONE
                mBinding.llPwdLogin.visibility = View.VISIBLE
                mBinding.tvForgotPwd.visibility = View.VISIBLE
                mBinding.etPhone.requestFocus()
            }
        }

        mBinding.tvForgotPwd.setOnClick {
            startActivity(Intent(this, ForgotPwdActivity::class.java))
        }

        // mWeiXinLoginHelper is lazy, so the helper is created on the first accepted WeChat click.
        mBinding.ivWechat.setOnClick {
            if (!isAgreeTerms) {
                Toast.makeText(this, "请阅读并同意条款", Toast.LENGTH_SHORT).show()
            } else {
                mWeiXinLoginHelper.login()
            }
        }


        viewModel.getSendSms().observe(this) {
            if (it.code == 200) {
                // A started countdown disables tvSendSms until onFinish re-enables it. Loading is
                // dismissed and the server message, or a fallback, is shown for success and
                // failure alike.
                if (isCountDownTimerInit()) {
                    timer?.start()
                    mBinding.tvSendSms.isClickable = false
                }
            }
            dismissLoading()
            ToastUtils.show(this, it.msg ?: "获取失败")
        }

        // On 200 with null data, nothing further happens after loading is dismissed. Otherwise the
        // id is turned into a string and passed with token and is_perfect to LoginManager.
        viewModel.getGetToken().observe(this) {
            dismissLoading()
            if (it.code == 200) {
                it.data?.apply {
                    LoginManager.instance()
                        .loginSms(this.id.toString(), this.token, this.is_perfect)
                }
            } else {
                Toast.makeText(this, it.msg ?: "请求失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true for null or a zero-length string; a string of spaces gives false.
     */
    fun isNullOrEmpty(str: String?): Boolean {
        return if (str == null || str.isEmpty())
            true
        else
            false

    }

    private fun initTask() {
        // Counts down 60 s in 1 s ticks.
        timer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded down: a tick at 59 400 ms shows 59.
                mBinding.tvSendSms.text = "重新获取(" + millisUntilFinished / 1000 + ")"
                mBinding.tvSendSms.setTextColor(Color.parseColor("#999999"))
            }

            override fun onFinish() {
                mBinding.tvSendSms.isClickable = true
                mBinding.tvSendSms.text = "获取验证码"
                mBinding.tvSendSms.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.base_color))
            }
        }
    }

    /**
     * Makes two titles inside one sentence tappable, each opening its own web page and drawn in
     * base_color with no underline.
     */
    private fun initAgree() {
        val textStr = "阅读并同意《布鲁兔使用协议》和《隐私政策》"
        val userServiceIndex = textStr.indexOf("《布鲁兔使用协议》")
        val privacyStrategyIndex = textStr.indexOf("《隐私政策》")
        val span = SpannableStringBuilder(textStr)
        // End offsets are the titles' lengths including brackets. The agreement title starts at 5
        // and spans 9 characters, to 14; the privacy title starts at 15 and spans 6, to 21.
        // Changing textStr means changing these counts.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                // isFastClick drops taps within 500 ms of the last accepted one, and both spans
                // share tvAgree's tag.
                if (p0.isFastClick()) {
                    return
                }
                WebActivity.start(this@LoginActivity, "https://h5.agreement-site.example/app/agreement?name=agreement", "用户协议", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.base_color)
            }
        }, userServiceIndex, userServiceIndex + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                if (p0.isFastClick()) {
                    return
                }
                SimpleWebActivity.start(this@LoginActivity, "https://h5.agreement-site.example/app/agreement?name=privacy", "隐私政策", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.base_color)
            }
        }, privacyStrategyIndex, privacyStrategyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvAgree.text = span
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
        // taps.
        mBinding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they do not update views after the activity is destroyed.
        if (isCountDownTimerInit()) {
            timer?.cancel()
        }
    }
}
