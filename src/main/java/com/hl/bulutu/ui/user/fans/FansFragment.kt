/*
 * Shows one user's follow lists as pages in a ViewPager2 with a tab strip. With no user id it
 * shows three pages (types 1, 2 and 3) and their tabs. With a user id it shows only the type 1
 * page and hides the tab strip. The tab titles are set up first in initView. After that, an event
 * bus message can rename the second or third title while the fragment's lifecycle is active.
 */
package com.hl.bulutu.ui.user.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentFansBinding
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog

class FansFragment : BaseVbFragment<FragmentFansBinding>() {
    companion object {
        /**
         * The id goes into the arguments only when it is positive. Null, zero or a negative id
         * leaves the arguments unset, and initView then builds the three-page variant.
         */
        fun getInstance(userId: Int? = null): FansFragment {
            val fragment = FansFragment()
            if (userId != null && userId > 0) {
                fragment.arguments = bundleOf("userId" to userId)
            }
            return fragment
        }
    }

    /**
     * The adapter is created lazily once per fragment instance, so a later setData replaces its
     * pages instead of making a new adapter.
     */
    private val mPagerAdapter by lazy { ViewPagerAdapter(this) }
    private var mUserId: Int? = null
    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFansBinding {
        return FragmentFansBinding.inflate(layoutInflater, container, false)
    }

    /**
     * This empty override drops any saved state handed over before the fragment is added, so the
     * fragment rebuilds from its arguments alone.
     */
    override fun setInitialSavedState(savedState: Fragment.SavedState?) {
        // 空实现
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 从fragment的arguments中获取userId
        mUserId = arguments?.getInt("userId", -1)
        PLog.e("TAGaaa", "fragment initView: ${this.hashCode()}  userId: ${mUserId}")
        // mUserId is null only when there are no arguments. When arguments exist, getInt returns
        // the stored positive id, because getInstance never stores a bundle without it.
        mBinding?.run {
                if(mUserId == null){
                    mPagerAdapter.setData(
                        arrayListOf(
                            FansListFragment.getInstance(type = 1, userId = mUserId),
                            FansListFragment.getInstance(type = 2, userId = mUserId),
                            FansListFragment.getInstance(type = 3, userId = mUserId)
                        )
                    )
                    tabLayout.setTabData(
                        arrayListOf(
                            TabEntity("普通关注"),
                            TabEntity("悄悄关注"),
                            TabEntity("特别关心")
                        )
                    )
                }else{
                    // A specific user gets just the type 1 list, so the tab strip is hidden even
                    // though a single title is still set on it.
                    tabLayout.visibility = View.GONE
                    mPagerAdapter.setData(
                        arrayListOf(
                            FansListFragment.getInstance(type = 1, userId = mUserId)
                        )
                    )
                    tabLayout.setTabData(
                        arrayListOf(
                            TabEntity("普通关注"),
                        )
                    )
                }


            PLog.e("TAGaaa", "fragment setNewViewPagerData: userId: ${mUserId}")
            vpContent.setAdapter(mPagerAdapter)
            tabLayout.bindViewPager2(vpContent)
            // Selects the first page each time the view is built.
            tabLayout.currentTab = 0
        }

        // The fragment is the lifecycle owner, so no updates arrive after it is destroyed. The
        // payload is force-cast to Pair<Number, String>.
        LiveEventBus.get<Any>("refresh_Concern_List_Tab")
            .observe(this) {
                it as Pair<Number, String>
                mBinding?.tabLayout?.let { tabLayout ->
                    when (it.first.toInt()) {
                        2 -> {
                            tabLayout.getTitleView(1)
                        }

                        3 -> {
                            tabLayout.getTitleView(2)
                        }

                        else -> {
                            null
                        }
                    }?.text = it.second
                }
            }
    }
}
