/*
 * A centered popup for adding or editing one short text entry, which reports the result through
 * confirmBlock. Each time it is shown, beforeShow resets the fields and switches to edit mode when
 * defaultEntity is non-null. Confirm passes the trimmed, non-empty text, while delete, after a
 * second confirmation popup, passes an empty string, so the caller tells a delete from a save by
 * the empty content. The dialog never dismisses itself on confirm or delete; confirmBlock receives
 * the dialog and decides.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.bulutu.R
import com.hl.bulutu.ui.chat.entity.AccostModel
import com.hl.bulutu.databinding.LayoutAddChatTextBinding
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.UIUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils

class AddChatTextDialog(
    context: Context,
    var defaultEntity: AccostModel.AccostEntity? = null,
    val confirmBlock: (AddChatTextDialog, AccostModel.AccostEntity?, String) -> Unit,
) : CenterPopupView(context) {

    /**
     * The container is passed as parent without attaching, so the root gets layout params
     * generated by that container, which addInnerContent then casts to FrameLayout.LayoutParams.
     */
    val mBinding: LayoutAddChatTextBinding by lazy {
        LayoutAddChatTextBinding.inflate(
            LayoutInflater.from(context),
            centerPopupContainer,
            false
        )
    }

    override fun getMaxWidth(): Int {
        // Caps the popup width at the screen width minus 100 dp, leaving that total as side
        // margin.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 100.0)
    }

    override fun addInnerContent() {
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 20, counting a null Editable as 0; this counter
                // does not itself stop longer input.
                mBinding.tvTextLen.text = "${s?.length ?: 0}/20"
            }
        })
        mBinding.tvConfirm.setOnClickListener { view ->
            // Ignore clicks that follow the previous one within 500 ms
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                // Trimming makes input made only of whitespace count as empty.
                val content = mBinding.etText.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(context, "请输入内容")
                } else {
                    // Non-empty content marks a save; the callback gets this dialog so it can
                    // dismiss it when done.
                    confirmBlock.invoke(this, defaultEntity, content)
                }
            }
        }
        mBinding.tvCancel.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                dismiss()
            }
        }
        mBinding.ivDel.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                // On confirm, the empty content tells confirmBlock to delete defaultEntity; only
                // the confirmation popup is dismissed here, and it is destroyed on dismiss.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        CommonCenterPopup(context, "提示", "确认删除此条常用语？", "取消", "确认",
                            onConfirmListener = {
                                confirmBlock.invoke(this, defaultEntity, "")
                                it.dismiss()
                            })
                    ).show()
            }
        }
    }

    override fun beforeShow() {
        mBinding.tvTitle.text = "常用语新增"
        // Fields are reset on every show because the same instance can be shown again and would
        // otherwise keep the previous text and mode.
        mBinding.etText.setText("")
        mBinding.ivDel.visibility = View.GONE
        val entity = defaultEntity
        if (entity != null) {
            mBinding.tvTitle.text = "常用语编辑"
            mBinding.ivDel.visibility = View.VISIBLE
            mBinding.etText.setText(entity.content)
            // Places the cursor after the existing text so editing continues at the end.
            mBinding.etText.setSelection(entity.content.length)
        }
        // super runs after the fields are filled, so the popup is shown with its final content.
        super.beforeShow()
    }

    override fun beforeDismiss() {
        // Hides the soft keyboard opened for the text field before the dismiss runs.
        KeyboardUtils.hideSoftInput(this)
        super.beforeDismiss()
    }
}
