/*
 * Shows a paged, pull-to-refresh list of interactive notifications of one kind: like, comment or
 * reply. getInstance stores the kind in the arguments, and mType reads it back lazily. Refresh
 * resets mPage to 1 and load-more raises it, then both call requestList, which asks DynamicVM for
 * that kind and page. Results come back through mInteractiveList, whose observer uses mPage to end
 * the refresh or load-more and to replace or append rows. Tapping a row opens the dynamic's
 * detail, and tapping its avatar opens the user's profile.
 */
package com.hl.bulutu.ui.dynamic.msglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentInteractiveNotifyListBinding
import com.hl.bulutu.ui.dynamic.detail.DynamicDetailActivity
import com.hl.bulutu.ui.dynamic.list.vm.DynamicVM
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.utils.ImageLoader

/**
 * description ： 互动消息列表
 */
class InteractiveNotifyListFragment : BaseVbFragment<FragmentInteractiveNotifyListBinding>() {
    companion object {
        const val LIKE_LIST = 1
        const val COMMENT_LIST = 2
        const val REPLY_LIST = 3

        /**
         * Stores the type under "TYPE", the same key mType reads, so the two keys must match.
         */
        fun getInstance(@InteractiveListType type: Int): InteractiveNotifyListFragment {
            val fragment = InteractiveNotifyListFragment()
            fragment.arguments = bundleOf("TYPE" to type)
            return fragment
        }
    }

    private val viewModel by viewModels<DynamicVM>()

    //当前查询的类型
    @InteractiveListType
    private val mType: Int by lazy { arguments?.getInt("TYPE") ?: LIKE_LIST }

    /**
     * Page sent with each request; the observer relies on it to tell a refresh (page 1) from a
     * further page.
     */
    private var mPage = 1

    /**
     * Built lazily on first use, once a context exists; whole-row taps go to onItemClick and
     * child-view taps to onItemViewClick.
     */
    private val mAdapter: StableAdapter by lazy {
        val support = RecyclerSupport().apply {
            setImageLoader(ImageLoader.getInstance(requireContext()))
            onSimpleCallback(::onItemClick)
            onClickViewCallback(::onItemViewClick)
        }
        StableAdapter(support)
    }
    private val mImageLoader: ImageLoader by lazy { ImageLoader.getInstance(requireContext()) }


    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInteractiveNotifyListBinding {
        return FragmentInteractiveNotifyListBinding.inflate(
            layoutInflater, container, false
        )
    }

    /**
     * Reacts only to the ivHeader view of an InteractiveNotifyItemCell; other views and cell types
     * are ignored.
     */
    private fun onItemViewClick(v: View, position: Int) {
        when (val itemCell = mAdapter.getItem(position)) {
            is InteractiveNotifyItemCell -> {
                when (v.id) {
                    //点击头像，跳转到用户详情
                    R.id.ivHeader -> {
                        UserInfoActivity.start(requireContext(), itemCell.data.user_id)
                    }
                }
            }
        }
    }

    /**
     * Rows that are not InteractiveNotifyItemCell do nothing when tapped.
     */
    private fun onItemClick(position: Int) {
        when (val itemCell = mAdapter.getItem(position)) {
            is InteractiveNotifyItemCell -> {
                DynamicDetailActivity.start(requireContext(), itemCell.data.dynamic_id)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.refresh?.apply {
            setOnRefreshListener {
                // Page 1 makes the observer call finishRefresh and replace the list instead of
                // appending.
                mPage = 1
                requestList()
            }
            setOnLoadMoreListener {
                // Raised before the request, so after page 2 has loaded, load-more asks for page
                // 3.
                mPage++
                requestList()
            }
        }
        mBinding?.rvList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        viewModel.mInteractiveList.observe(this) { list ->
            mBinding?.refresh?.apply {
                if (mPage == 1) {
                    finishRefresh()
                } else {
                    finishLoadMore()
                }
                // An empty result on any page, such as an empty page 3, turns off further
                // load-more.
                if (list.isEmpty()) {
                    finishLoadMoreWithNoMoreData()
                }
            }
            mAdapter.submitList(list, isRefresh = mPage == 1)
        }
        // Runs after the observer is registered, so the first page's result is handled.
        requestList()
    }

    private fun requestList() {
        viewModel.getInteractNotifyList(mType, mPage)
    }

    /**
     * Limits the type passed to getInstance to the three constants; SOURCE retention means only
     * lint checks it.
     */
    @IntDef(LIKE_LIST, COMMENT_LIST, REPLY_LIST)
    @Retention(AnnotationRetention.SOURCE)
    annotation class InteractiveListType
}
