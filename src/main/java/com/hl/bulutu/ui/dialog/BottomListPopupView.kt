/*
 * Shows a bottom sheet, capped at half the screen height, that hosts a reply-history list fragment
 * for one screenId. The binding layout is inflated once into the popup container. onCreate then
 * swaps the fragment into that layout's frame, so the popup must be created with a
 * FragmentActivity context.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.hl.bulutu.databinding.LayoutScreenAllReplyBinding
import com.hl.bulutu.ui.home.list.ScreenHistoryReplyListFragment
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class BottomListPopupView(val mContext: Context,val screenId:String) : BottomPopupView(mContext) {
    private val mBinding: LayoutScreenAllReplyBinding by lazy {
        LayoutScreenAllReplyBinding.inflate(LayoutInflater.from(mContext), bottomPopupContainer, false)
    }

    /**
     * Example: on a 2000-pixel-high screen the cap is 1000 pixels, because the float product is
     * truncated by toInt.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .5f).toInt()
    }


    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun getInternalFragmentNames(): List<String> {
        return listOf(ScreenHistoryReplyListFragment::class.java.simpleName)
    }

    override fun onCreate() {
        super.onCreate()
        // Any other context throws a RuntimeException before a fragment transaction is started,
        // since only a FragmentActivity supplies supportFragmentManager.
        if (mContext !is FragmentActivity) {
            throw RuntimeException("请在FragmentActivity中使用")
        }
        (mContext).supportFragmentManager.beginTransaction().replace(
            mBinding.frameContainerPop.id,
            ScreenHistoryReplyListFragment.getInstance(screenId)
        ).commit()
    }
}
