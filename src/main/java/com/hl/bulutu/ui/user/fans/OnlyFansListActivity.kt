/*
 * Shows either a follow list or a fans list in a single fragment container, chosen by intent
 * extras. start packs the tab index and an optional user id into the intent. Both
 * initView(savedInstanceState) and onNewIntent read these back and then call the private initView,
 * which sets the toolbar title and replaces the container's fragment.
 */
package com.hl.bulutu.ui.user.fans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.ActivityOnlyFansListBinding
import kotlin.properties.Delegates

class OnlyFansListActivity : BaseVbActivity<ActivityOnlyFansListBinding>() {

    companion object {
        fun start(context: Context, defaultIndex: Int = 0, userId:Int? =null) {
            val intent = Intent(context, OnlyFansListActivity::class.java)
            intent.putExtra("defaultTab", defaultIndex)
            userId?.let {
                intent.putExtra("user_id", it)
            }
            context.startActivity(intent)
        }
    }

    // 0代表关注列表,其他代表粉丝列表
    private var defaultTabIndex = 0
    /**
     * Delegates.notNull throws if read before it is assigned, so the private initView must run
     * only after the extras are read; a missing user_id extra becomes -1.
     */
    private var mUserId: Int by Delegates.notNull()

    override fun providerViewBinding(): ActivityOnlyFansListBinding {
        return ActivityOnlyFansListBinding.inflate(layoutInflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        defaultTabIndex = intent?.getIntExtra("defaultTab", 0) ?: 0
        mUserId = intent?.getIntExtra("user_id", -1) ?: -1
        initView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        defaultTabIndex = intent.getIntExtra("defaultTab", 0)
        mUserId = intent.getIntExtra("user_id", -1)
        initView()
    }

    private fun initView() {
        mBinding.toolbar.titleView.text = if (defaultTabIndex == 0) "关注" else "粉丝"
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = if (defaultTabIndex == 0) {
            FansFragment.getInstance(mUserId)
        } else {
            // 粉丝列表
            FansListFragment.getInstance(isConcern = false, userId = if(mUserId>0) mUserId else null)
        }
        transaction.replace(mBinding.fragmentContainer.id, fragment as BaseVbFragment<*>)
        transaction.commit()
    }

}
