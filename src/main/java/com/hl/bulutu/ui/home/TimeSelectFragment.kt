/*
 * Shows an embedded date-time wheel picker and lets the user fill a start or an end time, picked
 * through a radio group. Each wheel change stores the picked Date in selectStartDate or
 * selectEndDate. It also writes that date, formatted, on the matching radio button, or writes a
 * warning text there when the order is reversed. On submit both fields are re-read from the button
 * texts. If both are non-null, a Pair of formatted strings is posted on "time_select_submit",
 * followed by "close_time_select". Cancel posts only the close event.
 */
package com.hl.bulutu.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentTimeSelectBinding
import com.hl.bulutu.utils.DateUtils
import com.hl.bulutu.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Calendar
import java.util.Date

class TimeSelectFragment : BaseVbFragment<FragmentTimeSelectBinding>() {

    /**
     * Written by the picker listener but overwritten by initData from the radio button texts, so
     * the button texts decide what submit posts.
     */
    var selectStartDate:Date? = null
    var selectEndDate:Date? = null

    /**
     * Tells the picker listener which field to write; starts true and is updated only by the
     * rgTime listener.
     */
    private var isCheckStart:Boolean = true

    override fun providerViewBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FragmentTimeSelectBinding {

        return FragmentTimeSelectBinding.inflate(layoutInflater,container,false)

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showJoinData()
        mBinding?.apply {
            // Any checked id other than rbStart or rbEnd, such as -1 when the group is cleared,
            // leaves isCheckStart unchanged.
            rgTime.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                if (checkedId == rbStart.id) {
                    isCheckStart = true
                } else if (checkedId == rbEnd.id){
                    isCheckStart = false
                }
            }
            // Only rbStart's state drives both underlines: unchecking it, for example when rbEnd
            // is checked in the same group, switches to endLine.
            rbStart.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    startLine.visibility = View.VISIBLE
                    endLine.visibility = View.GONE
                }else{
                    startLine.visibility = View.GONE
                    endLine.visibility = View.VISIBLE
                }

            }
            btnSubmit.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val lastClick = btnSubmit.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    btnSubmit.setTag(R.id.view_click_timestamp, now)
                    // Re-parsing here, rather than using the last wheel values, makes the
                    // submitted pair match the texts shown on the buttons.
                    initData()
                    if (selectStartDate!=null && selectEndDate!=null){
                        LiveEventBus.get<Any>("time_select_submit").post(
                            Pair(
                                DateUtils.formatTime(selectStartDate!!),
                                DateUtils.formatTime(selectEndDate!!)))
                        LiveEventBus.get<Any>("close_time_select").post(null)
                    }else{
                        ToastUtils.show(requireContext(),"请选择日期")
                    }
                }

            }
            btnCancel.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val lastClick = btnCancel.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    btnCancel.setTag(R.id.view_click_timestamp, now)
                    LiveEventBus.get<Any>("close_time_select").post(null)
                }
            }
        }
    }

    /**
     * Builds the picker inside frameLayout with its title bar hidden, starting at the current
     * time. The submit callback is empty, so only the select-change listener feeds the fields.
     */
    private fun showJoinData() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Month index 0 is January. set(year, month, date) keeps the current time of day, so the
        // lower bound is 1 January 2024 at the current hour and minute, and the upper bound is
        // now.
        startDate.set(2024, 0, 1)
        val pvTime: BasePickerView? = TimePickerBuilder(requireContext()) { date: Date?, v: View? -> }.setTimeSelectChangeListener { date ->
            // 根据不同的选择状态进行相应的逻辑处理
            if (isCheckStart) {
                selectStartDate = date

                if (selectEndDate != null) {
                    // A negative result means the stored end is earlier than the new start. For
                    // example, an end of 10:00 with a start of 11:00 shows the warning in place of
                    // the start.
                    if (selectEndDate!!.compareTo(date) < 0) {
                        mBinding?.rbStart?.text = "开始时间要小于结束时间"
                        mBinding?.rbEnd?.text = DateUtils.formatTime(selectEndDate!!)
                    } else {
                        mBinding?.rbStart?.text = DateUtils.formatTime(date)
                        mBinding?.rbEnd?.text = DateUtils.formatTime(selectEndDate!!)
                    }
                }else{
                    mBinding?.rbStart?.text = DateUtils.formatTime(date)
                }
            } else {
                selectEndDate = date

                if (selectStartDate != null) {
                    // A positive result means the stored start is later than the new end, so the
                    // end button shows the warning instead of the date.
                    if (selectStartDate!!.compareTo(date) > 0) {
                        mBinding?.rbEnd?.text = "结束时间要大于开始时间"
                        mBinding?.rbStart?.text = DateUtils.formatTime(selectStartDate!!)
                    } else {
                        mBinding?.rbEnd?.text = DateUtils.formatTime(date)
                        mBinding?.rbStart?.text = DateUtils.formatTime(selectStartDate!!)
                    }
                }else{
                    mBinding?.rbEnd?.text = DateUtils.formatTime(date)
                }
            }
        }.setContentTextSize(18).isShowTitleLayout(View.GONE).setOutSideCancelable(false)
            .isCyclic(false).setDate(Calendar.getInstance())
            .setTitleColor(Color.parseColor("#F5F5F5"))
            .setSubmitColor(Color.parseColor("#387EFF"))
            .setCancelColor(Color.parseColor("#333333"))
            .setDividerColor(Color.parseColor("#387EFF"))
            .setTextColorCenter(Color.parseColor("#387EFF")).setBgColor(-1)
            .setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false).setDecorView(mBinding?.frameLayout).build()
        pvTime?.show()
    }
    override fun onResume() {
        super.onResume()
        // Re-syncs the fields with whatever the radio buttons currently show each time the
        // fragment resumes.
        initData()
    }

    fun initData(){
        //初始化选择的时间

        selectStartDate = DateUtils.getStrToDate(mBinding?.rbStart?.text.toString().trim(),"yyyy-MM-dd")
        // Parses each button's trimmed text with the pattern yyyy-MM-dd.
        selectEndDate = DateUtils.getStrToDate(mBinding?.rbEnd?.text.toString().trim(),"yyyy-MM-dd")
    }
    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        @JvmStatic
        fun getInstance(): TimeSelectFragment {
            return TimeSelectFragment()
        }
    }
}
