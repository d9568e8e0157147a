/*
 * Shows a paged list of gift records for one chosen month. Records are loaded through
 * RechargeViewModel and drawn by a quick adapter. initView ties pull-to-refresh and load-more to
 * getGiftLog, passing mPage and seletMonth, then observes myGiftLogList. The observer reads mPage
 * to decide whether results replace or extend the list. Tapping the month label opens a year-month
 * picker, and a confirmed pick resets mPage to 1 and reloads, so both fields must be set before
 * every request.
 */
package com.hl.bulutu.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityGiftLogBinding
import com.hl.bulutu.ui.mine.entity.GiftLogEntity
import com.hl.bulutu.ui.pay.vm.RechargeViewModel
import com.hl.bulutu.utils.DateUtils
import com.hl.bulutu.utils.ImageLoader
import me.jessyan.autosize.AutoSizeCompat
import java.util.Calendar
import java.util.Date

class GiftLogActiviy : BaseVbActivity<ActivityGiftLogBinding>() {
    /**
     * Page of the request in flight; the observer checks it against 1 to pick replace or append,
     * so it must stay in step with the last getGiftLog call.
     */
    private var mPage = 1
    /**
     * Month filter in yyyy-MM form, for example "2024-07", sent with every request.
     */
    private var seletMonth = ""
    override fun providerViewBinding(): ActivityGiftLogBinding {
        return ActivityGiftLogBinding.inflate(layoutInflater)
    }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<GiftLogEntity, BaseViewHolder>(R.layout.layout_gift_log_item) {
            override fun convert(helper: BaseViewHolder?, item: GiftLogEntity?) {
                // Density is corrected before each row is bound so item sizes follow the AutoSize
                // scaling.
                helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
                if (item != null && helper != null) {
                    ImageLoader.getInstance(this@GiftLogActiviy).display(
                        helper.getView(R.id.ivGift),
                        item.giftInfo.image
                    )
                    helper.getView<TextView>(R.id.tvGiftName).text = item.giftInfo.name
                    helper.getView<TextView>(R.id.tvName).text = item.userInfo.nickname
                    helper.getView<TextView>(R.id.tvTime).text = item.createtime
                    helper.getView<TextView>(R.id.tvMoney).text = item.price
                }
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.logList.adapter = mAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the observer replace the list and finish the refresh
            // indicator.
            mPage = 1
            viewModel.getGiftLog( mPage, seletMonth)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request, so the observer sees a page above 1 and appends.
            mPage++
            viewModel.getGiftLog( mPage, seletMonth)
        }
        //初始化当前月
        val nowTime = DateUtils.getNowTime("yyyy年MM月")
        // The label holds the display format, while seletMonth holds the request format;
        // selectTime parses this label back to preselect the picker.
        mBinding.tvMonth.text = nowTime
        val month = DateUtils.getNowTime("yyyy-MM")
        seletMonth = month


        val tvMonth = mBinding.tvMonth
        tvMonth.setOnClickListener {
            // 500ms 内的重复点击忽略
            val lastClick = tvMonth.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                tvMonth.setTag(R.id.view_click_timestamp, now)
                selectTime()
            }
        }

        viewModel.myGiftLogList.observe(this, Observer { list ->
            mBinding.refreshLayout.run {
                // Page 1 came from a refresh or a month change, and any later page came from
                // load-more.
                if (mPage == 1) finishRefresh() else finishLoadMore()
            }
            if (mPage == 1) {
                mAdapter.setNewData(list)
            } else {
                mAdapter.addData(list)
            }
            // The empty notice shows only when the first page is empty; an empty later page
            // appends nothing and hides it.
            if (mPage == 1 && list.isEmpty()) {
                mBinding.tvNoData.visibility = View.VISIBLE
            } else {
                mBinding.tvNoData.visibility = View.GONE
            }
        })
        // The first load uses page 1 and the current month, after the observer is registered.
        viewModel.getGiftLog( mPage, seletMonth)
    }

    /**
     * Rebuilt on every tap of the month label.
     */
    private lateinit var pvTime: BasePickerView
    private fun selectTime(){
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so this sets the earliest pick to 1 July 2024, and
        // endDate stays at now.
        startDate[2024, 6] = 1
        // If the label fails to parse, temp is null and the picker opens on today.
        val temp = DateUtils.getStrToDate(mBinding.tvMonth.text.toString().trim { it <= ' ' }, "yyyy年MM月")
        if (temp != null) {
            selectedDate.time = temp
        }

        pvTime = TimePickerBuilder(this@GiftLogActiviy
        ) { date: Date?, v: View? ->
            //选中事件回调
            mBinding.tvMonth.text = DateUtils.formatTime(date,"yyyy年MM月")

            val month = DateUtils.formatTime(date,"yyyy-MM")
            seletMonth = month
            // Resetting the page makes the observer replace rather than append the new month's
            // records.
            mPage = 1
            viewModel.getGiftLog( mPage, seletMonth)
        }
            .setType(booleanArrayOf(true, true, false, false, false, false)) // 只显示年、月
            .setCancelText("取消") //取消按钮文字
            .setSubmitText("确认") //确认按钮文字
            .setContentTextSize(18) //滚轮文字大小
            .setSubCalSize(14) //确定和取消文字大小
            .setTitleText("")
            .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(false) //是否循环滚动
            .setTitleColor(Color.parseColor("#F5F5F5")) //标题文字颜色
            .setSubmitColor(Color.parseColor("#387EFF")) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#333333")) //取消按钮文字颜色
            .setBgColor(Color.WHITE) //滚轮背景颜色
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "时", "分", "秒")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isDialog(true) //是否显示为对话框样式
            .build()

        val mDialog = pvTime.dialog
        val params =
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

        params.leftMargin = 0
        params.rightMargin = 0
        // Skips the layout change when the activity is already closing.
        if (!isFinishing) {
            if (pvTime.dialogContainerLayout != null) {
                pvTime.dialogContainerLayout.layoutParams = params
            }
        }

        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f)
        }
        pvTime.show()
    }

    /**
     * Resolved lazily on first use, which comes from initView and its listeners.
     */
    private val viewModel by viewModels<RechargeViewModel>()
}
