/*
 * Supplies one view per topic to a FlowLayout tag group, inflating a fresh item layout that shows
 * the topic's title; selection callbacks only pass through to TagAdapter.
 */
package com.hl.bulutu.ui.dynamic.list.adapter

import android.view.LayoutInflater
import android.view.View
import com.hl.bulutu.databinding.LayoutDynamicTagTopicItemBinding
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class DynamicTopicAdapter(val data: List<TopicEntity>):
    TagAdapter<TopicEntity>(data){

    override fun getView(parent: FlowLayout?, position: Int, t: TopicEntity?):
            View {
       val itemBinding = LayoutDynamicTagTopicItemBinding.inflate(LayoutInflater.from(parent?.context))
       // data is the same list given to TagAdapter, so position indexes it directly instead of
       // using t.
       itemBinding.tvTopicTitle.text = data[position].title
        return itemBinding.root
    }

    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
    }
}
