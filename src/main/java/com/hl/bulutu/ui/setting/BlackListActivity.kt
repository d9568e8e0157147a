/*
 * Sets up the blacklist screen's toolbar. The back action calls onBackPressed, and the title is
 * updated from pairs posted on the "black_list_title" LiveEventBus channel.
 */
package com.hl.bulutu.ui.setting

import android.os.Bundle
import androidx.lifecycle.Observer
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityBlackListBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class BlackListActivity : BaseVbActivity<ActivityBlackListBinding>() {

    override fun providerViewBinding(): ActivityBlackListBinding {
        return ActivityBlackListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.toolbar.setBackAction {
           onBackPressed()
        }

        // The pair's first and second values are shown as first/second in the title, observed for
        // this activity's lifecycle.
        LiveEventBus.get<Pair<Any, Any>>("black_list_title").observe(this, Observer {
            mBinding.toolbar.titleView.text= "黑名单(${it.first}/${it.second})"
        })
    }

}
