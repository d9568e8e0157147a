/*
 * Contract for filling a TextView with spans for one chat message at a location.
 */
package com.hl.bulutu.widget.span

import android.widget.TextView
import com.hl.bulutu.ui.chat.entity.ScreenChatItemEntity

interface IMessageSpanMatcher {
    fun loadSpan(textView: TextView, message: ScreenChatItemEntity, localtion:Int)
}
