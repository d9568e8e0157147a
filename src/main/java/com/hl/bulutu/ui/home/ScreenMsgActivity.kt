/*
 * Builds a two-tab message screen, with tabs for likes received and replies received, over a
 * ViewPager2. Each page holds a list fragment created with type 1 or type 2. The tab strip and the
 * pager are then linked so that each one follows the other.
 */
package com.hl.bulutu.ui.home

import android.os.Bundle
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityScreenMsgBinding
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.hl.bulutu.ui.home.list.ScreenMsgListFragment

/**
 * @File   : com.hl.bulutu.ui.home.ScreenMsgActivity
 * @Desc   : 查看消息
 */
class ScreenMsgActivity : BaseVbActivity<ActivityScreenMsgBinding>() {

    /**
     * This list is built once, on first use, and its order sets the tab positions.
     */
    private val mTabs: ArrayList<CustomTabEntity> by lazy {
        arrayListOf(
            TabEntity("赞过我的"),
            TabEntity("回复我的")
        )
    }

    private val mPagerAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(this)
    }

    override fun providerViewBinding(): ActivityScreenMsgBinding =
        ActivityScreenMsgBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbar.setBackAction {
            onBackPressed()
        }

        // Fragment order must match mTabs: position 0 (likes) uses type 1 and position 1 (replies)
        // uses type 2.
        mPagerAdapter.setData(
            arrayListOf(
                ScreenMsgListFragment.getInstance(1),
                ScreenMsgListFragment.getInstance(2)
            )
        )
        mBinding.tabLable.setTabData(mTabs)
        mBinding.screenMsgViewPager.setAdapter(mPagerAdapter)
        // 标签与页面双向联动
        mBinding.tabLable.bindViewPager2(mBinding.screenMsgViewPager)
    }
}
