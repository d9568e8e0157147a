/*
 * Shows a user's posts in a paged list and lets the viewer pin, delete, report, like or share each
 * one. Taps arrive through the adapter's RecyclerSupport callbacks. Pin, delete and like first
 * stage an edited copy of the adapter's current list, then ask UserInfoVM to make the change on
 * the server. Observers set up in initDynamicListView give the staged copy to the adapter when a
 * success result arrives, then clear it. Pin and delete share one staging list and likes use
 * another, so a pending like and a pending pin or delete don't overwrite each other.
 */
package com.hl.bulutu.ui.user.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentUserDynamicBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.dynamic.detail.DynamicDetailActivity
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.user.ReportActivity
import com.hl.bulutu.ui.user.info.cell.UserDynamicCell
import com.hl.bulutu.ui.user.info.pop.UserSettingPop
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import kotlin.math.max

class UserDynamicFragment : BaseVbFragment<FragmentUserDynamicBinding>() {
    private val viewModel: UserInfoVM by viewModels()
    /**
     * Read once on first access; a missing bundle or key yields an empty string instead of null.
     */
    private val mUid: String by lazy {
        arguments?.getString("userId").orEmpty()
    }
    /**
     * Page of the last request; at 1 the list observer replaces the list, above 1 it appends the
     * page.
     */
    var mPage = 1
    /**
     * Staging copy for pin and delete, filled when one is chosen and applied or dropped by the
     * matching result observer.
     */
    private val mDynamicChangeList: ArrayList<ItemCell> by lazy { arrayListOf() }
    /**
     * Lazy so requireContext runs only after attachment; the first access is in
     * initDynamicListView.
     */
    private val mDynamicAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            setImageLoader(ImageLoader.getInstance(requireContext()))
            onClickViewCallback(::onDynamicItemViewClick)
            onSimpleCallback(::onDynamicItemClick)
        })
    }
    /**
     * Opens the detail screen for a tapped post; other cell types, such as loading or empty cells,
     * fall through and do nothing.
     */
    private fun onDynamicItemClick(position: Int) {
        val item = mDynamicAdapter.getItem(position)
        when (item) {
            is UserDynamicCell -> {
                DynamicDetailActivity.start(requireContext(), item.data.id)
            }
        }
    }

    /**
     * Handles taps on child views of a post cell by view id; the cell is read from the adapter by
     * position at tap time.
     */
    private fun onDynamicItemViewClick(v: View, position: Int) {
        val item = mDynamicAdapter.getItem(position)
        when (item) {
            is UserDynamicCell ->
                when (v.id) {
                    R.id.ivMore -> {
                        // The post owner gets pin and delete, anyone else only report; ownership
                        // compares this fragment's user id with the logged-in uid from DataBus.
                        val items = if (mUid == DataBus.instance().uid) {
                            arrayOf("置顶", "删除")
                        } else {
                            arrayOf("举报")
                        }
                        XPopup.Builder(requireContext())
                            .isViewMode(true)
                            .asBottomList(
                                null,
                                items,
                                intArrayOf(),
                                -1,
                                object : OnSelectListener {
                                    override fun onSelect(index: Int, text: String?) {
                                        // Branches on the chosen text, not the index, so these
                                        // strings must match the items array exactly.
                                        when (text) {
                                            "置顶" -> {
                                                showLoading()
                                                // Clearing first discards any earlier staged pin or
                                                // delete that never got a result.
                                                mDynamicChangeList.clear()
                                                var mTopDynamic = item.data.copy(
                                                    is_top = 1
                                                )
                                                val topDynamic = UserDynamicCell(mTopDynamic)
                                                if (mDynamicChangeList.isEmpty()) {
                                                    mDynamicChangeList.addAll(mDynamicAdapter.currentList)
                                                }
                                                // the first dynamic cell in the list is the current top slot
                                                val index = mDynamicChangeList.indexOfFirst { it is UserDynamicCell }
                                                // A different post holding the first post slot is
                                                // replaced in place by an unpinned copy; if the
                                                // tapped post is already first, nothing is unpinned.
                                                if(index>-1&&index!=position){
                                                    val dynamicCell =
                                                        mDynamicChangeList[index] as? UserDynamicCell
                                                    dynamicCell?.let {
                                                        val data = it.data
                                                        var mTopDynamic = data.copy(
                                                            is_top = 0
                                                        )
                                                        val topDynamic = UserDynamicCell(mTopDynamic)
                                                        mDynamicChangeList.removeAt(index)
                                                        mDynamicChangeList.add(index, topDynamic)
                                                    }
                                                }
                                                // With posts A, B, C at 0..2 and C tapped, A becomes
                                                // an unpinned copy, C is removed from 2 and its
                                                // pinned copy inserted at 0, giving C, A, B.
                                                mDynamicChangeList.removeAt(position)
                                                mDynamicChangeList.add(index, topDynamic)
                                                // The list on screen changes only when
                                                // doTopDynamicResult reports success.
                                                viewModel.doTopDynamic(item.data.id)
                                            }

                                            "删除" -> {
                                                showLoading()
                                                mDynamicChangeList.clear()
                                                mDynamicChangeList.addAll(mDynamicAdapter.currentList)
                                                // The adapter keeps showing the post until
                                                // delDynamicResult arrives.
                                                mDynamicChangeList.removeAt(position)
                                                viewModel.delDynamic(item.data.id)
                                            }

                                            "举报" -> {
                                                ReportActivity.toActivity(requireContext(),1, item.data.id.toString())
                                            }
                                        }
                                    }
                                },
                                R.layout.layout_bottom_list_pop,
                                R.layout.layout_bottom_list_pop_item
                            )
                            .show()
                    }


                    // The popup's click callback passes each tapped view to shareClickListener
                    // together with this post's data.
                    R.id.dynamicShareLayout -> {
                        XPopup.Builder(requireContext())
                            .asCustom(UserSettingPop(requireContext()) { view ->
                                shareClickListener(
                                    view,
                                    item.data
                                )
                            })
                            .show()
                    }

                    R.id.dynamicLikeLayout -> {
                        showLoading()
                        // Toggles the like and adjusts the count; for example, 5 becomes 6 on like
                        // and 4 on unlike, and max keeps an unlike from going below 0.
                        val like = !item.data.is_like
                        val mLike = item.data.like
                        var mData = item.data.copy(
                            is_like = like,
                            like = if (like) mLike + 1 else max(0, mLike - 1)
                        )
                        val mCell = UserDynamicCell(mData)
                        // This copy is cleared once a like response arrives, so taps made
                        // before then edit the same copy and are applied together.
                        if (mDoLikeChangeList.isEmpty()) {
                            mDoLikeChangeList.addAll(mDynamicAdapter.currentList)
                        }
                        mDoLikeChangeList.removeAt(position)
                        // Putting the new cell back at the same position keeps the post in its
                        // place.
                        mDoLikeChangeList.add(position, mCell)
                        viewModel.doLike(item.data.id.toString())
                    }
                }
        }
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserDynamicBinding {
        return FragmentUserDynamicBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The list and its observers are set up before getUserDetail requests page 1.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initDynamicListView()
        getUserDetail()
    }

    /**
     * Kept apart from mDynamicChangeList, so staging a pin or delete doesn't reset pending like
     * edits.
     */
    private val mDoLikeChangeList: ArrayList<ItemCell> by lazy { arrayListOf() }
    private fun initDynamicListView() {
        mBinding?.userDynamicList?.layoutManager = LinearLayoutManager(requireContext())
        mBinding?.userDynamicList?.adapter = mDynamicAdapter
        mBinding?.refreshLayout?.setOnLoadMoreListener {
            // Raising the page before the request makes the list observer append the result.
            mPage++
            viewModel.getUserDynamicList(mPage, mUid.toString())
        }
        // Shows a loading cell until the first page arrives.
        mDynamicAdapter.submitLoadingCell()
        viewModel.mUserDynamicList.observe(this, Observer {
            if (mPage == 1) {
                mBinding?.refreshLayout?.finishRefresh()
                // An empty first page shows the empty cell; an empty later page only stops further
                // loading.
                if (it.isEmpty()) {
                    mDynamicAdapter.submitEmptyCell()
                } else {
                    mDynamicAdapter.submitList(it, isRefresh = true) {
                    }
                }
            } else {
                mBinding?.refreshLayout?.finishLoadMore()
                mDynamicAdapter.submitList(it) {
                }
            }
            // Any empty page, first or later, turns off further load more.
            if (it.isEmpty()) {
                mBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        })
        // Delete and pin results both apply mDynamicChangeList, so either result applies whatever
        // was staged last.
        viewModel.delDynamicResult.observe(this, Observer {
            dismissLoading()
            ToastUtils.show(requireContext(), it.msg)
            if (it.code == 200) {
                // The staged list is applied only on success; on any other code the list on screen
                // keeps its old state and the staged list is dropped.
                mDynamicAdapter.notifyAllData(mDynamicChangeList) {
                    mDynamicChangeList.clear()
                }
            } else {
                mDynamicChangeList.clear()
            }
        })
        // On success all like edits staged so far replace the list at once; on failure they are
        // dropped and the cells keep their old like state.
        viewModel.doLikeResult.observe(this, Observer {
            dismissLoading()
            ToastUtils.show(requireContext(), it.msg)
            if (it.code == 200) {
                mDynamicAdapter.notifyAllData(mDoLikeChangeList) {
                    mDoLikeChangeList.clear()
                }
            } else {
                mDoLikeChangeList.clear()
            }
        })
        // Same staging rule as delete, applied to the pin result.
        viewModel.doTopDynamicResult.observe(this, Observer {
            dismissLoading()
            ToastUtils.show(requireContext(), it.msg)
            if (it.code == 200) {
                mDynamicAdapter.notifyAllData(mDynamicChangeList) {
                    mDynamicChangeList.clear()
                }
            } else {
                mDynamicChangeList.clear()
            }
        })
    }

    private fun getUserDetail() {
        // The logged-in user's own posts are requested with a null id and any other user's posts
        // with that user's id.
        var mUserId = if (DataBus.instance().uid != mUid) {
            mUid.toString()
        } else {
            null
        }
        // Resetting to page 1 makes the observer replace the list.
        mPage = 1
        viewModel.getUserDynamicList(mPage, mUserId)
    }

    private fun shareClickListener(v: View, data: DynamicEntity) {
        // Each known share view shows a toast naming its target; any other view id does nothing.
        when (v.id) {
            R.id.shareWechat -> {
                ToastUtils.show(requireContext(), "分享到微信")
            }

            R.id.shareQQ -> {
                ToastUtils.show(requireContext(), "分享到QQ")
            }

            R.id.shareCircle -> {
                ToastUtils.show(requireContext(), "分享到朋友圈")
            }

            R.id.shareFriend -> {
                ToastUtils.show(requireContext(), "分享到好友")
            }

        }
    }

    companion object {
        /**
         * Stores the id under userId, the key that mUid reads.
         */
        fun getInstance(userId: String): UserDynamicFragment {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val fragment = UserDynamicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
