/*
 * Shows a centred XPopup dialog where the user edits a note name, with the nickname as the hint,
 * and hands the trimmed text to callBack on confirm. The companion show builds the popup. XPopup
 * then calls addInnerContent to attach the lazily inflated binding, and onCreate to fill the field
 * and wire both buttons. Both buttons use throttleClick, which keeps the last accepted click time
 * in a view tag, so repeated taps within the interval do nothing.
 */
package com.hl.bulutu.widget.popupView

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutSetNoteNamePopBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class SetNoteNamePop(context: Context, private val nickName:String, private val noteName:String? = null, val callBack:(String)->Unit): CenterPopupView(context) {

    /**
     * Inflated with the popup container as parent but not attached, so the root gets layout params
     * from that container; addInnerContent casts them and adds the view.
     */
    private val mBinding:LayoutSetNoteNamePopBinding by lazy { LayoutSetNoteNamePopBinding.inflate(LayoutInflater.from(context),this.centerPopupContainer,false) }

    /**
     * For example, if 100dp is 300px on a 1080px-wide screen, the popup is at most 780px wide.
     */
    override fun getMaxWidth(): Int = AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(DirectApp.instance,100)

    override fun addInnerContent() {
        (centerPopupContainer.addView(mBinding.root,(mBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
        }))
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.etNoteName.apply {
            setHint(nickName)
            setText(noteName)
            // Puts the cursor after any prefilled note name, or at 0 when noteName is null.
            setSelection(noteName?.length ?: 0)
        }
        mBinding.tvSure.throttleClick{
            // The text is trimmed and may be empty; the callback runs before the dismiss.
            callBack("${mBinding.etNoteName.text}".trim())
            dismiss()
        }
        mBinding.tvCancel.throttleClick{
            dismiss()
        }
    }

    companion object{
        fun show(context: Context,nickName:String, noteName:String? = null, callBack:(String)->Unit){
            XPopup.Builder(context)
                .asCustom(SetNoteNamePop(context, nickName, noteName,callBack))
                .show()
        }
    }
}

// Ignores clicks that come within the interval of the last accepted click
private inline fun View.throttleClick(interval: Long = 500L, crossinline action: () -> Unit) {
    setOnClickListener {
        // The timestamp is stored per view, and a missing tag counts as 0, so the first click
        // always passes.
        val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        // The comparison is strict, so with the default 500ms a click exactly 500ms after the last
        // accepted one is still ignored.
        if (now - lastClick > interval) {
            setTag(R.id.view_click_timestamp, now)
            action()
        }
    }
}
