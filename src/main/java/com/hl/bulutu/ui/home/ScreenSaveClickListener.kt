/*
 * Debounces the save button. An accepted click stores the fragment's isOpen flag and its
 * saveScreenMap in shared preferences. The map is stored as JSON, or as an empty string when it is
 * empty. If isOpen is set, a "refresh_home_list" event is posted, the screen goes back and a toast
 * is shown. If it is not set, showTip is called instead. Loading is shown before the write and
 * dismissed at the end of both branches.
 */
package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.SharedPreferencesManager
import com.hl.bulutu.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yly.storage.Key

internal class ScreenSaveClickListener(
    private val target: View, private val interval: Long, private val fragment: ScreenFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            fragment.showLoading()
            SharedPreferencesManager(fragment.requireContext()).apply {
                saveBoolean(Key.IS_OPEN_SCREEN.name, fragment.isOpen)
                // An empty map is stored as an empty string, not as serialized JSON. A reader of
                // SAVE_SCREEN therefore sees either a JSON object or an empty string.
                if (fragment.saveScreenMap.isNotEmpty()) {
                    saveString(Key.SAVE_SCREEN.name, GsonUtils.toJson(fragment.saveScreenMap))
                } else {
                    saveString(Key.SAVE_SCREEN.name, "")
                }
            }
            // When isOpen is false, no refresh event is posted and the screen stays open.
            if (fragment.isOpen) {
                LiveEventBus.get<Any>("refresh_home_list").post(null)
                fragment.requireActivity().onBackPressed()
                ToastUtils.show(fragment.requireContext(), "保存成功")
                fragment.dismissLoading()
            } else {
                fragment.showTip()
                fragment.dismissLoading()
            }
        }
    }
}
