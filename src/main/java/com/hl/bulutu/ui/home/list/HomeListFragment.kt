/*
 * Shows a paged list of home items for one of two list types, fetching each page through HomeVM
 * and rendering it in a StableAdapter. Pull-to-refresh resets mPage to 1 and load-more increments
 * it, and both then call getHomeList, which builds a query map for the view model. The homeList
 * observer reads the same mPage to pick which loading indicator to finish and whether the
 * submission counts as a refresh. So mPage must be changed before getHomeList is called.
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
import com.hl.bulutu.databinding.FragmentHomeListBinding
import com.hl.bulutu.ui.home.list.cell.HomeItemCell
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.SharedPreferencesManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yly.storage.Key
import com.yly.storage.Storage

class HomeListFragment : BaseVbFragment<FragmentHomeListBinding>() {

    /**
     * Only a missing arguments bundle falls back to FATE. A bundle without the "type" key yields
     * 0.
     */
    private val mType by lazy {
        arguments?.getInt("type") ?: FATE
    }
    internal val viewModel by viewModels<HomeVM>()

    internal val mHomeAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            imageLoader = ImageLoader.getInstance(requireContext())
            onSimpleCallback(::onItemClick)
        })
    }
    /**
     * Starts at 1, and the value 1 is what marks a result as a refresh.
     */
    internal var mPage = 1

    companion object {
        const val FATE = 1
        const val NEAR = 2
        fun getInstance(type: Int) = HomeListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ) = FragmentHomeListBinding.inflate(layoutInflater, container, false)

    /**
     * Home cells open the user info screen by their data id. Empty and error cells reload using
     * the current mPage.
     */
    internal fun onItemClick(position: Int) {
        val item = mHomeAdapter.getItem(position)
        val isHomeItem = item is HomeItemCell
        if (isHomeItem) UserInfoActivity.start(
            requireContext(), (item as HomeItemCell).data.id
        )
        else if (item is DefaultEmptyCell) { //empty重试
            getHomeList()
        } else if (item is DefaultErrorCell) {
            getHomeList()
        } else if (item is DefaultLoadingCell) {

        }
        (item as? HomeItemCell)?.apply {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.apply {
            homeListView.layoutManager = LinearLayoutManager(requireContext())
            homeListView.adapter = mHomeAdapter
            // The loading cell stays until the first result is submitted.
            mHomeAdapter.submitLoadingCell()
            refreshLayout.setOnRefreshListener {
                mPage = 1
                getHomeList()
            }
            refreshLayout.setOnLoadMoreListener {
                mPage += 1
                getHomeList()
            }
        }
        // For example, after two load-mores mPage is 3, so this finishes load-more and submits
        // with isRefresh false. A null or empty result also marks that there is no more data.
        viewModel.homeList.observe(this@HomeListFragment,) {
            mBinding?.refreshLayout?.apply {
                if (mPage == 1) finishRefresh()
                else finishLoadMore()
                if (it.isNullOrEmpty()) finishLoadMoreWithNoMoreData()
            }
            mHomeAdapter.submitList(it, isRefresh = mPage == 1)
        }

        getHomeList()
        // The external refresh event reloads the list from page 1.
        LiveEventBus.get<Any>("refresh_home_list").observe(this) {
            mPage = 1
            getHomeList()
        }
    }

    private fun getHomeList() {
        val isOpenScreen = SharedPreferencesManager(requireContext()).getBoolean(Key.IS_OPEN_SCREEN.name, false)
        val conditionMap = mutableMapOf("type" to mType.toString(),
        "page" to mPage.toString(), "pageSize" to "20")
        // Latitude and longitude are read from Storage and sent as strings.
        conditionMap["lat"] = Storage.instance().getFloat(Key.LAT).toString()
        conditionMap["lng"] = Storage.instance().getFloat(Key.LNG).toString()
        // Saved filters apply only to the FATE list when the screen option is on. They are merged
        // after the base keys, so they can overwrite type, page, pageSize, lat or lng.
        if (isOpenScreen && mType == FATE) {
            val saveScreenString = SharedPreferencesManager(requireContext()).getString(Key.SAVE_SCREEN.name, "")
            if (!saveScreenString.isNullOrEmpty() && saveScreenString.isNotEmpty()) {
                conditionMap.putAll(GsonUtils.fromJson(saveScreenString, Map::class.java) as MutableMap<String, String>)
            }
            conditionMap += "is_open_search" to "1"
        }
        viewModel.getHomeList(conditionMap)
    }
}
