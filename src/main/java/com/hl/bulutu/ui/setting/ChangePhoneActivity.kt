/*
 * Inflates the change-phone screen's view binding and sets the toolbar back action to call
 * onBackPressed after the base initView runs.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityChangePhoneBinding

class ChangePhoneActivity : BaseVbActivity<ActivityChangePhoneBinding>() {

    override fun providerViewBinding(): ActivityChangePhoneBinding {
        return ActivityChangePhoneBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.toolbar.setBackAction {
           onBackPressed()
        }

    }

}
