/*
 * Shows one month of recharge records in a paged pull-to-refresh list. The activity keeps the
 * current page and the selected month as shared state. Pull-to-refresh resets the page to 1,
 * load-more raises it, and confirming a month in a bottom picker dialog resets it; each of these
 * then calls the view model. One observer on the view model's consume log handles every reply. It
 * uses the page number to pick finish-refresh or finish-load-more, to replace or append rows, and
 * to toggle the empty label.
 */
package com.hl.bulutu.ui.pay

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityRechargeLogBinding
import com.hl.bulutu.ui.pay.entity.ConsumeEntity
import com.hl.bulutu.ui.pay.vm.RechargeViewModel
import com.hl.bulutu.utils.DateUtils
import me.jessyan.autosize.AutoSizeCompat
import java.util.Calendar

class RechargeLogActiviy : BaseVbActivity<ActivityRechargeLogBinding>() {

    private val viewModel:RechargeViewModel by viewModels()
    /**
     * Page number counted from 1. The observer reads it to tell a first page from later ones, so
     * it must be updated before each request is sent.
     */
    private var mPage = 1
    /**
     * Month filter in "yyyy-MM" form, sent with every request. It is set from the current date in
     * initView before the first load.
     */
    private var seletMonth = ""
    private val mAdapter by lazy {
        object :BaseQuickAdapter<ConsumeEntity,BaseViewHolder>(R.layout.layout_log_item) {
            override fun convert(helper: BaseViewHolder?, item: ConsumeEntity?) {
                // Resets the screen-density adaptation for the row's resources before the row's
                // views are filled.
                helper?.itemView?.let { view ->
                    view.resources?.let { res ->
                        AutoSizeCompat.autoConvertDensityOfGlobal(res)
                    }
                }
                if (item != null && helper != null) {
                    helper.getView<TextView>(R.id.tvMoney).text = "¥${item.pay_price}"
                    // Shows the sum of both coin fields, so give_coin 10 and coin 100 show as
                    // "+110".
                    helper.getView<TextView>(R.id.tvNum).text = "+${item.give_coin + item.coin}"
                    helper.getView<TextView>(R.id.tvTime).text = item.pay_time
                }

            }
        }
    }

    override fun providerViewBinding(): ActivityRechargeLogBinding {
        return ActivityRechargeLogBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.logList.adapter = mAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            viewModel.getConsumeLog(mPage,seletMonth)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            viewModel.getConsumeLog(mPage,seletMonth)
        }
        mBinding.tvMonth.text = DateUtils.getNowTime("yyyy年MM月")
        // Holds the same current month in two formats: the label shows year-month text, and the
        // request uses "yyyy-MM".
        seletMonth = DateUtils.getNowTime("yyyy-MM")
        val tvMonth = mBinding.tvMonth
        tvMonth.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val lastClick = tvMonth.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                tvMonth.setTag(R.id.view_click_timestamp, now)
                selectTime()
            }
        }

        viewModel.consumeLog.observe(this) {
            if (mPage == 1)
                mBinding.refreshLayout.finishRefresh()
            else
                mBinding.refreshLayout.finishLoadMore()
            if (mPage == 1)
                mAdapter.setNewData(it?.data)
            else
                it?.data?.let { data ->
                    mAdapter.addData(data)
                }
            // The empty label appears only when the first page comes back null or empty. A later
            // empty page keeps the rows already listed and hides the label.
            if (mPage == 1 && it?.data.isNullOrEmpty()) {
                mBinding.tvNoData.isVisible = true
            } else {
                mBinding.tvNoData.isVisible = false
            }
            // A failed later page (null) is asked for again on the next pull.
            if (it == null && mPage > 1) mPage--
        }

        // First load: page 1 for the current month.
        viewModel.getConsumeLog(mPage,seletMonth)
    }

    private lateinit var pvTime: BasePickerView

    fun selectTime() {
        val selectedDate = Calendar.getInstance() // 系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Indexed assignment calls Calendar.set(year, month, date), so the picker range runs from
        // 1 July 2024 to now.
        startDate[2024, Calendar.JULY] = 1 // 起始时间
        // Opens the picker on the month shown in the label. If parsing fails, the picker falls
        // back to today.
        val mdate = DateUtils.getStrToDate(mBinding.tvMonth.text.toString().trim(),"yyyy年MM月")
        if (mdate != null) {
            selectedDate.time = mdate
        }

        // On confirm, updates both month formats and reloads from page 1. The observer then
        // replaces the list instead of appending.
        pvTime = TimePickerBuilder(this) { date, v ->
            mBinding.tvMonth.text = DateUtils.formatTime(date,"yyyy年MM月")
            seletMonth = DateUtils.formatTime(date,"yyyy-MM")
            mPage = 1
            viewModel.getConsumeLog(mPage, seletMonth)
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确认")
            .setContentTextSize(18)
            .setSubCalSize(14)
            .setTitleText("")
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setTitleColor(Color.parseColor("#F5F5F5"))
            .setSubmitColor(Color.parseColor("#387EFF"))
            .setCancelColor(Color.parseColor("#333333"))
            .setBgColor(Color.WHITE)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(true)//是否显示为对话框样式
            .build()
        // Makes the dialog's content container full width and anchored to the bottom, then
        // bottom-aligns the window and dims what is behind it at 0.3.
        val dialog: Dialog = pvTime.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        if (!this.isFinishing()) {
            if (pvTime.getDialogContainerLayout() != null)
                pvTime.getDialogContainerLayout().layoutParams = params
        }
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.3f)
        }

        pvTime.show()
    }

}
