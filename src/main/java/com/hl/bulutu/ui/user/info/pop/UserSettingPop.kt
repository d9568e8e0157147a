/*
 * Shows a bottom popup with share targets and per-user actions such as remark, quiet follow,
 * invisibility, report and block. onCreate sets the action labels from the optional user entity
 * and wires each item through a debounced click helper. Each item except close passes the tapped
 * view to the constructor callback and then dismisses the popup.
 */
package com.hl.bulutu.ui.user.info.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutUserSettingBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.lxj.xpopup.core.BottomPopupView
import me.jessyan.autosize.AutoSizeConfig

class UserSettingPop(context: Context, private val userInfo: UserInfoEntity? = null, val clickCallback: (View) -> Unit): BottomPopupView(context) {
    /**
     * Inflated without attaching, so addInnerContent can add the root to the container itself.
     */
    private val mBinding by lazy { LayoutUserSettingBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false) }
    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    /**
     * Lets the sheet span the full screen width that AutoSize reports.
     */
    override fun getMaxWidth(): Int = AutoSizeConfig.getInstance().screenWidth

    // Ignores clicks that come within [interval] ms of the last accepted one.
    private inline fun View.setOnClick(interval: Long = 500L, crossinline onClick: (View) -> Unit) {
        setOnClickListener {
            // A missing tag reads as 0, so the first click always passes; ignored clicks keep the
            // old stamp, e.g. accepted at 1000, 1300 is dropped (300 ≤ 500) and 1600 passes (600).
            val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > interval) {
                setTag(R.id.view_click_timestamp, now)
                onClick(this)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Hidden when no user entity is given or its id equals DataBus uidNum.
        mBinding.userSettings.visibility = if (userInfo != null && userInfo.id != DataBus.instance().uidNum) View.VISIBLE else View.GONE
        if (userInfo != null) {
            // Labels switch to their cancel text while the flag is set; quiet follow counts as set
            // only when is_concern equals 2.
            mBinding.tvFollowQuiet.text = if (2 == userInfo.is_concern) "取消悄悄关注" else "悄悄关注"
            mBinding.tvInvisible.text = if (userInfo.isIs_hidden) "取消对他隐身" else "对他隐身"
            mBinding.tvBlock.text = if (userInfo.isIs_block) "取消拉黑" else "拉黑"
        }
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        // The callback receives only the tapped view to tell which item fired.
        mBinding.shareWechat.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.shareQQ.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.shareCircle.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.shareFriend.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.setRemark.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.setFollowQuiet.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.setInvisible.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.setReport.setOnClick {
            clickCallback(it)
            dismiss()
        }
        mBinding.setBlock.setOnClick {
            clickCallback(it)
            dismiss()
        }
    }
}
