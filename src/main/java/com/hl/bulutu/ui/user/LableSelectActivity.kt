/*
 * Shows a four-page tag picker: a ViewPager2 of LableSelectFragment pages under a matching tab
 * bar, each page given the offered tags and the user's current picks from intent extras. The TYPE
 * extra picks the opening page, and two listeners then keep tab and pager selection mirrored.
 */
package com.hl.bulutu.ui.user

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityLableSelectBinding
import com.hl.bulutu.entity.TabEntity

/**
 * Description 标签页面
 */
class LableSelectActivity : BaseVbActivity<ActivityLableSelectBinding>() {
    /**
     * Holds a String when the TYPE extra is present and the Int 1 when it is absent, so with no
     * extra none of the string checks in initView match and the first page stays selected.
     */
    private val mType by lazy {
        intent.getStringExtra("TYPE")?:1
    }
    private val mStyle by lazy {
        intent.getStringExtra("style")?:""
    }
    private val mHobby by lazy {
        intent.getStringExtra("hobby")?:""
    }
    private val mLike by lazy {
        intent.getStringExtra("like")?:""
    }
    private val mMyStyle by lazy {
        intent.getStringExtra("myStyle")?:""
    }
    private val mMyHobby by lazy {
        intent.getStringExtra("myHobby")?:""
    }
    private val mMyLike by lazy {
        intent.getStringExtra("myLike")?:""
    }
    private val mMyLikeTraitList by lazy {
        intent.getStringExtra("myLikeTrait")?: ""
    }
    private val mTabs by lazy {
        arrayListOf<CustomTabEntity>(
            TabEntity("个性特点"),
            TabEntity("兴趣爱好"),
            TabEntity("喜欢体型"),
            TabEntity("喜欢类型")
        )
    }
    private val mPagerAdapter by lazy {
        ViewPagerAdapter(this)
    }

    override fun providerViewBinding(): ActivityLableSelectBinding {
        return ActivityLableSelectBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.toolbar.setBackAction({ onBackPressed() })
        // Page order must match mTabs, because the sync listeners below use tab positions and
        // pager positions interchangeably.
        mPagerAdapter.setData(
            arrayListOf(
                LableSelectFragment.getInstance(1, mStyle, mMyStyle, 5),
                LableSelectFragment.getInstance(2, mHobby, mMyHobby, 5),
                LableSelectFragment.getInstance(3, mLike, mMyLike, 2),
                LableSelectFragment.getInstance(4, mStyle, mMyLikeTraitList, 5),
            )
        )
        mBinding.tabLable.setTabData(mTabs)
        mBinding.lableViewPager.adapter = mPagerAdapter
        // Keeps up to two pages on either side of the visible one created, so switching to a
        // nearby tab does not rebuild its fragment.
        mBinding.lableViewPager.offscreenPageLimit = 2
        // Maps TYPE to a zero-based page: "2" opens page 1, "3" opens page 2 and "4" opens page 3,
        // while any other value leaves page 0. The jump is unanimated, and the tab is set by hand
        // because the sync listeners are registered only afterwards.
        if (mType == "2") {
            mBinding.lableViewPager.setCurrentItem(1, false)
            mBinding.tabLable.currentTab = 1
        } else if (mType == "3") {
            mBinding.lableViewPager.setCurrentItem(2, false)
            mBinding.tabLable.currentTab = 2
        } else if (mType == "4") {
            mBinding.lableViewPager.setCurrentItem(3, false)
            mBinding.tabLable.currentTab = 3
        }
        // Keep the tab bar and the pager in sync in both directions
        val tabLable = mBinding.tabLable
        val lableViewPager = mBinding.lableViewPager
        tabLable.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                lableViewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        lableViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLable.currentTab = position
            }
        })
    }
}
