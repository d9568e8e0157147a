/*
 * Shows a paged, pull-to-refresh list of fans or followed users and lets the user follow or
 * unfollow from a row. Arguments written by getInstance are read back in initView, and getFansList
 * sends them with mPage to the view model. The mListResult observer fills the adapter, replacing
 * the list on page 1 and appending on later pages. A follow tap builds an edited copy of the list
 * in mChangedList, and that copy is shown only after concernResult reports code 200.
 */
package com.hl.bulutu.ui.user.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentFansListBinding
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.utils.ImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog

class FansListFragment : BaseVbFragment<FragmentFansListBinding>() {

    private val viewModel: FansListVM by viewModels()

    private lateinit var mAdapter: StableAdapter

    private var mType: Int? = null
    private var model: String = "fans"
    private var mUserId: Int? = null
    /**
     * Page 1 means the next result replaces the adapter list; higher pages append to it.
     */
    private var mPage = 1

    companion object {
        /**
         * isConcern picks the model string ("concern" or "fans"); type and userId are stored only
         * when non-null.
         */
        fun getInstance(type: Int? = null, isConcern: Boolean = true, userId: Int? = null): FansListFragment {
            return FansListFragment().apply fragment@{
                arguments = Bundle().apply {
                    if (isConcern) putString("model", "concern")
                    else putString("model", "fans")
                    type?.let {
                        putInt("type", it)
                    }
                    PLog.e("TAGaaa", "fragment getInstance: ${this@fragment.hashCode()}  userId: $userId")
                    userId?.let {
                        putInt("user_id", it)
                    }
                }
            }
        }
    }

    /**
     * Copy of the adapter list with one row replaced, kept until concernResult arrives; another
     * tap before the reply overwrites it.
     */
    private val mChangedList: MutableList<ItemCell> by lazy {
        mutableListOf()
    }

    override fun providerViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentFansListBinding =
        FragmentFansListBinding.inflate(layoutInflater, container, false)

    override fun onResume() {
        super.onResume()
        PLog.e("TAGaaa", "fragment onResume: ${hashCode()}  userId: $mUserId")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // getInt falls back to -1 for a missing key, so these are null only when arguments is
        // null; getFansList skips both null and -1.
        mType = arguments?.getInt("type", -1)
        model = arguments?.getString("model") ?: "fans"
        mUserId = arguments?.getInt("user_id", -1)
        PLog.e("TAGaaa", "fragment: ${hashCode()}  userId: $mUserId")

        mBinding?.refreshLayout?.let {
            it.setOnRefreshListener { _ ->
                mPage = 1
                getFansList()
            }

            it.setOnLoadMoreListener { _ ->
                mPage++
                getFansList()
            }
        }
        val recyclerSupport = RecyclerSupport()
        recyclerSupport.setImageLoader(ImageLoader.getInstance(requireContext()))
        recyclerSupport.onSimpleCallback {
            when (val item = mAdapter.getItem(it)) {
                is FansListItemCell -> {
                    // A tap on the row itself opens the profile of that row's user id.
                    UserInfoActivity.start(requireContext(), item.data.userInfo.id)
                }
            }
        }
        recyclerSupport.onClickViewCallback { targetView, position ->
            when (val item = mAdapter.getItem(position)) {
                is FansListItemCell -> {
                    when (targetView.id) {
                        // Both buttons build the same replacement row with opposite values: here
                        // is_concerned 2 and changeConcern false, below 1 and true. The
                        // is_concerned change is made only for "fans" rows. Both send the same
                        // concern request.
                        R.id.followLayout -> {
                            showLoading()
                            mChangedList.clear()
                            mChangedList.addAll(mAdapter.currentList)
                            // Removing and re-inserting at the same index swaps in a new cell
                            // built from copied data; the adapter keeps showing the old row until
                            // the server answers.
                            mChangedList.removeAt(position)
                            // Fans rows also carry is_concerned on userInfo; other rows only
                            // flip changeConcern.
                            if (item.model == "fans") {
                                val r = item.data.copy(userInfo = item.data.userInfo.copy(is_concerned = 2), changeConcern = false)
                                val data = FansListItemCell(r, item.model)
                                mChangedList.add(position, data)
                            } else {
                                val r = item.data.copy(changeConcern = false)
                                val data = FansListItemCell(r, item.model)
                                mChangedList.add(position, data)
                            }
                            viewModel.concern(item.data.userInfo.id, item.data.type)
                        }

                        R.id.tvFollowed -> {
                            showLoading()
                            mChangedList.clear()
                            mChangedList.addAll(mAdapter.currentList)
                            mChangedList.removeAt(position)
                            if (item.model == "fans") {
                                val r = item.data.copy(userInfo = item.data.userInfo.copy(is_concerned = 1), changeConcern = true)
                                val data = FansListItemCell(r, item.model)
                                mChangedList.add(position, data)
                            } else {
                                val r = item.data.copy(changeConcern = true)
                                val data = FansListItemCell(r, item.model)
                                mChangedList.add(position, data)
                            }
                            viewModel.concern(item.data.userInfo.id, item.data.type)
                        }
                    }
                }
            }
        }
        mAdapter = StableAdapter(recyclerSupport)
        mBinding?.rvList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }

        viewModel.mListResult.observe(viewLifecycleOwner) {
            mBinding?.refreshLayout?.let { it1 ->
                if (mPage == 1) {
                    it1.finishRefresh()
                } else {
                    it1.finishLoadMore()
                }
                if (it.data?.list.isNullOrEmpty()) {
                    it1.finishLoadMoreWithNoMoreData()
                }
            }

            if (200 == it.code) {
                val data = it.data
                if (data != null) {
                    // Only an empty first page shows the empty cell. An empty later page still
                    // goes through submitList, with an empty mapping and isRefresh false.
                    if (data.list.isNullOrEmpty() && mPage == 1) {
                        mAdapter.submitEmptyCell()
                    } else {
                        mAdapter.submitList(data.list.map { entity -> FansListItemCell(entity, model) }, isRefresh = mPage == 1)
                    }

                    data.params?.let {
                        // Posts (tab index, title) pairs carrying current counts and limits, for
                        // tabs 2 and 3.
                        LiveEventBus.get<Any>("refresh_Concern_List_Tab").post(2 to "悄悄关注(${it.user_quietly_count}/${it.user_quietly_num_limit})")
                        LiveEventBus.get<Any>("refresh_Concern_List_Tab").post(3 to "特别关心(${it.user_special_count}/${it.user_special_num_limit})")
                    }
                }
            } else {
                // A failed later page keeps the rows already shown; only a failed first page shows
                // the error cell.
                if (mPage == 1) {
                    mAdapter.submitErrorCell()
                }
            }
        }

        viewModel.concernResult.observe(viewLifecycleOwner) {
            // Loading is dismissed on any reply. On a non-200 reply the prepared list is never
            // submitted, so the row keeps its old state.
            dismissLoading()
            if (200 == it.code) {
                mAdapter.submitList(mChangedList, isRefresh = true)
            }
        }

        // Loads the first page as soon as the view is set up.
        getFansList()
    }

    private fun getFansList() {
        // Each request asks for 10 rows of the current model; type and user_id are added only when
        // set.
        val map = mutableMapOf(
            "model" to model,
            "page" to mPage.toString(),
            "limit" to "10"
        )
        mType?.let {
            if (it != -1)
                map["type"] = it.toString()
        }
        mUserId?.let {
            if (it != -1)
                map["user_id"] = it.toString()
        }
        viewModel.getFansList(map)
    }

    // Saved state handed in from outside is ignored.
    override fun setInitialSavedState(state: Fragment.SavedState?) {}
}
