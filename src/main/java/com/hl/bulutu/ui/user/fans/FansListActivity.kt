/*
 * Hosts two pages under a tab strip: the follow lists (FansFragment) and the fans list. The pages
 * are built from intent extras for the selected page and an optional user id. Both onCreate-time
 * initView and onNewIntent read the extras and then call the shared private initView, which
 * refills the same lazy adapter and tab list.
 */
package com.hl.bulutu.ui.user.fans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityFansListBinding
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import kotlin.properties.Delegates

class FansListActivity : BaseVbActivity<ActivityFansListBinding>() {
    companion object {
        /**
         * defaultIndex becomes the starting page (0 for follows, 1 for fans). user_id is added
         * only when it is not null.
         */
        fun start(context: Context,defaultIndex:Int = 0,userId:Int ?= null) {
            val intent = Intent(context, FansListActivity::class.java)
            intent.putExtra("defaultTab",defaultIndex)
            userId?.let {  intent.putExtra("user_id", it) }
            context.startActivity(intent)
        }
    }

    private var defaultTabIndex = 0
    override fun providerViewBinding(): ActivityFansListBinding {
        return ActivityFansListBinding.inflate(layoutInflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras replace the current page index and user id before the pages are
        // rebuilt.
        defaultTabIndex = intent?.getIntExtra("defaultTab",0) ?: 0
        mUserId = intent?.getIntExtra("user_id",-1)?:-1
        initView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        defaultTabIndex = intent.getIntExtra("defaultTab",0)
        // A missing extra gives -1. mUserId must be set before the private initView runs, because
        // the notNull delegate throws when it is read unassigned.
        mUserId = intent.getIntExtra("user_id",-1)
        initView()
    }
    private fun initView(){
        mBinding.run {
            // 500ms 内的重复点击会被忽略
            ivBack.setOnClickListener {
                // The view tag holds the time of the last accepted click, or 0 if there was none.
                // For example, with clicks at 1000 ms and 1300 ms, the second is ignored because
                // 300 is not more than 500.
                val lastClickTime = ivBack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500L) {
                    ivBack.setTag(R.id.view_click_timestamp, currentTime)
                    onBackPressed()
                }
            }
            // FansFragment gets the raw id, and its getInstance drops -1 or any value ≤ 0. The
            // fans page is passed null in that case.
            mPagerAdapter.setData(
                arrayListOf(
                    FansFragment.getInstance(mUserId),
                    FansListFragment.getInstance(isConcern = false, userId = if(mUserId >0) mUserId else null)
                )
            )
            tabLayout.setTabData(
                mTabs
            )
            vpContent.setAdapter(mPagerAdapter)
            tabLayout.bindViewPager2(vpContent)
            // Jumps to the requested page without a scroll animation.
            vpContent.setCurrentItem(defaultTabIndex, false)
        }
    }

    private val mTabs:ArrayList<CustomTabEntity> by lazy { arrayListOf(TabEntity("关注"),TabEntity("粉丝")) }
    private val mPagerAdapter by lazy { ViewPagerAdapter(this) }
    private var mUserId  by Delegates.notNull<Int>()
}
