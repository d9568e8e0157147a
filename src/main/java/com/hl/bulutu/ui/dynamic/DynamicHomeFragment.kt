package com.hl.bulutu.ui.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentDynamicHomeBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.hl.bulutu.ui.dynamic.list.DynamicListFragment
import com.hl.bulutu.ui.dynamic.list.vm.DynamicVM
import com.hl.bulutu.ui.dynamic.msglist.InteractiveNotifyActivity
import com.hl.bulutu.ui.dynamic.publish.PublishDynamicActivity
import com.hl.bulutu.ui.mine.teenager.YouthModelOpenFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog
import com.yly.storage.Key
import com.yly.storage.Storage

class DynamicHomeFragment : BaseVbFragment<FragmentDynamicHomeBinding>() {
    private val defaultTabIndex by lazy {
        arguments?.getInt("defaultTab", 0) ?: 0
    }
    private val mTabs: ArrayList<CustomTabEntity> by lazy {
        arrayListOf(
            TabEntity(
                "关注"
            ),
            TabEntity("附近"),
            TabEntity("热门"),
        )
    }

    private val mPagerAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(this)
    }

    private val viewModel by viewModels<DynamicVM>()

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDynamicHomeBinding.inflate(layoutInflater, container, false)


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding?.let { mBinding ->
            mPagerAdapter.setData(
                arrayListOf(
                    DynamicListFragment.getInstance(0),
                    if (DataBus.instance().isYouthMode()) YouthModelOpenFragment() else DynamicListFragment.getInstance(1),
                    DynamicListFragment.getInstance(2)
                )
            )
            mBinding.tabDynamic.setTabData(mTabs)
            mBinding.dynamicViewPager.adapter = mPagerAdapter
            mBinding.dynamicViewPager.isUserInputEnabled = false
            mBinding.tabDynamic.bindViewPager2(mBinding.dynamicViewPager)
            mBinding.tabDynamic.currentTab = defaultTabIndex
            mBinding.dynamicViewPager.setCurrentItem(defaultTabIndex, false)
            // Clicks within 500 ms of the previous one are ignored
            val dynamicMsgLayout = mBinding.dynamicMsgLayout
            dynamicMsgLayout.setOnClickListener {
                val lastClick = dynamicMsgLayout.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClick > 500L) {
                    dynamicMsgLayout.setTag(R.id.view_click_timestamp, currentTimeMillis)
                    InteractiveNotifyActivity.start(requireContext())
                }
            }
            val ivPublish = mBinding.ivPublish
            ivPublish.setOnClickListener {
                val lastClick = ivPublish.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClick > 500L) {
                    ivPublish.setTag(R.id.view_click_timestamp, currentTimeMillis)
                    startActivity(Intent(requireContext(), PublishDynamicActivity::class.java))
                }
            }
            mBinding.dynamicViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Page changes within 500 ms of the previous one are ignored
                    val rootView = this@DynamicHomeFragment.view!!
                    val lastClick = rootView.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClick > 500L) {
                        rootView.setTag(R.id.view_click_timestamp, currentTimeMillis)
                        PLog.e(rootView.javaClass.simpleName, "click")
                    } else {
                        PLog.e(rootView.javaClass.simpleName, "isFastClick")
                        return
                    }
                    if (position == 1 && Storage.instance().getString(Key.CITY).isEmpty()) {
                        LiveEventBus.get<Any>("need_local").post(null)
                    }
                }
            })
        }

        viewModel.mDynamicCount.observe(this) {
            mBinding?.tvDynamicMsg?.visibility = if (it > 0) View.VISIBLE else View.GONE
            mBinding?.tvDynamicMsg?.text = it.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        PLog.e("DynamicHomeFragment", "onResume Fragment可见 getDynamicCount")
        viewModel.getDynamicCount()

    }

    override fun onPause() {
        super.onPause()
        PLog.e("DynamicHomeFragment", "onPause Fragment隐藏不可见")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super
    }

    companion object {
        fun getInstance(defaultTab: Int = 0): DynamicHomeFragment {
            val fragment = DynamicHomeFragment()
            val bundle = Bundle()
            bundle.putInt("defaultTab", defaultTab)
            fragment.arguments = bundle
            return fragment
        }
    }
}
