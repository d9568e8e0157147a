/*
 * Hosts the teenager-mode pages. On the first resume it inflates the nav_youth_model graph, picks
 * its start page from the cached user info's is_child flag, and hands the graph to the container's
 * NavController. Later resumes skip this, so the chosen page and back stack stay as they are. The
 * toolbar back button goes through the back dispatcher, so callbacks that fragments register, such
 * as the close page's, handle it.
 */
package com.hl.bulutu.ui.mine.teenager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityYouthModelBinding
import com.hl.bulutu.databus.DataBus
import kotlinx.coroutines.launch

/**
 * 青少年模式Activity，负责容纳和导航具体的Fragment页面
 */
class YouthModelActivity : BaseVbActivity<ActivityYouthModelBinding>() {

    companion object {
        /**
         * Starts the activity with a plain intent, with no extras and no flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, YouthModelActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set after the graph is installed; setting it again on a later resume would rebuild the graph
     * and reset navigation to the start page.
     */
    private var navGraphSet = false

    override fun providerViewBinding(): ActivityYouthModelBinding =
        ActivityYouthModelBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        lifecycleScope.launch {
            // Reruns on every resume, but the graph is built and the start page chosen from the
            // current user info only on the first one.
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                // Also leaves early if the user info changed while away, so the start page
                // reflects the info as it was on the first resume.
                if (navGraphSet) return@repeatOnLifecycle
                // 1. 获取NavController
                val navController = findNavController(R.id.frameContainer)

                // 2. 以编程方式加载并修改导航图，在 Kotlin 代码中动态决定起始页
                val navHostFragment =
                    navController.navInflater.inflate(R.navigation.nav_youth_model)

                // 获取用户信息
                val userInfo = DataBus.instance().userInfo.value

                // 根据用户数据决定起始目的地
                navHostFragment.setStartDestination(
                    if (userInfo != null && userInfo.is_child == 1) {
                        // Only is_child equal to 1 selects this page; a null user or any other
                        // value falls through to the explain page.
                        R.id.closeYouthModelFragment // 如果开启，直接去关闭页
                    } else {
                        R.id.explainFragment         // 否则去开启页（说明页）
                    }
                )

                // 3. 将修改后的导航图设置给NavController
                navController.setGraph(navHostFragment, Bundle())
                // Marked only after setGraph succeeds, so a failure before this point retries on
                // the next resume.
                navGraphSet = true
            }

        }


        // 设置Toolbar的标题和返回按钮行为
        mBinding.toolbar.setTitle("青少年模式")
        mBinding.toolbar.setBackAction {
            // Sending back through the dispatcher lets an enabled fragment callback run first; on
            // the close page that callback finishes the activity.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
