/*
 * Runs a paged search whose keyword comes from the "save_user_hobby" event. A keyword event,
 * pull-to-refresh, load-more, or a tap on an empty or error cell each calls getSearchList with the
 * current key and mPage. The homeList observer then closes the gesture and submits rows, reading
 * mPage again, so mPage must be set before each request.
 */
package com.hl.bulutu.ui.home.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.DefaultLoadingCell
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentSearchBinding
import com.hl.bulutu.ui.home.list.cell.HomeItemCell
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.utils.ImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus

class SearchFragment: BaseVbFragment<FragmentSearchBinding>() {
    private val viewModel by viewModels<HomeVM>()

    /**
     * Sent as "keyword" with every request and set only by the hobby event, so it stays empty
     * until that event arrives.
     */
    private var key = ""

    /**
     * A value of 1 makes the observer finish a refresh and submit with isRefresh true; any higher
     * value finishes a load-more instead.
     */
    private var mPage = 1

    /**
     * Lazy, so requireContext runs on first use in initView, once the fragment is attached.
     */
    private val mHomeAdapter: StableAdapter by lazy {
        StableAdapter(
            RecyclerSupport().apply {
                setImageLoader(ImageLoader.getInstance(requireContext()))
                onSimpleCallback { onItemClick(it) }
            }
        )
    }

    companion object {
        fun getInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(layoutInflater, container, false)
    }


    private fun onItemClick(position: Int) {
        // Profile rows open the user screen by their data id, while empty and error placeholders
        // repeat the search with the same key and page.
        val item = mHomeAdapter.getItem(position)
        val homeCell = if (item is HomeItemCell) {
            UserInfoActivity.start(requireContext(), item.data.id)
            item
        } else if (item is DefaultEmptyCell) {
            getSearchList()
            null
        } else if (item is DefaultErrorCell) {
            getSearchList()
            null
        } else if (item is DefaultLoadingCell) {
            null
        } else {
            null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)


        mBinding?.apply {
            searchListView.layoutManager = LinearLayoutManager(requireContext())
            searchListView.adapter=mHomeAdapter

            refreshLayout.setOnRefreshListener {
                mPage = 1
                getSearchList()
            }
            refreshLayout.setOnLoadMoreListener {
                // Raised before the request so the observer sees a page above 1; after two
                // load-mores mPage is 3.
                mPage++
                getSearchList()
            }
        }

        viewModel.homeList.observe(this@SearchFragment) {
            mBinding?.apply {
                refreshLayout.apply {
                    if (mPage == 1) {
                        finishRefresh()
                    } else {
                        finishLoadMore()
                    }

                    // An empty page marks the end of data, on page 1 as well.
                    if (it.isNullOrEmpty()) {
                        finishLoadMoreWithNoMoreData()
                    }
                }

            }
            mHomeAdapter.submitList(it, isRefresh = mPage == 1)
        }

        //用户兴趣标签
        LiveEventBus.get<String>("save_user_hobby").observe(this) {
            key=it
            getSearchList()
        }
    }

    private fun getSearchList(){
        // All values are strings, and each page holds at most 20 rows.
        val params = mutableMapOf(
            "keyword" to key,
            "page" to mPage.toString(),
            "pageSize" to "20"
        )
        viewModel.getSearchList(params)
    }
}
