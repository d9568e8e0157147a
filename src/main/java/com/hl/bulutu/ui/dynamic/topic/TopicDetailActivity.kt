/*
 * Shows one topic's header and a paged list of its posts. The header is filled from the
 * TopicEntity passed in the intent, and the posts are loaded through TopicListVM. initView sets up
 * the observers and then requests page 1. Each load-more request raises mPage, and every result is
 * submitted with a refresh flag that is true only on page 1. A like click edits a pending copy of
 * the list and calls doLike, and the result observer either applies that copy or drops it.
 * Scrolling the collapsing header fades the toolbar title and back icon in and out.
 */
package com.hl.bulutu.ui.dynamic.topic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.ActivityTopicDetailBinding
import com.hl.bulutu.ui.dynamic.detail.DynamicDetailActivity
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.ui.dynamic.list.cell.DynamicListCell
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.ning.libnet.net2.PLog

class TopicDetailActivity : BaseVbActivity<ActivityTopicDetailBinding>() {

    /**
     * Read once, on first access, from the "TopicEntity" extra that start writes. API 33 and above
     * use the typed overload. The value is null when the extra is missing.
     */
    private val mTopicEntity: TopicEntity? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("TopicEntity", TopicEntity::class.java)
        } else {
            intent.getParcelableExtra("TopicEntity")
        }
    }

    private val viewModel: TopicListVM by viewModels()
    /**
     * Page number sent with each list request. It starts at 1 and only grows, and the list
     * observer treats page 1 as a refresh.
     */
    private var mPage = 1
    private val mImageLoader: ImageLoader by lazy {
        ImageLoader.getInstance(this)
    }

    /**
     * Built on first access, which happens in initView, so the click callbacks are wired before
     * the recycler shows any rows.
     */
    private val mAdapter: StableAdapter by lazy {
        val adapter = RecyclerSupport().apply {
            setImageLoader(mImageLoader)
            onSimpleCallback(::onItemClick)
            onClickViewCallback(::onItemViewClick)
        }

        StableAdapter(adapter)
    }
    /**
     * Pending copy of the adapter list that like clicks edit. It is empty whenever no like is
     * waiting for a result.
     */
    internal val mDoLikeChangeList by lazy {
        ArrayList<ItemCell>()
    }

    override fun providerViewBinding(): ActivityTopicDetailBinding {
        return ActivityTopicDetailBinding.inflate(layoutInflater)
    }

    internal fun onItemViewClick(v: View, position: Int) {
        val item = mAdapter.getItem(position) as? DynamicListCell
        if (item != null) {
            when (v.id) {
                R.id.dynamicShareLayout -> {
                    ToastUtils.show(v.context, "分享")
                }

                R.id.dynamicLikeLayout -> {
                    showLoading()
                    // Toggles the like state. The count goes up by one on a like and down by one
                    // on an unlike, but never below zero: a liked post with a count of 0 stays at
                    // 0.
                    val isLiked = !item.data.is_like
                    val entity = item.data.copy(
                        is_like = isLiked,
                        like = if (isLiked) item.data.like + 1 else Math.max(item.data.like - 1, 0)
                    )
                    val itemCell = DynamicListCell(entity)
                    // The first like copies the whole adapter list; later likes before a
                    // result edit that same copy, after appending any rows loaded since.
                    mDoLikeChangeList.addAll(mAdapter.currentList.drop(mDoLikeChangeList.size))
                    // Swaps the row at the clicked position for the new cell in the pending copy
                    // only. The adapter keeps showing the old row until doLikeResult arrives.
                    mDoLikeChangeList.removeAt(position)
                    mDoLikeChangeList.add(position, itemCell)
                    viewModel.doLike(item.data.id.toString())
                }
            }
        }
    }

    /**
     * Opens the post's detail screen by id. Clicks on any row that is not a DynamicListCell are
     * ignored.
     */
    internal fun onItemClick(position: Int) {
        val item = mAdapter.getItem(position) as? DynamicListCell
        if (item != null) {
            DynamicDetailActivity.start(this, item.data.id)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The steps below still run after finish(), so every read of mTopicEntity uses a safe call
        // or a 0 fallback.
        if (mTopicEntity == null) {
            finish()
        }
        initToolbarLayout()
        mBinding.toolbar.setTitle(mTopicEntity?.title)

        mImageLoader.display(mBinding.ivAlbum, mTopicEntity?.image)

        mBinding.tvTopicTitle.text = mTopicEntity?.title

        mBinding.tvTopicSubhead.text = mTopicEntity?.subhead

        mBinding.tvDynamicCount.text = "${mTopicEntity?.dynamic_num ?: 0}条动态"

        mBinding.tvVisitCount.text = "${mTopicEntity?.browse_num ?: 0}次浏览"

        mBinding.refreshLayout.setOnLoadMoreListener {
            // Raises the page before requesting it, so each load-more fetches the next page after
            // the last one loaded.
            mPage++
            getDynamicList()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter

        val mDynamicList = viewModel.mDynamicList
        // Ends the load-more spinner on every result. An empty page also marks the end of data,
        // and the list is replaced only when mPage is 1.
        mDynamicList.observe(this) {
            mBinding.refreshLayout.finishLoadMore()
            if (it.isEmpty()) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.submitList(it, isRefresh = mPage == 1)
        }

        val doLikeResult = viewModel.doLikeResult
        doLikeResult.observe(this) {
            dismissLoading()
            ToastUtils.show(this, it.msg)
            if (it.code == 200) {
                // The edited copy is shown only on code 200 and cleared after it is applied; on
                // any other code it is discarded, so the next like starts from the shown list.
                mDoLikeChangeList.addAll(mAdapter.currentList.drop(mDoLikeChangeList.size))
                mAdapter.notifyAllData(mDoLikeChangeList) {
                    mDoLikeChangeList.clear()
                }
            } else {
                mDoLikeChangeList.clear()
            }
        }

        // Shows a loading row until the first page arrives.
        mAdapter.submitLoadingCell() //显示加载中
        getDynamicList()
    }

    private fun initToolbarLayout() {
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                mBinding.toolbar.setTitleColor(Color.TRANSPARENT)
                mBinding.toolbar.setBackIconColor(Color.WHITE)
            } else {
                // Alpha is the scrolled distance divided by the collapse range: the app bar height
                // minus the toolbar height and top inset. For example, 600 − 150 − 50 gives a
                // range of 400, and an offset of −300 gives 0.75.
                val alpha =
                    verticalOffset * -1f / (appBarLayout.measuredHeight - mBinding.toolbar.measuredHeight - mBinding.toolbarLayout.topInset)
                PLog.e(
                    "AppBarLayout",
                    "appBarLayoutHeight ${appBarLayout.measuredHeight} topInset ${mBinding.toolbarLayout.topInset} toolbarHeight: ${mBinding.toolbar.measuredHeight} verticalOffset: $verticalOffset  alpha $alpha"
                )
                var backIconColor = Color.WHITE
                // Below 0.7 the title stays transparent and the icon white. At 0.75, both the
                // title and the icon turn gray 51,51,51 with alpha 191.
                if (alpha < 0.7) {
                    mBinding.toolbar.setTitleColor(Color.TRANSPARENT)
                } else {
                    backIconColor = Color.argb(
                        (alpha * 255).toInt(),
                        51,
                        51,
                        51
                    )
                    mBinding.toolbar.setTitleColor(backIconColor)
                }
                mBinding.toolbar.setBackIconColor(backIconColor)
            }
        })
    }

    private fun getDynamicList() {
        // Requests page mPage of the posts for this topic's id. The result arrives through
        // mDynamicList.
        viewModel.getDynamicList(mTopicEntity?.id.toString(), mPage)
    }


    companion object {
        /**
         * Writes the entity under the same key that mTopicEntity reads.
         */
        fun start(context: Context, data: TopicEntity) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra("TopicEntity", data)
            context.startActivity(intent)
        }
    }
}
