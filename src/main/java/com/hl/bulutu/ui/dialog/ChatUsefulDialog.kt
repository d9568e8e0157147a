/*
 * A bottom popup lists quick-reply chat phrases, sends a tapped phrase to itemClick, and opens an
 * editor to add, edit or delete phrases. The popup is its own ViewModelStoreOwner, so ChatUsefulVM
 * lives in a store that is cleared when the popup leaves the window. Editor results go to the view
 * model, and the editAccostResult observer either posts "refresh_chat_accost" on the event bus or
 * shows the error as a toast. The rows shown here change through setNewList.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutChatUsefulListBinding
import com.hl.bulutu.ui.chat.entity.AccostModel
import com.hl.bulutu.ui.chat.vm.ChatUsefulVM
import com.hl.bulutu.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.utils.AutoSizeUtils

class ChatUsefulDialog(context: Context, val itemClick: (String) -> Unit): BottomPopupView(context), ViewModelStoreOwner {

    private val mBinding by lazy {
        // Inflated against the popup container for layout params but not attached; addInnerContent
        // attaches it.
        LayoutChatUsefulListBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    private val mViewModelStore by lazy {
        ViewModelStore()
    }
    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore;
    }

    override fun getMaxHeight(): Int {
        // Caps height at half the screen plus 17dp, e.g. a 2000 px screen where 17dp is 51 px
        // gives 1051 px.
        return XPopupUtils.getScreenHeight(context) / 2 + AutoSizeUtils.dp2px(context, 17f)
    }
    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<AccostModel.AccostEntity, BaseViewHolder>(R.layout.layout_chat_useful_item){
            private val dp10 by lazy {
                AutoSizeUtils.dp2px(context, 10f)
            }
            private val dp44 by lazy {
                AutoSizeUtils.dp2px(context, 44f)
            }
            override fun convert(helper: BaseViewHolder?, item: AccostModel.AccostEntity?) {
                if (helper != null) {
                    // Reapplies the AutoSize density to the row's resources before each bind.
                    AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.resources)
                    // Registers ivEdit as a child click, so its taps reach
                    // setOnItemChildClickListener instead of the row listener.
                    helper.addOnClickListener(R.id.ivEdit)

                    val tvText = helper.getView<TextView>(R.id.tvText)
                    val ivEdit = helper.getView<ImageView>(R.id.ivEdit)
                    // 默认用户语料不提供编辑
                    if (item?.user_id == 0) {
                        ivEdit.visibility = View.GONE
                        // Rows with user_id 0 hide the edit icon and pad 10dp on both sides; other
                        // rows keep 44dp on the right to leave room for the icon.
                        tvText.setPadding(dp10, 0, dp10, 0)
                    } else {
                        ivEdit.visibility = View.VISIBLE
                        tvText.setPadding(dp10, 0, dp44, 0)
                    }
                    tvText.text = item?.content
                }
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                getItem(position)?.let {
                    // The phrase reaches itemClick only after the popup has finished dismissing.
                    dismissWith {
                        itemClick.invoke(it.content)
                    }
                }
            }

            setOnItemChildClickListener { adapter, view, position ->
                if (view.getId() == R.id.ivEdit) {
                    getItem(position)?.let {
                        // Passing the row's entity opens the editor in edit mode.
                        showEditTextPopup(it)
                    }
                }
            }
        }
    }
    private val viewModel: ChatUsefulVM by lazy {
        // ViewModelProvider(this) uses this popup's own store, so the view model is scoped to the
        // popup.
        ViewModelProvider(this).get(ChatUsefulVM::class.java)
    }

    private val addChatTextDialog by lazy {
        // A null entity means a new phrase; for an existing entity, non-empty content edits it and
        // null or empty content deletes it; the editor is dismissed in every case.
        AddChatTextDialog(context) { addDialog, entity: AccostModel.AccostEntity?, content ->
            if (entity == null) {
                viewModel.addChatAccost(content)
            } else {
                if (!TextUtils.isEmpty(content)) {
                    viewModel.editChatAccost(entity.id, content)
                } else { // 删除
                    viewModel.delChatAccost(entity.id)
                }
            }
            addDialog.dismiss()
        }
    }

    fun setNewList(list:List<AccostModel.AccostEntity>?) {
        list?.let {
            mAdapter.setNewData(it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        viewModel.editAccostResult.observe(this, Observer {
            // Only errCode 200 counts as success and posts a null payload so listeners can reload;
            // any other code shows errMsg.
            if (it.errCode == 200) {
                LiveEventBus.get<Any>("refresh_chat_accost").post(null);
            } else {
                ToastUtils.show(context, it.errMsg)
            }
        })
        mBinding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Debounce: the last accepted click time is kept as a tag on the view, and a
                // missing tag counts as 0 so the first click passes; clicks at 1000 ms and 1400 ms
                // close only once.
                var lastClickTime = v?.getTag(R.id.view_click_timestamp) as? Long
                if (null == lastClickTime) {
                    lastClickTime = 0
                }
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 500) {
                    v?.setTag(R.id.view_click_timestamp, clickTime)
                    dismiss()
                }
            }
        })
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = mAdapter

        mBinding.tvAddText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same 500 ms guard as the close button, tracked separately on this view's own
                // tag.
                var lastClickTime = v?.getTag(R.id.view_click_timestamp) as? Long
                if (null == lastClickTime) {
                    lastClickTime = 0
                }
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 500) {
                    v?.setTag(R.id.view_click_timestamp, clickTime)
                    showEditTextPopup()
                }
            }
        })
    }

    private fun showEditTextPopup(defaultEntity: AccostModel.AccostEntity? = null) {
        // The single editor instance is reused, so defaultEntity must be set before each show; the
        // null default opens it for a new phrase, and isDestroyOnDismiss(false) keeps it usable
        // for the next show.
        addChatTextDialog.defaultEntity = defaultEntity
        XPopup.Builder(context)
            .dismissOnTouchOutside(true).isDestroyOnDismiss(false)
            .asCustom(addChatTextDialog)
            .show()
    }

    override fun beforeShow() {
        super.beforeShow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the store calls onCleared on the view models it holds.
        mViewModelStore.clear()
    }
}
