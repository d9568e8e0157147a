/*
 * Shows a paged list of screen history items with pull-to-refresh and load-more. initView wires
 * the adapter and both listeners, observes HomeVM.screenHistoryList, then requests the first page.
 * Each listener sets mPage before requesting, and the observer reads mPage to decide whether to
 * finish a refresh or a load-more and whether to replace or append items. Tapping an item cell
 * opens a bottom popup built from the item's id.
 */
package com.hl.bulutu.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentScreenHistoryListBinding
import com.hl.bulutu.ui.dialog.BottomListPopupView
import com.hl.bulutu.ui.home.list.cell.ScreenHistoryItemCell
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer
import com.lxj.xpopup.XPopup

class ScreenHistoryListFragment : BaseVbFragment<FragmentScreenHistoryListBinding>() {

    /**
     * Built lazily so the click callback is registered on RecyclerSupport before StableAdapter
     * wraps it.
     */
    private val mScreenHistoryListAdapter: StableAdapter by lazy {
        RecyclerSupport().apply { onClickViewCallback(::itemViewClick) }.run {
            StableAdapter(this)
        }
    }

    private var total = 0
    private var count = 0

    private fun itemViewClick(view: View, position: Int) {
        // Clicks on positions holding other cell types do nothing.
        if (mScreenHistoryListAdapter.getItem(position) is ScreenHistoryItemCell) {
            val item = mScreenHistoryListAdapter.getItem(position) as ScreenHistoryItemCell
            XPopup.Builder(context)
                .isViewMode(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .enableDrag(false) //是否启用拖拽
                .hasShadowBg(false) // 去掉半透明背景
                .hasStatusBarShadow(false)
                .asCustom(BottomListPopupView(requireContext(), item.data.id.toString())).show()
        }
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScreenHistoryListBinding = FragmentScreenHistoryListBinding.inflate(layoutInflater, container, false)

    private val viewModel: HomeVM by viewModels()

    private fun getScreenHistoryList() {
        val map = mutableMapOf<String, String>().apply {
            // mPage is read when the map is built, so callers must update it first, and each page
            // holds at most 20 items.
            this["page"] = mPage.toString()
            this["limit"] = "20"
        }
        viewModel.getUserScreenShoutList(map)
    }

    private var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.apply {
            rvList.layoutManager = LinearLayoutManager(requireContext())
            rvList.adapter = mScreenHistoryListAdapter
            refreshLayout.setOnRefreshListener {
                mPage = 1
                getScreenHistoryList()
            }
            refreshLayout.setOnLoadMoreListener {
                // Raised before the request so that the observer sees a page above 1 and appends
                // the results.
                mPage++
                getScreenHistoryList()
            }
        }

        viewModel.screenHistoryList.observe(this@ScreenHistoryListFragment) {
            mBinding?.apply {
                refreshLayout.run {
                    // Page 1 means the response answers a refresh or the initial load; otherwise
                    // it answers a load-more.
                    if (mPage == 1) {
                        finishRefresh()
                    } else {
                        finishLoadMore()
                    }
                    // An empty or null page ends paging. For example, if page 3 returns nothing,
                    // load-more stops.
                    if (it.isNullOrEmpty()) {
                        finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // isRefresh is true only for page 1, so later pages are appended instead of replacing
            // the list.
            mScreenHistoryListAdapter.submitList(it!!, isRefresh = mPage == 1)
        }

        // The initial load uses mPage's starting value of 1.
        getScreenHistoryList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any clip still playing in the shared voice player is stopped when this fragment is
        // destroyed.
        val voicePlayer = EaseChatRowVoicePlayer.getInstance(requireContext())
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop()
        }
    }
}
