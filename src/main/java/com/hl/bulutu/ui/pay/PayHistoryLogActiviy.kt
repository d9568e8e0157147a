/*
 * Shows one month's coin spending as a paged list that RechargeViewModel fills. Refresh sets mPage
 * to 1, load-more adds one to it, and confirming a month in the picker sets it back to 1. Each of
 * these, like the first load, calls getPayHistoryLog with mPage and seletMonth. The single payLog
 * observer reads mPage when a reply arrives to choose between replacing and appending rows. So
 * both fields must be set before every request.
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
import com.hl.bulutu.databinding.ActivityPayHistoryBinding
import com.hl.bulutu.ui.pay.entity.PayLogEntity
import com.hl.bulutu.ui.pay.vm.RechargeViewModel
import com.hl.bulutu.utils.DateUtils
import me.jessyan.autosize.AutoSizeCompat
import java.util.Calendar

/**
 * 消费记录：what the coins were spent on in one month, page by page, like RechargeLogActiviy for
 * recharges.
 */
class PayHistoryLogActiviy : BaseVbActivity<ActivityPayHistoryBinding>() {

    private val viewModel: RechargeViewModel by viewModels()
    private var mPage = 1
    /**
     * Month sent with each request as "yyyy-MM", e.g. "2024-07". It is kept in step with the
     * "yyyy年MM月" text in tvMonth, which selectTime parses back to preset the picker.
     */
    private var seletMonth = ""
    private val mAdapter by lazy {
        object : BaseQuickAdapter<PayLogEntity, BaseViewHolder>(R.layout.layout_pay_log_item) {
            override fun convert(helper: BaseViewHolder?, item: PayLogEntity?) {
                // Applies AutoSize's global density adjustment to the row's resources before the
                // row is bound.
                helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
                if (item != null && helper != null) {
                    helper.getView<TextView>(R.id.tvTitle).text = item.title
                    // Shown as money spent, so a coin value of 30 reads "-30".
                    helper.getView<TextView>(R.id.tvNum).text = "-${item.coin}"
                    helper.getView<TextView>(R.id.tvTime).text = item.createtime
                }
            }
        }
    }

    override fun providerViewBinding(): ActivityPayHistoryBinding {
        return ActivityPayHistoryBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.toolbar.setTitle("消费记录")
        mBinding.logList.adapter = mAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            // Starts the current month over from page 1, so the observer replaces the rows.
            mPage = 1
            viewModel.getPayHistoryLog(mPage, seletMonth)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Asks for the next page. If that page comes back null, the observer steps mPage back
            // so the next pull asks for it again.
            mPage++
            viewModel.getPayHistoryLog(mPage, seletMonth)
        }
        mBinding.tvMonth.text = DateUtils.getNowTime("yyyy年MM月")
        // Label and request month are both taken from the current time, so they agree on the first
        // load.
        seletMonth = DateUtils.getNowTime("yyyy-MM")
        val tvMonth = mBinding.tvMonth
        tvMonth.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val lastClick = tvMonth.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            // With no tag yet, the last click reads as 0, so the first click always opens the
            // picker. The tag is written only when a click gets through.
            if (now - lastClick > 500L) {
                tvMonth.setTag(R.id.view_click_timestamp, now)
                selectTime()
            }
        }

        // Page 1 ends the refresh and replaces the rows; later pages end load-more and append.
        viewModel.payLog.observe(this) {
            // A null reply on page 1 still ends the refresh, and the empty-state text then shows.
            if (mPage == 1) {
                mBinding.refreshLayout.finishRefresh()
                mAdapter.setNewData(it?.data)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                it?.data?.let { data -> mAdapter.addData(data) }
            }
            // The empty text depends on page 1 only, so an empty later page leaves the rows
            // already shown in place.
            mBinding.tvNoData.isVisible = mPage == 1 && it?.data.isNullOrEmpty()
            // A failed later page (null) is asked for again on the next pull.
            if (it == null && mPage > 1) mPage--
        }

        // First load: page 1 of the current month.
        viewModel.getPayHistoryLog(mPage, seletMonth)
    }

    /**
     * Built anew on each selectTime call; it is read only after that call has assigned it.
     */
    private lateinit var pvTime: BasePickerView

    fun selectTime() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Sets the earliest month to 1 July 2024. The end date stays at now, so no future month
        // can be chosen.
        startDate[2024, Calendar.JULY] = 1
        // If the label can't be parsed, getStrToDate returns null and the picker opens on today.
        val mdate = DateUtils.getStrToDate(mBinding.tvMonth.text.toString().trim(), "yyyy年MM月")
        if (mdate != null) {
            selectedDate.time = mdate
        }

        // Runs on confirm. setType shows only year and month, so both formats below keep just
        // those two fields.
        pvTime = TimePickerBuilder(this) { date, _ ->
            mBinding.tvMonth.text = DateUtils.formatTime(date, "yyyy年MM月")
            seletMonth = DateUtils.formatTime(date, "yyyy-MM")
            // Page 1 makes the observer replace the old month's rows.
            mPage = 1
            // The month was stored first, so this request and any later refresh or load-more use
            // the new month.
            viewModel.getPayHistoryLog(mPage, seletMonth)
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
            .isDialog(true)
            .build()
        val dialog: Dialog = pvTime.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        if (!this.isFinishing()) {
            if (pvTime.getDialogContainerLayout() != null)
                // Stretches the picker content to full width and keeps it at the bottom of the
                // dialog.
                pvTime.getDialogContainerLayout().layoutParams = params
        }
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Dims the screen behind the picker only lightly.
            setDimAmount(0.3f)
        }
        pvTime.show()
    }
}
