/*
 * Shows a paged list of either visitor records or the user's own visit history, chosen by an
 * integer argument stored when the fragment is created. Refresh and load-more gestures set a
 * shared page counter and call getList, which asks the view model for that page. The observed
 * result closes the matching refresh state and either replaces or appends adapter rows, based on
 * the same counter. Avatar taps open a profile page, except visitor rows past index 3 for non-VIP
 * users, which open the VIP web page instead.
 */
package com.hl.bulutu.ui.user.visitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentUserVisitorLogBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.ui.user.visitor.cell.UserHistoryItemCell
import com.hl.bulutu.ui.user.visitor.cell.UserVisitorItemCell
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ImageLoader

class VisitorLogFragment : BaseVbFragment<FragmentUserVisitorLogBinding>() {


    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserVisitorLogBinding {
        return FragmentUserVisitorLogBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Missing arguments default to VISITOR; a type other than 1 or 2 makes getList request
     * nothing.
     */
    private val mType by lazy { arguments?.getInt("Type") ?: VISITOR }
    private val mViewModel by viewModels<VisitorLogVM>()
    /**
     * Shared by the gesture listeners and the result observer; the observer reads it to choose
     * refresh versus load-more, so it should not change between a request and its result.
     */
    private var mPage = 1
    private val mAdapter by lazy {
        val listener = RecyclerSupport().apply {
            setImageLoader(ImageLoader.getInstance(requireContext()))
            onClickViewCallback(::onItemViewClick)
        }
        StableAdapter(listener)
    }

    /**
     * Only taps on ivHeader act. For a visitor cell at position 4 with a non-VIP user the VIP page
     * opens; at position 3 the profile opens.
     */
    fun onItemViewClick(v: View, position: Int) {

        val item = mAdapter.getItem(position)
        if (item is UserVisitorItemCell) {
            if (v.id == R.id.ivHeader) {
                if (!DataBus.instance().isVip && position > 3) {
                    WebActivity.start(requireContext(), "https://h5.example/app/vip", fullScreen = false)
                } else {
                    UserInfoActivity.start(requireContext(), item.data.user_id)
                }
            }
        }

        // The same item is fetched again; history cells always open the profile, with no VIP
        // check.
        val item1 = mAdapter.getItem(position)
        if (item1 is UserHistoryItemCell) {
            if (v.id == R.id.ivHeader) {
                UserInfoActivity.start(requireContext(), item1.data.user_id)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.tvOpenVip?.apply {
            // The VIP prompt is hidden on the history list and for VIP users; visibility is set
            // only here, so a later change in VIP state is not reflected.
            visibility = if (mType == HISTORY_LOG) {
                View.GONE
            } else {
                if (DataBus.instance().isVip) View.GONE else View.VISIBLE
            }
            setOnClickListener {
                // ignore repeated taps within 500 ms
                val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTime)
                    WebActivity.start(requireContext(), "https://h5.example/app/vip", fullScreen = false)
                }
            }
        }

        mBinding?.refreshLayout?.apply {
            setOnRefreshListener {
                mPage = 1
                getList();
            }
            setOnLoadMoreListener {
                // The page is incremented before the request, and this code never decrements it,
                // even when the result is empty.
                ++mPage
                getList()
            }
        }
        mBinding?.rvList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        mViewModel.userVisitorListResult.observe(viewLifecycleOwner) {
            mBinding?.refreshLayout?.let { refreshLayout ->
                if (mPage == 1) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadMore()
                }
                // An empty page, including an empty first page, marks the list as having no more
                // data.
                if (it.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Only a first-page result passes true for isRefresh; load-more pages pass
            // false.
            mAdapter.submitList(it, isRefresh = mPage == 1)
        }
        // Loads page 1 once the observer is attached, so the first result is not missed.
        getList()
    }


    fun getList() {
        if (mType == VISITOR) {
            mViewModel.getUserVisitorLog(mPage)
        } else if (mType == HISTORY_LOG) {
            mViewModel.getVisitorUserLog(mPage)
        }
    }

    companion object {
        const val VISITOR = 1
        const val HISTORY_LOG = 2

        fun getInstance(type: Int): VisitorLogFragment {
            val fragment = VisitorLogFragment()
            fragment.arguments = bundleOf("Type" to type)
            return fragment
        }
    }
}
