/*
 * Shared base for message span matchers that build a SpannableStringBuilder. getFontHeight must
 * run before images are appended, because it stores the font height the images are scaled to.
 * Images are added as a placeholder covered by an ImageSpan plus a trailing space, and text is
 * appended with a colour span.
 */
package com.hl.bulutu.widget.span

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 消息富文本拼装的公共部分：图片标记按当前字体高度缩放，文字按颜色着色后追加。
 */
abstract class BaseMessageSpanMatcher(protected val context: Context) : IMessageSpanMatcher {

    /**
     * Line height of the text view's font, measured by getFontHeight; image spans are scaled to it.
     */
    protected var fontHeight: Int = 0

    /**
     * 读取 textView 的字体高度，后面追加的图片按这个高度缩放
     */
    fun getFontHeight(textView: TextView): Int {
        val fm: Paint.FontMetricsInt = textView.paint.fontMetricsInt
        // Example: ascent −30 and descent 8 give 38.
        fontHeight = fm.descent - fm.ascent
        return fontHeight
    }

    /**
     * 追加一个图片标记，高度等于字体高度、宽度按比例，后面带一个空格
     */
    fun addDrawableImageSpan(spanString: SpannableStringBuilder, @DrawableRes drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
        // fontHeight stays 0 until getFontHeight runs, so the drawable's own height is used
        // instead.
        val height = if (fontHeight > 0) fontHeight else drawable.intrinsicHeight
        val width = if (drawable.intrinsicHeight > 0) {
            // Keeps the aspect ratio with integer math. Example: a 48×32 drawable at height 38
            // gives 48 × 38 / 32 = 57.
            drawable.intrinsicWidth * height / drawable.intrinsicHeight
        } else {
            height
        }
        drawable.setBounds(0, 0, width, height)
        val start = spanString.length
        // All five placeholder characters are covered by one ImageSpan, so they draw as a single
        // image.
        spanString.append("[img]")
        // ALIGN_BOTTOM places the image on the line's bottom. Exclusive bounds keep text appended
        // later outside the span.
        spanString.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The space separates the image from whatever is appended next.
        spanString.append(" ")
    }

    /**
     * 追加一段文字并着色，null 或空串不追加
     */
    fun addKnownContent(textView: TextView, content: String?, spanString: SpannableStringBuilder, @ColorRes colorRes: Int) {
        // Nothing is appended, so no empty span is created.
        if (content.isNullOrEmpty()) return
        val start = spanString.length
        spanString.append(content)
        // The colour is resolved through the text view's context, not the context held by this
        // class.
        spanString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, colorRes)),
            start, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
