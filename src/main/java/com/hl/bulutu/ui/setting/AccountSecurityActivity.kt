/*
 * Shows the signed-in user's masked mobile number and opens screens to change the phone, change
 * the password or cancel the account. Each entry is wrapped in a click guard so a quick double tap
 * opens only one screen. The number is read from DataBus once, when the activity is constructed.
 */
package com.hl.bulutu.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityAccountSecurityBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.login.entity.UserInfoEntity

class AccountSecurityActivity : BaseVbActivity<ActivityAccountSecurityBinding>() {

    /**
     * Null when DataBus holds no user info, and then the phone label is left empty.
     */
    val mobile = (DataBus.instance().getUserInfo()
        .value as UserInfoEntity?)?.mobile

    override fun providerViewBinding(): ActivityAccountSecurityBinding {
        return ActivityAccountSecurityBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.toolbar.setBackAction {
            onBackPressed()
        }
        // Masks characters at indexes 3 to 6, so "13812345678" becomes "138****5678"; the number
        // needs at least 7 characters.
        mBinding.tvPhone.text = mobile?.replaceRange(3, 7, "****")?.toString()

        //账号安全
        mBinding.layoutBindPhone.setOnClick(500L) {
            //修改手机号
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        }
        //更改密码
        mBinding.layoutSetPwd.setOnClick(500L) {
            //修改密码
            startActivity(Intent(this, SetPasswordActivity::class.java))
        }
        //账号注销
        mBinding.layoutCancelAccount.setOnClick(500L) {
            startActivity(
                Intent(this, LogOffActivity::class.java)
            )
        }
    }

    // Ignores clicks that follow the previous accepted click within the given interval
    private inline fun View.setOnClick(interval: Long, crossinline action: () -> Unit) {
        setOnClickListener {
            // The last accepted time is kept in the view's own tag, so each view is throttled
            // separately; with no tag it starts at 0, so the first click always passes.
            val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            // With interval 500, a click at 1000 passes, one at 1400 is dropped (400 is not over
            // 500) and one at 1501 passes; dropped clicks leave the stored time unchanged.
            if (now - lastClick > interval) {
                setTag(R.id.view_click_timestamp, now)
                action()
            }
        }
    }

}
