/*
 * Opens a screen that hosts only DynamicHomeFragment. start() puts the tab number into the intent.
 * onCreate builds a bare FrameLayout as the container and passes that number on to the fragment,
 * with 0 used when the extra is missing.
 */
package com.hl.bulutu.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity
import com.hl.bulutu.ui.dynamic.DynamicHomeFragment

/**
 * @File   : com.hl.bulutu.ui.home.CircleNavActivity
 * @Desc   : 圈子：首页圈子入口打开的动态页，type 是默认标签（0 关注，1 附近，2 热门）
 */
class CircleNavActivity : BaseStatusBarFragmentActivity() {

    companion object {
        private const val TYPE = "type"

        fun start(context: Context, type: Int) {
            val intent = Intent(context, CircleNavActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code and given R.id.fragmentContainer, so both the transaction
        // below and a restored fragment find it by that id.
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, DynamicHomeFragment.getInstance(intent.getIntExtra(TYPE, 0)))
                .commit()
        }
    }
}
