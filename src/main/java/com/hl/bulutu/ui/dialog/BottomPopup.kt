/*
 * Wraps any given Fragment in a bottom sheet. A FrameLayout built in code is added to the popup
 * container, and onCreate then adds the fragment into it. The fragment's simple class name is used
 * both as its transaction tag and as the name reported by getInternalFragmentNames.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hl.bulutu.R
import com.lxj.xpopup.core.BottomPopupView

class BottomPopup(val mContext: Context, val fragment: Fragment) :
    BottomPopupView(mContext) {

    /**
     * The frame matches the parent's width and wraps its height. Its fixed resource id is the
     * container id that the add transaction targets.
     */
    private val mRootView: FrameLayout by lazy {
        val layout = FrameLayout(mContext)
        layout.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layout.id = R.id.gift_fragment_container
        layout
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mRootView)
    }

    override fun onCreate() {
        super.onCreate()
        if (mContext !is FragmentActivity) {
            throw RuntimeException("请在FragmentActivity中使用")
        }
        mContext.supportFragmentManager.beginTransaction().apply {
            // commitNowAllowingStateLoss performs the add at once rather than queueing it, and it
            // does not throw if the activity state was already saved.
            add(mRootView.id, fragment, fragment.javaClass.simpleName).commitNowAllowingStateLoss()
        }
    }

    override fun getInternalFragmentNames(): List<String> {
        return arrayListOf(fragment.javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
