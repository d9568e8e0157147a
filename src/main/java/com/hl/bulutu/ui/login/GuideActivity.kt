/*
 * Shows the guide screen; the agree button opens RegisterEditInfoActivity as the only activity in
 * a fresh task and closes this screen, ignoring taps that come too soon after the last accepted
 * one.
 */
package com.hl.bulutu.ui.login

import android.content.Intent
import android.os.Bundle
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityGuideBinding

class GuideActivity : BaseVbActivity<ActivityGuideBinding>() {
    override fun providerViewBinding() = ActivityGuideBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 防止重复点击：两次点击间隔需超过 500ms
        mBinding.btnAgree.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            // The last accepted tap time is kept in the view's tag, and an untagged view counts as
            // 0, so the first tap always passes. A tap at 1000 ms followed by one at 1400 ms drops
            // the second, since 400 is not over 500.
            if (currentTime - lastClickTime > 500) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                val intent = Intent(this, RegisterEditInfoActivity::class.java)
                // Clearing the task means the back button cannot return to this guide screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
    }
}
