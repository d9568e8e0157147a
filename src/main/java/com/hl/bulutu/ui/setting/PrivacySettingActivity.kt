/*
 * Shows a privacy settings screen with seven on/off switches backed by the user's server-side
 * config. On start it shows a loading indicator and asks the view model for the current config.
 * The notifySettingEntity observer then sets every switch and hides the indicator. Tapping a
 * switch sends the opposite of its current state for one config key. The switch only flips when
 * editUserConfig reports success for that key, so the screen never shows a value the server has
 * not accepted.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityPrivacySettingBinding
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.ext.setOnClick
import com.yly.storage.Key
import com.yly.storage.Storage

class PrivacySettingActivity : BaseVbActivity<ActivityPrivacySettingBinding>() {
    private val viewModel: SettingVM by viewModels()

    override fun providerViewBinding(): ActivityPrivacySettingBinding = ActivityPrivacySettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The indicator shown here is hidden by the notifySettingEntity observer once the config
        // arrives.
        showLoading()
        viewModel.getUserConfig("2")
        mBinding.run {
            ivOnlineSwitch.setOnClick {
                showLoading()
                // The view is not changed here. A selected switch sends "0" and an unselected one
                // sends "1". The observer below flips the switch after the server accepts the
                // change. The other six switches follow the same pattern with their own keys.
                viewModel.editUserConfig("hide_online_info", if (ivOnlineSwitch.isSelected) "0" else "1")
            }
            ivDistanceSwitch.setOnClick {
                showLoading()
                viewModel.editUserConfig("hide_distance_info", if (ivDistanceSwitch.isSelected) "0" else "1")
            }
            ivTracelessVisitSwitch.setOnClick {
                showLoading()
                viewModel.editUserConfig("traceless_visit", if (ivTracelessVisitSwitch.isSelected) "0" else "1")
            }
            ivQuietlyBrowseSwitch.setOnClick {
                showLoading()
                viewModel.editUserConfig("quietly_browse", if (ivQuietlyBrowseSwitch.isSelected) "0" else "1")
            }
            ivHideFollowSwitch.setOnClick {
                showLoading()
                viewModel.editUserConfig("hide_user_follow", if (ivHideFollowSwitch.isSelected) "0" else "1")

            }
            ivHideFansSwitch.setOnClick {
                showLoading()
                viewModel.editUserConfig("hide_user_fans", if (ivHideFansSwitch.isSelected) "0" else "1")
            }
            ivHarassSwitch.setOnClick {
                showLoading()
                viewModel.editUserConfig("stranger_stop_harass", if (ivHarassSwitch.isSelected) "0" else "1")
            }
        }
        viewModel.run {
            // it.first is the config key and it.second is the success flag. On failure the
            // indicator is hidden but the switch keeps its old state. A key not listed in the when
            // block is ignored.
            editUserConfig.observe(this@PrivacySettingActivity) {
                dismissLoading()
                if (!it.second) return@observe
                when (it.first) {
                    "hide_online_info" -> {
                        mBinding.ivOnlineSwitch.isSelected = !mBinding.ivOnlineSwitch.isSelected
                    }
                    "hide_distance_info" -> {
                        mBinding.ivDistanceSwitch.isSelected = !mBinding.ivDistanceSwitch.isSelected

                    }
                    "traceless_visit" -> {
                        mBinding.ivTracelessVisitSwitch.isSelected = !mBinding.ivTracelessVisitSwitch.isSelected

                    }

                    "quietly_browse" -> {
                        mBinding.ivQuietlyBrowseSwitch.isSelected = !mBinding.ivQuietlyBrowseSwitch.isSelected
                        // quietly_browse is the only setting that is also written to local
                        // storage. The value is read after the flip, so it stores the new state.
                        Storage.instance().set(Key.QUIETLYLOOK, mBinding.ivQuietlyBrowseSwitch.isSelected)
                    }
                    "hide_user_follow" -> {
                        mBinding.ivHideFollowSwitch.isSelected = !mBinding.ivHideFollowSwitch.isSelected
                    }
                    "hide_user_fans" -> {
                        mBinding.ivHideFansSwitch.isSelected = !mBinding.ivHideFansSwitch.isSelected
                    }
                    "stranger_stop_harass" -> {
                        mBinding.ivHarassSwitch.isSelected = !mBinding.ivHarassSwitch.isSelected
                    }
                }
            }
            // A switch is selected only when its field equals 1; 0 or any other value leaves it
            // unselected. This replaces every switch state, including any flips made earlier.
            notifySettingEntity.observe(this@PrivacySettingActivity) {
                dismissLoading()
                mBinding.run {

                    ivOnlineSwitch.isSelected = it.hide_online_info == 1
                    ivDistanceSwitch.isSelected = it.hide_distance_info == 1
                    ivTracelessVisitSwitch.isSelected = it.traceless_visit == 1
                    ivQuietlyBrowseSwitch.isSelected = it.quietly_browse == 1
                    ivHideFollowSwitch.isSelected = it.hide_user_follow == 1
                    ivHideFansSwitch.isSelected = it.hide_user_fans == 1
                    ivHarassSwitch.isSelected = it.stranger_stop_harass == 1
                }

            }
            // Shows the error text as a toast and leaves every switch unchanged.
            editUserConfigError.observe(this@PrivacySettingActivity) {
                dismissLoading()
                ToastUtils.show(this@PrivacySettingActivity, it)
            }
        }
    }
}
