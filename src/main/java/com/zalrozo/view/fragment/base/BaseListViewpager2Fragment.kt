/*
 * Base fragment that shows a paged list in a ViewPager2 inside a SmartRefreshLayout and feeds it
 * from a list ViewModel. Subclasses supply the refresh layout, pager, adapter and ViewModel; the
 * ViewModel is created and observed in onCreate, the views are wired in initViews, and the first
 * load starts in onViewCreated when the adapter is empty. Pull-to-refresh, load-more and
 * error-view retries all go through loadListData, which tags the request with a LoadEvent. Each
 * result comes back through the LiveData observer to setListData, which uses the event carried in
 * the result to decide whether to replace, append, or show empty or error state.
 */
package com.zalrozo.view.fragment.base

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.base.entity.BaseListModel
import com.hl.bulutu.base.fragment.BaseStatusFragment
import com.hl.bulutu.base.fragment.vm.BaseListFragmentViewModel
import com.hl.bulutu.databus.LoadEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 项目中基本上大部分页面都是列表接口，把列表接口基于MVVM整合
 * 第一步：创建自己的ViewModel继承自BaseListFragmentViewModel
 * 第二部，继承自己的Fragment，继承自BaseListViewpager2Fragment
 */
abstract class BaseListViewpager2Fragment<ViewModel : BaseListFragmentViewModel<Model>, Model : BaseListModel<M>, M> :
    BaseStatusFragment() {
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var viewPager2: ViewPager2
    lateinit var adapter: BaseQuickAdapter<M, BaseViewHolder>
    lateinit var viewModel: ViewModel
    /**
     * Set true when a request starts and false when any result reaches setListData.
     */
    var mIsLoadingListData: Boolean = false
    var eName: String = ""

    /**
     * adapter is a lateinit set only here, so this must run before onViewCreated reads
     * adapter.data.
     */
    override fun initViews(rootView: View?) {
        smartRefreshLayout = createSmartRefreshLayout()
        viewPager2 = createViewPager2()
        adapter = createAdapter()
        viewPager2.adapter = adapter
        // 配置smartRefreshLayout
        smartRefreshLayout.setEnableRefresh(true) // 开启下拉刷新
        smartRefreshLayout.setEnableAutoLoadMore(false) // 是否开启自动加载更多
        smartRefreshLayout.setEnableOverScrollBounce(false) // 是否开启越界回弹
        smartRefreshLayout.setEnableScrollContentWhenRefreshed(false) // 刷新之后是否平滑滚动
        smartRefreshLayout.setEnableScrollContentWhenLoaded(false) // 加载之后是否平滑滚动

        smartRefreshLayout.setOnRefreshListener {
            loadListData(LoadEvent.EVENT_PULL_TO_REFRESH)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            loadListData(LoadEvent.EVENT_LOAD_MORE)
        }
    }

    override fun onErrorViewClicked() {
        loadListData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel must exist before the observer is registered; observing with the fragment
        // as owner stops delivery once it is destroyed.
        viewModel = createViewModel()
        initObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an empty adapter triggers the initial load, so a recreated view whose adapter still
        // holds data is not reloaded.
        if (adapter.data.isEmpty()) {
            loadListData(LoadEvent.EVENT_LOAD_INIT_OR_RETRY)
        }
    }

    fun loadListData(loadEvent: LoadEvent) {
        mIsLoadingListData = true
        viewModel.loadData(loadEvent)
        // Clearing the no-more-data flag lets load-more work again after an earlier page ended the
        // list.
        smartRefreshLayout.setNoMoreData(false)
    }

    /**
     * SmartRefreshLayout
     */
    abstract fun createSmartRefreshLayout(): SmartRefreshLayout

    /**
     * ViewPager2
     */
    abstract fun createViewPager2(): ViewPager2

    abstract fun createViewModel(): ViewModel

    private fun initObserver() {
        viewModel.data.observe(this) {
            setListData(it)
        }
    }

    abstract fun createAdapter(): BaseQuickAdapter<M, BaseViewHolder>

    /**
     * Reloads as a pull-to-refresh, so a successful non-empty result resets the pager to page 0.
     */
    fun loadDataByEvent() {
        loadListData(LoadEvent.EVENT_PULL_TO_REFRESH)
    }

    open fun setListData(model: Model) {
        mIsLoadingListData = false
        // 首次加载或者重新加载数据的不调用finishRefresh
        when (model.event) {
            LoadEvent.EVENT_LOAD_INIT_OR_RETRY -> {
                // errCode 1 is treated as success; any other value is an error.
                if (model.errCode == 1) {   // 返回数据正常
                    if (model.listData == null || model.listData?.size == 0) {
                        showEmpty()
                        adapter.setNewData(null)
                    } else {
                        showContent()
                        adapter.setNewData(model.listData)
                    }
                } else { //报错
                    showError()
                    adapter.setNewData(null)
                }
            }
            LoadEvent.EVENT_PULL_TO_REFRESH -> {
                // The refresh header is closed whether the result succeeded or failed.
                smartRefreshLayout.finishRefresh()
                if (model.errCode == 1) { //返回正常
                    if (model.listData == null || model.listData?.size == 0) {
                        showEmpty()
                        adapter.setNewData(null)
                    } else {
                        showContent()
                        // The pager jumps to page 0 without animation before the new list replaces
                        // the old, so it does not stay on a position from the previous data.
                        this.viewPager2.setCurrentItem(0, false)
                        adapter.setNewData(model.listData)
                    }
                } else {  //  返回异常
                    // 列表中已经有数据
                    if (adapter.data.size > 0) {

                    } else {
                        // When a refresh fails but pages are already shown they are kept; only an
                        // empty list switches to the error view.
                        showError()
                        adapter.setNewData(null)
                    }
                }
            }

            LoadEvent.EVENT_LOAD_MORE -> {
                if (model.errCode == 1) { //返回正常
                    // 是否为空
                    if (model.listData == null || model.listData?.size == 0) {
                        // An empty page marks the end of the list, so load-more stays off until
                        // loadListData clears the flag.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        smartRefreshLayout.finishLoadMore()
                        adapter.addData(model.listData)
                    }
                } else { // 返回异常
                    // A failed load-more closes the footer in its failed state and keeps the pages
                    // already loaded.
                    smartRefreshLayout.finishLoadMore(false)
                }
            }
            else -> {}
        }
    }
}
