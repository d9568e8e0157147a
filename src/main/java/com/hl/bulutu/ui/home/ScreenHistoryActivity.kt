/*
 * Shows the filter history screen. Beyond inflating its layout, it only wires the toolbar back
 * button to the normal back behaviour.
 */
package com.hl.bulutu.ui.home

import android.os.Bundle
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityScreenHistoryListBinding

/**
 * @File   : com.hl.bulutu.ui.home.ScreenHistoryActivity
 * @Desc   : 筛选历史
 */
class ScreenHistoryActivity : BaseVbActivity<ActivityScreenHistoryListBinding>() {
    override fun providerViewBinding(): ActivityScreenHistoryListBinding =
            ActivityScreenHistoryListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.toolbar.setBackAction {
            onBackPressed()
        }
    }
}
