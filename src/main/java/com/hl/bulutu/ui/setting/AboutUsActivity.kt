/*
 * Shows the About Us settings screen and wires its rows to the user agreement, the privacy page,
 * an update check and the phone dialer. Every row listener uses the same debounce: the time of the
 * last accepted click is kept as a view tag, and any click within 500 ms of it is ignored. The
 * version row asks SettingVM for a version check and observes the returned LiveData, then either
 * shows a toast saying the app is current or opens the update popup.
 */
package com.hl.bulutu.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityAboutUsBinding
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.ui.web.SimpleWebActivity
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.AppVersionUtils
import com.hl.bulutu.utils.ToastUtils
import com.ning.libnet.net2.EnvUtils

/**
 * 设置-关于我们
 */
class AboutUsActivity : BaseVbActivity<ActivityAboutUsBinding>() {

    private val viewModel: SettingVM by viewModels()

    override fun providerViewBinding(): ActivityAboutUsBinding =
        ActivityAboutUsBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.layoutUserAgreement.setOnClickListener {
            // With no tag yet, the last time reads as 0, so the first click always passes. For
            // example, if a click was accepted at 1000 ms, a click at 1300 gives 300, which is not
            // above 500, so it is ignored. A click at 1600 gives 600, so it passes and the tag
            // becomes 1600.
            val lastTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                // The timestamp is stored before the page opens, so a second quick tap is dropped.
                it.setTag(R.id.view_click_timestamp, currentTimeMillis)
                WebActivity.start(
                    it.context,
                    "https://h5.company.example/app/agreement?name=agreement",
                    "用户协议",
                    false
                )
            }
        }

        mBinding.layoutPrivacy.setOnClickListener {
            val lastTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                it.setTag(R.id.view_click_timestamp, currentTimeMillis)
                // The privacy row opens SimpleWebActivity, while the agreement row opens
                // WebActivity. Both pass the same false flag.
                SimpleWebActivity.start(
                    it.context,
                    "https://h5.company.example/app/agreement?name=privacy",
                    "隐私政策",
                    false
                )
            }
        }

        mBinding.layoutNewVersion.setOnClickListener {
            val lastTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                it.setTag(R.id.view_click_timestamp, currentTimeMillis)
                // The version code is sent as a string. Each accepted click registers another
                // observer on the returned LiveData, owned by this activity, so it stops with the
                // activity's lifecycle.
                viewModel.checkAppVersion(AppVersionUtils.getVersionCode(this@AboutUsActivity).toString())
                    .observe(this) { versionModel ->
                        if (versionModel == null) return@observe
                        // A null result is ignored silently. Only a non-null result with isUpdate
                        // false produces the "already latest" toast.
                        if (!versionModel.isUpdate) {
                            ToastUtils.show(mBinding.root.context, "已经是最新版")
                            return@observe
                        }
                        AppVersionUtils.showAppUpdatePopup(
                            this@AboutUsActivity,
                            versionModel
                        )
                    }
            }
        }

        // The displayed version comes from EnvUtils, while the update check uses AppVersionUtils'
        // version code.
        mBinding.tvVersion.text = EnvUtils.getAppVersion(this)
        mBinding.toolbar.setBackAction { this.onBackPressed() }

        // 客服电话
        mBinding.layoutCustomerService.setOnClickListener {
            val lastTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                it.setTag(R.id.view_click_timestamp, currentTimeMillis)
                val customerService="400-123-4567"
                // ACTION_DIAL only opens the dialer with the number filled in. It needs no call
                // permission, and the user places the call.
                val customerServiceIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$customerService")
                )
                startActivity(customerServiceIntent)
            }

        }
    }

}
