/*
 * Shows an account-deletion screen with a web page of the deletion terms, a back action and a
 * button that opens a confirmation dialog. Confirming calls the view model's logOff, and the
 * activity observes its error and result LiveData to show a toast or log the user out through
 * LoginManager.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityLogOffBinding
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.ToastUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

class LogOffActivity: BaseVbActivity<ActivityLogOffBinding>() {
    private val viewModel by viewModels<SettingVM>()

    override fun providerViewBinding(): ActivityLogOffBinding {
        return ActivityLogOffBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Both -1 values in the layout params are MATCH_PARENT, so the web view fills its parent
        // container.
        AgentWeb.with(this)
            .setAgentWebParent(mBinding.webview, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go("https://h5.app-host.example/app/agreement?name=logout")

        mBinding.toolbar.setBackAction { finish() }
        val btnLogoff = mBinding.btnLogoff
        // Ignore clicks that come within 500 ms of the last accepted one
        btnLogoff.setOnClickListener {
            // The tag is empty on the first click, so last becomes 0 and that click always passes.
            // With an accepted click at 1000 ms, a click at 1400 ms is ignored and one at 1501 ms
            // is accepted. Ignored clicks leave the stored time unchanged.
            val lastClick = btnLogoff.getTag(R.id.view_click_timestamp) as Long?
            val last = lastClick ?: 0L
            val now = System.currentTimeMillis()
            if (now - last > 500L) {
                btnLogoff.setTag(R.id.view_click_timestamp, now)
                showLogoffDialog()
            }
        }
        viewModel.logOffError.observe(this) {
            ToastUtils.show(this, it)
        }
        // Only a true result logs out, and a false result does nothing here.
        viewModel.logOffLiveData.observe(this) {
            if (it) {
                LoginManager.instance().logout()
            }
        }
    }

    private fun showLogoffDialog() {
        val builder = DiySystemDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("您确定要注销该账号吗？")
        builder.setNegativeButton("取消") { di, i -> di.dismiss() }
        // The result of logOff comes back only through the two observers registered in initView.
        builder.setPositiveButton("确认") { di, i -> viewModel.logOff() }
        builder.setDisplayClose(false)
        val dialog = builder.create()
        dialog.show()
    }

}
