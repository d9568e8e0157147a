/*
 * Shows a centered popup with a user's avatar and frame, nickname, title, match style, hobby and
 * location, plus cancel, confirm, retry and close actions. The binding is inflated lazily into the
 * popup's center container by addInnerContent, and onCreate fills and wires it. Each button
 * dismisses the popup first, then calls its optional callback with the user's id, nickname and
 * avatar where the callback takes them. Clicks are debounced per view through a timestamp tag.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutUserInfoPopupBinding
import com.hl.bulutu.entity.AvatarFrameEntity
import com.hl.bulutu.utils.UIUtil
import com.lxj.xpopup.core.CenterPopupView

//用户信息
class UserInfoPopup(
    mContext: Context,
    private val id: String,
    private val avatar: String,
    private val nickName: String,
    private val style:String,//匹配的风格或者主题
    private val hobby:String, //喜好
    private val local:String,
    private val avatar_frame: AvatarFrameEntity? = null,
    private val title: String?= null,
    private val leftBtnBlock: ( (id: String, name: String, imgUrl: String) -> Boolean)? = null,
    private val confirmBlock: ( (id: String, name: String, imgUrl: String) -> Boolean)? = null,
    private val retryBlock:(()-> Boolean)? = null,
    private val closeBlock: (() -> Unit)? = null
) : CenterPopupView(mContext) {

    /**
     * The width is capped at the screen width minus 90dp, which UIUtil.dip2px converts to pixels.
     */
    override fun getMaxWidth(): Int {
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context,90.0)
    }

    /**
     * Back runs closeBlock too, so the caller is told of a close both here and from the close
     * icon.
     */
    override fun onBackPressed(): Boolean {
        closeBlock?.invoke()
        return super.onBackPressed()
    }

    /**
     * The layout is inflated with the container as parent but not attached, so its root gets
     * FrameLayout.LayoutParams and the cast in addInnerContent holds.
     */
    private val mBinding: LayoutUserInfoPopupBinding by lazy {
        LayoutUserInfoPopupBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer,
            false
        )
    }

    override fun addInnerContent() {
        val layoutParams = (mBinding.root.layoutParams as FrameLayout.LayoutParams)
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.ivClose.setOnClick {
            dismiss()
            closeBlock?.invoke()
        }
        //标题
        mBinding.tvTitle.text = title
        mBinding.tvName.text = nickName
        mBinding.tvMatchStyle.text = "他在寻找："+style
        mBinding.tvMatchHobby.text = "喜欢："+hobby
        mBinding.tvLocal.text = local
        // An empty style, hobby or location hides its row, so its bare label prefix is never
        // shown.
        mBinding.tvMatchStyle.visibility = if (!TextUtils.isEmpty(style)) View.VISIBLE else View.GONE
        mBinding.tvMatchHobby.visibility = if (!TextUtils.isEmpty(hobby)) View.VISIBLE else View.GONE
        mBinding.tvLocal.visibility = if (TextUtils.isEmpty(local)) View.GONE else View.VISIBLE
        mBinding.ivHeader.loadAvatar(avatar)
        mBinding.ivHeader.setAvatarFrame(avatar_frame)
        mBinding.tvCancel.setOnClick {
            dismiss()
            leftBtnBlock?.invoke(id,nickName,avatar)
        }
        mBinding.tvConfirm.setOnClick {
            dismiss()
            confirmBlock?.invoke(id,nickName,avatar)
        }


        // Without a retry callback the retry button is hidden.
        if (retryBlock == null){
            mBinding.retry.visibility=GONE
        }

        mBinding.retry.setOnClick {
            dismiss()
            retryBlock?.invoke()
        }
    }



}

//点击防抖：间隔内的重复点击被忽略
private inline fun View.setOnClick(interval: Long = 500L, crossinline block: () -> Unit) {
    setOnClickListener {
        // With no tag stored yet, the time falls back to 0, so the first click always runs. For
        // example, clicks at 1000, 1400 and 1600 ms: 1400 is ignored and does not update the tag,
        // so 1600 is 600 ms after the last accepted click and runs.
        val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        if (now - lastClick > interval) {
            setTag(R.id.view_click_timestamp, now)
            block()
        }
    }
}
