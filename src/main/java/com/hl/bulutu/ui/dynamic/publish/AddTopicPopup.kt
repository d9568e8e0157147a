/*
 * Shows a bottom popup that searches topics and hands the one the user picks back to the caller.
 * The popup is its own ViewModelStoreOwner, so its PublishDynamicVM lasts only until the popup is
 * detached. onCreate sets up the list, the close button, load-more and the search box, then
 * requests page 1. Each list emitted by mTopicList becomes TopicItemCell rows, and isRefresh is
 * true only while mPage is 1. Tapping a row passes its TopicEntity to onSelectItem and dismisses
 * the popup.
 */
package com.hl.bulutu.ui.dynamic.publish

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.databinding.LayoutDynamicAddTopicPopupBinding
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.ui.dynamic.topic.TopicItemCell
import com.hl.bulutu.utils.ImageLoader
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import me.jessyan.autosize.AutoSizeConfig

class AddTopicPopup(context: Context, val onSelectItem: (TopicEntity) -> Unit) :
    BottomPopupView(context), ViewModelStoreOwner {

    /**
     * Cleared in onDetachedFromWindow, which ends the view model that mViewModel obtains from this
     * store.
     */
    private val mViewModelStore: ViewModelStore by lazy {
        return@lazy ViewModelStore()
    }

    private val mViewModel: PublishDynamicVM by lazy {
        return@lazy ViewModelProvider(this).get(PublishDynamicVM::class.java)
    }

    private val mBinding: LayoutDynamicAddTopicPopupBinding by lazy {
        return@lazy LayoutDynamicAddTopicPopupBinding.inflate(
            LayoutInflater.from(context), bottomPopupContainer, false
        )
    }

    /**
     * One-based page number. Load-more increments it before requesting, and a new keyword resets
     * it to 1.
     */
    private var mPage: Int = 1

    private val mAdapter: StableAdapter by lazy {
        return@lazy RecyclerSupport().run {
            setImageLoader(ImageLoader.getInstance(context))
            onSimpleCallback {
                onItemClick(it)
            }
            StableAdapter(this)
        }
    }

    /**
     * Last trimmed query sent. The check in afterTextChanged ignores case, so typing "Food" after
     * "food" fetches nothing.
     */
    private var mKeyWord: String = ""

    override fun getViewModelStore(): ViewModelStore = mViewModelStore

    override fun isAttachedToWindow(): Boolean {
        return super.isAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModelStore.clear()
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun getMaxWidth(): Int {
        return AutoSizeConfig.getInstance().screenWidth
    }

    override fun getMaxHeight(): Int {
        // Caps height at 600/812 of the screen height, for example 1624 px gives 1200 px.
        return (AutoSizeConfig.getInstance().screenHeight * 600.0 / 812.0).toInt()
    }

    /**
     * Items that are not a TopicItemCell are ignored and the popup stays open.
     */
    private fun onItemClick(position: Int) {
        (mAdapter.getItem(position) as? TopicItemCell)?.run {
            onSelectItem.invoke(data)
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.recycler.layoutManager = LinearLayoutManager(context)
        mBinding.recycler.adapter = mAdapter

        val ivClose = mBinding.ivClose
        ivClose.setOnClickListener {
            // Ignore repeated clicks within 500 ms, tracked via a view tag
            val lastClick = ivClose.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                ivClose.setTag(R.id.view_click_timestamp, now)
                dismiss()
            }
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage += 1
            mViewModel.getHotTopic(mPage, keyword = mKeyWord)
        }

        mViewModel.mTopicList.observe(this) {
            // mPage is read when the result arrives, so a page-1 result refreshes the list and
            // later pages pass isRefresh as false.
            mAdapter.submitList(it.map { e -> TopicItemCell(e) }, isRefresh = mPage == 1)
            mBinding.refreshLayout.finishLoadMore()
        }

        mBinding.etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val keyWord = s?.toString()?.trim() ?: ""
                if (!mKeyWord.equals(keyWord, true)) {
                    mPage = 1
                    mKeyWord = keyWord
                    mViewModel.getHotTopic(mPage, keyword = mKeyWord)
                }
            }
        })

        // First request uses page 1 and an empty keyword.
        mViewModel.getHotTopic(mPage, keyword = mKeyWord)
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Hides the soft keyboard before the popup closes.
        KeyboardUtils.hideSoftInput(mBinding.etSearchInput)
    }

}
