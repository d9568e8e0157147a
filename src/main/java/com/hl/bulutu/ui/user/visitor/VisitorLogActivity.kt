/*
 * Shows a two-tab screen of visitor logs, where each tab is a VisitorLogFragment built with
 * argument 1 or 2. The tab strip and the ViewPager2 follow each other in both directions. start()
 * passes the first tab to show through an intent extra.
 */
package com.hl.bulutu.ui.user.visitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityVisitorLogBinding
import com.hl.bulutu.entity.TabEntity
import androidx.viewpager2.widget.ViewPager2

class VisitorLogActivity : BaseVbActivity<ActivityVisitorLogBinding>() {

    companion object {
        /**
         * The extra key "defaultTab" must match the one read by defaultTabIndex.
         */
        fun start(context: Context, defaultIndex: Int = 0) {
            context.startActivity(Intent(context, VisitorLogActivity::class.java).apply {
                putExtra("defaultTab", defaultIndex)
            })
        }
    }

    /**
     * Titles are in the same order as the fragments added in initView, so tab position equals page
     * position.
     */
    private val mTabs: ArrayList<CustomTabEntity> by lazy { ArrayList<CustomTabEntity>().apply {
        this.add(TabEntity("访客"))
        this.add(TabEntity("我看过"))
    } }

    private val mPagerAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(this)
    }
    private val defaultTabIndex by lazy {
        // This falls back to tab 0 when the activity is started without the extra.
        intent.getIntExtra("defaultTab",0)
    }

    override fun providerViewBinding(): ActivityVisitorLogBinding {
        return ActivityVisitorLogBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mPagerAdapter.setData(arrayListOf<Fragment>().apply {
            this.add(VisitorLogFragment.getInstance(1))
            this.add(VisitorLogFragment.getInstance(2))
        })
        mBinding.apply {
            // Ignore clicks that come within 500 ms of the previous accepted one
            ivBack.setOnClickListener {
                // With no stored tag the last time counts as 0, so the first click passes. If the
                // last accepted click was at 1000 ms, a click at 1400 gives 400, which is not
                // above 500 and is ignored.
                val lastClickTime = ivBack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    ivBack.setTag(R.id.view_click_timestamp, currentTimeMillis)
                    this@VisitorLogActivity.onBackPressed()
                }
            }
            tabLayout.setTabData(mTabs)
            vpContent.adapter = mPagerAdapter
            // Selecting a tab moves the pager to that page.
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    vpContent.currentItem = position
                }
                override fun onTabReselect(position: Int) {}
            })
            // Swiping the pager moves the tab highlight to match.
            vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabLayout.currentTab = position
                }
            })
            // This runs after the adapter is attached, and false jumps straight to the page
            // without animation.
            vpContent.setCurrentItem(defaultTabIndex,false)
        }
    }
}
