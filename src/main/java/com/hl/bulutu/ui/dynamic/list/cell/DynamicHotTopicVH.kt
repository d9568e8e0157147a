/*
 * Shows hot topics as a paged two-by-two grid inside a list row, with a page indicator under it
 * and a "more topics" button that ignores rapid repeat clicks. Each bind builds a fresh
 * PagerGridLayoutManager and snap helper, while the inner StableAdapter is made once per holder
 * and refilled from the cell's topics. A click on a topic goes through the inner support's simple
 * callback and is forwarded to the outer support's detailClickCallback with both positions.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import android.graphics.Color
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicHotTopicCellBinding
import com.hl.bulutu.widget.snaphelper.PagerGridLayoutManager
import com.hl.bulutu.widget.snaphelper.PagerGridSnapHelper
import me.jessyan.autosize.utils.AutoSizeUtils

class DynamicHotTopicVH(
    val binding: LayoutDynamicHotTopicCellBinding,
    support: RecyclerSupport,
) : BaseVH(binding.root, support) {


    init {
        // Ignore repeated clicks within 500 ms
        binding.moreTopicLayout.setOnClickListener {
            // The last click time is kept in the view's tag; with no tag it counts as 0, so the
            // first click always goes through.
            val lastClick = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                it.setTag(R.id.view_click_timestamp, now)
                support.clickViewCallback?.invoke(it, bindingAdapterPosition)
            }
        }
    }
    /**
     * Built on the first bind only and reused whenever the holder is rebound.
     */
    lateinit var topicAdapter:StableAdapter
    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        val item = cell as? DynamicHotTopicCell ?: return

        val pageGridLayoutManager = PagerGridLayoutManager(2, 2, 1)
        with(binding.rvHotTopic) {
            pageGridLayoutManager.setAllowContinuousScroll(false)
            //监听滑动
            pageGridLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
                override fun onPageSizeChanged(pageSize: Int) {

                }

                override fun onPageSelect(pageIndex: Int) {
                    binding.indicatorView.onPageSelected(pageIndex)
                }
            })

            layoutManager = pageGridLayoutManager

            if (!::topicAdapter.isInitialized){
                val helper = RecyclerSupport().also {
                    it.setImageLoader(support.imageLoader)
                    it.onSimpleCallback { position ->
                        val item = topicAdapter.getItem(position)
                        if (item is HotTopicItemCell){
                            // Sends this row's position, the topic's position in the grid and the
                            // topic's data.
                            support.detailClickCallback?.invoke(bindingAdapterPosition,position,item.data)
                        }
                    }
                }
                topicAdapter = StableAdapter(helper)
            }


            // A null topic list shows as an empty grid.
            topicAdapter.submitList(item.data.data?.map {
                HotTopicItemCell(it)
            }?: emptyList())

            adapter = topicAdapter

            // Clears the fling listener that an earlier bind's snap helper left, before a new
            // helper is attached.
            onFlingListener = null

            //添加页面滚动帮助类
            val pageGridSnapHelper = PagerGridSnapHelper()
            pageGridSnapHelper.attachToRecyclerView(this)
        }
        binding.indicatorView.setIndicatorStyle(4)
            .setSliderHeight(AutoSizeUtils.dp2px(DirectApp.getInstance(),2))
            .setSliderGap(AutoSizeUtils.dp2px(DirectApp.getInstance(),5))
            .setSliderWidth(AutoSizeUtils.dp2px(DirectApp.getInstance(),10))
            .setSliderColor(Color.parseColor("#FFDDDDDD"),Color.parseColor("#FF387EFF"))
            .setPageSize(pageGridLayoutManager.totalPageCount).notifyDataChanged()
    }
}
