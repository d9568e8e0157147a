/*
 * Shows a paged list of users from UserInfoVM, filtered by the type argument, and lets a tap send
 * a like for a listed user. The refresh and load-more listeners set mPage and call getLikeList.
 * The likeList observer then reads the same mPage to decide which loader to finish and whether the
 * page starts the list. A tap stores its position in clickItemPosition, and the homeLikeNum
 * observer later uses that position to set the cell's status to 1.
 */
package com.hl.bulutu.ui.user.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentUserPageLikeListBinding
import com.hl.bulutu.ui.user.info.cell.UserPageLikeItemCell
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils

/**
 * 喜欢列表
 */
class LikePageListFragment : BaseVbFragment<FragmentUserPageLikeListBinding>() {

    /**
     * getInstance puts the type under the "type" key that mType reads; LIKEME and MELIKE are the
     * two values defined for it.
     */
    companion object {
        const val LIKEME = 1
        const val MELIKE = 2
        fun getInstance(type: Int): LikePageListFragment {
            val fragment = LikePageListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Page number sent with each request, starting at 1; the likeList observer treats page 1 as a
     * refresh and any higher page as load-more.
     */
    @JvmField
    internal var mPage = 1
    /**
     * Falls back to 1, the LIKEME value, when the fragment has no arguments.
     */
    private val mType: Int by lazy { arguments?.getInt("type") ?: 1 }
    /**
     * Only one pending position is held, so a second tap before the first reply replaces it.
     */
    private var clickItemPosition = 0

    internal val viewModel: UserInfoVM by viewModels()

    internal val mUserLikeAdapter: StableAdapter by lazy {
        RecyclerSupport()
            .apply {
                setImageLoader(ImageLoader.getInstance(requireContext()))
                onSimpleCallback(::onItemClick)
            }
            .let(::StableAdapter)
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserPageLikeListBinding {
        return FragmentUserPageLikeListBinding.inflate(layoutInflater, container, false)
    }

    private fun onItemClick(position: Int) {
        // Taps on positions with no item, or on cells other than UserPageLikeItemCell, send
        // nothing.
        val item = mUserLikeAdapter.getItem(position) ?: return
        if (item is UserPageLikeItemCell) {
            viewModel.doLikeHomepage(item.data.uid.toString())
            clickItemPosition = position
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding?.apply {
            userListView.layoutManager = LinearLayoutManager(requireContext())
            userListView.adapter = mUserLikeAdapter
            mUserLikeAdapter.submitLoadingCell()
            refreshLayout.setOnRefreshListener {
                mPage = 1
                getLikeList()
            }
            refreshLayout.setOnLoadMoreListener {
                mPage += 1
                getLikeList()
            }
        }

        viewModel.likeList.observe(this@LikePageListFragment) {
            mBinding?.refreshLayout?.apply {
                if (mPage == 1) finishRefresh()
                else finishLoadMore()
                // A null or empty page also turns off further load-more, for example when page 3
                // returns no users.
                if (it.isNullOrEmpty()) finishLoadMoreWithNoMoreData()
            }
            // The third argument is true only for page 1.
            mUserLikeAdapter.submitList(it!!, 0, mPage == 1)
        }
        getLikeList()
        viewModel.homeLikeNum.observe(this@LikePageListFragment) {
            if (it.code == 200) {
                // Only a code of 200 changes the cell at the stored position; any other code shows
                // the server message, or a fallback text when it is null.
                mUserLikeAdapter.getItem(clickItemPosition)?.takeIf { cell -> cell is UserPageLikeItemCell }
                    ?.let { cell ->
                        (cell as UserPageLikeItemCell).data.status = 1
                        mUserLikeAdapter.notifyItemChanged(clickItemPosition)
                    }
            } else ToastUtils.show(requireContext(), it.msg ?: "请求失败")
        }
    }

    private fun getLikeList() {
        // Each request asks for up to 20 items of page mPage for this fragment's type, all sent as
        // strings.
        viewModel.getHomeList(
            mutableMapOf(
                "type" to mType.toString(),
                "page" to mPage.toString(),
                "limit" to "20",
            )
        )
    }


}
