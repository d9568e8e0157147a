/*
 * Shows a paged list of blacklist entries from SettingVM in a RecyclerView with pull-to-refresh
 * and load-more. The page counter mPage drives both the request and how results are applied: page
 * 1 replaces the list, and later pages append to it. Tapping a row toggles that entry's block
 * state through the view model. The add and delete result observers then flip the cell in place,
 * adjust the local count and post the count and total on the event bus.
 */
package com.hl.bulutu.ui.setting.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentBlackListBinding
import com.hl.bulutu.ui.setting.list.cell.BlackItemCell
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class BlackListFragment: BaseVbFragment<FragmentBlackListBinding>() {

    /**
     * Set from the server through blackTotal, then moved up or down by one as add and delete
     * results arrive.
     */
    private var count = 0
    private var total = 0
    private var mPage = 1

    private val viewModel by viewModels<SettingVM>()

    private val mBlackListAdapter by lazy {
        StableAdapter(
            RecyclerSupport().apply {
                setImageLoader(ImageLoader.getInstance(requireContext()))
                onClickViewCallback { v, p -> itemViewClick(v, p) }
            }
        )
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBlackListBinding {
        return FragmentBlackListBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The loading overlay shown here is dismissed by the addBlackList, deleteBlackList or
     * blackListOptionError observer. The position is passed to the view model so the result can
     * update the same row.
     */
    fun itemViewClick(view: View, position: Int) {
        val bean = mBlackListAdapter.getItem(position)
        if (bean is BlackItemCell) {
            showLoading()
            if (bean.data.isBlack) {
                viewModel.deleteBlack(bean.data.id.toString(), position)
            } else {
                viewModel.addBlack(bean.data.id.toString(), position)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding?.run {
            blackListView.layoutManager = LinearLayoutManager(requireContext())
            blackListView.adapter = mBlackListAdapter
            refreshLayout.setOnRefreshListener {
                // A refresh starts again from page 1, so the blacklist observer replaces the list
                // instead of appending.
                mPage = 1
                getBlackList()
            }

            refreshLayout.setOnLoadMoreListener {
                // The page is advanced before the request is sent. The blackListError observer
                // rolls it back on failure, so the next load-more asks for the same page again.
                mPage += 1
                getBlackList()
            }
        }

        viewModel.blacklist.observe(this) {
            if (mPage == 1) {
                mBinding?.refreshLayout?.finishRefresh()
                if (it.isNullOrEmpty()) {
                    mBlackListAdapter.submitEmptyCell()
                } else {
                    mBlackListAdapter.submitList(
                        it,
                        isRefresh = true
                    )
                }
            } else {
                mBinding?.refreshLayout?.finishLoadMore()
                mBlackListAdapter.submitList(it)
            }

            // Any empty result ends paging. On page 1 this happens together with showing the empty
            // cell.
            if (it.isNullOrEmpty()) {
                mBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }

        viewModel.blackTotal.observe(this) {
            // The total arrives as a string, and any value that does not parse counts as 0.
            total = it.total.toIntOrNull() ?: 0
            count = it.count
            refreshTitle()
        }

        viewModel.blackListError.observe(this) {
            // A failure on page 1 replaces the list with an error cell. A failure on a later page
            // only undoes the page increment.
            if (it && mPage == 1) {
                mBinding?.refreshLayout?.finishRefresh()
                mBlackListAdapter.submitErrorCell()
            } else if (it) {
                mBinding?.refreshLayout?.finishLoadMore()
                mPage -= 1
            }
        }
        viewModel.addBlackList.observe(this) {
            dismissLoading()
            (mBlackListAdapter.getItem(it) as? BlackItemCell)?.run {
                data.isBlack = true
                mBlackListAdapter.notifyItemChanged(it)
                count++
                refreshTitle()
            }

        }

        viewModel.deleteBlackList.observe(this) {
            dismissLoading()
            (mBlackListAdapter.getItem(it) as? BlackItemCell)?.run {
                count--
                refreshTitle()
                data.isBlack = false
                mBlackListAdapter.notifyItemChanged(it)
            }
        }

        viewModel.blackListOptionError.observe(this) {
            dismissLoading()
            ToastUtils.show(requireContext(), it)
        }

        getBlackList()
    }

    // Publishes the (blocked count, total) pair so the host can update its title
    private fun refreshTitle() {
        LiveEventBus.get<Pair<Any, Any>>("black_list_title").post(Pair(count, total))
    }

    private fun getBlackList() {
        // Each request asks for 20 entries of the current page.
        viewModel.getBlackList(mutableMapOf("page" to mPage.toString(), "limit" to "20"))
    }
}
