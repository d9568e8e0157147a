/*
 * Shows a paged list of topics. The refresh and load-more listeners set mPage and ask TopicListVM
 * for that page. The observer of mTopicList then closes the matching refresh or load-more state
 * and hands the cells to StableAdapter. Both sides share mPage, so the observer takes it to be the
 * page of the result it receives. Tapping a topic row opens TopicDetailActivity with that row's
 * entity.
 */
package com.hl.bulutu.ui.dynamic.topic

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.databinding.ActivityTopicListBinding
import com.hl.bulutu.utils.ImageLoader

class TopicListActivity : BaseVbActivity<ActivityTopicListBinding>() {

    private val viewModel by viewModels<TopicListVM>()
    private var mPage = 1
    /**
     * Built on first use, when it is attached to the recycler; row clicks report a position that
     * onItemClick resolves.
     */
    private val mAdapter: StableAdapter by lazy {
        val support = RecyclerSupport()
        support.imageLoader = ImageLoader.getInstance(this)
        support.onSimpleCallback { onItemClick(it) }
        StableAdapter(support)
    }

    override fun providerViewBinding(): ActivityTopicListBinding =
        ActivityTopicListBinding.inflate(layoutInflater)

    private fun onItemClick(position: Int){
        // Cells of any other type at that position are ignored.
        val data = mAdapter.getItem(position) as? TopicItemCell
        data?.let {
            TopicDetailActivity.start(this, data.data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            getTopicList()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request; a failed page rolls it back, so a failing page 3 returns
            // mPage to 2 and the next load-more asks for page 3 again.
            mPage ++
            getTopicList()
        }

        mBinding.topicRecycler.layoutManager = LinearLayoutManager(mBinding.topicRecycler.context)
        mBinding.topicRecycler.adapter = mAdapter
        mAdapter.submitLoadingCell()

        viewModel.mTopicList.observe(this){
            // Page 1 only ends the refresh; an empty later page marks the end of the data, and a
            // failed one is asked for again on the next pull.
            if (mPage == 1){
                mBinding.refreshLayout.finishRefresh()
            }else{
                if (it.firstOrNull() is DefaultErrorCell){
                    mPage--
                    mBinding.refreshLayout.finishLoadMore(false)
                    return@observe
                }
                if (it.isEmpty()){
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    mBinding.refreshLayout.finishLoadMore()
                }
            }

            // An error cell on page 1 is not caught above, so it reaches the adapter as the list
            // content.
            mAdapter.submitList(it, isRefresh = mPage == 1)
        }

        getTopicList()
    }

    private fun getTopicList(){
        viewModel.getTopicList(mPage)
    }
}
