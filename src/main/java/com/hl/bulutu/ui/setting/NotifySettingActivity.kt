/*
 * Shows five notification switches and keeps them in step with the user's settings held by
 * SettingVM. Opening the screen shows a loading indicator and asks the view model for the current
 * config. That config sets every switch. Tapping a switch asks the view model to store the
 * opposite value. The switch only flips once a successful edit result comes back, and each result
 * or error closes the loading indicator.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityNotifySettingBinding
import com.hl.bulutu.ui.setting.entity.NotifySettingEntity
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.ToastUtils

/**
 *消息通知设置
 */
class NotifySettingActivity: BaseVbActivity<ActivityNotifySettingBinding>() {

    /**
     * Shared by the initial load, every switch click and all three observers below.
     */
    private val viewModel: SettingVM by viewModels()

    override fun providerViewBinding(): ActivityNotifySettingBinding {
        return ActivityNotifySettingBinding.inflate(layoutInflater);
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showLoading()
        // Loading is shown before the request so that the notifySettingEntity observer's
        // dismissLoading has something to close.
        viewModel.getUserConfig("1")
        mBinding.apply {
            ivChatSwitch.setOnClickListener {
                // The view's tag holds the time of its last accepted click, and a view with no tag
                // yet counts as 0, so its first click always passes.
                val lastTimestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimestamp = System.currentTimeMillis()
                // This ignores repeat taps within 500 ms: a click at 1000 is accepted and stored,
                // while a second click at 1300 gives 300, which is not above 500, so it is
                // dropped.
                if (currentTimestamp - lastTimestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTimestamp)
                    showLoading()
                    // The request carries the inverse of the current state ("0" if selected, else
                    // "1"). isSelected is left unchanged here; the editUserConfig observer flips
                    // it later.
                    viewModel.editUserConfig(
                        "private_chat_warn",
                        if (ivChatSwitch.isSelected) "0" else "1"
                    )
                }
            }
            ivFollowSwitch.setOnClickListener {
                val lastTimestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimestamp = System.currentTimeMillis()
                if (currentTimestamp - lastTimestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTimestamp)
                    showLoading()
                    viewModel.editUserConfig(
                        "by_follow_notice",
                        if (ivFollowSwitch.isSelected) "0" else "1"
                    )
                }
            }
            ivLikeSwitch.setOnClickListener {
                val lastTimestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimestamp = System.currentTimeMillis()
                if (currentTimestamp - lastTimestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTimestamp)
                    showLoading()
                    viewModel.editUserConfig(
                        "by_like_notice",
                        if (ivLikeSwitch.isSelected) "0" else "1"
                    )
                }
            }
            ivCommentSwitch.setOnClickListener {
                val lastTimestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimestamp = System.currentTimeMillis()
                if (currentTimestamp - lastTimestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTimestamp)
                    showLoading()
                    viewModel.editUserConfig(
                        "by_comment_notice",
                        if (ivCommentSwitch.isSelected) "0" else "1"
                    )
                }
            }
            ivReplySwitch.setOnClickListener {
                val lastTimestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimestamp = System.currentTimeMillis()
                if (currentTimestamp - lastTimestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTimestamp)
                    showLoading()
                    viewModel.editUserConfig(
                        "by_replay_nontice",
                        if (ivReplySwitch.isSelected) "0" else "1"
                    )
                }
            }
        }
        // The config result hides the loading indicator.
        viewModel.notifySettingEntity.observe(this@NotifySettingActivity) { it: NotifySettingEntity ->
            dismissLoading()
            mBinding.apply {
                // Only a value of exactly 1 shows a switch as on; any other number shows it as
                // off.
                ivChatSwitch.isSelected = it.private_chat_warn == 1
                ivFollowSwitch.isSelected = it.by_follow_notice == 1
                ivLikeSwitch.isSelected = it.by_like_notice == 1
                ivCommentSwitch.isSelected = it.by_comment_notice == 1
                ivReplySwitch.isSelected = it.by_replay_nontice == 1
            }
        }
        viewModel.editUserConfig.observe(this@NotifySettingActivity) {
            dismissLoading()
            // A false second value means the edit did not succeed, so the switch keeps its current
            // state.
            if (!it.second) {
                return@observe
            }
            mBinding.apply {
                // The first value is matched against the same keys the click handlers send, and
                // any other key changes nothing.
                when(it.first) {
                    "by_comment_notice" -> {
                        // This toggles the switch from its current state rather than setting the
                        // value that was sent, which relies on the state not changing between the
                        // request and the reply.
                        ivCommentSwitch.isSelected = !ivCommentSwitch.isSelected
                    }
                    "by_follow_notice" -> {
                        ivFollowSwitch.isSelected = !ivFollowSwitch.isSelected
                    }
                    "private_chat_warn" -> {
                        ivChatSwitch.isSelected = !ivChatSwitch.isSelected
                    }
                    "by_replay_nontice" -> {
                        ivReplySwitch.isSelected = !ivReplySwitch.isSelected
                    }
                    "by_like_notice" -> {
                        ivLikeSwitch.isSelected = !ivLikeSwitch.isSelected
                    }
                    else -> {}
                }
            }
        }
        // On an error the switch is left as it was and the value from the view model is shown as a
        // toast.
        viewModel.editUserConfigError.observe(this@NotifySettingActivity) {
            dismissLoading()
            ToastUtils.show(this@NotifySettingActivity, it)
        }
    }
}
