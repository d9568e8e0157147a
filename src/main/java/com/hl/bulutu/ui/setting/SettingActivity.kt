/*
 * Builds the settings screen: on view creation it shows the cached-file size and the user's
 * real-person verification state, and wires one click handler per settings row. Most rows open
 * another activity; the rest log out, clear the internal cache, or confirm and then delete local
 * contacts and conversations. Verification state is read from the shared `DataBus` user info each
 * time it is needed, and the cache label is refreshed through `initCacheSize` both at start and
 * after clearing.
 */
package com.hl.bulutu.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivitySettingBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.AppDataBase
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.CacheUtil
import com.hl.bulutu.utils.ToastUtils

class SettingActivity : BaseVbActivity<ActivitySettingBinding>() {
    private val viewModel by viewModels<SettingVM>()
    /**
     * Supplies the binding that the base class exposes as `mBinding`; inflated without a parent,
     * so the base class decides how it becomes the content view.
     */
    override fun providerViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initCacheSize()
        mBinding.toolbar.setBackAction {
            onBackPressed()
        }
        // Each click handler ignores clicks within 500 ms of the last accepted one
        mBinding.layoutLogOut.setOnClickListener {
            // The timestamp is stored as a tag on the clicked view itself, so each row throttles
            // on its own. On a first click the tag is absent and falls back to 0, so the check
            // always passes.
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                // The view model's logout runs before the login manager's, on the same accepted
                // click.
                viewModel.logout()
                LoginManager.instance().logout()
            }
        }
        mBinding.layoutAboutUs.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                startActivity(Intent(this@SettingActivity,AboutUsActivity::class.java))
            }
        }
        mBinding.layoutClearCache.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                CacheUtil.clearInternalCache(this@SettingActivity)
                ToastUtils.show(this@SettingActivity, "清理完成！")
                // Re-reads the size after clearing, so the label shows what is left rather than
                // the old figure.
                initCacheSize()
            }
        }
        mBinding.layoutBlackList.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                startActivity(Intent(this@SettingActivity,BlackListActivity::class.java))
            }
        }
        mBinding.layoutAccountSecurity.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                startActivity(Intent(this@SettingActivity,AccountSecurityActivity::class.java))
            }
        }
        mBinding.layoutNotifySetting.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                startActivity(Intent(this@SettingActivity,NotifySettingActivity::class.java))
            }
        }
        mBinding.layoutPrivacySettings.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                startActivity(Intent(this@SettingActivity,PrivacySettingActivity::class.java))
            }
        }
        mBinding.layoutRealAuth.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                // Only an `auth_status` of 0 or 3 opens `AuthActivity`. Any other value shows the
                // already-verified toast and returns, and so does missing user info, because a
                // null status is unequal to both 0 and 3.
                if(DataBus.instance().userInfo.value?.auth_status != 0 && DataBus.instance().userInfo.value?.auth_status != 3){
                    ToastUtils.show(this@SettingActivity,"您已完成真人认证")
                    return@setOnClickListener
                }
                startActivity(Intent(this@SettingActivity,AuthActivity::class.java))
            }
        }
        mBinding.layoutClearChat.setOnClickListener {
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                // Nothing is deleted here; deletion waits for the dialog's confirm button.
                showTip()
            }
        }
        // A missing status is treated as 0. Status 3, like any value other than 1 or 2, gets the
        // unverified icon, matching the label below.
        mBinding.ivAuth.setImageResource(when(DataBus.instance().userInfo.value?.auth_status?:0){
            0->R.mipmap.ic_set_no_auth
            1->R.mipmap.ic_set_auth_ing
            2->R.mipmap.ic_set_auth_suc
            else ->R.mipmap.ic_set_no_auth
        })
        // Uses the same mapping as the icon. For example, status 2 gives the verified icon and
        // label, and status 3 gives the unverified pair.
        mBinding.tvAuth.text = when(DataBus.instance().userInfo.value?.auth_status?:0){
            0->"未认证"
            1->"认证中"
            2->"已认证"
            else ->"未认证"
        }
    }

    /**
     * Measures the internal cache through `CacheUtil` and formats it for display; also called
     * after a clear so the label stays current.
     */
    private fun initCacheSize() {
        val cacheSize = CacheUtil.getInternalCacheSize(this)
        mBinding.tvCacheSize.text = CacheUtil.formatSize(cacheSize)
    }
    /**
     * Asks for confirmation before wiping local chat data. Cancel only dismisses the dialog.
     */
    private fun showTip(){
        val builder = DiySystemDialog.Builder(this@SettingActivity);
        builder.setMessage("确认清空聊天记录吗？");
        builder.setTitle("提示");
        builder.setNegativeButton(android.R.string.cancel) { dialogInterface, i -> dialogInterface.dismiss() }
        // Confirming deletes every contact and then every conversation through the app database
        // singleton, toasts, and then dismisses the dialog.
        builder.setPositiveButton("确定") { dialogInterface, i ->
            AppDataBase.getInstance().contactDao.deleteAllContact()
            AppDataBase.getInstance().conversationDao.deleteAllConvercation()
            ToastUtils.show(this@SettingActivity, "清理完成！")
            dialogInterface.dismiss()
        }
        // Passes `false` to the builder's close-display option before creating the dialog, so the
        // dialog is shown with only the cancel and confirm buttons wired above.
        builder.setDisplayClose(false)
        builder.create().show()
    }
}
