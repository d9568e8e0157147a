/*
 * Lets the user set a first password or change an existing one, depending on a flag read from the
 * shared user info. The confirm button ignores rapid repeat taps, checks that the fields are
 * filled, and passes them to SettingVM. The screen then observes the view model: errors are shown
 * as toasts, and success closes the screen.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivitySetPasswordBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.ToastUtils

class SetPasswordActivity : BaseVbActivity<ActivitySetPasswordBinding>() {

    /**
     * Read once when the activity is created. It is null if the shared user info is not a
     * UserInfoEntity, and null is handled like false when showing views.
     */
    private val isPassword: Boolean? =
        (DataBus.instance().userInfo.value as? UserInfoEntity?)?.isIs_password

    private val viewModel: SettingVM by viewModels()

    override fun providerViewBinding(): ActivitySetPasswordBinding {
        return ActivitySetPasswordBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.apply {
            toolbar.setBackAction { onBackPressed() }
            llOldPwd.visibility = if (isPassword == true) View.VISIBLE else View.GONE

            btnConfim.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The time of the last accepted tap is kept in the button's tag, and a missing
                    // tag counts as 0, so the first tap always passes. Taps at 1000 and 1300 ms
                    // differ by 300, so the second is ignored and the stored time stays 1000.
                    val lastClickTime = (btnConfim.getTag(R.id.view_click_timestamp) as? Long) ?: 0L
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 500) {
                        btnConfim.setTag(R.id.view_click_timestamp, currentTime)
                        //点击事件
                        val newPwd = etNewPwd.text.toString().trim()
                        val confPwd = etConfirmPwd.text.toString().trim()
                        // With an existing password, all three fields are required and
                        // resetPassword is used. Otherwise only the new and confirm fields go to
                        // setPassword.
                        if (isPassword == true) {
                            val oldPwd = etOldPwd.text.toString().trim()
                            if (oldPwd.isNotEmpty() && newPwd.isNotEmpty() && confPwd.isNotEmpty()) {
                                viewModel.resetPassword(oldPwd, newPwd, confPwd)
                            } else {
                                ToastUtils.show(this@SetPasswordActivity, "请填写密码")
                            }
                        } else {
                            if (newPwd.isNotEmpty() && confPwd.isNotEmpty()) {
                                viewModel.setPassword(newPwd, confPwd)
                            } else {
                                ToastUtils.show(this@SetPasswordActivity, "请填写密码")
                            }
                        }
                    }
                }
            })
            viewModel.apply {
                setPwdError.observe(this@SetPasswordActivity) {
                    ToastUtils.show(this@SetPasswordActivity, it)
                }
                setPwd.observe(this@SetPasswordActivity) {
                    onBackPressed()
                    ToastUtils.show(this@SetPasswordActivity, "设置成功")
                    // Runs only when the flag is exactly false; null skips the refresh.
                    if (isPassword == false) {
                        LoginManager.instance().refreshUserInfo(null)
                    }
                }
            }
        }
    }


}
