/*
 * Shows interaction notifications as three tabs, each backed by its own list fragment in a
 * ViewPager2. Tab titles and fragments are matched by list position only, so both lists must keep
 * the same order and length. initView sets the tab data, attaches the pager adapter, and then
 * links the tab layout to the pager.
 */
package com.hl.bulutu.ui.dynamic.msglist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityInteractiveNotifyBinding
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2

class InteractiveNotifyActivity : BaseVbActivity<ActivityInteractiveNotifyBinding>() {

    companion object {
        fun start(context: Context) {
            var itt = Intent(context, InteractiveNotifyActivity::class.java)
            context.startActivity(itt)
        }
    }

    /**
     * Lazy, so it is built on first use in initView. Entry i titles page i of mPagerAdapter.
     */
    private val tabList by lazy {
        arrayListOf<CustomTabEntity>(
                TabEntity("赞过我的"),
                TabEntity("评论我的"),
                TabEntity("回复我的")
        )
    }
    private val mPagerAdapter by lazy {
        // Page 0 gets type 1, page 1 gets type 2 and page 2 gets type 3, so each tab's fragment is
        // created with its own type code.
        ViewPagerAdapter(this, arrayListOf(
                InteractiveNotifyListFragment.getInstance(1),
                InteractiveNotifyListFragment.getInstance(2),
                InteractiveNotifyListFragment.getInstance(3)
        ))
    }

    override fun providerViewBinding(): ActivityInteractiveNotifyBinding {
        return ActivityInteractiveNotifyBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.run {
            tabLayout.run {
                setTabData(tabList)
            }
            vpContent.run {
                adapter = mPagerAdapter
                // Called after the adapter is set, so the pager already has its three pages when
                // the tabs are linked to it.
                tabLayout.bindViewPager2(this)
            }
        }
    }
}
