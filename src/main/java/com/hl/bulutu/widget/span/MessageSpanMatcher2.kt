/*
 * Builds a chat message's text as a spannable, with a leading image tag followed by the message's
 * screen_shout text, and sets it on the TextView. When location is 2000 it uses the chat-item
 * title image and white text; any other location gets the left title image and c_333333 text. The
 * span helpers come from BaseMessageSpanMatcher.
 */
package com.hl.bulutu.widget.span

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.hl.bulutu.R
import com.hl.bulutu.ui.chat.entity.ScreenChatItemEntity

class MessageSpanMatcher2(context: Context) : BaseMessageSpanMatcher(context) {

    override fun loadSpan(
        textView: TextView,
        message: ScreenChatItemEntity,
        location: Int        ) {
        val spanString = SpannableStringBuilder()
        getFontHeight(textView)
        // The tag is appended before the content, so the image always comes first in the text.
        createScreenSpan(textView, message, spanString,location)
        //最终显示内容
        textView.text = spanString
    }

    private fun createScreenSpan(
        textView: TextView,
        gift: ScreenChatItemEntity,
        spanString: SpannableStringBuilder,
        location: Int
    ) {
        //item 标记
        val itemTagDrawable =
            if (location == 2000) R.mipmap.ic_chat_item_screen_title else R.mipmap.ic_left_screen_title
        //添加item标记
        addDrawableImageSpan(spanString, itemTagDrawable)
        val content = gift.screen_shout
        addKnownContent(textView, content, spanString,if(location==2000) R.color.white else R.color.c_333333)
    }

}
