/*
 * A bottom popup that lists the user's screen tickets and lets one be picked or unpicked. It owns
 * its own ViewModelStore, so HomeVM lives only while the popup is attached. onCreate wires the
 * list, observes screenTicket and then requests the tickets. Each row is marked selected when its
 * ticket matches ticketId. Tapping a row dismisses the popup first and then reports the chosen id,
 * or -1 when the row already selected is tapped. show builds the popup so it is destroyed on
 * dismiss and closes on an outside touch.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutScreenTicketBinding
import com.hl.bulutu.ui.home.entity.ScreenTicketItemEntity
import com.hl.bulutu.ui.home.vm.HomeVM
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import me.jessyan.autosize.AutoSizeCompat
import com.hl.bulutu.utils.DateUtils

class ScreenTicketPopup(
    context: Context,
    ticketId: Int,
    val confirmBlock: (Int) -> Unit
) : BottomPopupView(context), ViewModelStoreOwner {

    //view model
    private val mViewModelStore by lazy { ViewModelStore() }
    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }
    /**
     * ViewModelProvider(this) uses the store above, so HomeVM is scoped to this popup rather than
     * to the activity.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(HomeVM::class.java) }

    // 界面
    private val mBinding by lazy {
        LayoutScreenTicketBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer, false
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the store calls onCleared on HomeVM when the popup leaves the window.
        mViewModelStore.clear()
    }

    companion object {
        @JvmStatic
        fun show(context: Context, ticketId: Int, confirmBlock: (Int) -> Unit) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(ScreenTicketPopup(context, ticketId, confirmBlock))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.apply {
            rvTicket.layoutManager = LinearLayoutManager(context)
            rvTicket.adapter = mAdapter
        }
        // An empty list shows the tvNoTicket placeholder; a non-empty list replaces the adapter's
        // data.
        mViewModel.screenTicket.observe(this, { data ->
            if (data.isEmpty()) {
                mBinding.tvNoTicket.visibility = View.VISIBLE
            } else {
                mAdapter.setNewData(data)
            }
        })
        // The request is made after the observer is registered, so the result reaches it.
        mViewModel.getUserTickets()
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(
            mBinding.root
        )
    }

    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }

    override fun getMaxHeight(): Int {
        // The list is capped below half the screen; for a 1920 px tall screen the cap is 1920 / 2
        // - 100 = 860 px.
        return XPopupUtils.getScreenHeight(context) / 2 - 100
    }

    /**
     * Created lazily on first access, which happens in onCreate when it is attached to rvTicket.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<ScreenTicketItemEntity, BaseViewHolder>(R.layout.layout_screen_ticket_item) {
            override fun convert(holder: BaseViewHolder?, item: ScreenTicketItemEntity?) {
                holder?.let { helper ->
                    AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.resources)
                    helper.getView<TextView>(R.id.tvTitle).text =
                        "${item?.ticket_info?.money}布豆霸屏券*${item?.total}"
                    val tvTip = helper.getView<TextView>(R.id.tvTip)
                    // Days between now and expirytime, both read in the same pattern; 0 means the
                    // ticket expires today and picks the "expires today" text.
                    val daySpace = DateUtils.getDaySpace(
                        DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss"),
                        item?.expirytime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    if (daySpace == 0L){
                        tvTip.text = "仅${item?.ticket_info?.money}布豆可用\n今天将会过期"
                    }else{
                        val day = DateUtils.getDaySpace(
                            DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss"),
                            item?.expirytime,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        tvTip.text = "仅${item?.ticket_info?.money}布豆可用\n有效期剩余${day}天"
                    }
                    // -1 means nothing was preselected, so no row is marked in that case, even one
                    // whose ticket_id is -1.
                    val isSelected = ticketId != -1 && ticketId == item?.ticket_id
                    helper.getView<ImageView>(R.id.ivCheckStatus).isSelected = isSelected
                }
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                if (item != null) {
                    // The callback runs only after the dismiss finishes. With ticketId 5, tapping
                    // the row with id 5 reports -1, which clears the choice; tapping id 7 reports
                    // 7.
                    dismissWith {
                        if (ticketId == item.ticket_id) {
                            confirmBlock(-1)
                        } else {
                            confirmBlock(item.ticket_id)
                        }
                    }
                }
            }
        }
    }
}
