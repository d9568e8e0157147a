/*
 * Shows either an authentication-success panel or the container for the authentication flow,
 * chosen from DataBus's IsAuth flag. Both the toolbar back action and tvBack close the screen, and
 * tvBack is behind a click guard.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityAuthBinding
import com.hl.bulutu.databus.DataBus

class AuthActivity : BaseVbActivity<ActivityAuthBinding>() {

    override fun providerViewBinding(): ActivityAuthBinding {
        return ActivityAuthBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.toolbar.setBackAction {
            onBackPressed()
        }
        mBinding.tvBack.setOnClick(500L) {
            onBackPressed()
        }

        // Checked only once, in initView, so a change in auth state while this screen is open does
        // not switch the panels.
        if (DataBus.instance().IsAuth()) {
            mBinding.rlAuthSuc.isVisible = true
            mBinding.frameContainer.isVisible = false
        } else {
            mBinding.rlAuthSuc.isVisible = false
            mBinding.frameContainer.isVisible = true
        }
    }

    // Ignores clicks that follow the previous accepted click within the given interval
    private inline fun View.setOnClick(interval: Long, crossinline action: () -> Unit) {
        setOnClickListener {
            // Each view keeps its own last accepted click time in a tag; with no tag it starts at
            // 0, so the first click always passes.
            val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            // With interval 500, clicks at 1000 and 1400 give one action, because the second is
            // only 400 ms later; the stored time is updated only when a click is accepted.
            if (now - lastClick > interval) {
                setTag(R.id.view_click_timestamp, now)
                action()
            }
        }
    }

}
