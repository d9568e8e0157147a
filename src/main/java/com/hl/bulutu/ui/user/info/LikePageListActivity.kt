/*
 * Shows two swipeable like-list pages under a tab strip, with a back button and a header of like
 * counts. The pager holds LikePageListFragment instances for types 1 and 2, in the same order as
 * the tab titles. The header counts come from the "user_like_num" event bus channel.
 */
package com.hl.bulutu.ui.user.info

import android.os.Bundle
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityLikePageListBinding
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus

class LikePageListActivity : BaseVbActivity<ActivityLikePageListBinding>() {

    private val mTabs by lazy { arrayListOf<CustomTabEntity>(TabEntity("赞过我的"), TabEntity("我赞过的")) }

    private val mPagerAdapter by lazy { ViewPagerAdapter(this) }

    override fun providerViewBinding(): ActivityLikePageListBinding {
        return ActivityLikePageListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.run {
            // List order must match mTabs, so the first tab shows type 1 and the second shows type
            // 2.
            mPagerAdapter.setData(
                arrayListOf(LikePageListFragment.getInstance(1), LikePageListFragment.getInstance(2))
            )
            tabLable.setTabData(mTabs)
            lableViewPager.adapter = mPagerAdapter
            tabLable.bindViewPager2(lableViewPager)
            // Ignore repeated clicks within 500 ms
            tvBack.setOnClickListener {
                // The tag holds the last accepted click time, and a missing tag counts as 0, so
                // the first click always passes. With an accepted click at 1000 ms, a click at
                // 1300 ms gives 300, which is not over 500, so it is dropped.
                val lastClick = tvBack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    tvBack.setTag(R.id.view_click_timestamp, now)
                    onBackPressed()
                }
            }
            // The pair's first value is the total and its second is today's count. The observer is
            // tied to this activity's lifecycle.
            LiveEventBus.get<Pair<Int, Int>>("user_like_num").observe(this@LikePageListActivity){
                tvLikeTotal.text = it.first.toString()
                tvLikeTodayTotal.text = it.second.toString()
            }
        }
    }
}
