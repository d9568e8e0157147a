/*
 * Shows a paged, pull-to-refresh list of reply entries for one screen id. The id arrives through
 * fragment arguments. Each refresh or load-more sets mPage and then calls getScreenHistoryList,
 * which asks HomeVM for that page of 20 entries. The observer on screenReplyList reads mPage to
 * decide which loading indicator to finish, so mPage must be set before each request.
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
import com.hl.bulutu.ui.home.list.cell.ScreenHistoryReplyItemCell
import com.hl.bulutu.ui.home.vm.HomeVM

class ScreenHistoryReplyListFragment : BaseVbFragment<FragmentScreenHistoryListBinding>() {

    companion object {
        @JvmStatic
        fun getInstance(screenId: String): ScreenHistoryReplyListFragment {
            val fragment = ScreenHistoryReplyListFragment()
            val args = Bundle()
            args.putString("screenId", screenId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once on first use; if the argument is absent, an empty string is still sent as the id.
     */
    private val mScreenId: String by lazy {
        arguments?.getString("screenId") ?: ""
    }

    internal val viewModel: HomeVM by viewModels()

    internal val mScreenHistoryListAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            onClickViewCallback(::itemViewClick)
        })
    }

    private var count = 0
    private var total = 0
    /**
     * Sent as "page" in each request; it starts at 1 so the first load is treated like a refresh.
     */
    internal var mPage = 1

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScreenHistoryListBinding {
        return FragmentScreenHistoryListBinding.inflate(layoutInflater, container, false)
    }

    internal fun itemViewClick(
        view: View,
        position: Int
    ) {

        when (val item = mScreenHistoryListAdapter.getItem(position)) {

            is ScreenHistoryReplyItemCell -> {

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.run {
            rvList.layoutManager = LinearLayoutManager(requireContext())
            rvList.adapter = mScreenHistoryListAdapter

            refreshLayout.apply {
                setOnRefreshListener {
                    mPage = 1
                    getScreenHistoryList()
                }
                setOnLoadMoreListener {
                    // Increments before the request (for example, from 1 to 2), so the observer
                    // finishes load-more rather than refresh.
                    mPage++
                    getScreenHistoryList()
                }
            }
        }
        viewModel.run {
            screenReplyList.observe(this@ScreenHistoryReplyListFragment) {
                //完成刷新
                mBinding?.run {
                    refreshLayout.apply {
                        if (mPage == 1) {
                            finishRefresh()
                        } else {
                            finishLoadMore()
                        }
                        // A null or empty page marks the end of the data, so load-more stops being
                        // offered.
                        if (it.isNullOrEmpty()) {
                            finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                // The last argument is true only when mPage is 1; after loading page 3 it is
                // false.
                mScreenHistoryListAdapter.submitList(it!!, 0, mPage == 1)
            }
        }
        // The initial load uses page 1, the same as a pull-to-refresh.
        getScreenHistoryList()
    }

    private fun getScreenHistoryList() {
        viewModel.getScreenShoutDetail(
            mutableMapOf(
                "page" to mPage.toString(),
                "limit" to "20",
                "id" to mScreenId
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
