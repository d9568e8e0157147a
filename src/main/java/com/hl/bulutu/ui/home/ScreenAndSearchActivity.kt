/*
 * Hosts a filter screen and a search screen in one fragment container and swaps between them. The
 * filter fragment is loaded first. When the search field gains focus, the search fragment replaces
 * it. The keyboard's search action hides the keyboard and posts the trimmed text on the
 * "save_user_hobby" event bus channel, or shows a prompt when the text is empty.
 */
package com.hl.bulutu.ui.home

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityScreenAndSearchBinding
import com.hl.bulutu.ui.home.list.SearchFragment
import com.hl.bulutu.utils.KeyBoardUtils
import com.hl.bulutu.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @File   : com.hl.bulutu.ui.home.ScreenAndSearchActivity
 * @Desc   : 筛选搜索
 */
class ScreenAndSearchActivity : BaseVbActivity<ActivityScreenAndSearchBinding>() {
    override fun providerViewBinding(): ActivityScreenAndSearchBinding =
     ActivityScreenAndSearchBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.toolbar.setBackAction {
            onBackPressed()
        }
        // Only the search action returns true and is consumed; other editor actions return false,
        // so their default handling still runs.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.hideSoftInput(this)
                val text = mBinding.etSearch.text.toString().trim()
                // Whitespace-only input trims to empty, so "  " shows the prompt instead of being
                // posted.
                if (text.isNotEmpty()) {
                    LiveEventBus.get<String>("save_user_hobby").post(text)
                } else {
                    ToastUtils.show(this, "请输入关键字")
                }
                true
            } else false
        }

        mBinding.etSearch.setOnClickListener {
            // Focus gained here fires the focus listener below, which swaps in the search
            // fragment.
            mBinding.etSearch.isFocusable = true
            mBinding.etSearch.isFocusableInTouchMode = true
            // 请求获取焦点
            mBinding.etSearch.requestFocus()
            // 调用系统输入法
            KeyBoardUtils.showSoftInput(mBinding.etSearch)
        }

        // This runs on every focus gain, so each time it replaces whatever the container currently
        // holds.
        mBinding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                switchToSearchFragment()
            }
        }

        loadFragment(ScreenFragment.getInstance())
    }

    private fun loadFragment(fragment: Fragment) {
        // Replace removes the fragment already in the container, so only one of the two screens is
        // shown at a time.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, fragment)
            .commit()
    }

    private fun switchToSearchFragment() {
        loadFragment(SearchFragment.getInstance())
    }
}
