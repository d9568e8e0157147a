/*
 * Shows a paged list of screen messages of one type (LIKE or REPLY) with pull-to-refresh and
 * load-more. The type comes from the fragment arguments. initView sets up the list and the refresh
 * callbacks; each callback adjusts mPage and asks HomeVM for a page of 20. The screenMsgList
 * observer closes the matching refresh indicator and hands the page to the adapter. Taps on a
 * cell's header view open the user's profile, and taps on its reply view open a chat.
 */
package com.hl.bulutu.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentScreenHistoryListBinding
import com.hl.bulutu.ui.chat.ChatActivity
import com.hl.bulutu.ui.home.list.cell.ScreenMsgItemCell
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.utils.ImageLoader

class ScreenMsgListFragment : BaseVbFragment<FragmentScreenHistoryListBinding>() {
    private val mType by lazy {
        // Falls back to LIKE when the fragment has no arguments, for example when it was not
        // created through getInstance.
        arguments?.getInt("type") ?: LIKE
    }

    companion object {
        const val LIKE = 1
        const val REPLY = 2
        /**
         * Stores the type under "type", the same key that mType reads back lazily.
         */
        fun getInstance(type: Int): ScreenMsgListFragment {
            return ScreenMsgListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    override fun providerViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentScreenHistoryListBinding {
        return FragmentScreenHistoryListBinding.inflate(layoutInflater, container, false)
    }

    internal val viewModel by viewModels<HomeVM>()

    /**
     * Lazy, so requireContext is only called once the fragment is attached. The click callback
     * forwards the tapped view and the adapter position to itemViewClick.
     */
    internal val mScreenHistoryListAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            setImageLoader(ImageLoader.getInstance(requireContext()))
            onClickViewCallback { view, position ->
                itemViewClick(view, position)
            }
        })
    }

    internal  fun itemViewClick(view: View, position: Int) {

        var click = mScreenHistoryListAdapter.getItem(position)
        // Only ScreenMsgItemCell items react. Other cells, and clicks on views other than ivHeader
        // or ivReply, do nothing.
        if (click is ScreenMsgItemCell) {
            if (view.id == R.id.ivHeader) {
                UserInfoActivity.start(requireContext(), click.data.uid)
            } else if (view.id == R.id.ivReply) {
                ChatActivity.toChatActivity(requireContext(), click.data.uid.toString())
            }
        }
    }

    private var  total = 0
    private var  count = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.apply {
            rvList.layoutManager = LinearLayoutManager(requireContext())
            rvList.adapter = mScreenHistoryListAdapter.apply {
                // The loading cell stays in the list until the first page is submitted.
                submitLoadingCell()
            }
            refreshLayout.setOnRefreshListener {
                mPage = 1
                getScreenHistoryList()
            }

            refreshLayout.setOnLoadMoreListener {
                // mPage is incremented before the request, so the observer sees a value above 1
                // and treats the result as a load-more.
                mPage ++
                getScreenHistoryList()
            }
        }
        viewModel.screenMsgList.observe(this@ScreenMsgListFragment) {

            mBinding?.refreshLayout?.apply {
                // mPage decides which indicator to close. A refresh sets it back to 1 before
                // requesting.
                if (mPage == 1) {
                    finishRefresh()
                } else {
                    finishLoadMore()
                }
                // A null or empty page marks the end of the data, which stops further load-more.
                if (it.isNullOrEmpty()) {
                    finishLoadMoreWithNoMoreData()
                }
            }
            // The last argument is true only for the first page, so the adapter can tell a refresh
            // from an appended page.
            mScreenHistoryListAdapter.submitList(it!!, 0, mPage == 1)
        }

        // Loads the first page on creation, since mPage starts at 1.
        getScreenHistoryList()
    }

    internal var mPage = 1

    private fun getScreenHistoryList() {
        // mType goes both as the first argument and as the "type" query value. The page size is
        // fixed at 20.
        viewModel.getMessageList(mType, mutableMapOf<String,String>().apply {
            put("type", mType.toString())
            put("page", mPage.toString())
            put("limit", 20.toString())
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
