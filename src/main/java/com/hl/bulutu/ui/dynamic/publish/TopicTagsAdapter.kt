/*
 * Shows the chosen topics as removable tags in a FlowLayout. Each tag shows the topic title and a
 * delete icon with an enlarged, debounced touch area. A tap only reports the adapter and position
 * to removeCallback and does not remove anything itself. addItem and removeItem change the shared
 * data list and then notify the layout.
 */
package com.hl.bulutu.ui.dynamic.publish

import android.view.LayoutInflater
import android.view.View

import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutDynamicAddTopicTagItemBinding
import com.hl.bulutu.ext.expandClickArea
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 说明：话题标签适配器
 */
class TopicTagsAdapter(
     val data: MutableList<TopicEntity> = mutableListOf(),
     val removeCallback: (TopicTagsAdapter, Int) -> Unit
): TagAdapter<TopicEntity>(data) {

    override fun getView(
        parent: FlowLayout?,
        position: Int,
        t: TopicEntity?
    ): View {
        // The title is read from data[position] rather than the passed item t, so data must remain
        // the same list that was handed to TagAdapter.
        val binding = LayoutDynamicAddTopicTagItemBinding.inflate(LayoutInflater.from(parent?.context))
        binding.ivDelTopic.visibility = View.VISIBLE
        // 扩大删除按钮的点击范围（10dp）
        val expandSize = AutoSizeUtils.dp2px(DirectApp.instance, 10f)
        binding.ivDelTopic.expandClickArea(expandSize)
        // 防止重复点击：两次点击间隔需超过500毫秒
        binding.ivDelTopic.setOnClickListener {
            // The last accepted tap time is kept in the view's tag, so each tag debounces on its
            // own. With no tag yet the time is 0, so the first tap always passes. For taps at 1000
            // ms and 1400 ms, 400 is not over 500, so the second tap is ignored.
            val lastClickTime = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                it.setTag(R.id.view_click_timestamp, currentTime)
                // position is fixed when this view is built, so tags must be rebuilt after every
                // removal or a later tap would point at the wrong item.
                removeCallback(this@TopicTagsAdapter, position)
            }
        }
        val item = data[position]
        binding.tvTopicTitle.text = item.title
        return binding.root
    }

    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
    }

    /**
     * 添加话题
     */
    fun addItem(topic: TopicEntity) {
        data.add(topic)
        // Notifying after each change keeps the shown tags, and the positions held by their delete
        // listeners, in step with data.
        notifyDataChanged()
    }

    /**
     * 移除话题
     */
    fun removeItem(position: Int):TopicEntity{
        // removeAt throws IndexOutOfBoundsException for a position outside the list, and otherwise
        // the removed topic is returned to the caller.
        val topicEntity = data.removeAt(position)
        notifyDataChanged()
        return topicEntity
    }

}
